/*
 * Holds the request fields only the Chase gateway takes (merchant name, domain and order number)
 * on top of the shared PaymentRequestDTO fields. The service test expects makePayment to post them
 * as merchant_name, domain and order_num.
 */
package client.chase;

import core.PaymentRequestDTO;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ChaseRequestDTO extends PaymentRequestDTO {

	private static final long serialVersionUID = 1L;

	private String merchantName;
	private String domain;
	/**
	 * A primitive int, so an order number that is never set is 0 rather than null; 42 is posted as
	 * the text 42.
	 */
	private int orderNumber;

	public String getMerchantName() {
		return merchantName;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public int getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}
	@Override
	public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append(super.toString())
		.append("merchantName", merchantName)
		.append("domain", domain)
		.append("orderNumber", orderNumber)
		.toString();
	}
}
