/*
 * Sends a changed nickname to the server with an HTTP PUT and reports the outcome as a
 * ServiceResponse. The static method gets device data from DeviceUtil, sets the nickname, and
 * serializes it with buildParticipanteShortXml. It sends that XML as a UTF-8 body, then parses a
 * 200 answer with ResponseHandler. The server's status field decides between "OK" type 1 and "NOK"
 * type 2, and in both cases the server message is passed on. A missing parse result or a thrown
 * exception gives type 3, and other transport failures give type 2.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ParticipantInfo;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.parse.ResponseHandler;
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

public class UpdateRequester {

    public static ServiceResponse updateNickname(Activity mActivity, String nickname){

        InputStream inputStream = null;

        ServiceResponse serviceResponse = new ServiceResponse();

        // This call runs before the try, so anything it throws reaches the caller instead of
        // becoming a NOK response.
        ParticipantInfo participantInfo = DeviceUtil.collectDeviceInfo(mActivity, null);
        HttpURLConnection urlConnection = null;

        try {

            byte[] postData = null;
            int responseCode;

            // The nickname is set on the collected device data before serialization, so the XML
            // body carries it along with the other fields that collectDeviceInfo filled in.
            participantInfo.setNickname(nickname);
            String participantXml = DeviceUtil.buildParticipanteShortXml(participantInfo);

            // Content-Length must count bytes, not characters. For example, "Peña" is 4 characters
            // but 5 bytes in UTF-8, which is why the length is taken from postData.
            postData = participantXml.toString().getBytes("UTF-8");

            // The endpoint is the value ActivityHelper.unshiftText returns for this constant; a
            // malformed result ends in the type 3 catch.
            URL url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4hqnjsyj"));
            urlConnection = (HttpURLConnection)url.openConnection();
            // This static call disables redirect following for every later HttpURLConnection, not
            // only this PUT. Connect and read each wait up to 20 seconds.
            urlConnection.setFollowRedirects(false);
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setRequestMethod("PUT");
            urlConnection.setRequestProperty("Content-Type", "application/xml");
            urlConnection.setRequestProperty("Content-Length", String.valueOf(postData.length));
            // setDoOutput must be true before getOutputStream is called, or the connection refuses
            // to give a request body stream.
            urlConnection.setDoOutput(true);

            // getOutputStream opens the connection on its own, so the connect() call below does
            // nothing more, and the body bytes are written before any response is read.
            OutputStream oS = urlConnection.getOutputStream();
            oS.write(postData);

            urlConnection.connect();

            // getResponseCode sends the request and waits for the status line. Any code other than
            // 200 takes the default branch with type 2.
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
                        ResponseHandler responseHandler = new ResponseHandler();

                        xmlReader.setContentHandler(responseHandler);
                        xmlReader.parse(new InputSource(inputStream));

                        // A null result means the body did not yield a StatusResult, and that case
                        // gets type 3 with the format message.
                        if (responseHandler.getResponse() != null){

                            StatusResult statusResult = responseHandler.getResponse();

                            // Success needs the status to equal "OK" exactly, case-sensitive. Any
                            // other value, null included, reports a failed change.
                            if(statusResult.getStatus() != null && statusResult.getStatus().equals("OK")) {

                                serviceResponse.setStatus("OK");
                                serviceResponse.setType(Integer.valueOf(1));
                                serviceResponse.setTitle("Modificación correcta");
                                // On both branches the server message is preferred, and a null or
                                // empty one is replaced with "Mensaje vacío !!!".
                                if(statusResult.getMessage() != null && statusResult.getMessage().length() > 0) {
                                    serviceResponse.setMessage(statusResult.getMessage());
                                } else{
                                    serviceResponse.setMessage("Mensaje vacío !!!");
                                }

                                // On success the data is the StatusResult itself; on failure it is
                                // null.
                                serviceResponse.setData(responseHandler.getResponse());

                            }else{

                                serviceResponse.setStatus("NOK");
                                serviceResponse.setType(Integer.valueOf(2));
                                serviceResponse.setTitle("Modificación incorrecta");

                                if(statusResult.getMessage() != null && statusResult.getMessage().length() > 0) {
                                    serviceResponse.setMessage(statusResult.getMessage());
                                } else{
                                    serviceResponse.setMessage("Mensaje vacío !!!");
                                }
                                serviceResponse.setData(null);

                            }

                            // release runs only when the handler produced a result; it is skipped
                            // on the null branch and when parse throws.
                            responseHandler.release();

                        }else{

                            serviceResponse.setStatus("NOK");
                            serviceResponse.setMessage("El servicio no tiene el formato establecido  !!!");
                            serviceResponse.setType(Integer.valueOf(3));
                            serviceResponse.setTitle("Servicio");
                            serviceResponse.setData(null);
                        }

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

            // Encoding, network, timeout, parser and XML errors all become type 3 with the
            // "inaccesible" message.
            ex.printStackTrace();
            serviceResponse.setStatus("NOK");
            serviceResponse.setMessage("Servicio inaccesible intente más tarde !!!");
            serviceResponse.setType(Integer.valueOf(3));
            serviceResponse.setTitle("Servicio");
            serviceResponse.setData(null);
            ex.printStackTrace();

        }finally {

            // Disconnect happens before the stream is closed, and errors from either step are
            // ignored so the response is always returned.
            if (urlConnection != null) {

                try{
                    urlConnection.disconnect();
                }catch (Exception ex){
                    ex.getMessage();
                }

            }

            if( inputStream != null){
                try{ inputStream.close(); }catch (Exception ex){}
            }
        }

        return serviceResponse;

    }

}
