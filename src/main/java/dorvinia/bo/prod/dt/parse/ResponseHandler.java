/*
 * Reads the respuesta and mensaje text of an XML reply through SAX into one StatusResult, which is
 * made in the constructor and returned by getResponse. startElement and endElement raise and lower
 * a flag for each of the two elements at any depth. characters appends each text chunk to the
 * matching field.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.StatusResult;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ResponseHandler extends DefaultHandler
{
	private boolean inRespuesta;
	private boolean inMensaje;
	private StatusResult response;
	
	public ResponseHandler()
	{
		response = new StatusResult();
	}

	public void release()
	{
		response = null;
		System.gc();
	}

	public StatusResult getResponse()
	{
		return response;
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		String chars = "";

		if (ch != null)
			chars = new String(ch, start, length);

		// The text is appended rather than set because SAX may split it; for example, chunks "O"
		// and "K" give "OK".
		if (inRespuesta && chars != null)
			response.setRespuesta((response.getRespuesta() != null ? response.getRespuesta() : "") + chars);

		if (inMensaje && chars != null)
			response.setMensaje((response.getMensaje() != null ? response.getMensaje() : "") + chars);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		if (localName.equals("respuesta"))
			inRespuesta = false;

		if (localName.equals("mensaje"))
			inMensaje = false;
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
	{
		if (localName.equals("respuesta"))
			inRespuesta = true;

		if (localName.equals("mensaje"))
			inMensaje = true;
	}

}
