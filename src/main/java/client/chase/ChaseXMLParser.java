/*
 * A SAX handler that builds one ChaseResponseDTO from a gateway reply. startElement creates the
 * object at the response element and notes an errors element; endElement copies the text of each
 * known child into it, and parse returns whatever was built. The fields hold per-parse state, so
 * each reply needs its own parser.
 */
package client.chase;

import core.StaticAttributes;
import core.XMLParser;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChaseXMLParser extends XMLParser {

	private static final Logger LOGGER = Logger.getLogger(ChaseXMLParser.class);
	/**
	 * Set when the errors element opens and never cleared, so error elements are collected only
	 * after it.
	 */
	private boolean hasError = false;
	ChaseResponseDTO chaseResponseDTO = null;

	/**
	 * Returns null when no response element was seen or when parsing throws; failures are logged
	 * rather than rethrown.
	 */
	@Override
	public ChaseResponseDTO parse(InputStream is){
		try {
			saxParser.parse(is, this);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
			chaseResponseDTO = null;
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			chaseResponseDTO = null;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			chaseResponseDTO = null;
		}
		return chaseResponseDTO;
	}

	@Override
	public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Exact-case match, unlike the case-insensitive checks elsewhere; a second response
		// element replaces the object and drops the fields gathered so far.
		if (qName.equals(StaticAttributes.RESPONSE)) 
			chaseResponseDTO = new ChaseResponseDTO();
		if(qName.equalsIgnoreCase(StaticAttributes.ERRORS)) 
			hasError=true;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Closing tags that come before the response element opens are ignored.
		if(chaseResponseDTO != null){
			if(qName.equalsIgnoreCase(ChaseStaticAttributes.ORDER_ID)) 
				chaseResponseDTO.setOrderId(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.MERCHANT)) 
				chaseResponseDTO.setMerchant(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.AUTH_CODE)) 
				chaseResponseDTO.setAuthCode(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.RESP_CODE)) 
				chaseResponseDTO.setResponseCode(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.STATUS_MSG)) 
				chaseResponseDTO.setMessage(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.TRANSACTION_ID)) 
				chaseResponseDTO.setTransactionId(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.TRANSACTION_REF_IDX)) 
				chaseResponseDTO.setTransactionIdx(textValue);
			else if(qName.equalsIgnoreCase(ChaseStaticAttributes.TRANSACTION_REF_NUM)) 
				chaseResponseDTO.setTransactionNumber(textValue);
			else if (qName.equalsIgnoreCase(StaticAttributes.ERROR) && hasError){
				// Repeated errors are joined with commas: "A" then "B" gives "A,B".
				chaseResponseDTO.setError((chaseResponseDTO.getError() != null)?(chaseResponseDTO.getError()+","+textValue):textValue);
			}
		}
	}
}
