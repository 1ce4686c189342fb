/*
 * Holds a parsed Moneris receipt. The shared auth code, response code, message and error come from
 * PaymentResponseDTO, and this class adds the receipt's ISO code, ids, amount, date, time, type
 * and transaction number. Each value is kept as the text of its receipt element, such as
 * TransAmount for transAmt and ISO for iso, so codes like 01 and 027 keep their leading zeros.
 */
package client.moneris;

import core.PaymentResponseDTO;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MonerisResponseDTO extends PaymentResponseDTO {

	private static final long serialVersionUID = 1L;

	private String iso;
	private String receiptId;
	private String referenceNum;
	/**
	 * Stays as the gateway's text, for example 25.50, and is never parsed into a number.
	 */
	private String transAmt;
	private String transDate;
	private String transTime;
	private String transType;
	private String txnNumber;

	public String getIso() {
		return iso;
	}
	public void setIso(String iso) {
		this.iso = iso;
	}
	public String getReceiptId() {
		return receiptId;
	}
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}
	public String getReferenceNum() {
		return referenceNum;
	}
	public void setReferenceNum(String referenceNum) {
		this.referenceNum = referenceNum;
	}
	public String getTransAmt() {
		return transAmt;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public String getTransDate() {
		return transDate;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public String getTransTime() {
		return transTime;
	}
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	public String getTransType() {
		return transType;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	public String getTxnNumber() {
		return txnNumber;
	}
	public void setTxnNumber(String txnNumber) {
		this.txnNumber = txnNumber;
	}
	@Override
	public String toString() {
		// Base fields print first, then the receipt fields.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append(super.toString())
		.append("iso", iso)
		.append("receiptId", receiptId)
		.append("referenceNum", referenceNum)
		.append("transAmt", transAmt)
		.append("transDate", transDate)
		.append("transTime", transTime)
		.append("transType", transType)
		.append("txnNumber", txnNumber)
		.toString();
	}
}
