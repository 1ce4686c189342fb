/*
 * Picks a gateway name from a fixed ten-slot rotation by request number, sending three of every
 * ten consecutive positive numbers to Moneris.
 */
package core;

public class PaymentGatewayUtil {

  public static String decideChaseOrMoneris(int requestNo){
    
    String[] gateway = new String[] { 
        StaticAttributes.CHASE,
        StaticAttributes.CHASE,
        StaticAttributes.CHASE,
        StaticAttributes.MONERIS,
        StaticAttributes.CHASE,
        StaticAttributes.CHASE,
        StaticAttributes.MONERIS,
        StaticAttributes.CHASE,
        StaticAttributes.CHASE,
        StaticAttributes.MONERIS
        };
    
    // For example, 13 % 10 is 3, which gives Moneris; zero and negative numbers take slot 0, which
    // is Chase.
    if(requestNo > 0){
      return gateway[requestNo % gateway.length];
    }else{
      return gateway[0];
    }
  }
}
