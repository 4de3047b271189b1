package server;

import org.w3c.dom.Element;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN routes (see StubServer) of the fixture hub: the matches of a stage [and group]
 * (fixtureDao records selected by their fase/grupo), stadiums, referees and past world cups.
 */
class FixtureRoutes {

    static final String MATCHES = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4";
    static final String STADIUMS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4xyfinzrx";
    static final String REFEREES = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4fwgnywtx";
    static final String PAST_CUPS = "myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4rzsinfqjx";

    private final StubServer stub;

    FixtureRoutes(StubServer stub) {
        this.stub = stub;
    }

    void register() {
        stub.route("GET", MATCHES, true, this::matches);
        stub.route("GET", STADIUMS, false, r -> StubServer.list("stadiums", stub.table("stadiumDao")));
        stub.route("GET", REFEREES, false, r -> StubServer.list("arbitros", stub.table("arbitroDao")));
        stub.route("GET", PAST_CUPS, false,
                r -> StubServer.list("mundialesAnteriores", stub.table("mundialesAnterioresDao")));
    }

    /** rest = stage ["/" group], as FixtureClient.fetchFixtureDetail appends them. */
    private String matches(StubServer.Request r) throws Exception {
        String[] parts = r.rest.split("/", 2);
        String stage = URLDecoder.decode(parts[0], "UTF-8");
        String group = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : null;
        List<Element> found = new ArrayList<Element>();
        for (Element match : stub.table("fixtureDao")) {
            if (stage.equalsIgnoreCase(StubServer.text(match, "fase"))
                    && (group == null || group.equalsIgnoreCase(StubServer.text(match, "grupo")))) {
                found.add(match);
            }
        }
        return StubServer.list("fixtures", found);
    }
}
