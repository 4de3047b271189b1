/*
 * Builds a list of Alert objects from XML read through SAX, one per stadiumDao element.
 * startElement makes the Alert and raises flags for its child elements. characters appends text to
 * the field whose flag is up, and endElement lowers the flags. When stadiumDao closes, endElement
 * adds the Alert to the list. The idStadium text is gathered in idText and parsed with
 * ListParser.parseNumber rather than appended.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Alert;
import dorvinia.bo.prod.dt.util.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class StadiumHandler extends DefaultHandler
{
	private Alert stadium;
	private boolean inStadium;
	private boolean inCapacidad;
	private boolean inDescripcion;
	private boolean inIdStadium;
	private boolean inNombreStadium;
	private boolean inUrlFotografia;
	/**
	 * Text of the idStadium element read so far. It restarts at every start tag.
	 */
	private StringBuilder idText = new StringBuilder();
	/**
	 * getStadiums returns this list live, and it becomes null after release, so a stadiumDao that
	 * closes after release throws NullPointerException.
	 */
	private List stadiums;
	
	public StadiumHandler()
	{
		stadiums = new ArrayList();
	}
	
	public void release()
	{
		stadiums = null;
		stadium = null;
		System.gc();
	}
	
	public List getStadiums()
	{
		return stadiums;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		String chars = "";
		
		if (ch != null)
			chars = new String(ch, start, length);
		
		// Text fields grow chunk by chunk from an empty string, since SAX may split one element's
		// text.
		if (inCapacidad && chars != null)
			stadium.setCapacidad((stadium.getCapacidad() != null ? stadium.getCapacidad() : "") + chars);

		if (inDescripcion && chars != null)
			stadium.setDescripcion((stadium.getDescripcion() != null ? stadium.getDescripcion() : "") + chars);
		
		// The id is parsed from all its chunks read so far, so the last chunk gives the whole id.
		if (inIdStadium && chars != null)
			stadium.setIdStadium(ListParser.parseNumber(idText.append(chars).toString()));
		
		if (inNombreStadium && chars != null)
			stadium.setNombreStadium((stadium.getNombreStadium() != null ? stadium.getNombreStadium() : "") + chars);
		
		if (inUrlFotografia && chars != null)
			stadium.setUrlFotografia((stadium.getUrlFotografia() != null ? stadium.getUrlFotografia() : "") + chars);
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		// The record tag is checked first, and clearing inStadium keeps the stadiumDao tag out of
		// the field chain below.
		if (localName.equals("stadiumDao"))
		{
			inStadium = false;
			stadiums.add(stadium);
		}
		
		if (inStadium)
		{
			if (localName.equals("capacidad"))
				inCapacidad = false;
			else if (localName.equals("descripcion"))
				inDescripcion = false;
			else if (localName.equals("idStadium"))
				inIdStadium = false;
			else if (localName.equals("nombreStadium"))
				inNombreStadium = false;
			else if (localName.equals("urlFotografia"))
				inUrlFotografia = false;
		}
	}
	
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		// idText is cleared before anything else so idStadium is parsed from its own text; for
		// example, two records with ids "3" and "4" give 4 for the second, not 34.
		idText.setLength(0);

		if (localName.equals("stadiumDao"))
		{
			// A new Alert is made for each record, so one stadium's text never lands in the next.
			stadium = new Alert();
			inStadium = true;
		}
		
		if (inStadium)
		{
			if (localName.equals("capacidad"))
				inCapacidad = true;
			else if (localName.equals("descripcion"))
				inDescripcion = true;
			else if (localName.equals("idStadium"))
				inIdStadium = true;
			else if (localName.equals("nombreStadium"))
				inNombreStadium = true;
			else if (localName.equals("urlFotografia"))
				inUrlFotografia = true;
		}
	}
	
}
