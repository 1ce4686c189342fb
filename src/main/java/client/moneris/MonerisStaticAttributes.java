/*
 * Holds the second gateway's endpoint, its request field names and the element names read from its
 * XML reply.
 */
package client.moneris;

public class MonerisStaticAttributes {

	/**
	 * Taken from the moneris.test.url system property when the class first initialises, falling
	 * back to the built-in address; later changes to the property are not seen.
	 */
	public static final String TEST_URL			= System.getProperty("moneris.test.url", "http://172.16.16.48/cgi-bin/mpp.cgi");
	public static final String PRODUCTION_URL	    = "";
	public static final String CC_MONTH			= "cc_month";
	public static final String CC_YEAR			= "cc_year";
	public static final String CRYPT_TYPE		= "crypt_type";
	public static final String AUTHCODE			= "AuthCode";
	public static final String ISO				= "ISO";
	public static final String MESSAGE			= "Message";
	public static final String RECEIPTID		= "ReceiptId";
	public static final String REFERENCENUM		= "ReferenceNum";
	public static final String RESPONSECODE		= "ResponseCode";
	public static final String TRANSAMOUNT		= "TransAmount";
	public static final String TRANSDATE		= "TransDate";
	public static final String TRANSTIME		= "TransTime";
	public static final String TRANSTYPE		= "TransType";
	public static final String TXNNUMBER		= "TxnNumber";
}
