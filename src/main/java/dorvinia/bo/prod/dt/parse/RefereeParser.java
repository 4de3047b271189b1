package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Referee;
import dorvinia.bo.prod.dt.util.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser for referee information
 */
public class RefereeParser extends DefaultHandler {

    /**
     * Referee being filled. It is replaced at every arbitroDao start, so child text only lands in
     * the entry that encloses it.
     */
    private Referee currentReferee;
    /**
     * Entries in document order, one per closed arbitroDao. getReferees returns this same list,
     * not a copy.
     */
    private List referees = new ArrayList();

    /**
     * indica cuando se ha encontrado un arbitro en el XML
     */
    private boolean inReferee;
    /**
     * indica cuando se debe almacenar la fecha de nacimiento del arbitro
     */
    private boolean inBirthDate;
    /**
     * indica cuando se debe almacenar la funcion del arbitro
     */
    private boolean inFunction;
    /**
     * indica cuando se debe almacenar el id del arbitro
     */
    private boolean inId;
    /**
     * indica cuando se debe almacenar si el arbitro es internacional
     */
    private boolean inInternational;
    /**
     * indica cuando se debe almacenar la nacionalidad del arbitro
     */
    private boolean inNationality;
    /**
     * indica cuando se debe almacenar el nombre completo del arbitro
     */
    private boolean inFullName;
    /**
     * indica cuando se debe almacenar la URL de la fotograf&iacute;a del arbitro
     */
    private boolean inPhotoUrl;
    /**
     * Text of the idArbitro element read so far. It restarts at every start tag.
     */
    private StringBuilder idText = new StringBuilder();

    /**
     * Drops the result and the current entry. Afterwards getReferees returns null and this handler
     * can no longer record another arbitroDao, so call it only once the list has been read.
     */
    public void clear() {
        referees = null;
        currentReferee = null;
        System.gc();
    }

    public List getReferees() {
        return referees;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // value is never null below: it is empty when ch is null, otherwise the delivered chunk.
        String value = "";
        if (ch != null) {
            value = new String(ch, start, length);
        }
        // SAX may split one element's text across several calls, so text fields append; "Ana "
        // then "Ruiz" gives "Ana Ruiz".
        if (inBirthDate && (value != null)) {
            currentReferee.setBirthDateLit((currentReferee.getBirthDateLit() != null ? currentReferee.getBirthDateLit() : "") + value);
        }
        if (inFunction && (value != null)) {
            currentReferee.setFunction((currentReferee.getFunction() != null ? currentReferee.getFunction() : "") + value);
        }
        // The id is parsed from all its chunks read so far, so the last chunk gives the whole id.
        if (inId && (value != null)) {
            currentReferee.setId(ListParser.parseNumber(idText.append(value).toString()));
        }
        if (inInternational && (value != null)) {
            currentReferee.setInternational((currentReferee.getInternational() != null ? currentReferee.getInternational() : "") + value);
        }
        if (inNationality && (value != null)) {
            currentReferee.setNationality((currentReferee.getNationality() != null ? currentReferee.getNationality() : "") + value);
        }
        if (inFullName && (value != null)) {
            currentReferee.setFullName((currentReferee.getFullName() != null ? currentReferee.getFullName() : "") + value);
        }
        if (inPhotoUrl && (value != null)) {
            currentReferee.setPhotoUrl((currentReferee.getPhotoUrl() != null ? currentReferee.getPhotoUrl() : "") + value);
        }
    }

    @Override
    public void endElement(String namespaceURI,
                           String localName,
                           String qName) {
        // The wrapper is checked before the child block, so its end tag clears inReferee and
        // stores the entry even if some fields never appeared.
        if (localName.equals("arbitroDao")) {
            inReferee = false;
            referees.add(currentReferee);
        }
        if (inReferee) {
            if (localName.equals("fechaNacimientoLit")) {
                inBirthDate = false;
            } else if (localName.equals("funcion")) {
                inFunction = false;
            } else if (localName.equals("idArbitro")) {
                inId = false;
            } else if (localName.equals("internacional")) {
                inInternational = false;
            } else if (localName.equals("nacionalidad")) {
                inNationality = false;
            } else if (localName.equals("nombreCompleto")) {
                inFullName = false;
            } else if (localName.equals("urlFotografia")) {
                inPhotoUrl = false;
            }
        }
    }

    @Override
    public void startElement(String namespaceURI,
                             String localName,
                             String qName,
                             Attributes atts) {
        idText.setLength(0);
        // Matching uses localName, which SAX fills only when the parser is namespace aware.
        if (localName.equals("arbitroDao")) {
            currentReferee = new Referee();
            inReferee = true;
        }
        // Child flags are set only inside arbitroDao, so same-named elements elsewhere are ignored
        // and currentReferee is never null when characters writes to it.
        if (inReferee) {
            if (localName.equals("fechaNacimientoLit")) {
                inBirthDate = true;
            } else if (localName.equals("funcion")) {
                inFunction = true;
            } else if (localName.equals("idArbitro")) {
                inId = true;
            } else if (localName.equals("internacional")) {
                inInternational = true;
            } else if (localName.equals("nacionalidad")) {
                inNationality = true;
            } else if (localName.equals("nombreCompleto")) {
                inFullName = true;
            } else if (localName.equals("urlFotografia")) {
                inPhotoUrl = true;
            }
        }
    }
}
