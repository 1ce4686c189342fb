/*
 * Base SAX handler for reading a gateway's XML answer. The constructor builds one SAXParser per
 * instance, and a subclass implements parse to turn the stream into a response DTO, using
 * textValue, which holds the text gathered since the latest element start.
 */
package core;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XMLParser extends DefaultHandler {
  private static final Logger LOGGER = Logger.getLogger(XMLParser.class);

  protected SAXParser saxParser;
  protected String textValue;

  public XMLParser(){
    try {
      saxParser = SAXParserFactory.newInstance().newSAXParser();
    } catch (Exception e) {
      LOGGER.error("Unable to create the SAX parser !!");
      // A failure to build a parser is logged and rethrown unchecked, so no instance exists
      // without a parser.
      throw new IllegalStateException(e);
    }
  }

  public abstract PaymentResponseDTO parse(InputStream is);

  /**
   * Clears the text of the element before, so an empty element such as <AuthCode/> reads as null.
   */
  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    textValue = null;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException {
    String text = new String(ch, start, length);
    // SAX may deliver one element's text in several calls, so the pieces are joined; AB delivered
    // as A then B still reads AB.
    textValue = (textValue == null) ? text : textValue + text;
  }
}
