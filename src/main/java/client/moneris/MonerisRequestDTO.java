/*
 * Request data for the second gateway. It adds crypt type, address-check, card-verification, order
 * and transaction fields to the shared payment request, and gives a toString suited to logging.
 */
package client.moneris;

import core.PaymentRequestDTO;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MonerisRequestDTO extends PaymentRequestDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to "7" and is sent as the crypt_type form field unless a caller sets another value.
	 */
	private String cryptType		= "7";
	private String avsStreetName;  // AVS 
	private String avsStreetNumber; //AVS 
	private String avsZipCode;  //AVS 
	private String orderId;
	private String cvdIndicator;
	private String cvdValue;
	private String txnNumber;
	
	public String getCryptType() {
		return cryptType;
	}
	public void setCryptType(String cryptType) {
		this.cryptType = cryptType;
	}
	public String getAvsStreetName() {
		return avsStreetName;
	}
	public void setAvsStreetName(String avsStreetName) {
		this.avsStreetName = avsStreetName;
	}
	public String getAvsStreetNumber() {
		return avsStreetNumber;
	}
	public void setAvsStreetNumber(String avsStreetNumber) {
		this.avsStreetNumber = avsStreetNumber;
	}
	public String getAvsZipCode() {
		return avsZipCode;
	}
	public void setAvsZipCode(String avsZipCode) {
		this.avsZipCode = avsZipCode;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getCvdIndicator() {
		return cvdIndicator;
	}
	public void setCvdIndicator(String cvdIndicator) {
		this.cvdIndicator = cvdIndicator;
	}
	public String getCvdValue() {
		return cvdValue;
	}
	public void setCvdValue(String cvdValue) {
		this.cvdValue = cvdValue;
	}
	public String getTxnNumber() {
		return txnNumber;
	}
	public void setTxnNumber(String txnNumber) {
		this.txnNumber = txnNumber;
	}
	/**
	 * Prints one field per line and includes the parent's toString as a single entry. The
	 * verification value shows as "***" when present and null otherwise, so it stays out of the
	 * request log the payment service writes. txnNumber is not printed.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append(super.toString())
		.append("cryptType", cryptType)
		.append("avsStreetName", avsStreetName)
		.append("avsStreetNumber", avsStreetNumber)
		.append("avsZipCode", avsZipCode)
		.append("orderId", orderId)
		.append("cvdIndicator",cvdIndicator)
		.append("cvdValue", cvdValue != null ? "***" : null)
		.toString();
	}
}
