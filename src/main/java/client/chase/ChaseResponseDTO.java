/*
 * Holds a parsed Chase answer. The shared auth code, response code, message and error come from
 * PaymentResponseDTO, and this class adds the order, merchant and transaction references. The
 * service test shows which XML tags fill these fields: order_id, merchant, transaction_id,
 * transaction_ref_idx and transaction_ref_num.
 */
package client.chase;

import core.PaymentResponseDTO;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ChaseResponseDTO extends PaymentResponseDTO {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String merchant;
	private String transactionId;
	private String transactionIdx;
	/**
	 * Filled from transaction_ref_num, not from transaction_id, which goes to transactionId.
	 */
	private String transactionNumber;

	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getMerchant() {
		return merchant;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getTransactionIdx() {
		return transactionIdx;
	}
	public void setTransactionIdx(String transactionIdx) {
		this.transactionIdx = transactionIdx;
	}
	public String getTransactionNumber() {
		return transactionNumber;
	}
	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
	@Override
	public String toString() {
		// The base fields are appended first, so the printout lists auth code, response code,
		// message and error before the Chase fields.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append(super.toString())
		.append("orderId", orderId)
		.append("merchant", merchant)
		.append("transactionId", transactionId)
		.append("transactionIdx", transactionIdx)
		.append("transactionNumber", transactionNumber)
		.toString();
	}
}
