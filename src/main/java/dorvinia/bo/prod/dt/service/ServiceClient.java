/*
 * Wraps four blocking HTTP exchanges with the match service and turns each outcome into a
 * ServiceResponse carrying a status, a numeric type, a title, a message and data. Every public
 * method follows the same path: build the address with ActivityHelper.unshiftText, open an
 * HttpURLConnection, write a UTF-8 XML body from DeviceUtil where the call has one, accept only a
 * 200 reply, SAX-parse it with a handler chosen for that call, and map the parsed status onto the
 * response. getPalpitos also turns each parsed Fixture into a UserSession through toItems, which
 * picks flag drawables from the two static tables by team id and gives the match state a label and
 * colour. The only state the methods share is those tables, plus the process-wide redirect flag
 * that each call sets through the static HttpURLConnection.setFollowRedirects.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;
import android.graphics.Color;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.StatusResult;
import dorvinia.bo.prod.dt.data.model.MinuteResponse;
import dorvinia.bo.prod.dt.data.model.Fixture;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.parse.FixtureParser;
import dorvinia.bo.prod.dt.parse.PrizesHandler;
import dorvinia.bo.prod.dt.parse.ResponseHandler;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.io.OutputStream;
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

/**
 * Static helper for the match service calls. Each public method blocks on the network and never
 * throws. Any exception, including one raised by running on the Android main thread, ends as
 * status "NOK" with type 3. Callers should test the status: type 1 means "no fixtures" in
 * getPalpitos but success in updateDt and the bet calls.
 */
public class ServiceClient {
	/**
	 * Datos cargados de los archivos de recursos, tales como el id del recurso
	 * de la bandera chica y grande por índice de país
	 */
	private static int[] bigFlagIds = { R.drawable.flag_unknown_b,
			R.drawable.flag_brasil_b, R.drawable.flag_croacia_b,
			R.drawable.flag_mexico_b, R.drawable.flag_camerun_b,
			R.drawable.flag_espana_b, R.drawable.flag_holanda_b,
			R.drawable.flag_chile_b, R.drawable.flag_australia_b,
			R.drawable.flag_colombia_b, R.drawable.flag_grecia_b,
			R.drawable.flag_costademarfil_b, R.drawable.flag_japon_b,
			R.drawable.flag_uruguay_b, R.drawable.flag_costarica_b,
			R.drawable.flag_inglaterra_b, R.drawable.flag_italia_b,
			R.drawable.flag_suiza_b, R.drawable.flag_ecuador_b,
			R.drawable.flag_francia_b, R.drawable.flag_honduras_b,
			R.drawable.flag_argentina_b, R.drawable.flag_bosnia_b,
			R.drawable.flag_iran_b, R.drawable.flag_nigeria_b,
			R.drawable.flag_alemania_b, R.drawable.flag_portugal_b,
			R.drawable.flag_ghana_b, R.drawable.flag_estadosunidos_b,
			R.drawable.flag_belgica_b, R.drawable.flag_argelia_b,
			R.drawable.flag_rusia_b, R.drawable.flag_coreadelsur_b,
			R.drawable.flag_unknown_b,R.drawable.flag_unknown_b };
	/**
	 * Parallel to bigFlagIds. Both hold 35 entries, indices 0 to 34, and toItems indexes both with
	 * the same parsed team id, so an entry added to one table must go in at the same position in
	 * the other.
	 */
	private static int[] smallFlagIds = { R.drawable.flag_unknown_s,
			R.drawable.flag_brasil_s, R.drawable.flag_croacia_s,
			R.drawable.flag_mexico_s, R.drawable.flag_camerun_s,
			R.drawable.flag_espana_s, R.drawable.flag_holanda_s,
			R.drawable.flag_chile_s, R.drawable.flag_autralia_s,
			R.drawable.flag_colombia_s, R.drawable.flag_grecia_s,
			R.drawable.flag_costademarfil_s, R.drawable.flag_japon_s,
			R.drawable.flag_uruguay_s, R.drawable.flag_costarica_s,
			R.drawable.flag_inglaterra_s, R.drawable.flag_italia_s,
			R.drawable.flag_suiza_s, R.drawable.flag_ecuador_s,
			R.drawable.flag_francia_s, R.drawable.flag_honduras_s,
			R.drawable.flag_argentina_s, R.drawable.flag_bosnia_s,
			R.drawable.flag_iran_s, R.drawable.flag_nigeria_s,
			R.drawable.flag_alemania_s, R.drawable.flag_portugal_s,
			R.drawable.flag_ghana_s, R.drawable.flag_estadosunidos_s,
			R.drawable.flag_belgica_s, R.drawable.flag_argelia_s,
			R.drawable.flag_rusia_s, R.drawable.flag_coreadelsur_s,
			R.drawable.flag_unknown_s,R.drawable.flag_unknown_s };

	/**
	 * Obtiene el listado de palpitos
	 */
	public static ServiceResponse getPalpitos(Activity activity, String value, String senderMarkName) {
		// Every branch below fills this object and it is returned at the end. Each failure branch
		// sets data to null, so a caller may read data only when the status is OK.
		ServiceResponse response = new ServiceResponse();
		// The connection and the stream are declared outside the try so the finally block can
		// disconnect and close them even when an exception interrupts the steps part way through.
		HttpURLConnection conn = null;
		InputStream input = null;
		try {
			URL url = new URL(
					(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyfx4mt~")));
			
			conn = (HttpURLConnection) url.openConnection();
			// setFollowRedirects is static, so this call turns redirect following off for every
			// HttpURLConnection created afterwards in the process, not only for this request.
			HttpURLConnection.setFollowRedirects(false);
			// Both timeouts are in milliseconds, so connecting and reading may each wait up to 20
			// seconds before the catch below reports type 3.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("GET");
			// The device headers must be added before connect(), because request properties can no
			// longer be changed once the connection is open.
			DeviceUtil.setDeviceHeaders(conn, activity);
			conn.connect();

			// Only 200 counts as success; any other code, including other 2xx codes, gets the
			// type 2 message.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The stream is stored in the outer variable so the finally block closes it on
				// every path, including when parsing throws.
				input = conn.getInputStream();
				if (input != null) {
					// A new factory, parser and reader are built on each call, so calls running at
					// the same time share no parser state.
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
					// FixtureParser gathers fixtures as SAX events arrive, and getFixtures is read
					// only after parse returns, once the whole document has been seen.
					FixtureParser xmlHandler = new FixtureParser();
					xr.setContentHandler(xmlHandler);
					xr.parse(new InputSource(input));
					// The list is raw; toItems casts each element to Fixture.
					List fixtures = xmlHandler.getFixtures();

					// A missing or empty list is reported as type 1, so toItems is never
					// reached with nothing to convert.
					if (fixtures != null && fixtures.size() > 0) {
						// value and senderMarkName are passed to every item unchanged. Type and
						// title are cleared, so a successful response carries no category.
						response.setData(toItems(fixtures, value, senderMarkName));
						response.setStatus("OK");
						response.setType(null);
						response.setTitle(null);
					} else {
						response.setStatus("NOK");
						response.setMessage("No existen p\u00e1lpitos  habilitados para la fecha no dejes de participar");
						response.setType(1);
						response.setTitle("Servicio");
						response.setData(null);
					}
					// reset runs only after a parse that completed. If parse or toItems throws,
					// control jumps to the catch and this line is skipped.
					xmlHandler.reset();
				} else {
					// Reached when getInputStream returns null. That case gets the same type 2
					// message as a non-200 reply.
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
		} catch (Exception exception) {
			// This catch takes checked I/O and parser errors as well as runtime errors from
			// toItems, such as a team id past the flag tables or a null state, so all of them end
			// as type 3.
			exception.printStackTrace();
			response.setStatus("NOK");
			response.setMessage("Servicio inaccesible intente m\u00e1s tarde !!!");
			response.setType(3);
			response.setTitle("Servicio");
			response.setData(null);
		} finally {
			// disconnect runs before the stream is closed. Close errors are swallowed by the inner
			// catch and the outer catch only logs, so cleanup never alters the response already
			// built.
			try {
				if (conn != null) {
					conn.disconnect();
				}
				if (input != null) {
					try {
						input.close();
					} catch (Exception exception) {
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Sends the XML update body with PUT. The type is 1 on a server "OK", 2 on a server "NOK" or a
	 * non-200 reply, and 3 on an unreadable reply or an exception.
	 */
	public static ServiceResponse updateDt(Activity activity, String matchCode, String userCode,
			String confirmation) {
		ServiceResponse response = new ServiceResponse();
		HttpURLConnection conn = null;
		InputStream input = null;
		try {
			// The body is built and encoded before any connection opens, so a failure here reaches
			// the catch as type 3 with nothing sent. Encoding to bytes first makes Content-Length
			// below a byte count rather than a character count; an accented letter such as á
			// counts as 2 bytes.
			byte[] data = DeviceUtil.buildApuestaXml(activity, userCode, matchCode, confirmation).toString().getBytes("UTF-8");
			URL url = new URL(
					(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf7")));
			conn = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("PUT");
			conn.setRequestProperty("Content-Type", "application/xml");
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			// setDoOutput must come before getOutputStream, which opens the connection itself if
			// it is not yet open; the later connect() call is then ignored.
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			// The whole body is written in one call before getResponseCode reads the status.
			os.write(data);
			conn.connect();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				input = conn.getInputStream();
				if (input != null) {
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
					// ResponseHandler turns the reply into a StatusResult that holds a status and
					// a message.
					ResponseHandler xmlHandler = new ResponseHandler();
					xr.setContentHandler(xmlHandler);
					xr.parse(new InputSource(input));
					// A null result means the reply parsed but did not contain the expected
					// elements. That is reported as type 3 with a format message, not as type 2.
					if (xmlHandler.getResponse() != null) {
						StatusResult baseResponse = xmlHandler.getResponse();
						// Only the exact string OK counts as success. A null status or a different
						// spelling such as ok takes the type 2 branch, which still shows the
						// server's message.
						if (baseResponse.getStatus() != null && baseResponse.getStatus().equals("OK")) {
							response.setStatus("OK");
							response.setType(1);
							response.setTitle("App Demo");
							// A missing or empty server message is replaced by a fixed text, so
							// the message is never empty on this branch.
							response.setMessage((baseResponse.getMessage() != null && baseResponse.getMessage().length() > 0) ? baseResponse.getMessage() : "Mensaje vac\u00edo !!!");
							// The data holds the StatusResult itself and is set before release is
							// called.
							response.setData(xmlHandler.getResponse());
						} else {
							response.setStatus("NOK");
							response.setType(2);
							response.setTitle("App Demo");
							response.setMessage((baseResponse.getMessage() != null && baseResponse.getMessage().length() > 0) ? baseResponse.getMessage() : "Mensaje vac\u00edo !!!");
							response.setData(null);
						}
						// release runs for both server outcomes but not on the format-error branch
						// below.
						xmlHandler.release();
					} else {
						response.setStatus("NOK");
						response.setMessage("El servicio no tiene el formato establecido  !!!");
						response.setType(3);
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
			} else {
				response.setStatus("NOK");
				response.setMessage("Servicio no responde intente m\u00e1s tarde !!!");
				response.setType(2);
				response.setTitle("Servicio");
				response.setData(null);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			response.setStatus("NOK");
			response.setMessage("Servicio inaccesible intente m\u00e1s tarde !!!");
			response.setType(3);
			response.setTitle("Servicio");
			response.setData(null);
			exception.printStackTrace();
		} finally {
			try {
				if (conn != null) {
					conn.disconnect();
				}
				if (input != null) {
					try {
						input.close();
					} catch (Exception exception) {
					}
				}
			} catch (Exception exception) {
			}
		}
		return response;
	}

	/**
	 * Posts a minute-by-minute entry to the same address string as updateDt, but with POST and the
	 * minute request body. publishOnFacebook travels as "S" or "N".
	 */
	public static ServiceResponse sendMinuteByMinute(Activity activity, String betConfigId, String fixtureId, String awayScore, String homeScore, boolean publishOnFacebook) {
		ServiceResponse response = new ServiceResponse();
		HttpURLConnection conn = null;
		InputStream input = null;
		try {
			// publishOnFacebook is turned into S or N before the body is built. The builder is
			// buildApuestaFormXml, not the one updateDt uses, even though both calls go to the
			// same address.
			byte[] data = DeviceUtil.buildApuestaFormXml(activity, betConfigId, fixtureId, awayScore, homeScore, publishOnFacebook ? "S" : "N").toString().getBytes("UTF-8");
			URL url = new URL(
					(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf7")));
			conn = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/xml");
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			os.write(data);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				input = conn.getInputStream();
				if (input != null) {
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
					// PrizesHandler turns the reply into a MinuteResponse; placeBet uses the same
					// handler.
					PrizesHandler xmlHandler = new PrizesHandler();
					xr.setContentHandler(xmlHandler);
					xr.parse(new InputSource(input));
					MinuteResponse reply = xmlHandler.getReply();
					// The null checks run in order, so a missing reply or a missing status falls
					// to NOK without a NullPointerException.
					if (reply != null && reply.getStatus() != null && reply.getStatus().equals("OK")) {
						response.setStatus("OK");
						response.setType(1);
						response.setTitle("App Demo");
						response.setMessage((reply.getMessage() != null && reply.getMessage().length() > 0) ? reply.getMessage() : "Mensaje vacio");
						response.setData(xmlHandler.getReply());
						// release runs only on success; on the NOK branch the handler is not
						// released.
						xmlHandler.release();
					} else {
						response.setStatus("NOK");
						// On failure the server's message is still preferred. The fixed text is
						// used only when the reply, its message or the message text is missing or
						// empty.
						response.setMessage((reply != null && reply.getMessage() != null && reply.getMessage().length() > 0) ? reply.getMessage() : "No se pudo realizar minuto a minuto!");
						response.setType(2);
						response.setTitle("App Demo");
						response.setData(null);
					}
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
		} catch (Exception exception) {
			// As in the other calls, any exception here, including one from building the body
			// before connecting, becomes type 3.
			exception.printStackTrace();
			response.setStatus("NOK");
			response.setMessage("Servicio inaccesible intente m\u00e1s tarde !!!");
			response.setType(3);
			response.setTitle("Servicio");
			response.setData(null);
		} finally {
			try {
				// Same cleanup order as the other calls: disconnect first, then a close whose
				// errors are ignored.
				if (conn != null) {
					conn.disconnect();
				}
				if (input != null) {
					try {
						input.close();
					} catch (Exception exception) {
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Method which brings the data model from the document in XML format to the
	 * data model to be exhibited on the view
	 */
	private static List toItems(List fixtures, String value, String senderMarkName) {
		// Returns null for a null or empty list; otherwise it returns one item per fixture, in the
		// same order. Elements must be Fixture. A different type, or a fixture with a null state,
		// throws and reaches the caller's catch as type 3.
		if (fixtures != null && fixtures.size() > 0) {
			List values = new ArrayList();
			for (Object object : fixtures) {
				// The cast runs before any field is read, so an element of another type fails at
				// the start of its iteration.
				Fixture fixture = (Fixture) object;
				UserSession item = new UserSession();
				// Team ids pass through parseIntSafe before indexing. A missing or non-numeric id
				// gives 0, the unknown flag. An id outside 0 to 34, for example "40" or "-1",
				// throws ArrayIndexOutOfBoundsException, and the whole call becomes type 3.
				item.setHomeBigFlag(bigFlagIds[parseIntSafe(fixture.getHomeTeamId())]);
				item.setAwayBigFlag(bigFlagIds[parseIntSafe(fixture.getAwayTeamId())]);
				item.setHomeSmallFlag(smallFlagIds[parseIntSafe(fixture.getHomeTeamId())]);
				item.setAwaySmallFlag(smallFlagIds[parseIntSafe(fixture.getAwayTeamId())]);
				// An empty or missing score is shown as "-". A score of "0" is kept, so a 0-0
				// match looks different from one that has no score yet.
				item.setHomeScore((fixture != null && fixture.getHomeScore() != null && fixture.getHomeScore().length() > 0) ? fixture.getHomeScore() : "-");
				item.setAwayScore((fixture != null && fixture.getAwayScore() != null && fixture.getAwayScore().length() > 0) ? fixture.getAwayScore() : "-");
				item.setHomeTeamName(fixture.getHomeTeamName());
				item.setAwayTeamName(fixture.getAwayTeamName());
				item.setDate(fixture.getDate());
				item.setTime(fixture.getTime());
				// stateLabel and the colour chain below both call methods on the state, so a null
				// state throws at this line first.
				item.setStateLabel(stateLabel(fixture.getState()));
				
				// State 1 maps to green and 2 to orange. Everything else, including 3, maps to
				// dark red, whereas stateLabel gives 3 a label of its own.
				if (fixture.getState().equals("1")) {
					item.setStateColor(Color.rgb(111, 175, 45));
				} else if (fixture.getState().equals("2")) {
					item.setStateColor(Color.rgb(197, 84, 23));
				} else {
					item.setStateColor(Color.rgb(98, 26, 46));
				}
				
				// Only the exact value S enables the item. Null, empty, lowercase s and N all
				// disable it.
				if (fixture.getEnabled() != null && fixture.getEnabled().length() > 0
						&& fixture.getEnabled().equals("S")) {
					item.setEnabled(true);
				} else {
					item.setEnabled(false);
				}
				item.setStadium(fixture.getStadium());
				item.setHomePrediction(fixture.getHomePrediction());
				item.setAwayPrediction(fixture.getAwayPrediction());
				item.setValue(value);
				item.setSenderMarkName(senderMarkName);
				// The ids and grouping fields are passed through as raw strings for later
				// requests, for example placeBet's fixtureId.
				item.setMatchId(fixture.getMatchId());
				item.setIdConfiguracion(fixture.getIdConfiguracion());
				item.setDetail(fixture.getDetail());
				item.setAwayTeamId(fixture.getAwayTeamId());
				item.setHomeTeamId(fixture.getHomeTeamId());
				item.setPhase(fixture.getPhase());
				item.setGroupName(fixture.getGroupName());
				item.setMatchNumber(fixture.getMatchNumber());
				values.add(item);
			}
			return values;
		}
		return null;
	}

	/**
	 * Método que obtiene el número entero de la bandera para indicy definir la
	 * bandera según el orden en el cual aparecen los países
	 */
	private static int parseIntSafe(String value) {
		// The result starts at 0, so any parse failure returns 0 and selects the unknown flag.
		// That covers null, empty, padded text such as " 5" and overflow such as "99999999999". A
		// sign is accepted, so "-3" returns -3.
		int result = 0;
		try {
			result = Integer.parseInt(value);
		} catch (Exception exception) {
		}
		return result;
	}

	/**
	 * Coloca la etiqueta de acuerdo al estado en el cual se encuentra el
	 * fixture
	 */
	private static String stateLabel(String state) {
		// equals is called on state, so a null state throws NullPointerException. Any other
		// string, such as "4" or "", gets the label "Sin estado".
		if (state.equals("1")) {
			return "Por jugar";
		} else if (state.equals("2")) {
			return "Jugando";
		} else if (state.equals("3")) {
			return "Terminado";
		}
		return "Sin estado";
	}

	/**
	 * Sends a bet with PUT, with publishOnFacebook sent as "S" or "N". The title "Apuesta correcta" marks
	 * success, and the server's own message is kept for both outcomes when it is non-empty.
	 */
	public static ServiceResponse placeBet(Activity activity, String betId, String fixtureId, String awayScore, String homeScore, boolean publishOnFacebook) {
		ServiceResponse response = new ServiceResponse();
		HttpURLConnection conn = null;
		InputStream input = null;
		try {
			// The body builder here is buildApuestaResultXml. The address string also differs from
			// the one shared by updateDt and sendMinuteByMinute.
			byte[] data = DeviceUtil.buildApuestaResultXml(activity, betId, fixtureId, awayScore, homeScore, publishOnFacebook ? "S" : "N").toString().getBytes("UTF-8");
			URL url = new URL((ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4fuzjxyf")));
			conn = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			conn.setRequestMethod("PUT");
			conn.setRequestProperty("Content-Type", "application/xml");
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			os.write(data);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				input = conn.getInputStream();
				if (input != null) {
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
					PrizesHandler xmlHandler = new PrizesHandler();
					xr.setContentHandler(xmlHandler);
					xr.parse(new InputSource(input));
					// The reply is read exactly as in sendMinuteByMinute, so the same null-safe
					// status checks apply.
					MinuteResponse reply = xmlHandler.getReply();
					if (reply != null && reply.getStatus() != null && reply.getStatus().equals("OK")) {
						response.setStatus("OK");
						response.setType(1);
						response.setTitle("Apuesta correcta");
						response.setMessage((reply.getMessage() != null && reply.getMessage().length() > 0) ? reply.getMessage() : "Mensaje vacio");
						response.setData(xmlHandler.getReply());
						xmlHandler.release();
					} else {
						response.setStatus("NOK");
						response.setMessage((reply != null && reply.getMessage() != null && reply.getMessage().length() > 0) ? reply.getMessage() : "No se pudo realizar la apuesta !!");
						response.setType(2);
						// The NOK title here is "Servicio", whereas sendMinuteByMinute uses "App
						// Demo" for its NOK case.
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
			} else {
				response.setStatus("NOK");
				response.setMessage("Servicio no responde intente m\u00e1s tarde !!!");
				response.setType(2);
				response.setTitle("Servicio");
				response.setData(null);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			response.setStatus("NOK");
			response.setMessage("Servicio inaccesible intente m\u00e1s tarde !!!");
			response.setType(3);
			response.setTitle("Servicio");
			response.setData(null);
		} finally {
			try {
				// Cleanup matches the other calls. A close error is ignored, and any other cleanup
				// error is only logged.
				if (conn != null) {
					conn.disconnect();
				}
				if (input != null) {
					try {
						input.close();
					} catch (Exception exception) {
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		return response;
	}
}
