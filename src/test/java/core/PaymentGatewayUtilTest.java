/*
 * Checks that decideChaseOrMoneris sends request 13 to Moneris and requests 1, 0 and -3 to Chase.
 */
package core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PaymentGatewayUtilTest {

  @Test
  public void requestNumberPicksItsSlotAndNoPositiveNumberTakesTheFirst() {
    assertEquals(StaticAttributes.MONERIS, PaymentGatewayUtil.decideChaseOrMoneris(13));
    assertEquals(StaticAttributes.CHASE, PaymentGatewayUtil.decideChaseOrMoneris(1));
    // Zero and negative numbers give Chase rather than an error.
    assertEquals(StaticAttributes.CHASE, PaymentGatewayUtil.decideChaseOrMoneris(0));
    assertEquals(StaticAttributes.CHASE, PaymentGatewayUtil.decideChaseOrMoneris(-3));
  }
}
