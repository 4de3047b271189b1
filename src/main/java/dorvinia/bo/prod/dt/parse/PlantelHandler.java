/*
 * Builds a list of Notice objects from XML read through a SAX parser, one Notice per plantelDao
 * element. startElement creates the Notice when plantelDao opens and raises a flag for each known
 * child element. characters appends each text chunk to the field whose flag is up, and endElement
 * lowers that flag. When plantelDao closes, endElement adds the finished Notice to the list. The
 * two id fields are gathered in idText and parsed with ListParser.parseNumber rather than
 * appended. The flags and the list live in fields and are never reset, so a second parse through
 * the same handler adds to the same list.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Notice;
import dorvinia.bo.prod.dt.util.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PlantelHandler extends DefaultHandler
{
	/**
	 * The Notice being filled; it is replaced at each plantelDao start and added to plantels at
	 * its end.
	 */
	private Notice plantel;
	/**
	 * True between the start and end of a plantelDao element; the field flags below are only
	 * raised or lowered while it holds.
	 */
	private boolean inPlantel;
	private boolean inAltura;
	private boolean inClubActual;
	private boolean inClubesAnteriores;
	private boolean inDescripcion;
	private boolean inEdad;
	private boolean inEstadoCivil;
	private boolean inFechaNacimientoLit;
	private boolean inGolesSeleccion;
	private boolean inIdEquipo;
	private boolean inIdPlantel;
	private boolean inMundialesJugados;
	private boolean inNombreCompleto;
	private boolean inNumeroCasaca;
	private boolean inPartidosSeleccion;
	private boolean inPremiosObtenidos;
	private boolean inPuesto;
	private boolean inTipo;
	private boolean inUrlFotografia;
	/**
	 * Text of the idEquipo or idPlantel element read so far. It restarts at every start tag.
	 */
	private StringBuilder idText = new StringBuilder();
	/**
	 * Holds each finished Notice in document order.
	 */
	private List plantels;
	
	public PlantelHandler()
	{
		plantels = new ArrayList();
	}
	
	/**
	 * Returns the same list the handler fills, not a copy, and returns null after release.
	 */
	public List getPlantels()
	{
		return plantels;
	}
	
	/**
	 * Calling this before the last plantelDao closes makes that endElement throw
	 * NullPointerException at plantels.add, because the list is gone.
	 */
	public void release()
	{		
		plantels = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{	
		// A null array leaves chars empty, so the appends below add nothing.
		String chars = "";
		
		if (ch != null)
			chars = new String(ch, start, length);
		
		// SAX may split one element's text over several calls, so each field starts from an empty
		// string when unset and appends every chunk; for example, chunks "Riv" and "er" give
		// "River". Each flag is tested on its own, so a chunk goes to every field whose flag is
		// up.
		if (inAltura)
			plantel.setAltura((plantel.getAltura() != null ? plantel.getAltura() : "") + chars);
		
		if (inClubActual)
			plantel.setClubActual((plantel.getClubActual() != null ? plantel.getClubActual() : "")  + chars);
	
		if (inClubesAnteriores)
			plantel.setClubesAnteriores((plantel.getClubesAnteriores() != null ? plantel.getClubesAnteriores() : "") + chars);
		
		if (inDescripcion)
			plantel.setDescripcion((plantel.getDescripcion() != null ? plantel.getDescripcion() : "")  + chars);
		
		if (inEdad)
			plantel.setEdad((plantel.getEdad() != null ? plantel.getEdad() : "") + chars);
		
		if (inEstadoCivil)
			plantel.setEstadoCivil((plantel.getEstadoCivil() != null ? plantel.getEstadoCivil() : "") + chars);
		
		if (inFechaNacimientoLit)
			plantel.setFechaNacimientoLit((plantel.getFechaNacimientoLit() != null ? plantel.getFechaNacimientoLit() : "") + chars);
		
		if (inGolesSeleccion)
			plantel.setGolesSeleccion((plantel.getGolesSeleccion() != null ? plantel.getGolesSeleccion() : "") + chars);
		
		// Ids are parsed from all their chunks read so far, so the last chunk gives the whole id.
		if (inIdEquipo)
			plantel.setIdEquipo(ListParser.parseNumber(idText.append(chars).toString()));
		
		if (inIdPlantel)
			plantel.setIdPlantel(ListParser.parseNumber(idText.append(chars).toString()));
		
		if (inMundialesJugados)
			plantel.setMundialesJugados((plantel.getMundialesJugados() != null ? plantel.getMundialesJugados() : "") + chars);
		
		if (inNombreCompleto)
			plantel.setNombreCompleto((plantel.getNombreCompleto() != null ? plantel.getNombreCompleto() : "") + chars);
		
		if (inNumeroCasaca)
			plantel.setNumeroCasaca((plantel.getNumeroCasaca() != null ? plantel.getNumeroCasaca() : "") + chars);
		
		if (inPartidosSeleccion)
			plantel.setPartidosSeleccion((plantel.getPartidosSeleccion() != null ? plantel.getPartidosSeleccion() : "") + chars);
		
		if (inPremiosObtenidos)
			plantel.setPremiosObtenidos((plantel.getPremiosObtenidos() != null ? plantel.getPremiosObtenidos() : "") + chars);
		
		if (inPuesto)
			plantel.setPuesto((plantel.getPuesto() != null ? plantel.getPuesto() : "") + chars);
		
		if (inTipo)
			plantel.setTipo((plantel.getTipo() != null ? plantel.getTipo() : "") + chars);
		
		if (inUrlFotografia)
			plantel.setUrlFotografia((plantel.getUrlFotografia() != null ? plantel.getUrlFotografia() : "") + chars);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{	
		// The record tag is handled first, and clearing inPlantel here keeps the plantelDao tag
		// itself out of the field chain below.
		if (localName.equals("plantelDao"))
		{
			inPlantel = false;
			plantels.add(plantel);
		}
		
		// Field flags are only lowered inside a record, which mirrors startElement, where they are
		// only raised there.
		if (inPlantel)
		{
			if (localName.equals("altura"))
				inAltura = false;
			else if (localName.equals("clubActual"))
				inClubActual = false;
			else if (localName.equals("clubesAnteriores"))
				inClubesAnteriores = false;
			else if (localName.equals("descripcion"))
				inDescripcion = false;
			else if (localName.equals("edad"))
				inEdad = false;
			else if (localName.equals("estadoCivil"))
				inEstadoCivil = false;
			else if (localName.equals("fechaNacimientoLit"))
				inFechaNacimientoLit = false;
			else if (localName.equals("golesSeleccion"))
				inGolesSeleccion = false;
			else if (localName.equals("idEquipo"))
				inIdEquipo = false;
			else if (localName.equals("idPlantel"))
				inIdPlantel = false;
			else if (localName.equals("mundialesJugados"))
				inMundialesJugados = false;
			else if (localName.equals("nombreCompleto"))
				inNombreCompleto = false;
			else if (localName.equals("numeroCasaca"))
				inNumeroCasaca = false;
			else if (localName.equals("partidosSeleccion"))
				inPartidosSeleccion = false;
			else if (localName.equals("premiosObtenidos"))
				inPremiosObtenidos = false;
			else if (localName.equals("puesto"))
				inPuesto = false;
			else if (localName.equals("tipo"))
				inTipo = false;
			else if (localName.equals("urlFotografia"))
				inUrlFotografia = false;
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts)
	{
		// This is done before any other check so each idEquipo or idPlantel element is parsed from
		// its own text only; for example, an idPlantel of "7" after an idEquipo of "12" parses
		// "7", not "127".
		idText.setLength(0);

		// A new Notice is made at each plantelDao start, so one record's text never lands in the
		// next.
		if (localName.equals("plantelDao"))
		{
			plantel = new Notice();
			inPlantel = true;
		}
		
		// inPlantel is already true for the plantelDao tag itself at this point, but that name
		// matches none of the fields below.
		if (inPlantel)
		{
			if (localName.equals("altura"))
				inAltura = true;
			else if (localName.equals("clubActual"))
				inClubActual = true;
			else if (localName.equals("clubesAnteriores"))
				inClubesAnteriores = true;
			else if (localName.equals("descripcion"))
				inDescripcion = true;
			else if (localName.equals("edad"))
				inEdad = true;
			else if (localName.equals("estadoCivil"))
				inEstadoCivil = true;
			else if (localName.equals("fechaNacimientoLit"))
				inFechaNacimientoLit = true;
			else if (localName.equals("golesSeleccion"))
				inGolesSeleccion = true;
			else if (localName.equals("idEquipo"))
				inIdEquipo = true;
			else if (localName.equals("idPlantel"))
				inIdPlantel = true;
			else if (localName.equals("mundialesJugados"))
				inMundialesJugados = true;
			else if (localName.equals("nombreCompleto"))
				inNombreCompleto = true;
			else if (localName.equals("numeroCasaca"))
				inNumeroCasaca = true;
			else if (localName.equals("partidosSeleccion"))
				inPartidosSeleccion = true;
			else if (localName.equals("premiosObtenidos"))
				inPremiosObtenidos = true;
			else if (localName.equals("puesto"))
				inPuesto = true;
			else if (localName.equals("tipo"))
				inTipo = true;
			else if (localName.equals("urlFotografia"))
				inUrlFotografia = true;
		}
	}

}
