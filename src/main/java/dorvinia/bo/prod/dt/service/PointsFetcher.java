/*
 * Fetches two forecast lists over HTTP GET and flattens them into one list inside a
 * ServiceResponse. The static method sends device headers through DeviceUtil and parses a 200 body
 * with ForecastParser as the SAX content handler. It then reads the handler's ForecastList and
 * joins its pending and realized lists. When both lists are null or empty, the result is "NOK"
 * with type 1 and a participation invitation. Transport and server problems give type 2, and
 * thrown exceptions give type 3.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ForecastList;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.ForecastParser;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PointsFetcher {

    public static ServiceResponse fetchForecasts(Activity mActivity){

        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;

        ServiceResponse serviceResponse = new ServiceResponse();

        try {

            int responseCode;

            // The URL is the value ActivityHelper.unshiftText returns for this constant; a
            // malformed result throws and ends in the type 3 catch.
            URL url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf"));
            urlConnection = (HttpURLConnection)url.openConnection();
            // This static setting also disables redirects for every later HttpURLConnection in the
            // process. Both timeouts below are 20000 ms.
            urlConnection.setFollowRedirects(false);
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setRequestMethod("GET");

            // Device headers have to be set before connect(); once the connection is open, request
            // properties can no longer change.
            DeviceUtil.setDeviceHeaders(urlConnection,mActivity);
            urlConnection.connect();

            // Any code other than 200 goes to the default branch, including 3xx, since redirects
            // are not followed.
            responseCode = urlConnection.getResponseCode();

            switch (responseCode) {

                case HttpURLConnection.HTTP_OK:

                    inputStream = urlConnection.getInputStream();

                    if (inputStream != null) {

                        //--- parse buffer ---
                        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
                        SAXParser saxParser = saxParserFactory.newSAXParser();
                        XMLReader xmlReader = saxParser.getXMLReader();
                        // external entities resolve to nothing
                        xmlReader.setEntityResolver(new EntityResolver() {
                            @Override
                            public InputSource resolveEntity(String publicId, String systemId) {
                                return new InputSource(new StringReader(""));
                            }
                        });
                        ForecastParser forecastParser = new ForecastParser();

                        xmlReader.setContentHandler(forecastParser);
                        xmlReader.parse(new InputSource(inputStream));

                        // getResult is read only after parse returns, when the handler has seen
                        // the whole document.
                        ForecastList forecasts = forecastParser.getResult();

                        // The raw List takes items from both lists, so it accepts whatever element
                        // types ForecastList holds.
                        List listAllItems = new ArrayList();

                        // The success branch runs if at least one of the two lists is non-null and
                        // non-empty. For example, 0 pending and 2 realized still counts as
                        // success.
                        if (forecasts != null && ((forecasts.getPendingList() != null && forecasts.getPendingList().size() > 0) ||
                                (forecasts.getRealizedList() != null && forecasts.getRealizedList().size() > 0)) ){

                            // Pending items are added first, then realized ones. With 2 pending
                            // and 3 realized, the data has 5 entries: pending at indexes 0–1 and
                            // realized at 2–4.
                            if (forecasts.getPendingList() != null && forecasts.getPendingList().size() > 0) {
                                try {
                                    // If addAll throws here, that half is left out and the method
                                    // still reports "OK" with whatever was added.
                                    listAllItems.addAll(forecasts.getPendingList());
                                } catch (Exception e) { }
                            }

                            if (forecasts.getRealizedList() != null && forecasts.getRealizedList().size() > 0) {
                                try {
                                    listAllItems.addAll(forecasts.getRealizedList());
                                } catch (Exception e) { }
                            }

                            serviceResponse.setData(listAllItems);
                            serviceResponse.setStatus("OK");
                            serviceResponse.setType(null);
                            serviceResponse.setTitle( null);

                        } else {

                            // An empty result is not a service error here: type 1 and the title
                            // "Sin puntos acumulados" mark it apart from the type 2 and type 3
                            // failures.
                            serviceResponse.setStatus("NOK");
                            serviceResponse.setMessage("Participa para ganar Note II, Equipos de Sonido, Poleras y Pelotas exclusivas, compra el servicio Minuto a Minuto y comienza a participar!");
                            serviceResponse.setType(Integer.valueOf(1));
                            serviceResponse.setTitle("Sin puntos acumulados");
                            serviceResponse.setData(null);
                        }

                        // reset runs on both the success and the empty branches, but not when
                        // parsing throws.
                        forecastParser.reset();

                    }else{

                        serviceResponse.setStatus("NOK");
                        serviceResponse.setMessage("Servicio no responde intente más tarde !!!");
                        serviceResponse.setType(Integer.valueOf(2));
                        serviceResponse.setTitle("Servicio");
                        serviceResponse.setData(null);
                    }

                    break;

                default:

                    serviceResponse.setStatus("NOK");
                    serviceResponse.setMessage("Servicio no responde intente más tarde !!!");
                    serviceResponse.setType(Integer.valueOf(2));
                    serviceResponse.setTitle("Servicio");
                    serviceResponse.setData(null);

                    break;
            }

        } catch (Exception ex) {

            // Network, timeout, parser-setup and malformed-XML failures all end here as type 3.
            ex.printStackTrace();
            serviceResponse.setStatus("NOK");
            serviceResponse.setMessage("Servicio inaccesible intente más tarde !!!");
            serviceResponse.setType(Integer.valueOf(3));
            serviceResponse.setTitle("Servicio");
            serviceResponse.setData(null);

        }finally {

            // Disconnect comes first, then the stream is closed, and each step swallows its own
            // error so the return below always runs.
            if (urlConnection != null) {
                try{
                    urlConnection.disconnect();
                }catch (Exception ex){
                    ex.printStackTrace(); ex.getMessage();
                }
            }

            if( inputStream != null){
                try{ inputStream.close(); }catch (Exception ex){}
            }
        }

        return serviceResponse;

    }

}
