/*
 * Builds a list of ClientInfo objects from a SAX event stream, one per mundialesAnterioresDao
 * element, copying the text of its named child elements into the matching ClientInfo fields.
 * startElement creates the current ClientInfo and raises the flag of the child being entered.
 * characters appends each text chunk to the flagged field. endElement lowers the flag and adds the
 * finished object to histories at the record's end tag. Child tags are recognised only inside a
 * record, and results are read through getHistories once parsing ends.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.ClientInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class WorldCupHistoryParser
  extends DefaultHandler
{
  /**
   * Finished records in document order. getHistories returns this same list object.
   */
  private List histories = new ArrayList();
  
  /**
   * Record being filled. A new ClientInfo is made at each mundialesAnterioresDao start tag, so
   * fields never carry over between records.
   */
  private ClientInfo history;
  
  /**
   * True between a record's start and end tags. Child flags are raised and lowered only while it
   * is true.
   */
  private boolean inMundialesAnteriores;
  
  /**
   * Each flag from here to inUrlMascota marks that the parser is inside the child element of that
   * name, which tells characters which setter gets the text.
   */
  private boolean inBalonOro;
  
  private boolean inBotaOro;
  
  private boolean inCuarto;
  
  private boolean inDescripcion;
  
  private boolean inFuente;
  
  private boolean inGanador;
  
  private boolean inGuanteOro;
  private boolean inMejorJugadorJoven;
  private boolean inPremioYashin;
  private boolean inPremiosFairPlay;
  private boolean inResumen;
  private boolean inSegundo;
  private boolean inTercero;
  private boolean inTitulo;
  private boolean inUrlFuente;
  private boolean inUrlImagen;
  private boolean inUrlMascota;
  
  /**
   * After this, getHistories returns null, and the handler must not parse another document because
   * histories stays null.
   */
  public void reset()
  {
    this.histories = null;
    this.history = null;
    System.gc();
  }
  
  public List getHistories()
  {
    return this.histories;
  }
  
  /**
   * SAX may split one element's text over several calls, so each chunk is appended to the flagged
   * field with null counting as empty. For example, "abc" then "def" gives "abcdef".
   */
  @Override
  public void characters(char[] ch, int start, int length)
  {
    String value = "";
    if (ch != null) {
      value = new String(ch, start, length);
    }
    // A field with no text in a record is never set and keeps whatever a new ClientInfo holds. A
    // repeated child tag in the same record appends to the earlier text rather than replacing it.
    if ((this.inBalonOro) && (value != null)) {
      this.history.setBalonOro((this.history.getBalonOro() != null ? this.history.getBalonOro() : "") + value);
    }
    if ((this.inBotaOro) && (value != null)) {
      this.history.setBotaOro((this.history.getBotaOro() != null ? this.history.getBotaOro() : "") + value);
    }
    if ((this.inCuarto) && (value != null)) {
      this.history.setCuarto((this.history.getCuarto() != null ? this.history.getCuarto() : "") + value);
    }
    if ((this.inDescripcion) && (value != null)) {
      this.history.setDescripcion((this.history.getDescripcion() != null ? this.history.getDescripcion() : "") + value);
    }
    if ((this.inFuente) && (value != null)) {
      this.history.setFuente((this.history.getFuente() != null ? this.history.getFuente() : "") + value);
    }
    if ((this.inGanador) && (value != null)) {
      this.history.setGanador((this.history.getGanador() != null ? this.history.getGanador() : "") + value);
    }
    if ((this.inGuanteOro) && (value != null)) {
      this.history.setGuanteOro((this.history.getGuanteOro() != null ? this.history.getGuanteOro() : "") + value);
    }
    if ((this.inMejorJugadorJoven) && (value != null)) {
      this.history.setMejorJugadorJoven((this.history.getMejorJugadorJoven() != null ? this.history.getMejorJugadorJoven() : "") + value);
    }
    if ((this.inPremioYashin) && (value != null)) {
      this.history.setPremioYashin((this.history.getPremioYashin() != null ? this.history.getPremioYashin() : "") + value);
    }
    if ((this.inPremiosFairPlay) && (value != null)) {
      this.history.setPremiosFairPlay((this.history.getPremiosFairPlay() != null ? this.history.getPremiosFairPlay() : "") + value);
    }
    if ((this.inResumen) && (value != null)) {
      this.history.setResumen((this.history.getResumen() != null ? this.history.getResumen() : "") + value);
    }
    if ((this.inSegundo) && (value != null)) {
      this.history.setSegundo((this.history.getSegundo() != null ? this.history.getSegundo() : "") + value);
    }
    if ((this.inTercero) && (value != null)) {
      this.history.setTercero((this.history.getTercero() != null ? this.history.getTercero() : "") + value);
    }
    if ((this.inTitulo) && (value != null)) {
      this.history.setTitulo((this.history.getTitulo() != null ? this.history.getTitulo() : "") + value);
    }
    if ((this.inUrlFuente) && (value != null)) {
      this.history.setUrlFuente((this.history.getUrlFuente() != null ? this.history.getUrlFuente() : "") + value);
    }
    if ((this.inUrlImagen) && (value != null)) {
      this.history.setUrlImagen((this.history.getUrlImagen() != null ? this.history.getUrlImagen() : "") + value);
    }
    if ((this.inUrlMascota) && (value != null)) {
      this.history.setUrlMascota((this.history.getUrlMascota() != null ? this.history.getUrlMascota() : "") + value);
    }
  }
  
  @Override
  public void endElement(String namespaceURI, String localName, String qName)
  {
    // This is checked first, so the record's own end tag lowers inMundialesAnteriores and then
    // skips the flag block. The record is added even if none of its fields received text.
    if (localName.equals("mundialesAnterioresDao"))
    {
      this.inMundialesAnteriores = false;
      this.histories.add(this.history);
    }
    // Child end tags outside a record are ignored. No child flag can be up there, because none is
    // raised outside a record.
    if (this.inMundialesAnteriores) {
      if (localName.equals("balonOro")) {
        this.inBalonOro = false;
      } else if (localName.equals("botaOro")) {
        this.inBotaOro = false;
      } else if (localName.equals("cuarto")) {
        this.inCuarto = false;
      } else if (localName.equals("descripcion")) {
        this.inDescripcion = false;
      } else if (localName.equals("fuente")) {
        this.inFuente = false;
      } else if (localName.equals("ganador")) {
        this.inGanador = false;
      } else if (localName.equals("guanteOro")) {
        this.inGuanteOro = false;
      } else if (localName.equals("mejorJugadorJoven")) {
        this.inMejorJugadorJoven = false;
      } else if (localName.equals("premioYashin")) {
        this.inPremioYashin = false;
      } else if (localName.equals("premiosFairPlay")) {
        this.inPremiosFairPlay = false;
      } else if (localName.equals("resumen")) {
        this.inResumen = false;
      } else if (localName.equals("segundo")) {
        this.inSegundo = false;
      } else if (localName.equals("tercero")) {
        this.inTercero = false;
      } else if (localName.equals("titulo")) {
        this.inTitulo = false;
      } else if (localName.equals("urlFuente")) {
        this.inUrlFuente = false;
      } else if (localName.equals("urlImagen")) {
        this.inUrlImagen = false;
      } else if (localName.equals("urlMascota")) {
        this.inUrlMascota = false;
      }
    }
  }
  
  @Override
  public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
  {
    // This is checked before the flag block, so history exists before any child flag is raised.
    // The record tag itself matches no child name.
    if (localName.equals("mundialesAnterioresDao"))
    {
      this.history = new ClientInfo();
      this.inMundialesAnteriores = true;
    }
    // Whitespace between child tags is dropped by characters, because no flag is up between a
    // child's end tag and the next child's start tag.
    if (this.inMundialesAnteriores) {
      if (localName.equals("balonOro")) {
        this.inBalonOro = true;
      } else if (localName.equals("botaOro")) {
        this.inBotaOro = true;
      } else if (localName.equals("cuarto")) {
        this.inCuarto = true;
      } else if (localName.equals("descripcion")) {
        this.inDescripcion = true;
      } else if (localName.equals("fuente")) {
        this.inFuente = true;
      } else if (localName.equals("ganador")) {
        this.inGanador = true;
      } else if (localName.equals("guanteOro")) {
        this.inGuanteOro = true;
      } else if (localName.equals("mejorJugadorJoven")) {
        this.inMejorJugadorJoven = true;
      } else if (localName.equals("premioYashin")) {
        this.inPremioYashin = true;
      } else if (localName.equals("premiosFairPlay")) {
        this.inPremiosFairPlay = true;
      } else if (localName.equals("resumen")) {
        this.inResumen = true;
      } else if (localName.equals("segundo")) {
        this.inSegundo = true;
      } else if (localName.equals("tercero")) {
        this.inTercero = true;
      } else if (localName.equals("titulo")) {
        this.inTitulo = true;
      } else if (localName.equals("urlFuente")) {
        this.inUrlFuente = true;
      } else if (localName.equals("urlImagen")) {
        this.inUrlImagen = true;
      } else if (localName.equals("urlMascota")) {
        this.inUrlMascota = true;
      }
    }
  }
}
