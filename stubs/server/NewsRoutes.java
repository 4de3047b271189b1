package server;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN routes (see StubServer): the news list, the video list (the one address on another
 * host; the proxy setting covers it), the participant's points total and the participant's
 * forecasts, pending and realized, by the device headers.
 */
class NewsRoutes {

    static final String NEWS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4stynhnfx";
    static final String VIDEOS = "myyu?44|||3qfyj3htr3gt4jsyjq4{nijtxdrzsinfq3}rq";
    static final String POINTS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf4uzsytx";
    static final String FORECASTS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf";

    private final StubServer stub;

    NewsRoutes(StubServer stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("GET", NEWS, false, r -> StubServer.list("noticias", stub.table("noticiaDao")));
        stub.route("GET", VIDEOS, false, r -> StubServer.list("videos", stub.table("videoDao")));
        stub.route("GET", POINTS, false, this::points);
        stub.route("GET", FORECASTS, false, this::forecasts);
    }

    /** The participant's stored points (table puntosDao: imeiUdit, puntos) as an HTML line. */
    private String points(StubServer.Request r) {
        Element p = new RootRoutes(stub).participant(r.imsi, r.imei);
        if (p == null) {
            return StubServer.verdict("NOK", "Participante no registrado");
        }
        Element points = stub.find("puntosDao", "imeiUdit", StubServer.text(p, "imeiUdit"));
        return points == null ? StubServer.verdict("NOK", "Sin puntos acumulados")
                : StubServer.verdict("OK", "Tienes <b>" + StubServer.text(points, "puntos") + "</b> pts.");
    }

    /** The participant's forecasts: pending first, then realized, those of the device's imei. */
    private String forecasts(StubServer.Request r) {
        Element p = new RootRoutes(stub).participant(r.imsi, r.imei);
        String imei = p == null ? null : StubServer.text(p, "imeiUdit");
        List<Element> mine = new ArrayList<Element>();
        for (String table : new String[] {"pronosticosPendientes", "pronosticosRealizados"}) {
            for (Element f : stub.table(table)) {
                if (RootRoutes.known(imei) && imei.equals(StubServer.text(f, "imeiUdit"))) {
                    mine.add(f);
                }
            }
        }
        return StubServer.list("pronosticos", mine);
    }
}
