/*
 * Sends a card payment to a gateway as a URL-encoded form POST and turns the XML reply into a
 * ChaseResponseDTO. doPayment casts the generic request, convertRequestToParamList flattens it
 * into form fields, and processExecute posts them to TEST_URL and hands a 200 body to a new
 * ChaseXMLParser. One shared instance is built when the class loads and is reached through
 * getInstance.
 */
package client.chase;

import core.PaymentGatewayService;
import core.PaymentRequestDTO;
import core.StaticAttributes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

public class ChasePaymentService extends PaymentGatewayService {
	
	private static final Logger LOGGER = Logger.getLogger(ChasePaymentService.class);
	private static ChasePaymentService chasePaymentService = null;
	
	static {
		// The static block runs once, when the class initialises, so the field is still null here
		// and the check always passes.
		if(chasePaymentService == null){
			chasePaymentService = new ChasePaymentService();
			LOGGER.info("ChasePaymentService Instance has been created !!");
		}
	}

	public static ChasePaymentService getInstance(){
		return chasePaymentService;
	}
	
	/**
	 * Returns null on a non-200 status, on any post or parse failure, or when the reply has no
	 * response element. A request that is not a ChaseRequestDTO throws ClassCastException to the
	 * caller, because the cast happens outside processExecute's try.
	 */
	public ChaseResponseDTO doPayment(final PaymentRequestDTO paymentRequestDTO, String tranAction){
		LOGGER.info("makePayment Start");
		ChaseResponseDTO chaseResponseDTO = this.processExecute(this.convertRequestToParamList((ChaseRequestDTO)paymentRequestDTO, tranAction));
		LOGGER.info("makePayment End");
		return chaseResponseDTO;
	}
	
	/**
	 * Fields go in a fixed order ending with the expiry month and year. The amount gets two
	 * decimals and a dot from Locale.ROOT whatever the default locale, so 1234.5 becomes
	 * "1234.50", and DecimalFormat rounds half-even, so 0.125 becomes "0.12". With the current
	 * year starting "20", expiry "27" is sent as "2027"; other lengths pass through unchanged, and
	 * a null year throws NullPointerException out of doPayment.
	 */
	private List<NameValuePair> convertRequestToParamList(ChaseRequestDTO chaseRequestDTO, String action) {
		LOGGER.info("convertRequestToParamList Start");
		LOGGER.info(chaseRequestDTO);
		List<NameValuePair> requestParamList = new ArrayList<NameValuePair>();
		requestParamList.add(new BasicNameValuePair(StaticAttributes.ACTION,action));
		requestParamList.add(new BasicNameValuePair(ChaseStaticAttributes.MERCHANT_NAME, chaseRequestDTO.getMerchantName()));
		requestParamList.add(new BasicNameValuePair(ChaseStaticAttributes.DOMAIN, chaseRequestDTO.getDomain()));
		requestParamList.add(new BasicNameValuePair(ChaseStaticAttributes.ORDER_NUM, String.valueOf(chaseRequestDTO.getOrderNumber())));
		requestParamList.add(new BasicNameValuePair(StaticAttributes.AMOUNT, new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(chaseRequestDTO.getAmount())));
		requestParamList.add(new BasicNameValuePair(StaticAttributes.CC_NUM, chaseRequestDTO.getCcNumber()));
		requestParamList.add(new BasicNameValuePair(ChaseStaticAttributes.CC_EXP_MONTH, String.valueOf(chaseRequestDTO.getCcExpiryMonth())));
		// A two-digit expiry year gets the current century prepended
		requestParamList.add(new BasicNameValuePair(ChaseStaticAttributes.CC_EXP_YEAR, (chaseRequestDTO.getCcExpiryYear().length() == 2) ? (String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(0, 2))+chaseRequestDTO.getCcExpiryYear():chaseRequestDTO.getCcExpiryYear()));
		LOGGER.info("convertRequestToParamList End");
		return requestParamList;
	}

	/**
	 * A new parser is made per call because it keeps the response it fills as a field. Every
	 * exception is logged and swallowed, so callers only ever see a null result.
	 */
	private ChaseResponseDTO processExecute(List<NameValuePair> requestParamList){
		LOGGER.info("processExecute Start");
		ChaseXMLParser xmlParser = new ChaseXMLParser();
		ChaseResponseDTO chaseResponseDTO = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(ChaseStaticAttributes.TEST_URL);
			httpPost.setEntity(new UrlEncodedFormEntity(requestParamList));
			HttpResponse response = client.execute(httpPost);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				chaseResponseDTO = new ChaseResponseDTO();
				chaseResponseDTO = xmlParser.parse(response.getEntity().getContent());
			}
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			LOGGER.error("Error in Chase Payment transaction !!");
			LOGGER.error(e.getMessage(), e);
		}
		LOGGER.info(chaseResponseDTO);
		LOGGER.info("processExecute End");
		return chaseResponseDTO;
	}
}
