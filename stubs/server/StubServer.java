package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dorvinia.bo.prod.dt.util.ActivityHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * STAND-IN for the app's own server, which can't be had here: a small working replacement on
 * 127.0.0.1 (the JDK's HttpServer). The app reaches it through the JVM's proxy settings
 * (http.proxyHost/http.proxyPort), so the app's service addresses stay as the code has them and
 * each request arrives with its absolute URI. Routes are keyed by the app's own shifted literals,
 * passed through the app's ActivityHelper.unshiftText. Records live in memory as XML elements
 * (tables by element name), seeded from seed.xml beside this file and by tests through add();
 * each GET renders the stored records, each POST/PUT reads the XML body, checks it, stores it and
 * answers respuesta/mensaje from what it stored.
 */
public class StubServer {

    /** One request as a route sees it. */
    public static class Request {
        public String method;
        public String uri;
        /** What follows the route's address when the route takes a prefix. */
        public String rest;
        public String imsi;
        public String imei;
        /** The body's root element (POST/PUT), or null. */
        public Element body;

        public String field(String name) {
            return body == null ? null : text(body, name);
        }
    }

    /** Answers a request with an XML reply body. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    private static class Entry {
        String method;
        String address;
        boolean prefix;
        Route route;
    }

    private final List<Entry> routes = new ArrayList<Entry>();
    private final Map<String, List<Element>> tables = new LinkedHashMap<String, List<Element>>();
    private final Document store;
    private HttpServer http;
    private int nextId = 1000;

    public StubServer() throws Exception {
        store = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        InputStream seed = StubServer.class.getResourceAsStream("seed.xml");
        if (seed != null) {
            Element root = parse(seed);
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    add((Element) n);
                }
            }
        }
        new RootRoutes(this).register();
        new NewsRoutes(this).register();
        new FixtureRoutes(this).register();
        new EquipoRoutes(this).register();
        new PronosticoRoutes(this).register();
    }

    /** Starts on 127.0.0.1 and points the JVM's proxy settings at it; returns the port. */
    public int start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        int port = http.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Registers a route by the app's shifted literal. */
    public void route(String method, String shiftedAddress, boolean prefix, Route route) {
        routeAt(method, ActivityHelper.unshiftText(shiftedAddress), prefix, route);
    }

    /** Registers a route by an address that the app writes plainly. */
    public void routeAt(String method, String address, boolean prefix, Route route) {
        Entry e = new Entry();
        e.method = method;
        e.address = address;
        e.prefix = prefix;
        e.route = route;
        routes.add(e);
    }

    // ---------------------------------------------------------------- records

    /** Adds a record given as XML text, e.g. {@code <noticiaDao><titulo>t</titulo></noticiaDao>}. */
    public Element add(String xml) throws Exception {
        return add(parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

    public Element add(Element record) {
        Element copy = (Element) store.importNode(record, true);
        table(copy.getTagName()).add(copy);
        return copy;
    }

    public List<Element> table(String name) {
        List<Element> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<Element>();
            tables.put(name, t);
        }
        return t;
    }

    /** The first record of a table whose field has the value, or null. */
    public Element find(String table, String field, String value) {
        for (Element e : table(table)) {
            if (value != null && value.equals(text(e, field))) {
                return e;
            }
        }
        return null;
    }

    /** Sets (or adds) a field of a record. */
    public static void set(Element record, String field, String value) {
        NodeList l = record.getElementsByTagName(field);
        Element f;
        if (l.getLength() > 0) {
            f = (Element) l.item(0);
        } else {
            f = record.getOwnerDocument().createElement(field);
            record.appendChild(f);
        }
        f.setTextContent(value);
    }

    public static String text(Element record, String field) {
        NodeList l = record.getElementsByTagName(field);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    // ---------------------------------------------------------------- replies

    /** Renders records inside a root element. */
    public static String list(String root, List<Element> records) {
        StringBuilder sb = new StringBuilder("<" + root + ">");
        for (Element e : records) {
            sb.append(xml(e));
        }
        return sb.append("</" + root + ">").toString();
    }

    public static String verdict(String respuesta, String mensaje) {
        return "<respuestaDao><respuesta>" + respuesta + "</respuesta><mensaje>" + escape(mensaje)
                + "</mensaje></respuestaDao>";
    }

    public static String xml(Element e) {
        StringBuilder sb = new StringBuilder("<" + e.getTagName() + ">");
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                sb.append(xml((Element) n));
            } else if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().length() > 0) {
                sb.append(escape(n.getNodeValue().trim()));
            }
        }
        return sb.append("</" + e.getTagName() + ">").toString();
    }

    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- http

    private void serve(HttpExchange ex) {
        int code = 200;
        String reply;
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.uri = ex.getRequestURI().toString();
            r.imsi = ex.getRequestHeaders().getFirst("imsi");
            r.imei = ex.getRequestHeaders().getFirst("imei");
            byte[] in = readAll(ex.getRequestBody());
            if (in.length > 0) {
                r.body = parse(new ByteArrayInputStream(in));
            }
            Entry best = null;
            for (Entry e : routes) {
                boolean hit = e.method.equals(r.method)
                        && (e.prefix ? r.uri.startsWith(e.address) : r.uri.equals(e.address));
                if (hit && (best == null || e.address.length() > best.address.length())) {
                    best = e;
                }
            }
            if (best == null) {
                code = 404;
                reply = "";
            } else {
                r.rest = r.uri.substring(best.address.length());
                synchronized (this) {
                    reply = best.route.answer(r);
                }
            }
        } catch (Exception e) {
            code = 500;
            reply = String.valueOf(e);
        }
        try {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Element parse(InputStream in) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
}
