/*
 * Fetches a list of stadiums as XML over HTTP GET, sending device headers, and reports the result
 * as a ServiceResponse. fetchStadiums opens the connection, has DeviceUtil add headers from the
 * activity, then parses the body with a StadiumHandler. A non-empty list gives status "OK" with
 * the list as data. A non-200 code or an empty list gives "NOK" with type 2, and a caught
 * exception gives "NOK" with type 3 and a different message.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.StadiumHandler;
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

public class ListService {

	public static ServiceResponse fetchStadiums(Activity activity) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		ServiceResponse srp = new ServiceResponse();
		
		try {
			// The address comes from passing this literal through ActivityHelper.unshiftText, so
			// change it only in the form that method expects.
			url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4xyfinzrx"));
			conn = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			conn.setConnectTimeout(20 * 1000); /* milliseconds */
			conn.setReadTimeout(20 * 1000); /* milliseconds */
			conn.setRequestMethod("GET");
			// Headers must be added before connect(), because HttpURLConnection refuses new
			// request properties once it is connected.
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
					
					StadiumHandler handler = new StadiumHandler();
					xr.setContentHandler(handler);

					// The handler fills its stadium list during this call; a SAXException from bad
					// XML skips straight to the catch block.
					xr.parse(new InputSource(is));
					
					List dl = handler.getStadiums();
					
					
					// Success needs at least one stadium; an empty document parses fine but still
					// yields the "NOK" type 2 response.
					if(dl!=null && dl.size()>0) {
						srp.setStatus("OK");
						srp.setType(null);
						srp.setTitle(null);
						srp.setData(handler.getStadiums());
					}
					else {
						srp.setStatus("NOK");
						srp.setMessage("Servicio no responde intente más tarde !!!");
						srp.setType(2);
						srp.setTitle("Servicio");
						srp.setData(null);
					}
					// Skipped when parsing throws, because the exception jumps past it to the
					// catch block.
					handler.release();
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
			// Disconnect and close both run whatever happened above, and their own exceptions
			// never reach the caller.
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
