/*
 * Builds a list of VideoDao objects from XML read through SAX, one per videoDao element.
 * startElement makes the object and raises a flag for titulo, resumen, fuente, urlFuenteOriginal
 * or urlYoutube. characters appends each text chunk to the field whose flag is up. endElement
 * lowers the flag and, when videoDao closes, adds the finished object to the list. Every field is
 * text built by appending.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.VideoDao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class VideoHandler extends DefaultHandler
{
	private VideoDao video;
	private boolean inVideo;
	private boolean inTitulo;
	private boolean inResumen;
	private boolean inFuente;
	private boolean inUrlFuenteOriginal;
	private boolean inUrlYoutube;
	/**
	 * This list fills in document order and getVideos returns it live. release sets it to null, so
	 * a videoDao that closes after release throws NullPointerException.
	 */
	private List videos;
	
	public VideoHandler()
	{
		videos = new ArrayList();
	}

	public void release()
	{
		videos = null;
		video = null;
		System.gc();
	}

	public List getVideos()
	{
		return videos;
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		String chars = "";

		if (ch != null)
			chars = new String(ch, start, length);

		// Appending handles text that SAX splits over several calls; a field that is unset starts
		// from an empty string.
		if (inTitulo && chars != null)
			video.setTitulo((video.getTitulo() != null ? video.getTitulo() : "") + chars);

		if (inResumen && chars != null)
			video.setResumen((video.getResumen() != null ? video.getResumen() : "") + chars);

		if (inFuente && chars != null)
			video.setFuente((video.getFuente() != null ? video.getFuente() : "") + chars);

		if (inUrlFuenteOriginal && chars != null)
			video.setUrlFuenteOriginal((video.getUrlFuenteOriginal() != null ? video.getUrlFuenteOriginal() : "") + chars);

		if (inUrlYoutube && chars != null)
			video.setUrlYoutube((video.getUrlYoutube() != null ? video.getUrlYoutube() : "") + chars);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
	{
		// The record tag is checked before the field chain, so the videoDao tag itself is never
		// matched as a field.
		if (localName.equals("videoDao"))
		{
			inVideo = false;
			videos.add(video);
		}

		if (inVideo)
		{
			if (localName.equals("titulo"))
				inTitulo = false;
			else if (localName.equals("resumen"))
				inResumen = false;
			else if (localName.equals("fuente"))
				inFuente = false;
			else if (localName.equals("urlFuenteOriginal"))
				inUrlFuenteOriginal = false;
			else if (localName.equals("urlYoutube"))
				inUrlYoutube = false;
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,	String qName, Attributes atts)
	{
		if (localName.equals("videoDao"))
		{
			// A new VideoDao is made for each record, so one video's text never lands in the next.
			video = new VideoDao();
			inVideo = true;
		}

		if (inVideo)
		{
			if (localName.equals("titulo"))
				inTitulo = true;
			else if (localName.equals("resumen"))
				inResumen = true;
			else if (localName.equals("fuente"))
				inFuente = true;
			else if (localName.equals("urlFuenteOriginal"))
				inUrlFuenteOriginal = true;
			else if (localName.equals("urlYoutube"))
				inUrlYoutube = true;
		}
	}
}
