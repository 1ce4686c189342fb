/*
 * Checks the string form of request DTOs. The card number shows only stars plus, for a long
 * number, its last four digits. The action field reads <null> until a flag is set, and
 * independent_refund once that flag is set.
 */
package core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import client.chase.ChaseRequestDTO;
import client.moneris.MonerisRequestDTO;

import org.junit.Test;

public class PaymentRequestDTOTest {

  @Test
  public void stringFormMasksTheCardNumber() {
    MonerisRequestDTO request = new MonerisRequestDTO();
    request.setCcNumber("4111111111111111");
    String text = request.toString();
    assertTrue(text, text.contains("ccNumber=************1111"));
    assertFalse(text, text.contains("4111111111111111"));

    request.setCcNumber("1234");
    // A four-digit number is masked whole, as four stars, rather than showing its last four.
    assertTrue(request.toString().contains("ccNumber=****"));
    assertFalse(request.toString().contains("1234"));
  }

  @Test
  public void stringFormNamesOnlyTheActionThatIsSet() {
    ChaseRequestDTO request = new ChaseRequestDTO();
    assertTrue(request.toString().contains("action=<null>"));
    request.setIndependentRefund(true);
    assertTrue(request.toString().contains("action=independent_refund"));
  }
}
