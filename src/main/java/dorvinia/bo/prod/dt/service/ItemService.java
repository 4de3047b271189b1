/*
 * Downloads a list of videos as XML over HTTP GET and wraps the outcome in a ServiceResponse.
 * fetchVideos builds the address with ActivityHelper.unshiftText and streams the reply body
 * through a SAX parser into a VideoHandler. The handler's list becomes the data of an "OK"
 * response. A non-200 reply or an empty list gives "NOK" with type 2. An exception caught along
 * the way gives "NOK" with type 3, so the caller inspects the response instead of handling
 * exceptions.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.VideoHandler;
import dorvinia.bo.prod.dt.util.ActivityHelper;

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

public class ItemService {

	public static ServiceResponse fetchVideos(Activity activity) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		ServiceResponse srp = new ServiceResponse();
		
		try {
			url = new URL(ActivityHelper.unshiftText("myyu?44|||3qfyj3htr3gt4jsyjq4{nijtxdrzsinfq3}rq"));
			conn = (HttpURLConnection) url.openConnection();
			// setFollowRedirects is static, so it sets the default for every HttpURLConnection
			// created afterwards in the process, not only this one.
			HttpURLConnection.setFollowRedirects(false);
			// Both limits are 20 * 1000 = 20000 ms; running past either throws, which the catch
			// block turns into a type 3 response.
			conn.setConnectTimeout(20 * 1000); /* milliseconds */
			conn.setReadTimeout(20 * 1000); /* milliseconds */
			conn.setRequestMethod("GET");
			
			conn.connect();
			// Only exactly 200 counts; any other code, including 201 or 204, takes the type 2
			// branch at the bottom.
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
					
					VideoHandler vh = new VideoHandler();
					xr.setContentHandler(vh);

					// Parsing is synchronous, so the handler has collected every video by the time
					// parse returns; malformed XML throws and ends up as type 3.
					xr.parse(new InputSource(is));
					
					List dl = vh.getVideos();
					
					
					// A null or empty list is reported the same way as a non-200 reply, so callers
					// cannot tell the two apart.
					if(dl!=null && dl.size()>0) {
						srp.setStatus("OK");
						srp.setType(null);
						srp.setTitle(null);
						srp.setData(vh.getVideos());
					}
					else {
						srp.setStatus("NOK");
						srp.setMessage("Servicio no responde intente más tarde !!!");
						srp.setType(2);
						srp.setTitle("Servicio");
						srp.setData(null);
					}
					// release runs after the list is stored in the response and is skipped when
					// parse throws.
					vh.release();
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
			// Cleanup runs on every path, and failures here are logged or ignored so they cannot
			// replace the response already built.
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
