/*
 * Downloads bracket data from a remote XML service and wraps it in a ServiceResponse. loadBracket
 * sends a GET with device headers, parses the body with a SAX BracketParser, and maps the outcome
 * onto status, type, title, message and data. A non-null bracket from the parser counts as
 * success; a null one is reported with the same type 2 text as a non-200 reply. Any Exception is
 * caught and returned as type 3.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.BracketParser;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RecordLoader {

    /**
     * Performs blocking network I/O, so on Android callers must run it off the main thread.
     */
    public static ServiceResponse loadBracket(Activity activity) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ServiceResponse response = new ServiceResponse();
        try {
            // the service address is stored encoded
            URL url = new URL(ActivityHelper
                    .unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4hqfxnknhfitx"));
            connection = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(false);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("GET");
            // Device headers go in before connect(), since request properties cannot be set after
            // the connection opens.
            DeviceUtil.setDeviceHeaders(connection, activity);
            connection.connect();
            final int responseCode = connection.getResponseCode();
            // Only status 200 leads to parsing; every other code returns the type 2 "no responde"
            // response.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    SAXParser parser = factory.newSAXParser();
                    XMLReader reader = parser.getXMLReader();
                    // external entities resolve to nothing
                    reader.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            return new InputSource(new StringReader(""));
                        }
                    });
                    BracketParser handler = new BracketParser();
                    reader.setContentHandler(handler);
                    InputSource is = new InputSource(inputStream);
                    reader.parse(is);
                    // Unlike the list loaders there is no size check: any non-null bracket object,
                    // even one with no entries, counts as success.
                    if (handler.getBracket() != null) {
                        response.setStatus("OK");
                        // On success type and title are null and no message is set, so the status
                        // field is the only success signal.
                        response.setType(null);
                        response.setTitle(null);
                        response.setData(handler.getBracket());
                    } else {
                        response.setStatus("NOK");
                        response
                                .setMessage("Servicio no responde intente m\u00e1s tarde !!!");
                        response.setType(2);
                        response.setTitle("Servicio");
                        response.setData(null);
                    }
                    // Runs after either branch of the bracket check, but not when parsing throws,
                    // because control then passes to the catch block.
                    handler.clear();
                } else {
                    response.setStatus("NOK");
                    response.setMessage("Servicio no responde intente m\u00e1s tarde !!!");
                    response.setType(2);
                    response.setTitle("Servicio");
                    response.setData(null);
                }
            } else {
                response.setStatus("NOK");
                response.setMessage("Servicio no responde intente m\u00e1s tarde !!!");
                response.setType(2);
                response.setTitle("Servicio");
                response.setData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus("NOK");
            response.setMessage("Servicio inaccesible intente m\u00e1s tarde !!!");
            response.setType(3);
            response.setTitle("Servicio");
            response.setData(null);
        } finally {
            // Disconnects, then closes the stream; close errors are swallowed so the prepared
            // response is still returned.
            try {
                if (connection != null) {
                    connection.disconnect();
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
        return response;
    }
}
