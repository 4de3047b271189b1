package server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN routes (see StubServer) of the forecasts: the enabled matches, a match's ticket data,
 * the minute-by-minute request and its Si/No answer, and the bet on a pending forecast.
 */
class PronosticoRoutes {

    static final String PALPITOS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyfx4mt~";
    static final String MINUTE = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf7";
    static final String BET = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf";
    /** The one address FixtureClient.fetchFixture writes plainly; the fixture id and "/data" follow. */
    static final String TICKET = "http://api.fixture.example:8891/MundialService-war/restful/fixture/";

    private final StubServer stub;

    PronosticoRoutes(StubServer stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("GET", PALPITOS, false, this::enabledMatches);
        stub.routeAt("GET", TICKET, true, this::ticket);
        stub.route("POST", MINUTE, false, this::requestMinute);
        stub.route("PUT", MINUTE, false, this::answerMinute);
        stub.route("PUT", BET, false, this::bet);
    }

    /** Matches that take forecasts: not played yet and with prizes. */
    private String enabledMatches(StubServer.Request r) {
        List<Element> open = new ArrayList<Element>();
        for (Element m : stub.table("fixtureDao")) {
            if ("S".equals(StubServer.text(m, "tienePremios")) && "1".equals(StubServer.text(m, "estadoPartido"))) {
                open.add(m);
            }
        }
        return StubServer.list("fixtures", open);
    }

    private String ticket(StubServer.Request r) {
        String id = r.rest.split("/")[0];
        Element m = stub.find("fixtureDao", "idFixture", id);
        List<Element> found = new ArrayList<Element>();
        if (m != null) {
            found.add(m);
        }
        return StubServer.list("fixtures", found);
    }

    private static String teams(Element match) {
        return StubServer.text(match, "nombreEquipo1") + " vs. " + StubServer.text(match, "nombreEquipo2");
    }

    /** Creates a request with its own codes and asks the participant to confirm it. */
    private String requestMinute(StubServer.Request r) throws Exception {
        Element p = new RootRoutes(stub).participant(r.field("imsi"), r.field("imeiUdid"));
        Element match = stub.find("fixtureDao", "idFixture", r.field("idFixture"));
        if (p == null || match == null) {
            return StubServer.verdict("NOK", p == null ? "Participante no registrado" : "Partido no habilitado");
        }
        Element req = stub.add("<solicitudDao/>");
        StubServer.set(req, "idFixture", r.field("idFixture"));
        StubServer.set(req, "idSolicitud", stub.newId());
        StubServer.set(req, "instancia", stub.newId());
        StubServer.set(req, "imeiUdid", StubServer.text(p, "imeiUdit"));
        return "<solicitudDao><respuesta>OK</respuesta><mensaje>"
                + StubServer.escape("¿Deseas recibir el minuto a minuto de " + teams(match) + "?")
                + "</mensaje><idSolicitud>" + StubServer.text(req, "idSolicitud") + "</idSolicitud><instancia>"
                + StubServer.text(req, "instancia") + "</instancia></solicitudDao>";
    }

    /** Records the SI/NO answer on the request its codes name. */
    private String answerMinute(StubServer.Request r) {
        Element req = stub.find("solicitudDao", "idSolicitud", r.field("idApuesta"));
        String answer = r.field("confirmarSolicitud");
        if (req == null || !StubServer.text(req, "instancia").equals(r.field("instancia"))) {
            return StubServer.verdict("NOK", "Solicitud no encontrada");
        }
        if (!"SI".equals(answer) && !"NO".equals(answer)) {
            return StubServer.verdict("NOK", "Respuesta no valida");
        }
        StubServer.set(req, "confirmarSolicitud", answer);
        String teams = teams(stub.find("fixtureDao", "idFixture", StubServer.text(req, "idFixture")));
        return StubServer.verdict("OK", ("SI".equals(answer) ? "Recibiras" : "No recibiras")
                + " el minuto a minuto de " + teams);
    }

    /** Stores the scores on the participant's pending forecast, which becomes realized. */
    private String bet(StubServer.Request r) throws Exception {
        Element f = null;
        for (Element e : stub.table("pronosticosPendientes")) {
            if (r.field("idApuesta").equals(StubServer.text(e, "idApuesta"))
                    && r.field("imeiUdid").equals(StubServer.text(e, "imeiUdit"))) {
                f = e;
            }
        }
        if (f == null) {
            return StubServer.verdict("NOK", "Pronostico no encontrado");
        }
        Element match = stub.find("fixtureDao", "idFixture", StubServer.text(f, "idFixture"));
        StringBuilder done = new StringBuilder("<pronosticosRealizados>");
        for (Node n = f.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                done.append(StubServer.xml((Element) n));
            }
        }
        Element realized = stub.add(done.append("</pronosticosRealizados>").toString());
        StubServer.set(realized, "marcadorIzq", r.field("marcadorIzq"));
        StubServer.set(realized, "marcadorDer", r.field("marcadorDer"));
        stub.table("pronosticosPendientes").remove(f);
        String score = StubServer.text(match, "nombreEquipo1") + " " + r.field("marcadorIzq") + " - "
                + r.field("marcadorDer") + " " + StubServer.text(match, "nombreEquipo2");
        StringBuilder reply = new StringBuilder("<apuestaDao><respuesta>OK</respuesta><mensaje>")
                .append(StubServer.escape("Pronostico registrado: " + score)).append("</mensaje><idSolicitud>")
                .append(StubServer.text(realized, "codigoApuesta")).append("</idSolicitud><tituloPremios>")
                .append(StubServer.escape("Premios " + teams(match))).append("</tituloPremios><textoPremios>")
                .append(StubServer.escape("Tu pronostico " + score + " participa por:")).append("</textoPremios>");
        for (Node n = match.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals("premios")) {
                reply.append(StubServer.xml((Element) n));
            }
        }
        return reply.append("</apuestaDao>").toString();
    }
}
