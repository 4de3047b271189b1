/*
 * Builds a list of Fixture objects from a SAX event stream, one per fixtureDao element, each with
 * a list of Prize objects read from its premios children. startElement creates the current Fixture
 * or Prize and raises the flag of the child element being entered. characters appends text to
 * every field whose flag is up. endElement lowers flags, adds the finished Prize to the fixture's
 * prize list and adds the finished Fixture to the result list. Elements are matched by localName,
 * so the parser must report local names, as a namespace-aware SAX parser does.
 */
package dorvinia.bo.prod.dt.parse;

import dorvinia.bo.prod.dt.data.model.Fixture;
import dorvinia.bo.prod.dt.data.model.Prize;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse state lives in fields shared by the three callbacks, so one instance follows one
 * document at a time. Parsing a second document with the same instance keeps appending to the same
 * fixtures list.
 */
public class FixtureParser
extends DefaultHandler
{
  /**
   * True between the start and end tags of a fixtureDao element. The fixture field flags below are
   * raised and lowered only while it is true.
   */
  private boolean inFixture;
  /**
   * Each flag from here to inGrupo marks that the parser is inside the child element of that name,
   * so characters knows which Fixture setter gets the text. startElement raises the flag and
   * endElement lowers it.
   */
  private boolean inCosto;
  private boolean inEstadoPartido;
  private boolean inFechaLimitePronostico;
  private boolean inFechaHoraEncuentro;
  private boolean inIdEquipoDer;
  private boolean inIdEquipoIzq;
  private boolean inIdFixture;
  private boolean inLugarEncuentro;
  private boolean inMarcadorDer;
  private boolean inMarcadorIzq;
  private boolean inNombreEstadium;
  private boolean inNombreEquipo1;
  private boolean inNombreEquipo2;
  private boolean inPenalesDer;
  private boolean inPenalesIzq;
  private boolean inIdConfiguracion;
  private boolean inTienePremios;
  private boolean inFase;
  private boolean inGrupo;
  /**
   * True between the start and end tags of a premios element. The four flags below are raised only
   * while it is true, and their text goes to prize rather than to fixture.
   */
  private boolean inPremio;
  private boolean inDescripcion;
  private boolean inIdPremio;
  private boolean inTituloPremio;
  private boolean inUrlImagenPremio;
  /**
   * Fixture being filled. A new object replaces it at each fixtureDao start tag, and it is added
   * to fixtures at the matching end tag.
   */
  private Fixture fixture;
  /**
   * Finished fixtures in document order. getFixtures hands out this same list object.
   */
  private List fixtures = new ArrayList();
  
  private Prize prize;
  /**
   * Prizes of the current fixture. The same list is set on the fixture at every premios end tag,
   * so after three premios elements the fixture holds one list with three entries. It is replaced
   * by a new list when the fixture ends.
   */
  private List prizes = new ArrayList();
  
  /**
   * Drops the parsed data and asks the JVM for a collection. Read getFixtures first, because
   * afterwards the list fields are null. The handler must not parse another document after this.
   */
  public void reset()
  {
    this.fixtures = null;
    this.fixture = null;
    this.prizes = null;
    this.prize = null;
    System.gc();
  }
  
  /**
   * Returns the live list, not a copy. It is null after reset.
   */
  public List getFixtures()
  {
    return this.fixtures;
  }
  
  /**
   * SAX may deliver one element's text over several calls, so each chunk is appended to what the
   * field already holds, with a null field counting as empty. Text outside any flagged element,
   * such as whitespace between tags, matches no flag and is dropped.
   */
  @Override
  public void characters(char[] ch, int start, int length)
  {
    String value = "";
    if (ch != null) {
      value = new String(ch, start, length);
    }
    // Example: costo arriving as chunks "12" and "5" takes the field from null to "12" to "125". A
    // second costo element in the same fixture would also be appended rather than replace the
    // first.
    if ((this.inCosto) && (value != null)) {
      this.fixture.setCosto((this.fixture.getCosto() != null ? this.fixture.getCosto() : "") + value);
    }
    if ((this.inEstadoPartido) && (value != null)) {
      this.fixture.setEstadoPartido((this.fixture.getEstadoPartido() != null ? this.fixture.getEstadoPartido() : "") + value);
    }
    if ((this.inFechaLimitePronostico) && (value != null)) {
      this.fixture.setFechaLimitePronostico((this.fixture.getFechaLimitePronostico() != null ? this.fixture.getFechaLimitePronostico() : "") + value);
    }
    if ((this.inFechaHoraEncuentro) && (value != null)) {
      this.fixture.setFechaHoraEncuentro((this.fixture.getFechaHoraEncuentro() != null ? this.fixture.getFechaHoraEncuentro() : "") + value);
    }
    if ((this.inIdEquipoDer) && (value != null)) {
      this.fixture.setIdEquipoDer((this.fixture.getIdEquipoDer() != null ? this.fixture.getIdEquipoDer() : "") + value);
    }
    if ((this.inIdEquipoIzq) && (value != null)) {
      this.fixture.setIdEquipoIzq((this.fixture.getIdEquipoIzq() != null ? this.fixture.getIdEquipoIzq() : "") + value);
    }
    if ((this.inIdFixture) && (value != null)) {
      this.fixture.setIdFixture((this.fixture.getIdFixture() != null ? this.fixture.getIdFixture() : "") + value);
    }
    if ((this.inTienePremios) && (value != null)) {
      this.fixture.setTienePremios((this.fixture.getTienePremios() != null ? this.fixture.getTienePremios() : "") + value);
    }
    if ((this.inLugarEncuentro) && (value != null)) {
      this.fixture.setLugarEncuentro((this.fixture.getLugarEncuentro() != null ? this.fixture.getLugarEncuentro() : "") + value);
    }
    if ((this.inMarcadorDer) && (value != null)) {
      this.fixture.setMarcadorDer((this.fixture.getMarcadorDer() != null ? this.fixture.getMarcadorDer() : "") + value);
    }
    if ((this.inMarcadorIzq) && (value != null)) {
      this.fixture.setMarcadorIzq((this.fixture.getMarcadorIzq() != null ? this.fixture.getMarcadorIzq() : "") + value);
    }
    if ((this.inNombreEstadium) && (value != null)) {
      this.fixture.setNombreEstadium((this.fixture.getNombreEstadium() != null ? this.fixture.getNombreEstadium() : "") + value);
    }
    if ((this.inNombreEquipo2) && (value != null)) {
      this.fixture.setNombreEquipo2((this.fixture.getNombreEquipo2() != null ? this.fixture.getNombreEquipo2() : "") + value);
    }
    if ((this.inNombreEquipo1) && (value != null)) {
      this.fixture.setNombreEquipo1((this.fixture.getNombreEquipo1() != null ? this.fixture.getNombreEquipo1() : "") + value);
    }
    if ((this.inPenalesDer) && (value != null)) {
      this.fixture.setPenalesDer((this.fixture.getPenalesDer() != null ? this.fixture.getPenalesDer() : "") + value);
    }
    if ((this.inPenalesIzq) && (value != null)) {
      this.fixture.setPenalesIzq((this.fixture.getPenalesIzq() != null ? this.fixture.getPenalesIzq() : "") + value);
    }
    // These four flags are raised only after a premios start tag has created prize, so prize is
    // set whenever any of them is true.
    if ((this.inDescripcion) && (value != null)) {
      this.prize.setDescripcion((this.prize.getDescripcion() != null ? this.prize.getDescripcion() : "") + value);
    }
    if ((this.inIdPremio) && (value != null)) {
      this.prize.setIdPremio((this.prize.getIdPremio() != null ? this.prize.getIdPremio() : "") + value);
    }
    if ((this.inTituloPremio) && (value != null)) {
      this.prize.setTituloPremio((this.prize.getTituloPremio() != null ? this.prize.getTituloPremio() : "") + value);
    }
    if ((this.inUrlImagenPremio) && (value != null)) {
      this.prize.setUrlImagenPremio((this.prize.getUrlImagenPremio() != null ? this.prize.getUrlImagenPremio() : "") + value);
    }
    if ((this.inIdConfiguracion) && (value != null)) {
      this.fixture.setIdConfiguracion((this.fixture.getIdConfiguracion() != null ? this.fixture.getIdConfiguracion() : "") + value);
    }
    if ((this.inFase) && (value != null)) {
      this.fixture.setPhase((this.fixture.getPhase() != null ? this.fixture.getPhase() : "") + value);
    }
    if ((this.inGrupo) && (value != null)) {
      this.fixture.setGroupName((this.fixture.getGroupName() != null ? this.fixture.getGroupName() : "") + value);
    }
  }
  
  @Override
  public void endElement(String namespaceURI, String localName, String qName)
  {
    // This is checked first, so the fixtureDao end tag lowers inFixture and then skips the flag
    // block below. The fixture is added even if none of its fields received text.
    if (localName.equals("fixtureDao"))
    {
      this.inFixture = false;
      this.fixtures.add(this.fixture);
      
      // A fresh list keeps the next fixture's prizes out of the list already attached to this one.
      // A fixture with no premios never has setPrizes called.
      this.prizes = new ArrayList();
    }
    if (this.inFixture)
    {
      if (localName.equals("costo")) {
        this.inCosto = false;
      } else if (localName.equals("estadoPartido")) {
        this.inEstadoPartido = false;
      } else if (localName.equals("fechaHoraEncuentro")) {
        this.inFechaHoraEncuentro = false;
      } else if (localName.equals("idEquipoDer")) {
        this.inIdEquipoDer = false;
      } else if (localName.equals("idEquipoIzq")) {
        this.inIdEquipoIzq = false;
      } else if (localName.equals("idFixture")) {
        this.inIdFixture = false;
      } else if (localName.equals("tienePremios")) {
        this.inTienePremios = false;
      } else if (localName.equals("lugarEncuentro")) {
        this.inLugarEncuentro = false;
      } else if (localName.equals("marcadorDer")) {
        this.inMarcadorDer = false;
      } else if (localName.equals("marcadorIzq")) {
        this.inMarcadorIzq = false;
      } else if (localName.equals("nombreEstadium")) {
        this.inNombreEstadium = false;
      } else if (localName.equals("idConfiguracion")) {
        this.inIdConfiguracion = false;
      } else {
        // End tags not matched by the chain above fall through to here, so premios and the prize
        // child tags are handled only while inFixture is true.
        if (localName.equals("fechaLimitePronostico")) {
          this.inFechaLimitePronostico = false;
        } else if (localName.equals("nombreEquipo1")) {
          this.inNombreEquipo1 = false;
        } else if (localName.equals("nombreEquipo2")) {
          this.inNombreEquipo2 = false;
        } else if (localName.equals("penalesDer")) {
          this.inPenalesDer = false;
        } else if (localName.equals("penalesIzq")) {
          this.inPenalesIzq = false;
        } else if (localName.equals("fase")) {
          this.inFase = false;
        } else if (localName.equals("grupo")) {
          this.inGrupo = false;
        }
        // Closing premios appends the prize and sets the same list object on the fixture again.
        if (localName.equals("premios"))
        {
          this.inPremio = false;
          this.prizes.add(this.prize);
          this.fixture.setPrizes(this.prizes);
        }
        // inPremio was just lowered if this was the premios end tag itself, so this block runs
        // only for tags inside premios.
        if (this.inPremio) {
          if (localName.equals("descripcion")) {
            this.inDescripcion = false;
          } else if (localName.equals("idPremio")) {
            this.inIdPremio = false;
          } else if (localName.equals("tituloPremio")) {
            this.inTituloPremio = false;
          } else if (localName.equals("urlImagenPremio")) {
            this.inUrlImagenPremio = false;
          }
        }
      }
    }
  }
  
  @Override
  public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
  {
    // This is checked before the inFixture block, so a new Fixture exists before any of its child
    // flags can be raised.
    if (localName.equals("fixtureDao"))
    {
      this.fixture = new Fixture();
      this.inFixture = true;
    }
    if (this.inFixture) {
      if (localName.equals("costo")) {
        this.inCosto = true;
      } else if (localName.equals("estadoPartido")) {
        this.inEstadoPartido = true;
      } else if (localName.equals("fechaHoraEncuentro")) {
        this.inFechaHoraEncuentro = true;
      } else if (localName.equals("idEquipoDer")) {
        this.inIdEquipoDer = true;
      } else if (localName.equals("idEquipoIzq")) {
        this.inIdEquipoIzq = true;
      } else if (localName.equals("idFixture")) {
        this.inIdFixture = true;
      } else if (localName.equals("tienePremios")) {
        this.inTienePremios = true;
      } else if (localName.equals("lugarEncuentro")) {
        this.inLugarEncuentro = true;
      } else if (localName.equals("marcadorDer")) {
        this.inMarcadorDer = true;
      } else if (localName.equals("marcadorIzq")) {
        this.inMarcadorIzq = true;
      } else if (localName.equals("nombreEstadium")) {
        this.inNombreEstadium = true;
      } else if (localName.equals("idConfiguracion")) {
        this.inIdConfiguracion = true;
      } else if (localName.equals("fechaLimitePronostico")) {
        this.inFechaLimitePronostico = true;
      } else if (localName.equals("nombreEquipo1")) {
        this.inNombreEquipo1 = true;
      } else if (localName.equals("nombreEquipo2")) {
        this.inNombreEquipo2 = true;
      } else if (localName.equals("penalesDer")) {
        this.inPenalesDer = true;
      } else if (localName.equals("penalesIzq")) {
        this.inPenalesIzq = true;
      } else if (localName.equals("fase")) {
        this.inFase = true;
      } else if (localName.equals("grupo")) {
        this.inGrupo = true;
      }
    }
    // Unlike the end tag, the premios start tag is handled whether or not inFixture is true. It
    // creates a new Prize and raises inPremio either way.
    if (localName.equals("premios"))
    {
      this.inPremio = true;
      this.prize = new Prize();
    }
    if (this.inPremio) {
      if (localName.equals("descripcion")) {
        this.inDescripcion = true;
      } else if (localName.equals("idPremio")) {
        this.inIdPremio = true;
      } else if (localName.equals("tituloPremio")) {
        this.inTituloPremio = true;
      } else if (localName.equals("urlImagenPremio")) {
        this.inUrlImagenPremio = true;
      }
    }
  }
}
