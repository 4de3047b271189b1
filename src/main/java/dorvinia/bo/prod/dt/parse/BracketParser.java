/*
 * Builds one Bracket from SAX events by tracking which knockout section (octavos, cuartos,
 * semifinal, tercellugar, granFinal) and which idEquipoN child is open, using boolean flags.
 * startElement opens a fresh GroupTeamIds for each section and raises the matching flags.
 * characters appends text to the team slot whose flag is up. endElement lowers the flags and hands
 * the finished GroupTeamIds to the bracket when the section closes. The flags and holders are
 * instance state shared by the three callbacks, so one handler serves one document at a time, and
 * the result is read with getBracket once parsing ends.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Bracket;
import dorvinia.bo.prod.dt.data.model.GroupTeamIds;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser for bracket information
 */
public class BracketParser extends DefaultHandler {

    /**
     * Flag for the sixteenth octavos slot; it is declared apart from the other fifteen but works
     * the same way, raised by idEquipo16 only while inOctavos is true.
     */
    private boolean inOctavosTeam16;
    /**
     * Team-slot flags for cuartos, semifinal, tercellugar and granFinal; each is raised only while
     * its section flag is up, so the same idEquipo1 tag sets a different flag depending on the
     * enclosing section.
     */
    private boolean inCuartosTeam1;
    private boolean inCuartosTeam2;
    private boolean inCuartosTeam3;
    private boolean inCuartosTeam4;
    private boolean inCuartosTeam5;
    private boolean inCuartosTeam6;
    private boolean inCuartosTeam7;
    private boolean inCuartosTeam8;
    private boolean inSemifinalTeam1;
    private boolean inSemifinalTeam2;
    private boolean inSemifinalTeam3;
    private boolean inSemifinalTeam4;
    private boolean inTercerLugarTeam1;
    private boolean inTercerLugarTeam2;
    private boolean inGranFinalTeam1;
    private boolean inGranFinalTeam2;
    /**
     * One holder per section; each is replaced by a new GroupTeamIds at the section's start tag
     * and passed to the bracket at its end tag, so team text is only written between those two
     * events.
     */
    private GroupTeamIds octavos;
    private GroupTeamIds cuartos;
    private GroupTeamIds semifinal;
    private GroupTeamIds tercerLugar;
    private GroupTeamIds granFinal;

    /**
     * Section flags, true between the section's start and end tags; they select which holder
     * receives the idEquipoN text.
     */
    private boolean inOctavos;
    private boolean inCuartos;
    private boolean inSemifinal;
    private boolean inTercerLugar;
    private boolean inGranFinal;
    /**
     * Octavos team-slot flags for idEquipo1 to idEquipo15; idEquipo numbers above 16 inside
     * octavos match no flag and their text is dropped.
     */
    private boolean inOctavosTeam1;
    private boolean inOctavosTeam2;
    private boolean inOctavosTeam3;
    private boolean inOctavosTeam4;
    private boolean inOctavosTeam5;
    private boolean inOctavosTeam6;
    private boolean inOctavosTeam7;
    private boolean inOctavosTeam8;
    private boolean inOctavosTeam9;
    private boolean inOctavosTeam10;
    private boolean inOctavosTeam11;
    private boolean inOctavosTeam12;
    private boolean inOctavosTeam13;
    private boolean inOctavosTeam14;
    private boolean inOctavosTeam15;

    /**
     * Created with the handler and never recreated, so parsing a second document with the same
     * instance writes into this same Bracket.
     */
    private Bracket bracket = new Bracket();

    /**
     * Releases the bracket and the section holders, so getBracket returns null afterwards and the
     * result must be taken first. Events received after this call reach the null bracket at the
     * first section end tag and throw NullPointerException.
     */
    public void clear() {
        bracket = null;
        octavos = null;
        cuartos = null;
        granFinal = null;
        semifinal = null;
        tercerLugar = null;
        // Only a request; the JVM may ignore it.
        System.gc();
    }

    /**
     * Returns the bracket as filled so far; a section whose end tag has not been seen is not yet
     * set on it.
     */
    public Bracket getBracket() {
        return bracket;
    }

    /**
     * SAX may split one element's text across several calls, so each chunk is appended to the slot
     * rather than replacing it. For example, <idEquipo3>12</idEquipo3> delivered as "1" then "2"
     * gives "" + "1" = "1", then "1" + "2" = "12". Text outside any idEquipoN, such as whitespace
     * between tags, finds no raised flag and is ignored, while whitespace inside a team element is
     * kept untrimmed.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // Stays empty when ch is null, so a null buffer appends nothing.
        String value = "";
        if (ch != null) {
            value = new String(ch, start, length);
        }
        // A null slot, as on the first chunk, is treated as "" before appending.
        if (inOctavosTeam1 && (value != null)) {
            octavos.setTeam1((octavos.getTeam1() != null ? octavos.getTeam1() : "") + value);
        }
        if (inOctavosTeam2 && (value != null)) {
            octavos.setTeam2((octavos.getTeam2() != null ? octavos.getTeam2() : "") + value);
        }
        if (inOctavosTeam3 && (value != null)) {
            octavos.setTeam3((octavos.getTeam3() != null ? octavos.getTeam3() : "") + value);
        }
        if (inOctavosTeam4 && (value != null)) {
            octavos.setTeam4((octavos.getTeam4() != null ? octavos.getTeam4() : "") + value);
        }
        if (inOctavosTeam5 && (value != null)) {
            octavos.setTeam5((octavos.getTeam5() != null ? octavos.getTeam5() : "") + value);
        }
        if (inOctavosTeam6 && (value != null)) {
            octavos.setTeam6((octavos.getTeam6() != null ? octavos.getTeam6() : "") + value);
        }
        if (inOctavosTeam7 && (value != null)) {
            octavos.setTeam7((octavos.getTeam7() != null ? octavos.getTeam7() : "") + value);
        }
        if (inOctavosTeam8 && (value != null)) {
            octavos.setTeam8((octavos.getTeam8() != null ? octavos.getTeam8() : "") + value);
        }
        if (inOctavosTeam9 && (value != null)) {
            octavos.setTeam9((octavos.getTeam9() != null ? octavos.getTeam9() : "") + value);
        }
        if (inOctavosTeam10 && (value != null)) {
            octavos.setTeam10((octavos.getTeam10() != null ? octavos.getTeam10() : "") + value);
        }
        if (inOctavosTeam11 && (value != null)) {
            octavos.setTeam11((octavos.getTeam11() != null ? octavos.getTeam11() : "") + value);
        }
        if (inOctavosTeam12 && (value != null)) {
            octavos.setTeam12((octavos.getTeam12() != null ? octavos.getTeam12() : "") + value);
        }
        if (inOctavosTeam13 && (value != null)) {
            octavos.setTeam13((octavos.getTeam13() != null ? octavos.getTeam13() : "") + value);
        }
        if (inOctavosTeam14 && (value != null)) {
            octavos.setTeam14((octavos.getTeam14() != null ? octavos.getTeam14() : "") + value);
        }
        if (inOctavosTeam15 && (value != null)) {
            octavos.setTeam15((octavos.getTeam15() != null ? octavos.getTeam15() : "") + value);
        }
        if (inOctavosTeam16 && (value != null)) {
            octavos.setTeam16((octavos.getTeam16() != null ? octavos.getTeam16() : "") + value);
        }
        // Cuartos has eight slots, semifinal four, and tercellugar and granFinal two each. A team
        // flag is only up while its own section is open, so with sections that are not nested each
        // chunk writes to one holder.
        if (inCuartosTeam1 && (value != null)) {
            cuartos.setTeam1((cuartos.getTeam1() != null ? cuartos.getTeam1() : "") + value);
        }
        if (inCuartosTeam2 && (value != null)) {
            cuartos.setTeam2((cuartos.getTeam2() != null ? cuartos.getTeam2() : "") + value);
        }
        if (inCuartosTeam3 && (value != null)) {
            cuartos.setTeam3((cuartos.getTeam3() != null ? cuartos.getTeam3() : "") + value);
        }
        if (inCuartosTeam4 && (value != null)) {
            cuartos.setTeam4((cuartos.getTeam4() != null ? cuartos.getTeam4() : "") + value);
        }
        if (inCuartosTeam5 && (value != null)) {
            cuartos.setTeam5((cuartos.getTeam5() != null ? cuartos.getTeam5() : "") + value);
        }
        if (inCuartosTeam6 && (value != null)) {
            cuartos.setTeam6((cuartos.getTeam6() != null ? cuartos.getTeam6() : "") + value);
        }
        if (inCuartosTeam7 && (value != null)) {
            cuartos.setTeam7((cuartos.getTeam7() != null ? cuartos.getTeam7() : "") + value);
        }
        if (inCuartosTeam8 && (value != null)) {
            cuartos.setTeam8((cuartos.getTeam8() != null ? cuartos.getTeam8() : "") + value);
        }
        if (inSemifinalTeam1 && (value != null)) {
            semifinal.setTeam1((semifinal.getTeam1() != null ? semifinal.getTeam1() : "") + value);
        }
        if (inSemifinalTeam2 && (value != null)) {
            semifinal.setTeam2((semifinal.getTeam2() != null ? semifinal.getTeam2() : "") + value);
        }
        if (inSemifinalTeam3 && (value != null)) {
            semifinal.setTeam3((semifinal.getTeam3() != null ? semifinal.getTeam3() : "") + value);
        }
        if (inSemifinalTeam4 && (value != null)) {
            semifinal.setTeam4((semifinal.getTeam4() != null ? semifinal.getTeam4() : "") + value);
        }
        if (inTercerLugarTeam1 && (value != null)) {
            tercerLugar.setTeam1((tercerLugar.getTeam1() != null ? tercerLugar.getTeam1() : "") + value);
        }
        if (inTercerLugarTeam2 && (value != null)) {
            tercerLugar.setTeam2((tercerLugar.getTeam2() != null ? tercerLugar.getTeam2() : "") + value);
        }
        if (inGranFinalTeam1 && (value != null)) {
            granFinal.setTeam1((granFinal.getTeam1() != null ? granFinal.getTeam1() : "") + value);
        }
        if (inGranFinalTeam2 && (value != null)) {
            granFinal.setTeam2((granFinal.getTeam2() != null ? granFinal.getTeam2() : "") + value);
        }
    }

    /**
     * Mirrors startElement: it closes the section if this is the section's end tag, otherwise it
     * lowers the team flag of the open section.
     */
    @Override
    public void endElement(String namespaceURI,
                           String localName,
                           String qName) {
        // The section flag is lowered before the check below, so the section's own end tag never
        // reaches the team-flag branch. The holder is handed over even if it received no text,
        // leaving its slots null.
        if (localName.equals("octavos")) {
            inOctavos = false;
            bracket.setOctavos(octavos);
        }
        if (inOctavos) {
            if (localName.equals("idEquipo1")) {
                inOctavosTeam1 = false;
            } else if (localName.equals("idEquipo2")) {
                inOctavosTeam2 = false;
            } else if (localName.equals("idEquipo3")) {
                inOctavosTeam3 = false;
            } else if (localName.equals("idEquipo4")) {
                inOctavosTeam4 = false;
            } else if (localName.equals("idEquipo5")) {
                inOctavosTeam5 = false;
            } else if (localName.equals("idEquipo6")) {
                inOctavosTeam6 = false;
            } else if (localName.equals("idEquipo7")) {
                inOctavosTeam7 = false;
            } else if (localName.equals("idEquipo8")) {
                inOctavosTeam8 = false;
            } else if (localName.equals("idEquipo9")) {
                inOctavosTeam9 = false;
            } else if (localName.equals("idEquipo10")) {
                inOctavosTeam10 = false;
            } else if (localName.equals("idEquipo11")) {
                inOctavosTeam11 = false;
            } else if (localName.equals("idEquipo12")) {
                inOctavosTeam12 = false;
            } else if (localName.equals("idEquipo13")) {
                inOctavosTeam13 = false;
            } else if (localName.equals("idEquipo14")) {
                inOctavosTeam14 = false;
            } else if (localName.equals("idEquipo15")) {
                inOctavosTeam15 = false;
            } else if (localName.equals("idEquipo16")) {
                inOctavosTeam16 = false;
            }
        }
        // Same hand-over for cuartos; only idEquipo1 to idEquipo8 are recognised inside it.
        if (localName.equals("cuartos")) {
            inCuartos = false;
            bracket.setCuartos(cuartos);
        }
        if (inCuartos) {
            if (localName.equals("idEquipo1")) {
                inCuartosTeam1 = false;
            } else if (localName.equals("idEquipo2")) {
                inCuartosTeam2 = false;
            } else if (localName.equals("idEquipo3")) {
                inCuartosTeam3 = false;
            } else if (localName.equals("idEquipo4")) {
                inCuartosTeam4 = false;
            } else if (localName.equals("idEquipo5")) {
                inCuartosTeam5 = false;
            } else if (localName.equals("idEquipo6")) {
                inCuartosTeam6 = false;
            } else if (localName.equals("idEquipo7")) {
                inCuartosTeam7 = false;
            } else if (localName.equals("idEquipo8")) {
                inCuartosTeam8 = false;
            }
        }
        if (localName.equals("semifinal")) {
            inSemifinal = false;
            bracket.setSemifinal(semifinal);
        }
        if (inSemifinal) {
            if (localName.equals("idEquipo1")) {
                inSemifinalTeam1 = false;
            } else if (localName.equals("idEquipo2")) {
                inSemifinalTeam2 = false;
            } else if (localName.equals("idEquipo3")) {
                inSemifinalTeam3 = false;
            } else if (localName.equals("idEquipo4")) {
                inSemifinalTeam4 = false;
            }
        }
        // The section tag is spelled "tercellugar" in both callbacks; an element with any other
        // spelling is not recognised, and the bracket's third-place holder is never set.
        if (localName.equals("tercellugar")) {
            inTercerLugar = false;
            bracket.setTercerLugar(tercerLugar);
        }
        if (inTercerLugar) {
            if (localName.equals("idEquipo1")) {
                inTercerLugarTeam1 = false;
            } else if (localName.equals("idEquipo2")) {
                inTercerLugarTeam2 = false;
            }
        }
        // If a section appears twice, the second start tag replaces the holder and this end tag
        // passes the newer one to the bracket.
        if (localName.equals("granFinal")) {
            inGranFinal = false;
            bracket.setGranFinal(granFinal);
        }
        if (inGranFinal) {
            if (localName.equals("idEquipo1")) {
                inGranFinalTeam1 = false;
            } else if (localName.equals("idEquipo2")) {
                inGranFinalTeam2 = false;
            }
        }
    }

    /**
     * Matches on localName, which SAX reports as an empty string when namespace processing is off;
     * in that case no tag matches and the bracket stays empty.
     */
    @Override
    public void startElement(String namespaceURI,
                             String localName,
                             String qName,
                             Attributes atts) {
        // A fresh holder at each section start, so text from an earlier occurrence is never mixed
        // in.
        if (localName.equals("octavos")) {
            octavos = new GroupTeamIds();
            inOctavos = true;
        }
        // Runs after the section check, so on the section's own start tag it finds no idEquipo
        // match and does nothing.
        if (inOctavos) {
            if (localName.equals("idEquipo1")) {
                inOctavosTeam1 = true;
            } else if (localName.equals("idEquipo2")) {
                inOctavosTeam2 = true;
            } else if (localName.equals("idEquipo3")) {
                inOctavosTeam3 = true;
            } else if (localName.equals("idEquipo4")) {
                inOctavosTeam4 = true;
            } else if (localName.equals("idEquipo5")) {
                inOctavosTeam5 = true;
            } else if (localName.equals("idEquipo6")) {
                inOctavosTeam6 = true;
            } else if (localName.equals("idEquipo7")) {
                inOctavosTeam7 = true;
            } else if (localName.equals("idEquipo8")) {
                inOctavosTeam8 = true;
            } else if (localName.equals("idEquipo9")) {
                inOctavosTeam9 = true;
            } else if (localName.equals("idEquipo10")) {
                inOctavosTeam10 = true;
            } else if (localName.equals("idEquipo11")) {
                inOctavosTeam11 = true;
            } else if (localName.equals("idEquipo12")) {
                inOctavosTeam12 = true;
            } else if (localName.equals("idEquipo13")) {
                inOctavosTeam13 = true;
            } else if (localName.equals("idEquipo14")) {
                inOctavosTeam14 = true;
            } else if (localName.equals("idEquipo15")) {
                inOctavosTeam15 = true;
            } else if (localName.equals("idEquipo16")) {
                inOctavosTeam16 = true;
            }
        }
        if (localName.equals("cuartos")) {
            cuartos = new GroupTeamIds();
            inCuartos = true;
        }
        // Trace: <cuartos><idEquipo3>7</idEquipo3></cuartos> raises inCuartos, then
        // inCuartosTeam3. characters sets the cuartos team3 slot to "7", and the two end tags
        // lower both flags and store cuartos on the bracket.
        if (inCuartos) {
            if (localName.equals("idEquipo1")) {
                inCuartosTeam1 = true;
            } else if (localName.equals("idEquipo2")) {
                inCuartosTeam2 = true;
            } else if (localName.equals("idEquipo3")) {
                inCuartosTeam3 = true;
            } else if (localName.equals("idEquipo4")) {
                inCuartosTeam4 = true;
            } else if (localName.equals("idEquipo5")) {
                inCuartosTeam5 = true;
            } else if (localName.equals("idEquipo6")) {
                inCuartosTeam6 = true;
            } else if (localName.equals("idEquipo7")) {
                inCuartosTeam7 = true;
            } else if (localName.equals("idEquipo8")) {
                inCuartosTeam8 = true;
            }
        }
        if (localName.equals("semifinal")) {
            semifinal = new GroupTeamIds();
            inSemifinal = true;
        }
        if (inSemifinal) {
            if (localName.equals("idEquipo1")) {
                inSemifinalTeam1 = true;
            } else if (localName.equals("idEquipo2")) {
                inSemifinalTeam2 = true;
            } else if (localName.equals("idEquipo3")) {
                inSemifinalTeam3 = true;
            } else if (localName.equals("idEquipo4")) {
                inSemifinalTeam4 = true;
            }
        }
        // Creates the holder stored by endElement under setTercerLugar; its two slots are filled
        // only from idEquipo1 and idEquipo2.
        if (localName.equals("tercellugar")) {
            tercerLugar = new GroupTeamIds();
            inTercerLugar = true;
        }
        if (inTercerLugar) {
            if (localName.equals("idEquipo1")) {
                inTercerLugarTeam1 = true;
            } else if (localName.equals("idEquipo2")) {
                inTercerLugarTeam2 = true;
            }
        }
        if (localName.equals("granFinal")) {
            granFinal = new GroupTeamIds();
            inGranFinal = true;
        }
        // Inside granFinal only idEquipo1 and idEquipo2 count; other numbers match nothing and
        // their text is ignored.
        if (inGranFinal) {
            if (localName.equals("idEquipo1")) {
                inGranFinalTeam1 = true;
            } else if (localName.equals("idEquipo2")) {
                inGranFinalTeam2 = true;
            }
        }
    }
}
