/*
 * Asks the server for a status value over HTTP GET, sending device headers, and reports the parsed
 * reply as a ServiceResponse. fetchPointsTotal sets the headers through DeviceUtil before
 * connecting, then parses the body with a ResponseHandler into a StatusResult. It checks the
 * result the same way as device registration does. The parsed status must equal "OK" to give type
 * 1 with the StatusResult as data. Otherwise the server's message, or a fixed fallback, comes back
 * with type 2.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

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

public class StatusService {

	public static ServiceResponse fetchPointsTotal(Activity activity) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		ServiceResponse srp = new ServiceResponse(); 
		
		try {
			url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf4uzsytx"));
			conn = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			conn.setConnectTimeout(20 * 1000); /* milliseconds */
			conn.setReadTimeout(20 * 1000); /* milliseconds */
			conn.setRequestMethod("GET");
			// This call has to come before connect(), because request properties cannot be added
			// to a connection that is already open.
			DeviceUtil.setDeviceHeaders(conn, activity);
			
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

					// The handler builds its StatusResult while parsing; bad XML throws here and
					// becomes a type 3 response.
					xr.parse(new InputSource(is));
					
					StatusResult rp = rh.getResponse();
					
					// A 200 reply whose parsed status is missing or anything other than exactly
					// "OK" is still reported as failure.
					if(rp!=null && rp.getStatus()!=null && rp.getStatus().equals("OK")) {
						srp.setStatus("OK");
						srp.setType(1);
						srp.setTitle(null);
						srp.setMessage(null);
						srp.setData(rh.getResponse());
					}
					else {
						srp.setStatus("NOK");
						// The message from the parsed result is shown when it has at least one
						// character; otherwise the "Mensaje vacío !!!" fallback is used.
						srp.setMessage((rp!=null && rp.getMessage()!=null && rp.getMessage().length()>0) ? rp.getMessage() : "Mensaje vacío !!!");
						srp.setType(2);
						srp.setTitle("Servicio");
						srp.setData(null);
					}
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
			// Runs on success and failure alike, and exceptions from disconnect or close are kept
			// from the caller.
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
	            } catch (Exception ie) { 
	            }
	        }
		}
		
		return srp;
	}
}
