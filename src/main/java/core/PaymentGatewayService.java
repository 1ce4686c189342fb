/*
 * Validates a payment request and hands it to a gateway service picked by the request's runtime
 * subclass. The request's two flags are turned into one action string, purchase or independent
 * refund. That string goes with the request to the chosen service's singleton. A rejected request
 * is logged and yields null; otherwise the service's response is returned as is.
 */
package core;

import client.chase.ChasePaymentService;
import client.chase.ChaseRequestDTO;
import client.moneris.MonerisPaymentService;
import client.moneris.MonerisRequestDTO;

import org.apache.log4j.Logger;

public abstract class PaymentGatewayService {
  private static final Logger LOGGER = Logger.getLogger(PaymentGatewayService.class);
  
  /**
   * Returns null when the request is null, when neither flag is set, or when both are set; only
   * after these checks is an action chosen.
   */
  public static PaymentResponseDTO makePayment(PaymentRequestDTO paymentRequestDTO){
    
    LOGGER.info("Payment Gateway Service Start");
    
    if(paymentRequestDTO == null){

      LOGGER.error("Request parameter are null : " + paymentRequestDTO);
      LOGGER.info("Payment Gateway Service End");
      return null;
    
    }else if(!paymentRequestDTO.isPurchase() && !paymentRequestDTO.isIndependentRefund()){

      LOGGER.error("Missing transaction action in request parameter");
      LOGGER.info("Payment Gateway Service End");
      return null;
    
    }
    
    PaymentResponseDTO responseDTO = null;
    String tranAction = "";
    
    //User must only specify one action to perform at an given time
    if(paymentRequestDTO.isPurchase() && paymentRequestDTO.isIndependentRefund()){
      
      LOGGER.error("Invalid Parameter for Payment request, please correct the same and try again !!!");
      LOGGER.error("Action can be only one, found Purchase and refund both !!");
      LOGGER.info("Payment Gateway Service End");
      return null;
      
    }else if(paymentRequestDTO.isPurchase()){
      
      tranAction = StaticAttributes.ACTION_PURCHASE;
    
    }else if(paymentRequestDTO.isIndependentRefund()){
    
      tranAction = StaticAttributes.ACTION_INDEPENDENT_REFUND;
      
    }
    
    // A request that is neither a Chase nor a Moneris subclass matches neither branch, so the
    // method returns the initial null without calling any service.
    if(paymentRequestDTO instanceof ChaseRequestDTO){
      
        responseDTO = ChasePaymentService.getInstance().doPayment(paymentRequestDTO, tranAction);
      
    }else if(paymentRequestDTO instanceof MonerisRequestDTO){

      responseDTO = MonerisPaymentService.getInstance().doPayment(paymentRequestDTO, tranAction);
      
    }
    LOGGER.info("Payment Gateway Service End");
    
    return responseDTO;
  }
}
