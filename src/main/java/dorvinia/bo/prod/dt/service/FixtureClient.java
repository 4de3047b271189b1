/*
 * Fetches match fixtures over HTTP, parses the XML reply with a SAX FixtureParser and turns each
 * parsed Fixture into a UserSession row, wrapped in a ServiceResponse. fetchFixture and
 * fetchFixtureDetail differ only in how the request URL is built and whether the query stage and
 * group are copied onto the rows; connection setup, parsing, status mapping and cleanup are the
 * same in both. toFixtureItems maps team ids to flag drawables through the two static tables and
 * maps state codes to a label and a color. Neither method throws: a failure becomes a NOK response
 * with type 2 when the server answered unusably and type 3 when an exception was raised.
 */
package dorvinia.bo.prod.dt.service;

import android.app.Activity;
import android.graphics.Color;

import dorvinia.bo.prod.dt.R;
import dorvinia.bo.prod.dt.data.model.Fixture;
import dorvinia.bo.prod.dt.data.model.ServiceResponse;
import dorvinia.bo.prod.dt.data.model.UserSession;
import dorvinia.bo.prod.dt.parse.FixtureParser;
import dorvinia.bo.prod.dt.util.ActivityHelper;
import dorvinia.bo.prod.dt.util.DeviceUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class FixtureClient {
	
	// Flag drawables indexed directly by team id; index 0 is the fallback for ids that do not parse or fall outside the table.
	private static int[] flagsLarge = new int[] {
		R.drawable.flag_unknown_b,
		R.drawable.flag_brasil_b,
		R.drawable.flag_croacia_b,
		R.drawable.flag_mexico_b,
		R.drawable.flag_camerun_b,
		R.drawable.flag_espana_b,
		R.drawable.flag_holanda_b,
		R.drawable.flag_chile_b,
		R.drawable.flag_australia_b,
		R.drawable.flag_colombia_b,
		R.drawable.flag_grecia_b,
		R.drawable.flag_costademarfil_b,
		R.drawable.flag_japon_b,
		R.drawable.flag_uruguay_b,
		R.drawable.flag_costarica_b,
		R.drawable.flag_inglaterra_b,
		R.drawable.flag_italia_b,
		R.drawable.flag_suiza_b,
		R.drawable.flag_ecuador_b,
		R.drawable.flag_francia_b,
		R.drawable.flag_honduras_b,
		R.drawable.flag_argentina_b,
		R.drawable.flag_bosnia_b,
		R.drawable.flag_iran_b,
		R.drawable.flag_nigeria_b,
		R.drawable.flag_alemania_b,
		R.drawable.flag_portugal_b,
		R.drawable.flag_ghana_b,
		R.drawable.flag_estadosunidos_b,
		R.drawable.flag_belgica_b,
		R.drawable.flag_argelia_b,
		R.drawable.flag_rusia_b,
		R.drawable.flag_coreadelsur_b,
		R.drawable.flag_unknown_b,
		R.drawable.flag_unknown_b
	};
	
	/**
	 * Small flags, in the same order and length as flagsLarge (35 entries, ids 0 to 34), so one
	 * team id picks matching large and small images; entries 33 and 34 are the unknown flag, like
	 * entry 0. A new team must go at the same index in both tables.
	 */
	private static int[] flagsSmall = new int[] {
		R.drawable.flag_unknown_s,
		R.drawable.flag_brasil_s,
		R.drawable.flag_croacia_s,
		R.drawable.flag_mexico_s,
		R.drawable.flag_camerun_s,
		R.drawable.flag_espana_s,
		R.drawable.flag_holanda_s,
		R.drawable.flag_chile_s,
		R.drawable.flag_autralia_s,
		R.drawable.flag_colombia_s,
		R.drawable.flag_grecia_s,
		R.drawable.flag_costademarfil_s,
		R.drawable.flag_japon_s,
		R.drawable.flag_uruguay_s,
		R.drawable.flag_costarica_s,
		R.drawable.flag_inglaterra_s,
		R.drawable.flag_italia_s,
		R.drawable.flag_suiza_s,
		R.drawable.flag_ecuador_s,
		R.drawable.flag_francia_s,
		R.drawable.flag_honduras_s,
		R.drawable.flag_argentina_s,
		R.drawable.flag_bosnia_s,
		R.drawable.flag_iran_s,
		R.drawable.flag_nigeria_s,
		R.drawable.flag_alemania_s,
		R.drawable.flag_portugal_s,
		R.drawable.flag_ghana_s,
		R.drawable.flag_estadosunidos_s,
		R.drawable.flag_belgica_s,
		R.drawable.flag_argelia_s,
		R.drawable.flag_rusia_s,
		R.drawable.flag_coreadelsur_s,
		R.drawable.flag_unknown_s,
		R.drawable.flag_unknown_s
	};
	
	/**
	 * Turns a team id string into an int, returning 0 for anything Integer.parseInt rejects, such
	 * as null, empty text, "12a" or a value beyond int range, so callers fall back to the unknown
	 * flag instead of failing.
	 */
	private static int parseIntSafe(String aValue){
		int newValue = 0;
		try {
			newValue = Integer.parseInt(aValue);
		} catch (Exception e) {
			newValue = 0;
		}
		return newValue;
	}
	
	/**
	 * Index 0 is used in two cases: a non-number, through parseIntSafe, and a number outside the
	 * table. With the 35-entry tables, "7" gives flags[7], while "35" and "-1" both give flags[0].
	 */
	private static int flagFor(int[] flags, String teamId){
		int index = parseIntSafe(teamId);
		if (index < 0 || index >= flags.length) {
			index = 0;
		}
		return flags[index];
	}
	
	/**
	 * With a non-empty fixtureId, the id and "/data" are appended to the base path; otherwise the
	 * bare base path is requested, and rows get null stage and group. The result is OK with the
	 * row list as data only for an HTTP 200 reply that parses to at least one fixture. A non-200
	 * code, a null stream or an empty list gives NOK type 2, and any exception, such as a timeout
	 * or malformed XML, gives NOK type 3.
	 */
	public static ServiceResponse fetchFixture(Activity ctx , String fixtureId){
		
		ServiceResponse newResponse = new ServiceResponse();
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			String fixtureUrl = null;
			StringBuilder urlBuilder = new StringBuilder("http://api.fixture.example:8891/MundialService-war/restful/fixture/");
			if (fixtureId != null && fixtureId.length() > 0){
				urlBuilder.append(fixtureId).append("/data");
				fixtureUrl = urlBuilder.toString(); 
			} else {
				fixtureUrl = urlBuilder.toString(); 
			}
				
			
			URL url = new URL(fixtureUrl);
			connection = (HttpURLConnection) url.openConnection();
			// This is a static setting: it changes the redirect default for HttpURLConnection
			// instances created afterwards in the whole process, not a property of this connection
			// alone.
			HttpURLConnection.setFollowRedirects(false);
			// Both limits are 20 * 1000 = 20000 ms, so a stalled server ends in a type 3 response
			// after about 20 seconds.
			connection.setConnectTimeout(20*1000);
			connection.setReadTimeout(20*1000);
			connection.setRequestMethod("GET");
			// Device headers have to be added before connect(), because request properties can no
			// longer be set once the connection is open.
			DeviceUtil.setDeviceHeaders(connection, ctx);
			connection.connect();
			
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				inputStream = connection.getInputStream();
				if (inputStream != null) {
					SAXParserFactory fabrica = SAXParserFactory.newInstance();
					SAXParser parser = fabrica.newSAXParser();
					XMLReader lector = parser.getXMLReader();
					disableExternalEntities(lector);
					FixtureParser manejador = new FixtureParser();
					lector.setContentHandler(manejador);
					lector.parse(new InputSource(inputStream));
					// The rows are built from this list before manejador.reset() runs below.
					List<Fixture> items = manejador.getFixtures();
					if (items != null && items.size() > 0) {
						newResponse.setData(toFixtureItems(items,null,null));
						newResponse.setStatus("OK");
						newResponse.setType(null);
						newResponse.setTitle(null);
					} else {
						newResponse.setStatus("NOK");
						newResponse.setMessage("Servicio no responde intente más tarde !!!");
						newResponse.setType(2);
						newResponse.setTitle("Servicio");
						newResponse.setData(null);
					}
					manejador.reset();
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
	 * The stage is always appended to the base path returned by ActivityHelper.unshiftText, and
	 * "/" plus group only when group is non-empty. Stage "2" with group "A" ends in 2/A; with a
	 * null or empty group it ends in 2. Stage and group are copied onto every row, and status
	 * mapping and cleanup match fetchFixture.
	 */
	public static ServiceResponse fetchFixtureDetail(Activity ctx, String stage, String group){
		
		ServiceResponse newResponse = new ServiceResponse();
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			StringBuilder finalUrl = new StringBuilder(ActivityHelper.unshiftText("myyu?44fu|jg3jsyjq3gt?==>64RzsinfqJJXjw{nhj2|fw4wjxykzq4kn}yzwj4"));
			finalUrl.append(stage);
			if (group != null && group.length() > 0){
				finalUrl.append("/").append(group);
			}
			URL url = new URL(finalUrl.toString());
			connection = (HttpURLConnection) url.openConnection();
			HttpURLConnection.setFollowRedirects(false);
			connection.setConnectTimeout(20*1000);
			connection.setReadTimeout(20*1000);
			connection.setRequestMethod("GET");
			DeviceUtil.setDeviceHeaders(connection, ctx);
			connection.connect();
			
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				inputStream = connection.getInputStream();
				if (inputStream != null) {
					SAXParserFactory fabrica = SAXParserFactory.newInstance();
					SAXParser parser = fabrica.newSAXParser();
					XMLReader lector = parser.getXMLReader();
					disableExternalEntities(lector);
					FixtureParser manejador = new FixtureParser();
					lector.setContentHandler(manejador);
					lector.parse(new InputSource(inputStream));
					List<Fixture> items = manejador.getFixtures();
					if (items != null && items.size() > 0) {
						newResponse.setData(toFixtureItems(items,stage,group));
						newResponse.setStatus("OK");
						newResponse.setType(null);
						newResponse.setTitle(null);
					} else {
						newResponse.setStatus("NOK");
						newResponse.setMessage("Servicio no responde intente más tarde !!!");
						newResponse.setType(2);
						newResponse.setTitle("Servicio");
						newResponse.setData(null);
					}
					manejador.reset();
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
	 * Builds one UserSession per Fixture, in input order. Each team id is looked up in both flag
	 * tables, and a null or empty team name becomes "-". The state code gives both the label from
	 * stateLabel and a color: "1" gives rgb(111,175,45), "2" gives rgb(197,84,23), and any other
	 * code, "3" included, gives rgb(98,26,46).
	 */
	private static List<UserSession> toFixtureItems(List<Fixture> fixtures, String stage, String group){
		List<UserSession> rows = new ArrayList<UserSession>();
		for (Fixture fixture : fixtures) {
			UserSession row = new UserSession();
			row.setBanderaGrandeIzq(flagFor(flagsLarge, fixture.getIdEquipoIzq()));
			row.setBanderaGrandeDer(flagFor(flagsLarge, fixture.getIdEquipoDer()));
			row.setBanderaChicaIzq(flagFor(flagsSmall, fixture.getIdEquipoIzq()));
			row.setBanderaChicaDer(flagFor(flagsSmall, fixture.getIdEquipoDer()));
			row.setNombreEquipoIzq(fixture!= null && fixture.getNombreEquipoIzq() != null && fixture.getNombreEquipoIzq().length() > 0? fixture.getNombreEquipoIzq(): "-"); 
			row.setNombreEquipoDer(fixture!= null && fixture.getNombreEquipoDer() != null && fixture.getNombreEquipoDer().length() > 0? fixture.getNombreEquipoDer(): "-"); 
			row.setFechaHora(fixture.getFechaHora());
			row.setLugar(fixture.getLugar() );
			row.setStadium(fixture.getStadium());
			row.setMarcadorIzq(fixture.getMarcadorIzq());
			row.setMarcadorDer(fixture.getMarcadorDer());
			row.setEstadoTexto(stateLabel(fixture.getEstado()));
			if (fixture.getEstado().equals("1")){
				row.setColorEstado(Color.rgb(111,175,45));
			} else if (fixture.getEstado().equals("2")){
				row.setColorEstado(Color.rgb(197,84,23));
			} else {
				row.setColorEstado(Color.rgb(98,26,46));
			}
			// Only the exact value "S" sets the prize flag; "s", "N", empty or null all give
			// false.
			if (fixture.getTienePremios() != null && fixture.getTienePremios().length() > 0 && fixture.getTienePremios().equals("S")){
				row.setTienePremios(true);
			} else {
				row.setTienePremios(false);
			}
			row.setCosto(fixture.getCosto() );
			row.setDeadline(fixture.getFechaLimitePronostico());
			row.setPhase(fixture.getPhase());
			row.setGroupName(fixture.getGroupName());
			row.setPremio(fixture.getPremio());
			row.setIdFixture(fixture.getIdFixture() );
			row.setIdConfiguracion(fixture.getIdConfiguracion() );
			// The stage and group of the query are stored on the row along with the parsed data;
			// both are null when the call came from fetchFixture.
			row.setFaseConsulta(stage);
			row.setGrupoConsulta(group);
			
			row.setDescripcion(fixture.getDescripcion());
			row.setPremios(fixture.getPremios());
			row.setIdEquipoDer(fixture.getIdEquipoDer());
			row.setIdEquipoIzq(fixture.getIdEquipoIzq());
			row.setIdPremio(fixture.getIdPremio());
			row.setUrlImagenPremio(fixture.getUrlImagenPremio());
			rows.add(row);
		}
		return rows;
	}
	
	/**
	 * Codes "1", "2" and "3" get their own labels, and any other code keeps the default "Sin
	 * estado". These are the same codes toFixtureItems uses to choose the row color.
	 */
	private static String stateLabel(String state){
		String newState = "Sin estado";
		if (state.equals("1")){
			newState = "Por jugar";
		} else if (state.equals("2")){
			newState = "Jugando";
		} else if (state.equals("3")){
			newState = "Terminado";
		}
		return newState;
	}
	
	/**
	 * Turns off the SAX external general and parameter entity features so references declared in
	 * the reply's DOCTYPE are not resolved. Each feature has its own try, so an unsupported first
	 * feature does not skip the second.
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
