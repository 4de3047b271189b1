/*
 * Reads one XML reply through SAX into a MinuteResponse, together with a list of Prize objects
 * taken from premios elements. startElement raises a flag for each known element, characters
 * appends text chunks to the field whose flag is up, and endElement lowers the flag. The
 * reply-level fields respuesta, idSolicitud, instancia, mensaje, textoPremios and tituloPremios
 * are matched at any depth. descripcion, idPremio, tituloPremio and urlImagenPremio count only
 * inside a premios element. Each premios element becomes a new Prize, which is added to the shared
 * list when the element closes.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Prize;
import dorvinia.bo.prod.dt.data.model.MinuteResponse;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PrizesHandler extends DefaultHandler
{
	private boolean inRespuesta;
	private boolean inIdSolicitud;
	private boolean inInstancia;
	private boolean inMensaje;
	private boolean inTextoPremios;
	private boolean inTituloPremios;
	private boolean inPremios;
	private boolean inDescripcion;
	private boolean inIdPremio;
	private boolean inTituloPremio;
	private boolean inUrlImagenPremio;
	/**
	 * The Prize being filled; it is replaced at each premios start.
	 */
	private Prize prize;
	private MinuteResponse reply;
	
	/**
	 * The same list object is handed to reply at every premios close, so reply and this
	 * handler share it.
	 */
	private List prizes;
	
	/**
	 * Because reply exists before parsing starts, getReply returns an object even for a document
	 * with none of the known elements.
	 */
	public PrizesHandler()
	{
		reply = new MinuteResponse();
		prizes = new ArrayList();
	}
	
	/**
	 * After this, getReply returns null.
	 */
	public void release()
	{
		reply = null;
		prize = null;
		prizes = null;
		// System.gc only asks the JVM to collect; it does not force a collection.
		System.gc();
	}

	public MinuteResponse getReply()
	{
		return reply;
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
	{
		String chars = "";
		
		if (ch != null)
			chars = new String(ch, start, length);

		// Text is appended because SAX may deliver one element's text in several chunks; a field
		// that is unset starts from an empty string.
		if (inRespuesta && chars != null)
			reply.setRespuesta((reply.getRespuesta() != null ? reply.getRespuesta() : "") + chars);

		if (inIdSolicitud && chars != null)
			reply.setIdSolicitud((reply.getIdSolicitud() != null ? reply.getIdSolicitud() : "") + chars);
		
		if (inInstancia && chars != null)
			reply.setInstancia((reply.getInstancia() != null ? reply.getInstancia() : "") + chars);
		
		if (inMensaje && chars != null)
			reply.setMensaje((reply.getMensaje() != null ? reply.getMensaje() : "") + chars);

		if (inTextoPremios && chars != null)
			reply.setTextoPremios((reply.getTextoPremios() != null ? reply.getTextoPremios() : "") + chars);

		if (inTituloPremios && chars != null)
			reply.setTituloPremios((reply.getTituloPremios() != null ? reply.getTituloPremios() : "") + chars);

		// Prize fields need prize, which exists only once a premios element has started.
		if (inDescripcion && chars != null)
			prize.setDescripcion((prize.getDescripcion() != null ? prize.getDescripcion() : "") + chars);

		if (inIdPremio && chars != null)
			prize.setIdPremio((prize.getIdPremio() != null ? prize.getIdPremio() : "") + chars);
		
		if (inTituloPremio && chars != null)
			prize.setTituloPremio((prize.getTituloPremio() != null ? prize.getTituloPremio() : "") + chars);
		
		if (inUrlImagenPremio && chars != null)
			prize.setUrlImagenPremio((prize.getUrlImagenPremio() != null ? prize.getUrlImagenPremio() : "") + chars);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		if (localName.equals("respuesta"))
			inRespuesta = false;
		
		if (localName.equals("idSolicitud"))
			inIdSolicitud = false;
	
		if (localName.equals("instancia"))
			inInstancia = false;
		
		if (localName.equals("mensaje"))
			inMensaje = false;
		
		if (localName.equals("textoPremios"))
			inTextoPremios = false;
		
		if (localName.equals("tituloPremios"))
			inTituloPremios = false;
				
		// This is handled before the inPremios check, and clearing the flag first keeps the
		// premios tag out of the field chain. The list is passed on at every close, so reply's
		// premios is set only if at least one premios element exists, and it then holds all prizes
		// read so far; for example, two premios elements give a list of two.
		if (localName.equals("premios"))
		{
			inPremios = false;
			prizes.add(prize);
			reply.setPremios(prizes);
		}
		
		if (inPremios)
		{
			if (localName.equals("descripcion"))
				inDescripcion = false;
			else if (localName.equals("idPremio"))
				inIdPremio = false;
			else if (localName.equals("tituloPremio"))
				inTituloPremio = false;
			else if (localName.equals("urlImagenPremio"))
				inUrlImagenPremio = false;
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,	Attributes atts)
	{
		if (localName.equals("respuesta"))
			inRespuesta = true;
		
		if (localName.equals("idSolicitud"))
			inIdSolicitud = true;
		
		if (localName.equals("instancia"))
			inInstancia = true;
		
		if (localName.equals("mensaje"))
			inMensaje = true;
				
		if (localName.equals("textoPremios"))
			inTextoPremios = true;
		
		if (localName.equals("tituloPremios"))
			inTituloPremios = true;
		
		// A fresh Prize is made for each premios element, so the fields of one prize never mix
		// with the next.
		if (localName.equals("premios"))
			{
				inPremios = true;
				prize = new Prize();
			}
		
		// As in endElement, the prize field names are only matched inside premios, so a
		// descripcion found elsewhere is ignored.
		if (inPremios)
		{
			if (localName.equals("descripcion"))
				inDescripcion = true;
			else if (localName.equals("idPremio"))
				inIdPremio = true;
			else if (localName.equals("tituloPremio"))
				inTituloPremio = true;
			else if (localName.equals("urlImagenPremio"))
				inUrlImagenPremio = true;
		}
	}
	
}
