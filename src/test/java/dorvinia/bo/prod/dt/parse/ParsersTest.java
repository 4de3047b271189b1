/*
 * Feeds literal XML strings to the app's SAX handlers through a plain JAXP reader and checks the
 * model objects they build. The rules checked are that records match whatever their prefix or
 * nesting, that text split into several pieces is joined, that forecasts are tagged by the element
 * that held them, that prize elements attach to the record enclosing them, and that bracket rounds
 * are kept apart.
 */
package dorvinia.bo.prod.dt.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dorvinia.bo.prod.dt.data.model.Bracket;
import dorvinia.bo.prod.dt.data.model.Fixture;
import dorvinia.bo.prod.dt.data.model.Forecast;
import dorvinia.bo.prod.dt.data.model.ForecastList;
import dorvinia.bo.prod.dt.data.model.MinuteResponse;
import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.data.model.RankingEntry;
import dorvinia.bo.prod.dt.data.model.Referee;
import dorvinia.bo.prod.dt.data.model.VideoDao;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** The reply parsers' own rules, on reply bodies shaped as the server sends them. */
public class ParsersTest {

    /**
     * The factory keeps its defaults, so namespace awareness is off and handlers see prefixed
     * names such as r:rankingDao. Each call builds a fresh reader.
     */
    private static void parse(DefaultHandler handler, String xml) throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
    }

    @Test
    public void recordsAreFoundByLocalNameAtAnyDepthAndPrefix() throws Exception {
        RankingParser ranking = new RankingParser();
        // Two rankingDao records are parsed, one nested inside r:grupo and one holding only fans.
        // Here fans maps to count, descripcion to name and casillas to level.
        parse(ranking, "<r:lista xmlns:r='urn:r'><r:grupo><r:rankingDao><r:fans>900</r:fans>"
                + "<r:descripcion>Bolivia</r:descripcion><r:casillas>4</r:casillas></r:rankingDao></r:grupo>"
                + "<r:rankingDao><r:fans>10</r:fans></r:rankingDao></r:lista>");
        List<RankingEntry> entries = ranking.getRankings();
        assertEquals(2, entries.size());
        assertEquals("Bolivia", entries.get(0).getName());
        assertEquals("4", entries.get(0).getLevel());
        assertEquals("10", entries.get(1).getCount());

        VideoHandler videos = new VideoHandler();
        // urlYoutube is the field that becomes the video URL.
        parse(videos, "<x><videoDao><titulo>Gol</titulo><urlYoutube>v1</urlYoutube></videoDao></x>");
        assertEquals("v1", ((VideoDao) videos.getVideos().get(0)).getVideoUrl());
    }

    @Test
    public void textSplitIntoSeveralChunksIsJoined() throws Exception {
        PlantelHandler squad = new PlantelHandler();
        // Character and entity references let the parser deliver a value in pieces: 7&#53; must
        // read as id 75, and 1,8&#56; m must read as 1,88 m.
        parse(squad, "<l><plantelDao><idPlantel>7&#53;</idPlantel><descripcion>Capitan &amp; lider</descripcion>"
                + "<altura>1,8&#56; m</altura></plantelDao></l>");
        Notice player = (Notice) squad.getPlantels().get(0);
        assertEquals(75, player.getId());
        assertEquals("Capitan & lider", player.getSummary());
        assertEquals("1,88 m", player.getAltura());

        RefereeParser referees = new RefereeParser();
        // The same joining holds for referees: 1&#50; must give id 12.
        parse(referees, "<l><arbitroDao><idArbitro>1&#50;</idArbitro></arbitroDao></l>");
        assertEquals(12, ((Referee) referees.getReferees().get(0)).getId());

        ResponseHandler verdict = new ResponseHandler();
        // respuesta sits one level deeper than mensaje, and both must be found. The escaped markup
        // must come back as the literal text <b>Carlos</b>.
        parse(verdict, "<a><b><respuesta>OK</respuesta></b><mensaje>Hola &lt;b&gt;Carlos&lt;/b&gt;</mensaje></a>");
        assertEquals("OK", verdict.getResponse().getStatus());
        assertEquals("Hola <b>Carlos</b>", verdict.getResponse().getMessage());
    }

    @Test
    public void forecastsAreMarkedPendingOrRealized() throws Exception {
        ForecastParser parser = new ForecastParser();
        // One pending and two realized records are parsed. idFixture is kept as the pending
        // forecast's detail, "1".
        parse(parser, "<p><pronosticosPendientes><idApuesta>5</idApuesta><idFixture>1</idFixture></pronosticosPendientes>"
                + "<pronosticosRealizados><idApuesta>6</idApuesta></pronosticosRealizados>"
                + "<pronosticosRealizados><idApuesta>8</idApuesta></pronosticosRealizados></p>");
        ForecastList result = parser.getResult();
        Forecast pending = (Forecast) result.getPendingList().get(0);
        assertEquals("P", pending.getStatus());
        assertEquals("1", pending.getDetail());
        assertEquals(2, result.getRealizedList().size());
        assertEquals("R", ((Forecast) result.getRealizedList().get(1)).getStatus());
    }

    @Test
    public void prizesBelongToTheRecordThatHoldsThem() throws Exception {
        FixtureParser fixtures = new FixtureParser();
        // Both premios belong to fixture 1. Fixture 2 has none, and either null or an empty list
        // is accepted.
        parse(fixtures, "<f><fixtureDao><idFixture>1</idFixture><premios><tituloPremio>Camiseta</tituloPremio></premios>"
                + "<premios><tituloPremio>Balon</tituloPremio></premios></fixtureDao>"
                + "<fixtureDao><idFixture>2</idFixture></fixtureDao></f>");
        List list = fixtures.getFixtures();
        assertEquals(2, ((Fixture) list.get(0)).getPremios().size());
        assertEquals("Balon", ((Fixture) list.get(0)).getPremios().get(1).getName());
        assertEquals("2", ((Fixture) list.get(1)).getIdFixture());
        assertTrue(((Fixture) list.get(1)).getPremios() == null || ((Fixture) list.get(1)).getPremios().isEmpty());

        // Top-level fields count anywhere; a prize's fields count only inside its premios.
        PrizesHandler prizes = new PrizesHandler();
        // The loose tituloPremio "suelto" sits outside premios, so only Camiseta counts and the
        // prize list has size 1.
        parse(prizes, "<r><respuesta>OK</respuesta><idSolicitud>AP-1</idSolicitud><tituloPremio>suelto</tituloPremio>"
                + "<premios><tituloPremio>Camiseta</tituloPremio><urlImagenPremio>c.png</urlImagenPremio></premios></r>");
        MinuteResponse reply = prizes.getReply();
        assertEquals("AP-1", reply.getCode());
        assertEquals(1, reply.getPrizes().size());
        assertEquals("Camiseta", reply.getPrizes().get(0).getName());
        assertEquals("c.png", reply.getPrizes().get(0).getImageUrl());
    }

    @Test
    public void eachBracketRoundGoesToItsOwnRound() throws Exception {
        BracketParser parser = new BracketParser();
        // idEquipo1 appears in octavos, semifinal and granFinal, and each value must land in the
        // round of its parent element. granFinal never sends idEquipo2, so its team 2 stays null.
        parse(parser, "<b><octavos><idEquipo1>3</idEquipo1><idEquipo16>9</idEquipo16></octavos>"
                + "<cuartos><idEquipo8>4</idEquipo8></cuartos><semifinal><idEquipo1>5</idEquipo1></semifinal>"
                + "<tercellugar><idEquipo2>6</idEquipo2></tercellugar><granFinal><idEquipo1>7</idEquipo1></granFinal></b>");
        Bracket bracket = parser.getBracket();
        assertEquals("9", bracket.getRoundOf16Teams().getTeam16());
        assertEquals("4", bracket.getQuarterFinalTeams().getTeam8());
        assertEquals("5", bracket.getSemiFinalTeams().getTeam1());
        assertEquals("6", bracket.getThirdPlaceTeams().getTeam2());
        assertEquals("7", bracket.getFinalTeams().getTeam1());
        assertNull(bracket.getFinalTeams().getTeam2());
    }
}
