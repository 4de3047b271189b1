/*
 * Performs one blocking GET for a team's squad, parses the XML body with PlantelHandler through a
 * SAX reader, and wraps the outcome in a ServiceResponse instead of throwing. fetchSquad builds
 * the URL, attaches device headers through DeviceUtil, checks for HTTP 200, then reads the
 * handler's plantel list. Each failure path fills the same response object with status NOK, a
 * title and a type code. The connection and stream are released in finally whatever the outcome.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.PlantelHandler;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XmlFetcher {

    /**
     * Returns status OK with the plantel list as data only when the server answers 200 and the
     * handler yields at least one entry. An empty list, a null stream or a non-200 code give type
     * 2, while any exception gives type 3 with a different message.
     */
    public static ServiceResponse fetchSquad(Activity activity, String teamCode) {

        HttpURLConnection httpConnection = null;
        InputStream inputStream = null;

        ServiceResponse response = new ServiceResponse();

        try {

            // The base address is whatever ActivityHelper.unshiftText returns for the literal, and
            // teamCode is appended to it unchanged.
            URL url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4uqfsyjqjxDjvznutNIB")
                    + teamCode);
            httpConnection = (HttpURLConnection) url.openConnection();
            // This setter is static, so it changes the default for HttpURLConnection instances
            // created afterwards anywhere in the process.
            HttpURLConnection.setFollowRedirects(false);
            // Both timeouts are in milliseconds, so 20000 is 20 seconds; exceeding either throws
            // and lands in the type 3 branch.
            httpConnection.setConnectTimeout(20000);  //20 seg.
            httpConnection.setReadTimeout(20000); //20 seg.
            httpConnection.setRequestMethod("GET");
            DeviceUtil.setDeviceHeaders(httpConnection, activity);
            httpConnection.connect();

            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpConnection.getInputStream();
                if (null != inputStream) {

                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    SAXParser parser = factory.newSAXParser();
                    XMLReader xmlReader = parser.getXMLReader();
                    // external entities resolve to nothing
                    xmlReader.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            // An empty source makes any external entity or DTD reference expand to
                            // no content, so parsing opens no further connection.
                            return new InputSource(new StringReader(""));
                        }
                    });
                    PlantelHandler plantelHandler = new PlantelHandler();
                    xmlReader.setContentHandler(plantelHandler);
                    InputSource inputSource = new InputSource(inputStream);
                    xmlReader.parse(inputSource);

                    // The list is only read once parse has returned; a malformed body throws
                    // before this point and is reported as type 3.
                    List plantels = plantelHandler.getPlantels();
                    if (plantels != null && plantels.size() > 0) {
                        response.setStatus("OK");
                        response.setType(null);
                        response.setTitle(null);
                        response.setData(plantelHandler.getPlantels());
                    } else {
                        response.setStatus("NOK");
                        response.setMessage("Servicio no responde intente más tarde !!!");
                        response.setType(Integer.valueOf(2));
                        response.setTitle("Servicio");
                        response.setData(null);
                    }
                    // release runs only on this normal path; it is skipped if parse throws.
                    plantelHandler.release();
                } else {
                    response.setStatus("NOK");
                    response.setMessage("Servicio no responde intente más tarde !!!");
                    response.setType(Integer.valueOf(2));
                    response.setTitle("Servicio");
                    response.setData(null);
                }
            } else {
                response.setStatus("NOK");
                response.setMessage("Servicio no responde intente más tarde !!!");
                response.setType(Integer.valueOf(2));
                response.setTitle("Servicio");
                response.setData(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus("NOK");
            response.setMessage("Servicio inaccesible intente más tarde !!!");
            response.setType(Integer.valueOf(3));
            response.setTitle("Servicio");
            response.setData(null);
        } finally {
            // Errors here are swallowed so that cleanup can never replace the response already
            // built.
            try {
                if (null != httpConnection) {
                    httpConnection.disconnect();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                // cleanup failures are ignored
            }
        }
        // This is never null, and every path reaching here has set the status to OK or NOK.
        return response;
    }

}
