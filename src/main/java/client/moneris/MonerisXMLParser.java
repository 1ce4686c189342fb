/*
 * SAX handler that turns the second gateway's XML reply into a MonerisResponseDTO. The response
 * element creates the object, and the closing tag of each known child element copies its text into
 * the matching field. Error elements are gathered into one comma-joined string. The fields hold
 * per-parse state, so one parser serves a single reply.
 */
package client.moneris;

import core.StaticAttributes;
import core.XMLParser;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MonerisXMLParser extends XMLParser {

	private static final Logger LOGGER = Logger.getLogger(MonerisXMLParser.class);
	MonerisResponseDTO monerisResponseDTO = null;
	/**
	 * Set when any error element opens, so it is already true by that element's closing tag.
	 */
	boolean hasError = false;

	/**
	 * Yields null if no response element appeared or parsing threw; the exception is logged, not
	 * passed on.
	 */
	@Override
	public MonerisResponseDTO parse(InputStream is){
		try {
			saxParser.parse(is, this);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
			monerisResponseDTO = null;
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			monerisResponseDTO = null;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			monerisResponseDTO = null;
		}
		return monerisResponseDTO;
	}

	@Override
	public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Case-sensitive, while every child match ignores case, so "AuthCode" and "authcode" both
		// fill the auth code.
		if (qName.equals(StaticAttributes.RESPONSE)) 
			monerisResponseDTO = new MonerisResponseDTO();
		if(qName.equalsIgnoreCase(StaticAttributes.ERROR)) 
			hasError=true;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Elements that close before the response element opens are dropped. Two error elements
		// with text "X" and "Y" end up as "X,Y".
		if(monerisResponseDTO != null){
			if(qName.equalsIgnoreCase(MonerisStaticAttributes.AUTHCODE)) 
				monerisResponseDTO.setAuthCode(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.ISO)) 
				monerisResponseDTO.setIso(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.MESSAGE)) 
				monerisResponseDTO.setMessage(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.RECEIPTID)) 
				monerisResponseDTO.setReceiptId(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.REFERENCENUM))
				monerisResponseDTO.setReferenceNum(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.RESPONSECODE))
				monerisResponseDTO.setResponseCode(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.TRANSAMOUNT))
				monerisResponseDTO.setTransAmt(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.TRANSDATE))
				monerisResponseDTO.setTransDate(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.TRANSTIME))
				monerisResponseDTO.setTransTime(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.TRANSTYPE))
				monerisResponseDTO.setTransType(textValue);
			else if(qName.equalsIgnoreCase(MonerisStaticAttributes.TXNNUMBER))
				monerisResponseDTO.setTxnNumber(textValue);
			else if (qName.equalsIgnoreCase(StaticAttributes.ERROR) && hasError){
				monerisResponseDTO.setError((monerisResponseDTO.getError() != null)?(monerisResponseDTO.getError()+","+textValue):textValue);
			}
		}
	}
}
