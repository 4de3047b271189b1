/*
 * Registers the device by POSTing an XML description of it and reporting the server's verdict as a
 * ServiceResponse. registerDevice gathers a ParticipantInfo through DeviceUtil.collectDeviceInfo
 * and has DeviceUtil.buildParticipanteXml turn it into the request body. The reply is parsed by a
 * ResponseHandler into a StatusResult. An HTTP 200 alone is not enough: the parsed status must be
 * "OK", which gives type 1 with the StatusResult as data. Otherwise the server's own message is
 * passed on when present.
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
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class PostService {

	public static ServiceResponse registerDevice(Activity activity) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		ServiceResponse srp = new ServiceResponse();
		// This call sits outside the try, so an exception from collectDeviceInfo reaches the
		// caller instead of becoming a type 3 response.
		ParticipantInfo pi = DeviceUtil.collectDeviceInfo(activity, null);
		
		try {
			// The body is encoded first so Content-Length carries its byte count; with multi-byte
			// characters such as "á" the byte count exceeds the character count.
			byte[] body = DeviceUtil.buildParticipanteXml(pi).toString().getBytes("UTF-8");
			
			url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4hqnjsyj"));
			conn = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			conn.setConnectTimeout(20 * 1000); /* milliseconds */
			conn.setReadTimeout(20 * 1000); /* milliseconds */
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/xml");
			conn.setRequestProperty("Content-Length", String.valueOf(body.length));
			// setDoOutput must come before getOutputStream, and getOutputStream opens the
			// connection itself, so the body is sent here and the later connect() does nothing
			// more.
			conn.setDoOutput(true);
			conn.getOutputStream().write(body);
			
			conn.connect();
			if(conn.getResponseCode()==HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();
				if(is!=null) {
					SAXParserFactory spf = SAXParserFactory.newInstance();
					SAXParser sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					// external entities in the response resolve to nothing
					xr.setEntityResolver(new EntityResolver() {
						@Override
						public InputSource resolveEntity(String publicId, String systemId) {
							return new InputSource(new StringReader(""));
						}
					});
					
					ResponseHandler rh = new ResponseHandler();
					xr.setContentHandler(rh);

					xr.parse(new InputSource(is));
					
					StatusResult rp = rh.getResponse();
					
					// The comparison is exact and case-sensitive: a status of "ok" or a missing
					// status falls to the failure branch even on HTTP 200.
					if(rp!=null && rp.getStatus()!=null && rp.getStatus().equals("OK")) {
						srp.setStatus("OK");
						srp.setType(1);
						srp.setTitle(null);
						srp.setMessage(null);
						srp.setData(rh.getResponse());
					}
					else {
						srp.setStatus("NOK");
						// For example, a reply with an empty message, a null message or no parsed
						// result at all gets the fixed "Mensaje vacío !!!" text.
						srp.setMessage((rp!=null && rp.getMessage()!=null && rp.getMessage().length()>0) ? rp.getMessage() : "Mensaje vacío !!!");
						srp.setType(2);
						srp.setTitle("Servicio");
						srp.setData(null);
					}
					// Skipped when parsing throws.
					rh.release();
				}
				else {
					srp.setStatus("NOK");
					srp.setMessage("Servicio no responde intente más tarde !!!");
					srp.setType(2);
					srp.setTitle("Servicio");
					srp.setData(null);
				}
			}
			else {
				srp.setStatus("NOK");
				srp.setMessage("Servicio no responde intente más tarde !!!");
				srp.setType(2);
				srp.setTitle("Servicio");
				srp.setData(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			srp.setStatus("NOK");
			srp.setMessage("Servicio inaccesible intente más tarde !!!");
			srp.setType(3);
			srp.setTitle("Servicio");
			srp.setData(null);
		} finally {
			// Closing happens on every path; failures are logged or swallowed so the response is
			// still returned.
			if(conn!=null) {
				try {
					conn.disconnect();
				} catch (Exception ie) {
		            ie.printStackTrace();
					ie.getMessage();
				}
			}
			
			if (is!=null) {
	            try {
	                is.close();
	            } catch (Exception e) { 
	            }
	        }
		}

		
		return srp;
	}
}
