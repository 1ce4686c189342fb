/*
 * Picks a gateway from the request number and builds the matching request type. It fills the
 * shared fields from the command line, sends the request through makePayment, and prints the
 * response, or a note when none came back.
 */
package example;

import client.chase.ChaseRequestDTO;
import client.moneris.MonerisRequestDTO;
import core.PaymentGatewayService;
import core.PaymentGatewayUtil;
import core.PaymentRequestDTO;
import core.PaymentResponseDTO;
import core.StaticAttributes;

import org.apache.log4j.Logger;

/**
 * Makes one payment as a caller of the library would.
 * Arguments: request number, action (purchase or independent_refund), amount, card number, expiry month, expiry year.
 */
public class PaymentExample {

	private static final Logger LOGGER = Logger.getLogger(PaymentExample.class);

	public static void main(String[] args) {
		int requestNo = Integer.parseInt(args[0]);
		// Per PaymentGatewayUtilTest, 13 goes to Moneris while 1, 0 and -3 go to Chase.
		String gateway = PaymentGatewayUtil.decideChaseOrMoneris(requestNo);
		LOGGER.info("Request " + requestNo + " goes to " + gateway);
		PaymentRequestDTO request;
		if (StaticAttributes.MONERIS.equals(gateway)) {
			request = new MonerisRequestDTO();
		} else {
			ChaseRequestDTO chaseRequest = new ChaseRequestDTO();
			// The request number also serves as the Chase order number.
			chaseRequest.setOrderNumber(requestNo);
			chaseRequest.setMerchantName("Example Store");
			chaseRequest.setDomain("store.example");
			request = chaseRequest;
		}
		// An action word other than purchase or independent_refund sets neither flag. makePayment
		// then returns null without posting, so the No response line is printed.
		request.setPurchase(StaticAttributes.ACTION_PURCHASE.equals(args[1]));
		request.setIndependentRefund(StaticAttributes.ACTION_INDEPENDENT_REFUND.equals(args[1]));
		request.setAmount(Double.parseDouble(args[2]));
		request.setCcNumber(args[3]);
		request.setCcExpiryMonth(args[4]);
		request.setCcExpiryYear(args[5]);

		PaymentResponseDTO response = PaymentGatewayService.makePayment(request);
		System.out.println(response != null ? response : "No response: the payment was not made.");
	}
}
