/*
 * Holds the gateway endpoint, the outgoing form field names and the XML element names read back
 * from the reply.
 */
package client.chase;

public class ChaseStaticAttributes {
	/**
	 * Read once from the chase.test.url system property when the class initialises, so the
	 * property must be set before first use; otherwise the built-in default applies.
	 */
	public static final String TEST_URL			= System.getProperty("chase.test.url", "http://172.16.16.48/cgi-bin/cpp.cgi");
	public static final String PRODUCTION_URL	= "";
	public static final String MERCHANT_NAME	= "merchant_name";
	public static final String DOMAIN			= "domain";
	public static final String ORDER_NUM		= "order_num";
	public static final String CC_EXP_MONTH 	= "cc_exp_month";
	public static final String CC_EXP_YEAR 		= "cc_exp_year";
	public static final String ORDER_ID 		= "order_id";
	public static final String MERCHANT 		= "merchant";
	public static final String AUTH_CODE 		= "auth_code";
	public static final String RESP_CODE 		= "resp_code";
	public static final String STATUS_MSG 		= "status_msg";
	public static final String TRANSACTION_ID	= "transaction_id";
	public static final String TRANSACTION_REF_IDX	= "transaction_ref_idx";
	public static final String TRANSACTION_REF_NUM	= "transaction_ref_num";
}
