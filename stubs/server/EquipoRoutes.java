package server;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN routes (see StubServer): a team's squad by team code, team support and player likes.
 * Players are plantelDao records (idEquipo = the team code the tiles store, idPlantel = the player
 * id), teams are equipoDao records; both keep their vote count in seguidores.
 */
class EquipoRoutes {

    static final String SQUAD = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4uqfsyjqjxDjvznutNIB";
    static final String PLAYER_LIKE = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4qnpjx4uqfsyjq";
    static final String TEAM_SUPPORT = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4qnpjx4jvznut";

    private final StubServer stub;

    EquipoRoutes(StubServer stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("GET", SQUAD, true, this::squad);
        stub.route("POST", TEAM_SUPPORT, false, r -> vote(r, "equipoDao", "idEquipo", "nombre"));
        stub.route("POST", PLAYER_LIKE, false, r -> vote(r, "plantelDao", "idPlantel", "nombreCompleto"));
    }

    private String squad(StubServer.Request r) {
        List<Element> players = new ArrayList<Element>();
        for (Element p : stub.table("plantelDao")) {
            if (r.rest.equals(StubServer.text(p, "idEquipo"))) {
                players.add(p);
            }
        }
        return StubServer.list("plantelDaos", players);
    }

    /** Counts one vote (seguidoresDao, idTabla) for the team or player the id names. */
    private String vote(StubServer.Request r, String table, String idField, String nameField) {
        String id = r.field("idTabla");
        Element e = stub.find(table, idField, id);
        if (e == null) {
            return StubServer.verdict("NOK", "No existe el registro " + id + " para votar");
        }
        String count = String.valueOf(Integer.parseInt(StubServer.text(e, "seguidores")) + 1);
        StubServer.set(e, "seguidores", count);
        return StubServer.verdict("OK", StubServer.text(e, nameField) + ": " + count + " votos");
    }
}
