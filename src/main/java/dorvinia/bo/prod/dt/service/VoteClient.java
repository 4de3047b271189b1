/*
 * Sends a vote for a player or a team as an XML POST body built by DeviceUtil.buildSeguidoresXml,
 * then reads the XML reply through a SAX ResponseHandler into a StatusResult. Both methods map the
 * outcome onto a ServiceResponse the same way. It is OK with type 1 and the StatusResult as data
 * only when the reply status is exactly "OK"; a non-200 code, a null stream or a non-OK status
 * gives NOK type 2, and an exception gives NOK type 3. The methods differ in endpoint path and in
 * how a missing server message is replaced.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;

import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.ResponseHandler;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class VoteClient {
	
	/**
	 * The body is written before the response code is read, and getResponseCode() is the call that
	 * waits for the server's answer. A non-OK status shows the server's own message when it is
	 * non-empty, and a fixed fallback text otherwise.
	 */
	public static ServiceResponse postPlayerVote(String playerId, Activity ctx){
		ServiceResponse newResponse = new ServiceResponse();
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			String voteXml = DeviceUtil.buildSeguidoresXml(playerId, ctx);
			// Content-Length must count encoded bytes, not characters: a 100-character body with
			// one accented letter is 101 bytes in UTF-8.
			byte[] postData = voteXml.getBytes("UTF-8");
			URL url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4qnpjx4uqfsyjq"));
			connection = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			connection.setConnectTimeout(20*1000);
			connection.setReadTimeout(20*1000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/xml"); 
			connection.setRequestProperty("Content-Length", String.valueOf(postData.length));
			// Request properties and setDoOutput must be set before getOutputStream(), which opens
			// the connection. After that they can no longer be changed, and connect() below is
			// ignored because the connection is already open.
			connection.setDoOutput(true);
			connection.getOutputStream().write(postData);
			connection.connect();
			// Only HTTP 200 leads to parsing; any other code, other 2xx codes included, becomes
			// NOK type 2.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				inputStream = connection.getInputStream();
				if (inputStream != null) {
					SAXParserFactory fabrica = SAXParserFactory.newInstance();
					SAXParser parser = fabrica.newSAXParser();
					XMLReader lector = parser.getXMLReader();
					disableExternalEntities(lector);
					ResponseHandler manejador = new ResponseHandler();
					lector.setContentHandler(manejador);
					lector.parse(new InputSource(inputStream));
					StatusResult statusResult = manejador.getResponse();
					// A missing result or a null status goes to the NOK branch, and so does any
					// status other than the exact text "OK".
					if (statusResult != null 
							&& statusResult.getStatus() != null
							&& statusResult.getStatus() != null && statusResult.getStatus().equals("OK")){
						
						newResponse.setStatus("OK");
						newResponse.setType(1);
						newResponse.setTitle("Correcto");
						newResponse.setMessage("Votación realizada con éxito!");
						newResponse.setData(manejador.getResponse());
						
					} else {
						newResponse.setStatus("NOK");
						newResponse.setMessage(statusResult != null && statusResult.getMessage() != null && statusResult.getMessage().length() > 0? statusResult.getMessage(): "Mensaje vacío !!!");
						newResponse.setType(2);
						newResponse.setTitle("Servicio");
						newResponse.setData(null);
					}
					manejador.release();
				} else {
					newResponse.setStatus("NOK");
					newResponse.setMessage("Servicio no responde intente más tarde !!!");
					newResponse.setType(2);
					newResponse.setTitle("Servicio");
					newResponse.setData(null);
				}	
			} else {
				newResponse.setStatus("NOK");
				newResponse.setMessage("Servicio no responde intente más tarde !!!");
				newResponse.setType(2);
				newResponse.setTitle("Servicio");
				newResponse.setData(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			newResponse.setStatus("NOK");
			newResponse.setMessage("Servicio inaccesible intente más tarde !!!");
			newResponse.setType(3);
			newResponse.setTitle("Servicio");
			newResponse.setData(null);
		} finally {
			if (connection != null){
				try {
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					e.getMessage();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
		return newResponse;
	}
	
	/**
	 * Posts a vote for teamCode to its own endpoint, with the same body format, headers and
	 * timeouts as postPlayerVote.
	 */
	public static ServiceResponse postTeamVote(String teamCode, Activity ctx){
		ServiceResponse newResponse = new ServiceResponse();
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			String voteXml = DeviceUtil.buildSeguidoresXml(teamCode, ctx);
			byte[] postData = voteXml.getBytes("UTF-8");
			URL url = new URL(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4qnpjx4jvznut"));
			connection = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			connection.setConnectTimeout(20*1000);
			connection.setReadTimeout(20*1000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/xml"); 
			connection.setRequestProperty("Content-Length", String.valueOf(postData.length));
			connection.setDoOutput(true);
			connection.getOutputStream().write(postData);
			connection.connect();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				inputStream = connection.getInputStream();
				if (inputStream != null) {
					SAXParserFactory fabrica = SAXParserFactory.newInstance();
					SAXParser parser = fabrica.newSAXParser();
					XMLReader lector = parser.getXMLReader();
					disableExternalEntities(lector);
					ResponseHandler manejador = new ResponseHandler();
					lector.setContentHandler(manejador);
					lector.parse(new InputSource(inputStream));
					StatusResult statusResult = manejador.getResponse();
					if (statusResult != null 
							&& statusResult.getStatus() != null && statusResult.getStatus().equals("OK")){
						newResponse.setStatus("OK");
						newResponse.setType(1);
						newResponse.setTitle("Correcto");
						newResponse.setMessage("Votación realizada con éxito!");
						newResponse.setData(manejador.getResponse());
						manejador.release();
					} else {
						newResponse.setStatus("NOK");
						// Unlike postPlayerVote, only a null message is replaced by the fallback;
						// an empty message from the server is shown as it is.
						newResponse.setMessage(statusResult != null && statusResult.getMessage() != null ? statusResult.getMessage(): "Servicio no responde intente más tarde !!!");
						newResponse.setType(2);
						newResponse.setTitle("Servicio");
						newResponse.setData(null);
					}
				} else {
					newResponse.setStatus("NOK");
					newResponse.setMessage("Servicio no responde intente más tarde !!!");
					newResponse.setType(2);
					newResponse.setTitle("Servicio");
					newResponse.setData(null);
				}	
			} else {
				newResponse.setStatus("NOK");
				newResponse.setMessage("Servicio no responde intente más tarde !!!");
				newResponse.setType(2);
				newResponse.setTitle("Servicio");
				newResponse.setData(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			newResponse.setStatus("NOK");
			newResponse.setMessage("Servicio inaccesible intente más tarde !!!");
			newResponse.setType(3);
			newResponse.setTitle("Servicio");
			newResponse.setData(null);
		} finally {
			if (connection != null){
				try {
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					e.getMessage();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
		return newResponse;
	}
	
	/**
	 * Same settings as in FixtureClient: external general and parameter entities are turned off
	 * before each parse, each in its own try so one unsupported feature does not skip the other.
	 */
	private static void disableExternalEntities(XMLReader reader){
		// Not every SAX implementation knows these features; parsing goes on without them.
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (Exception e) {
		}
		try {
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}
	}

}
