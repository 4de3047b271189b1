/*
 * Downloads a news list over HTTP GET and wraps the result in a ServiceResponse. The static method
 * sends device headers from DeviceUtil, parses a 200 body with NewsParser as the SAX content
 * handler, and takes the handler's list as the data. Unlike the other fetchers, a successful
 * result carries type 1 instead of null. Empty lists, missing bodies and non-200 codes give "NOK"
 * type 2, and thrown exceptions give type 3.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.NewsParser;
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

public class ProductFetcher {

    public static ServiceResponse fetchNews(Activity mActivity){

        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;

        ServiceResponse serviceResponse = new ServiceResponse();

        try {

            int responseCode;

            // The endpoint string is the return value of ActivityHelper.unshiftText on this
            // constant; if it does not form a valid URL, the exception goes to the type 3 catch.
            URL url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4stynhnfx"));
            urlConnection = (HttpURLConnection)url.openConnection();
            // The static call disables redirect following for every HttpURLConnection created
            // later, not only this one. Connect and read each wait up to 20 seconds.
            urlConnection.setFollowRedirects(false);
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setRequestMethod("GET");

            // Headers go on before connect(), because an open connection does not accept new
            // request properties.
            DeviceUtil.setDeviceHeaders(urlConnection,mActivity);
            urlConnection.connect();

            // Any code other than 200 takes the default branch, including redirect codes that are
            // no longer followed automatically.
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
                        NewsParser newsParser = new NewsParser();

                        xmlReader.setContentHandler(newsParser);
                        xmlReader.parse(new InputSource(inputStream));

                        // The list is read after parse has consumed the whole stream; a null or
                        // empty list is treated like an unreachable service.
                        List newsList = newsParser.getNewsList();

                        if (newsList != null && newsList.size() > 0 ) {

                            // Type is first set to null and then to 1, so a successful news
                            // response ends with type 1, status "OK" and a null title.
                            serviceResponse.setStatus("OK");
                            serviceResponse.setType(null);
                            serviceResponse.setTitle(null);

                            serviceResponse.setType(Integer.valueOf(1));
                            // The data comes from a second getNewsList call, not from the newsList
                            // local.
                            serviceResponse.setData(newsParser.getNewsList());

                        } else {

                            serviceResponse.setStatus("NOK");
                            serviceResponse.setMessage("Servicio no responde intente más tarde !!!");
                            serviceResponse.setType(Integer.valueOf(2));
                            serviceResponse.setTitle("Servicio");
                            serviceResponse.setData(null);

                        }

                        // reset is skipped when parse throws, because control then goes straight
                        // to the catch.
                        newsParser.reset();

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

            // URL, I/O, timeout and SAX errors all become the type 3 "inaccesible" response.
            ex.printStackTrace();
            serviceResponse.setStatus("NOK");
            serviceResponse.setMessage("Servicio inaccesible intente más tarde !!!");
            serviceResponse.setType(Integer.valueOf(3));
            serviceResponse.setTitle("Servicio");
            serviceResponse.setData(null);

        }finally {

            // Disconnect happens before the stream is closed, and both swallow their errors so the
            // method still returns the response built above.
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
