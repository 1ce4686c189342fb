/*
 * Base for every parsed gateway answer, holding the four fields that both the Chase and Moneris
 * responses share. Subclasses add their own fields and put this class's toString output at the
 * head of theirs. Being abstract, it cannot be built on its own.
 */
package core;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class PaymentResponseDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	private String authCode;
	private String responseCode;
	private String message;
	/**
	 * Null when the gateway reported no error. Several gateway errors end up joined with commas,
	 * as first,second in the service test.
	 */
	private String error;

	public String getAuthCode() {
		return authCode;
	}
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append("authCode", authCode)
		.append("responseCode", responseCode)
		.append("message", message)
		.append("error", error)
		.toString();
	}
}
