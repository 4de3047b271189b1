/*
 * Collects one RankingEntry per rankingDao element from SAX events, appending the text of its
 * casillas, descripcion and fans children to the entry as the text arrives. startElement creates
 * the entry and raises the field flag, characters appends to whichever field's flag is up, and
 * endElement lowers the flag and adds the entry to the list when rankingDao closes. The list is
 * read with getRankings after parsing.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.RankingEntry;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser for ranking information
 */
public class RankingParser extends DefaultHandler {

    /**
     * entrada del ranking que se esta leyendo
     */
    private RankingEntry currentRanking;
    /**
     * lista de entradas del ranking
     */
    private List rankings = new ArrayList();
    /**
     * indica cuando se ha encontrado un ranking en el XML
     */
    private boolean inRanking;
    /**
     * indica cuando se debe almacenar la cantidad de casillas
     */
    private boolean inCasillas;

    /**
     * indica cuando se debe almacenar la descripcion
     */
    private boolean inDescription;
    /**
     * indica cuando se debe almacenar la cantidad de fans
     */
    private boolean inFans;

    /**
     * Drops the list, so getRankings then returns null and a later rankingDao end tag throws
     * NullPointerException on add.
     */
    public void clear() {
        rankings = null;
        currentRanking = null;
        System.gc();
    }

    public List getRankings() {
        return rankings;
    }

    /**
     * Chunks are concatenated, so "1" then "5" inside casillas yield "15". A null field is taken
     * as "" first, and text outside the three children is ignored.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        String value = "";
        if (ch != null) {
            value = new String(ch, start, length);
        }
        if (inCasillas && (value != null)) {
            currentRanking.setCasillas((currentRanking.getCasillas() != null ? currentRanking.getCasillas() : "") + value);
        }
        if (inDescription && (value != null)) {
            currentRanking.setDescription((currentRanking.getDescription() != null ? currentRanking.getDescription() : "") + value);
        }
        if (inFans && (value != null)) {
            currentRanking.setFans((currentRanking.getFans() != null ? currentRanking.getFans() : "") + value);
        }
    }

    @Override
    public void endElement(String namespaceURI,
                           String localName,
                           String qName) {
        // Added at every rankingDao end tag, in document order; an entry missing a child keeps
        // that field null.
        if (localName.equals("rankingDao")) {
            inRanking = false;
            rankings.add(currentRanking);
        }
        if (inRanking) {
            if (localName.equals("casillas")) {
                inCasillas = false;
            } else if (localName.equals("descripcion")) {
                inDescription = false;
            } else if (localName.equals("fans")) {
                inFans = false;
            }
        }
    }

    @Override
    public void startElement(String namespaceURI,
                             String localName,
                             String qName,
                             Attributes atts) {
        // A new entry per rankingDao; casillas, descripcion or fans outside one are ignored
        // because inRanking is false.
        if (localName.equals("rankingDao")) {
            currentRanking = new RankingEntry();
            inRanking = true;
        }
        if (inRanking) {
            if (localName.equals("casillas")) {
                inCasillas = true;
            } else if (localName.equals("descripcion")) {
                inDescription = true;
            } else if (localName.equals("fans")) {
                inFans = true;
            }
        }
    }
}
