/*
 * Builds a list of ConfigItem objects from a SAX event stream, one per noticiaDao element.
 * startElement creates the item and raises the flag of the child being entered. characters appends
 * text to the flagged field, and endElement lowers the flag and adds the item to the list at the
 * noticiaDao end tag. idNoticia is handled differently: its text is gathered in idText and passed
 * through ListParser.parseNumber instead of being stored as text.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.ConfigItem;
import dorvinia.bo.prod.dt.util.ListParser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class NewsParser
  extends DefaultHandler
{
  private boolean inNoticia;
  private boolean inDescripcion;
  private boolean inFechaPublicacionLit;
  private boolean inFuente;
  private boolean inIdNoticia;
  private boolean inResumen;
  private boolean inTitulo;
  private boolean inUrlFuente;
  private boolean inUrlImagen;
  private boolean inNovedad;
  /**
   * Item being filled. It is replaced at each noticiaDao start tag.
   */
  private ConfigItem news;
  /**
   * Text of the idNoticia element read so far. It restarts at every start tag.
   */
  private StringBuilder idText = new StringBuilder();
  /**
   * Finished items in document order. getNewsList returns this same list object.
   */
  private List newsList = new ArrayList();
  
  /**
   * After this, getNewsList returns null, and the handler must not parse another document because
   * newsList stays null.
   */
  public void reset()
  {
    this.newsList = null;
    this.news = null;
    System.gc();
  }
  
  public List getNewsList()
  {
    return this.newsList;
  }
  
  @Override
  public void characters(char[] ch, int start, int length)
  {
    String value = "";
    if (ch != null) {
      value = new String(ch, start, length);
    }
    // The text fields append each chunk to what they already hold, because SAX may split one
    // element's text over several calls.
    if ((this.inDescripcion) && (value != null)) {
      this.news.setDescripcion((this.news.getDescripcion() != null ? this.news.getDescripcion() : "") + value);
    }
    if ((this.inFechaPublicacionLit) && (value != null)) {
      this.news.setFechaPublicacionLit((this.news.getFechaPublicacionLit() != null ? this.news.getFechaPublicacionLit() : "") + value);
    }
    if ((this.inFuente) && (value != null)) {
      this.news.setFuente((this.news.getFuente() != null ? this.news.getFuente() : "") + value);
    }
    // The id is parsed from all its chunks read so far, so the last chunk gives the whole id.
    if (this.inIdNoticia) {
      // Example: chunks "12" and "34" pass "12" and then "1234" to parseNumber, and the result of
      // the second call is the one kept.
      this.news.setIdNoticia(ListParser.parseNumber(this.idText.append(value).toString()));
    }
    if ((this.inResumen) && (value != null)) {
      this.news.setResumen((this.news.getResumen() != null ? this.news.getResumen() : "") + value);
    }
    if ((this.inTitulo) && (value != null)) {
      this.news.setTitulo((this.news.getTitulo() != null ? this.news.getTitulo() : "") + value);
    }
    if ((this.inUrlFuente) && (value != null)) {
      this.news.setUrlFuente((this.news.getUrlFuente() != null ? this.news.getUrlFuente() : "") + value);
    }
    if ((this.inUrlImagen) && (value != null)) {
      this.news.setUrlImagen((this.news.getUrlImagen() != null ? this.news.getUrlImagen() : "") + value);
    }
    if ((this.inNovedad) && (value != null)) {
      this.news.setNovedad((this.news.getNovedad() != null ? this.news.getNovedad() : "") + value);
    }
  }
  
  @Override
  public void endElement(String namespaceURI, String localName, String qName)
  {
    // This is checked first, so the noticiaDao end tag lowers inNoticia and then skips the flag
    // block. The item is added even if it received no text.
    if (localName.equals("noticiaDao"))
    {
      this.inNoticia = false;
      this.newsList.add(this.news);
    }
    if (this.inNoticia) {
      if (localName.equals("descripcion")) {
        this.inDescripcion = false;
      } else if (localName.equals("fechaPublicacionLit")) {
        this.inFechaPublicacionLit = false;
      } else if (localName.equals("fuente")) {
        this.inFuente = false;
      } else if (localName.equals("idNoticia")) {
        this.inIdNoticia = false;
      } else if (localName.equals("resumen")) {
        this.inResumen = false;
      } else if (localName.equals("titulo")) {
        this.inTitulo = false;
      } else if (localName.equals("urlFuente")) {
        this.inUrlFuente = false;
      } else if (localName.equals("urlImagen")) {
        this.inUrlImagen = false;
      } else if (localName.equals("novedad")) {
        this.inNovedad = false;
      }
    }
  }
  
  @Override
  public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
  {
    // Without this, the next item's id would be parsed from the previous id's text followed by its
    // own.
    this.idText.setLength(0);
    if (localName.equals("noticiaDao"))
    {
      // A new item per record keeps appended text from running on from the previous record.
      this.news = new ConfigItem();
      this.inNoticia = true;
    }
    if (this.inNoticia) {
      if (localName.equals("descripcion")) {
        this.inDescripcion = true;
      } else if (localName.equals("fechaPublicacionLit")) {
        this.inFechaPublicacionLit = true;
      } else if (localName.equals("fuente")) {
        this.inFuente = true;
      } else if (localName.equals("idNoticia")) {
        this.inIdNoticia = true;
      } else if (localName.equals("resumen")) {
        this.inResumen = true;
      } else if (localName.equals("titulo")) {
        this.inTitulo = true;
      } else if (localName.equals("urlFuente")) {
        this.inUrlFuente = true;
      } else if (localName.equals("urlImagen")) {
        this.inUrlImagen = true;
      } else if (localName.equals("novedad")) {
        this.inNovedad = true;
      }
    }
  }
}
