/*
 * Posts a card payment to a second gateway as a URL-encoded form and parses its XML reply into a
 * MonerisResponseDTO. The steps match the other gateway service: cast and flatten the request,
 * post it to TEST_URL, then parse a 200 body with a new MonerisXMLParser. One instance is built
 * when the class loads and is shared through getInstance.
 */
package client.moneris;

import core.PaymentGatewayService;
import core.PaymentRequestDTO;
import core.StaticAttributes;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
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

public class MonerisPaymentService extends PaymentGatewayService {
	
	private static final Logger LOGGER = Logger.getLogger(MonerisPaymentService.class);
	private static MonerisPaymentService monerisPaymentService = null;
	
	static {
		if(monerisPaymentService == null){
			monerisPaymentService = new MonerisPaymentService();
			LOGGER.info("MonerisPaymentService Instance has been created !!");
		}
	}

	public static MonerisPaymentService getInstance(){
		return monerisPaymentService;
	}

	/**
	 * Returns null on a non-200 status, on any post or parse failure, or when the reply lacks a
	 * response element; a request of another type fails the cast before any network call.
	 */
	public MonerisResponseDTO doPayment(final PaymentRequestDTO paymentRequestDTO, String tranAction){
		LOGGER.info("makePayment Start");
		MonerisResponseDTO monerisResponseDTO = this.processExecute(this.convertRequestToParamList((MonerisRequestDTO)paymentRequestDTO, tranAction));
		LOGGER.info("makePayment End");
		return monerisResponseDTO;
	}
	
	/**
	 * Sends action, amount, expiry month, card number, expiry year and crypt type, in that order.
	 * The amount uses two decimals with a dot under Locale.ROOT, so 7 becomes "7.00". The year
	 * "2027" is sent as "27", while other lengths, such as "27", go through as given.
	 */
	private List<NameValuePair> convertRequestToParamList(MonerisRequestDTO monerisRequestDTO,String tranAction) {
		LOGGER.info("convertRequestToParamList Start");
		LOGGER.info(monerisRequestDTO);
		List<NameValuePair> requestParamList = new ArrayList<NameValuePair>();
		requestParamList.add(new BasicNameValuePair(StaticAttributes.ACTION,tranAction));
		requestParamList.add(new BasicNameValuePair(StaticAttributes.AMOUNT, new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(monerisRequestDTO.getAmount())));
		requestParamList.add(new BasicNameValuePair(MonerisStaticAttributes.CC_MONTH, String.valueOf(monerisRequestDTO.getCcExpiryMonth())));
		requestParamList.add(new BasicNameValuePair(StaticAttributes.CC_NUM, monerisRequestDTO.getCcNumber()));
		// A four-digit expiry year is cut down to its last two digits
		requestParamList.add(new BasicNameValuePair(MonerisStaticAttributes.CC_YEAR, (monerisRequestDTO.getCcExpiryYear().length() == 4)?(monerisRequestDTO.getCcExpiryYear().substring(2)):(monerisRequestDTO.getCcExpiryYear())));
		requestParamList.add(new BasicNameValuePair(MonerisStaticAttributes.CRYPT_TYPE, monerisRequestDTO.getCryptType()));
		LOGGER.info("convertRequestToParamList End");
		return requestParamList;
	}

	/**
	 * The parser is created per call because it stores the response it fills. The connection
	 * manager is shut down only after parsing, since the parser reads from the live response
	 * stream. Exceptions are logged and swallowed, which leaves the result null.
	 */
	private MonerisResponseDTO processExecute(List<NameValuePair> requestParamList){
		LOGGER.info("processExecute Start");
		MonerisXMLParser xmlParser = new MonerisXMLParser();
		MonerisResponseDTO monerisResponseDTO = null;
		try {
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(MonerisStaticAttributes.TEST_URL);
			httpPost.setEntity(new UrlEncodedFormEntity(requestParamList));
			HttpResponse response = client.execute(httpPost);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				monerisResponseDTO = new MonerisResponseDTO();
				monerisResponseDTO = xmlParser.parse(response.getEntity().getContent());
			}	
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			LOGGER.error("Error in Moneris Payment transaction !!");
			LOGGER.error(e.getMessage(), e);
		}
		LOGGER.info(monerisResponseDTO);
		LOGGER.info("processExecute End");
		return monerisResponseDTO;
	}
}
