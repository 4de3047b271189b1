package server;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Host setting, not app code: Android's default SAX parser reports local names, the JDK's default
 * leaves them empty. The tests and the start name this factory in the system property
 * javax.xml.parsers.SAXParserFactory so that the app's handlers see local names as on a device.
 */
public class NamespaceAwareSAXParserFactory extends SAXParserFactory {

    private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();

    public NamespaceAwareSAXParserFactory() {
        jdk.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jdk.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        jdk.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jdk.getFeature(name);
    }
}
