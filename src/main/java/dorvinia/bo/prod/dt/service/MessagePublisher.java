/*
 * Posts a user message to a remote XML service and turns the reply into a ServiceResponse for the
 * caller. publishMessage builds the request body with DeviceUtil, sends it as a POST, parses the
 * reply with a SAX ResponseHandler, and maps the outcome onto status, type, title, message and
 * data. Any Exception is caught rather than passed to the caller. Type 1 marks success, type 2 a
 * refusal or empty reply from the service, and type 3 an exception while talking to it.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.ResponseHandler;
import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MessagePublisher {

    /**
     * Performs blocking network I/O, which Android rejects on the main thread with
     * NetworkOnMainThreadException, so callers must run it in the background.
     */
    public static ServiceResponse publishMessage(String message, Activity activity, boolean publishOnFacebook) {
        OutputStream out = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ServiceResponse response = new ServiceResponse();
        try {
            // The flag is sent as "S" when publishOnFacebook is true and "N" when it is false; the
            // built document is turned into text with toString before encoding.
            String xmlData = DeviceUtil.buildPosteoXml(message, activity, publishOnFacebook ? "S" : "N").
                    toString();
            byte[] input = null;
            // Content-Length below is taken from this byte array, not from the string length:
            // "Hola á" is 6 characters but 7 UTF-8 bytes.
            input = xmlData.getBytes("UTF-8");
            // the service address is stored encoded
            URL url = new URL(ActivityHelper
                    .unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqXthnfqXjw{nhj2|fw4wjxykzq4htrjsyfwnt"));
            connection = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(false);
            // Both timeouts are in milliseconds, so 20000 allows 20 seconds each to connect and to
            // read; an expired timeout throws and ends in the type 3 branch.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/xml");
            connection.setRequestProperty("Content-Length", String.valueOf(input.length));
            // Must come before getOutputStream, which throws a ProtocolException when output is
            // not enabled.
            connection.setDoOutput(true);
            // Getting the output stream already opens the connection, so the later connect() call
            // has no further effect.
            out = connection.getOutputStream();
            out.write(input);
            connection.connect();
            // Reading the response code finishes the request; any status other than 200, such as
            // 201 or 302, is treated as a service failure of type 2.
            final int responseCode = connection.getResponseCode();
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
                    ResponseHandler handler = new ResponseHandler();
                    reader.setContentHandler(handler);
                    InputSource is = new InputSource(inputStream);
                    reader.parse(is);
                    // A null result, or one whose status is missing or not exactly "OK", falls to
                    // the failure branch.
                    StatusResult result = handler.getResponse();
                    if (result != null && result.getStatus() != null && result.getStatus().equals("OK")) {
                        response.setStatus("OK");
                        response.setType(1);
                        response.setTitle("Publicacion correcta");
                        // Example: a reply with status "OK" and an empty message yields the
                        // message "Mensaje vacio".
                        response.setMessage(result.getMessage() != null && result.getMessage().length() > 0 ? result.getMessage() : "Mensaje vacio");
                        response.setData(handler.getResponse());
                        handler.release();
                    } else {
                        response.setStatus("NOK");
                        response
                                .setMessage(result != null && result.getMessage() != null && result.getMessage().length() > 0 ? result.getMessage() : "No se pudo publicar el mensaje !!!");
                        response.setType(2);
                        response.setTitle("Servicio");
                        response.setData(null);
                    }
                    handler.release();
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
            // Disconnects first, then closes the stream; a failed close is ignored so it cannot
            // replace the response already built.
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
