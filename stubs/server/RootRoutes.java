package server;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN routes (see StubServer): device registration, participant status and update, the
 * knockout bracket, comment/message posts and the fan ranking.
 */
class RootRoutes {

    static final String PARTICIPANT = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4hqnjsyj";
    static final String STATUS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4stynhnfx4rfwvzjxnsf";
    static final String BRACKET = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4hqfxnknhfitx";
    static final String POST = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqXthnfqXjw{nhj2|fw4wjxykzq4htrjsyfwnt";
    static final String RANKING = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4wfspnsl";

    private final StubServer stub;

    RootRoutes(StubServer stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("POST", PARTICIPANT, false, this::registerDevice);
        stub.route("PUT", PARTICIPANT, false, this::updateParticipant);
        stub.route("GET", STATUS, false, this::status);
        stub.route("GET", BRACKET, false, this::bracket);
        stub.route("POST", POST, false, this::publish);
        stub.route("GET", RANKING, false, r -> StubServer.list("rankings", stub.table("rankingDao")));
    }

    /** The participant a device is, by its IMEI (or IMSI when it has no IMEI). */
    Element participant(String imsi, String imei) {
        Element p = known(imei) ? stub.find("participanteDao", "imeiUdit", imei) : null;
        return p != null || !known(imsi) ? p : stub.find("participanteDao", "imsi", imsi);
    }

    static boolean known(String value) {
        return value != null && value.length() > 0 && !value.equals("null");
    }

    private String registerDevice(StubServer.Request r) {
        String imsi = r.field("imsi");
        String imei = r.field("imeiUdit");
        if (!known(imsi) && !known(imei)) {
            return StubServer.verdict("NOK", "Dispositivo sin identificacion");
        }
        Element p = participant(imsi, imei);
        if (p == null) {
            p = stub.add(r.body);
            StubServer.set(p, "idParticipante", stub.newId());
            StubServer.set(p, "nickname", "");
        }
        if (!known(StubServer.text(p, "token"))) {
            StubServer.set(p, "token", "TK" + stub.newId());
        }
        return StubServer.verdict("OK", StubServer.text(p, "token"));
    }

    private String updateParticipant(StubServer.Request r) {
        Element p = participant(r.field("imsi"), r.field("imeiUdit"));
        String nickname = r.field("nickname");
        if (p == null || !known(nickname)) {
            return StubServer.verdict("NOK", p == null ? "Participante no registrado" : "Nickname vacio");
        }
        StubServer.set(p, "nickname", nickname);
        return StubServer.verdict("OK", "Nickname guardado: " + nickname);
    }

    private String status(StubServer.Request r) {
        Element p = participant(r.imsi, r.imei);
        return p == null ? StubServer.verdict("NOK", "Participante no registrado")
                : StubServer.verdict("OK", StubServer.text(p, "nickname"));
    }

    private String bracket(StubServer.Request r) {
        List<Element> rounds = new ArrayList<Element>();
        for (String round : new String[] {"octavos", "cuartos", "semifinal", "tercellugar", "granFinal"}) {
            rounds.addAll(stub.table(round));
        }
        return StubServer.list("llavesDao", rounds);
    }

    /** A comment (share panel) or a message (write-to-us), kept for the participant who sent it. */
    private String publish(StubServer.Request r) {
        Element p = participant(r.field("imsi"), r.field("imeiUdid"));
        String text = r.field("posteo");
        if (p == null) {
            return StubServer.verdict("NOK", "Participante no registrado");
        }
        if (!known(text) || text.trim().length() == 0) {
            return StubServer.verdict("NOK", "El mensaje esta vacio");
        }
        Element post = stub.add(r.body);
        StubServer.set(post, "idPosteo", stub.newId());
        StubServer.set(post, "idParticipante", StubServer.text(p, "idParticipante"));
        return StubServer.verdict("OK", "Mensaje " + StubServer.text(post, "idPosteo") + " recibido");
    }
}
