/*
 * Reads forecast records from a SAX event stream into a ForecastList, sorted by their wrapper
 * element. pronosticosPendientes records become pending forecasts with status "P", and
 * pronosticosRealizados records become realized ones with status "R". startElement creates the
 * Forecast for the wrapper and raises the flag of the child being entered. characters appends text
 * to the flagged field, and endElement lowers flags and files the finished Forecast. Both record
 * kinds use the same child names, so two separate flag sets keep their text apart. getResult
 * places the collected lists into the result once parsing ends.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Forecast;
import dorvinia.bo.prod.dt.data.model.ForecastList;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ForecastParser
  extends DefaultHandler
{
  /**
   * Gets its lists only when getResult is called.
   */
  private ForecastList result = new ForecastList();
  /**
   * True between pronosticosPendientes tags. The seven pending child flags below are raised and
   * lowered only while it is true.
   */
  private boolean inPendientes;
  private boolean inPendingCodigoApuesta;
  private boolean inPendingFechaApuesta;
  private boolean inPendingFechaApuestaLit;
  private boolean inPendingIdApuesta;
  private boolean inPendingIdFixture;
  private boolean inPendingNombreCliente;
  private boolean inPendingTituloApuesta;
  /**
   * True between pronosticosRealizados tags. The seven realized child flags below are raised and
   * lowered only while it is true.
   */
  private boolean inRealizados;
  private boolean inRealizedCodigoApuesta;
  private boolean inRealizedFechaApuesta;
  private boolean inRealizedFechaApuestaLit;
  private boolean inRealizedIdApuesta;
  private boolean inRealizedIdFixture;
  private boolean inRealizedNombreCliente;
  private boolean inRealizedTituloApuesta;
  /**
   * Finished records of each kind in document order.
   */
  private List pendingList = new ArrayList();
  private List realizedList = new ArrayList();
  /**
   * Records being filled. Each is replaced at its wrapper's start tag, so fields never carry over
   * between records.
   */
  private Forecast pending;
  private Forecast realized;
  
  /**
   * After this, getResult returns null. The handler must not parse another document, because the
   * list fields stay null.
   */
  public void reset()
  {
    this.result = null;
    this.pendingList = null;
    this.realizedList = null;
    this.pending = null;
    this.realized = null;
    System.gc();
  }
  
  /**
   * Each list is set only when it is non-empty, so a document with no pending records leaves the
   * result's pending forecasts as a new ForecastList holds them. Calling this twice sets the same
   * list objects again.
   */
  public ForecastList getResult()
  {
    if ((this.pendingList != null) && (this.pendingList.size() > 0)) {
      this.result.setPendingForecasts(this.pendingList);
    }
    if ((this.realizedList != null) && (this.realizedList.size() > 0)) {
      this.result.setRealizedForecasts(this.realizedList);
    }
    return this.result;
  }
  
  /**
   * SAX may split text over several calls, so each chunk is appended to the flagged field. For
   * example, codigoApuesta arriving as "AB" then "12" gives "AB12".
   */
  @Override
  public void characters(char[] ch, int start, int length)
  {
    String value = "";
    if (ch != null)
    {
      value = new String(ch, start, length);
    }
    if ((this.inPendingCodigoApuesta) && (value != null)) {
      this.pending.setCodigoApuesta((this.pending.getCodigoApuesta() != null ? this.pending.getCodigoApuesta() : "") + value);
    }
    if ((this.inPendingFechaApuestaLit) && (value != null)) {
      this.pending.setFechaApuestaLit((this.pending.getFechaApuestaLit() != null ? this.pending.getFechaApuestaLit() : "") + value);
    }
    if ((this.inPendingIdApuesta) && (value != null)) {
      this.pending.setIdApuesta((this.pending.getIdApuesta() != null ? this.pending.getIdApuesta() : "") + value);
    }
    if ((this.inPendingNombreCliente) && (value != null)) {
      this.pending.setNombreCliente((this.pending.getNombreCliente() != null ? this.pending.getNombreCliente() : "") + value);
    }
    if ((this.inPendingTituloApuesta) && (value != null)) {
      this.pending.setTituloApuesta((this.pending.getTituloApuesta() != null ? this.pending.getTituloApuesta() : "") + value);
    }
    if ((this.inRealizedCodigoApuesta) && (value != null)) {
      this.realized.setCodigoApuesta((this.realized.getCodigoApuesta() != null ? this.realized.getCodigoApuesta() : "") + value);
    }
    if ((this.inRealizedFechaApuestaLit) && (value != null)) {
      this.realized.setFechaApuestaLit((this.realized.getFechaApuestaLit() != null ? this.realized.getFechaApuestaLit() : "") + value);
    }
    if ((this.inRealizedIdApuesta) && (value != null)) {
      this.realized.setIdApuesta((this.realized.getIdApuesta() != null ? this.realized.getIdApuesta() : "") + value);
    }
    if ((this.inRealizedNombreCliente) && (value != null)) {
      this.realized.setNombreCliente((this.realized.getNombreCliente() != null ? this.realized.getNombreCliente() : "") + value);
    }
    if ((this.inRealizedTituloApuesta) && (value != null)) {
      this.realized.setTituloApuesta((this.realized.getTituloApuesta() != null ? this.realized.getTituloApuesta() : "") + value);
    }
    if ((this.inRealizedIdFixture) && (value != null)) {
      this.realized.setIdFixture((this.realized.getIdFixture() != null ? this.realized.getIdFixture() : "") + value);
    }
    if ((this.inPendingIdFixture) && (value != null)) {
      this.pending.setIdFixture((this.pending.getIdFixture() != null ? this.pending.getIdFixture() : "") + value);
    }
  }
  
  @Override
  public void endElement(String namespaceURI, String localName, String qName)
  {
    // The status is set at the end tag, after all child text is in. The record is added even if
    // none of its fields received text.
    if (localName.equals("pronosticosPendientes"))
    {
      this.inPendientes = false;
      
      // "P" marks a pending forecast
      this.pending.setStatus("P");
      
      this.pendingList.add(this.pending);
    }
    // The wrapper test above runs first, so the wrapper's own end tag has already lowered
    // inPendientes and skips this block.
    if (this.inPendientes) {
      if (localName.equals("codigoApuesta")) {
        this.inPendingCodigoApuesta = false;
      } else if (localName.equals("fechaApuesta")) {
        this.inPendingFechaApuesta = false;
      } else if (localName.equals("fechaApuestaLit")) {
        this.inPendingFechaApuestaLit = false;
      } else if (localName.equals("idApuesta")) {
        this.inPendingIdApuesta = false;
      } else if (localName.equals("nombreCliente")) {
        this.inPendingNombreCliente = false;
      } else if (localName.equals("tituloApuesta")) {
        this.inPendingTituloApuesta = false;
      } else if (localName.equals("idFixture")) {
        this.inPendingIdFixture = false;
      }
    }
    // As with pending records, the status is set and the record filed only when the wrapper
    // closes.
    if (localName.equals("pronosticosRealizados"))
    {
      this.inRealizados = false;
      
      // "R" marks a realized forecast
      this.realized.setStatus("R");
      
      this.realizedList.add(this.realized);
    }
    if (this.inRealizados) {
      if (localName.equals("codigoApuesta")) {
        this.inRealizedCodigoApuesta = false;
      } else if (localName.equals("fechaApuesta")) {
        this.inRealizedFechaApuesta = false;
      } else if (localName.equals("fechaApuestaLit")) {
        this.inRealizedFechaApuestaLit = false;
      } else if (localName.equals("idApuesta")) {
        this.inRealizedIdApuesta = false;
      } else if (localName.equals("nombreCliente")) {
        this.inRealizedNombreCliente = false;
      } else if (localName.equals("tituloApuesta")) {
        this.inRealizedTituloApuesta = false;
      } else if (localName.equals("idFixture")) {
        this.inRealizedIdFixture = false;
      }
    }
  }
  
  @Override
  public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
  {
    // This is checked before the flag block, so pending exists before any pending child flag is
    // raised.
    if (localName.equals("pronosticosPendientes"))
    {
      this.pending = new Forecast();
      
      this.inPendientes = true;
    }
    if (this.inPendientes) {
      if (localName.equals("codigoApuesta")) {
        this.inPendingCodigoApuesta = true;
      } else if (localName.equals("fechaApuesta")) {
        this.inPendingFechaApuesta = true;
      } else if (localName.equals("fechaApuestaLit")) {
        this.inPendingFechaApuestaLit = true;
      } else if (localName.equals("idApuesta")) {
        this.inPendingIdApuesta = true;
      } else if (localName.equals("nombreCliente")) {
        this.inPendingNombreCliente = true;
      } else if (localName.equals("tituloApuesta")) {
        this.inPendingTituloApuesta = true;
      } else if (localName.equals("idFixture")) {
        this.inPendingIdFixture = true;
      }
    }
    if (localName.equals("pronosticosRealizados"))
    {
      this.realized = new Forecast();
      
      this.inRealizados = true;
    }
    // An idFixture tag inside a realized record raises only the realized flag, as long as no
    // pending wrapper is open at the same time.
    if (this.inRealizados) {
      if (localName.equals("codigoApuesta")) {
        this.inRealizedCodigoApuesta = true;
      } else if (localName.equals("fechaApuesta")) {
        this.inRealizedFechaApuesta = true;
      } else if (localName.equals("fechaApuestaLit")) {
        this.inRealizedFechaApuestaLit = true;
      } else if (localName.equals("idApuesta")) {
        this.inRealizedIdApuesta = true;
      } else if (localName.equals("nombreCliente")) {
        this.inRealizedNombreCliente = true;
      } else if (localName.equals("tituloApuesta")) {
        this.inRealizedTituloApuesta = true;
      } else if (localName.equals("idFixture")) {
        this.inRealizedIdFixture = true;
      }
    }
  }
}
