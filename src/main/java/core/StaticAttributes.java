/*
 * Defines shared string constants: the two action names used by requests and the gateway service,
 * the gateway names returned by the rotation, Moneris endpoint addresses, and key names for client
 * messages.
 */
package core;

public class StaticAttributes {
  
  public static final String ACTION_PURCHASE = "purchase";
  public static final String ACTION_INDEPENDENT_REFUND = "independent_refund";
  
  public static final String MONERIS = "moneris";
  public static final String CHASE = "chase";
  
  public static final String MONERIS_TEST_URL = "http://172.16.16.48/cgi-bin/mpp.cgi";
  public static final String MONERIS_PRODUCTION_URL = "";
  
  /**
   * Key names used in the client requests and responses.
   */
  public static final String ACTION = "action";
  public static final String AMOUNT = "amount";
  public static final String CC_NUM = "cc_num";
  public static final String RESPONSE = "response";
  public static final String ERRORS = "errors";
  public static final String ERROR = "error";

}
