/*
 * Holds the card, amount and action flags shared by gateway-specific request subclasses, which
 * makePayment tells apart by type. The two flags are independent booleans, so both or neither can
 * be set, and the gateway service rejects both of those cases. The toString output shows a masked
 * copy of the card number rather than the number itself.
 */
package core;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class PaymentRequestDTO implements Serializable{
	private static final long serialVersionUID = 1L;
	private double amount;
    private String ccNumber;
    private String ccExpiryMonth;
    private String ccExpiryYear;
    private boolean purchase;
    private boolean independentRefund;
    
    public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public String getCcNumber() {
		return ccNumber;
	}
	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}
	public String getCcExpiryMonth() {
		return ccExpiryMonth;
	}
	public void setCcExpiryMonth(String ccExpiryMonth) {
		this.ccExpiryMonth = ccExpiryMonth;
	}
	public String getCcExpiryYear() {
		return ccExpiryYear;
	}
	public void setCcExpiryYear(String ccExpiryYear) {
		this.ccExpiryYear = ccExpiryYear;
	}
	public boolean isPurchase() {
		return purchase;
	}
	public void setPurchase(boolean purchase) {
		this.purchase = purchase;
	}
	public boolean isIndependentRefund() {
		return independentRefund;
	}
	public void setIndependentRefund(boolean independentRefund) {
		this.independentRefund = independentRefund;
	}
	
	@Override
	public String toString() {
		// Purchase is reported whenever its flag is set, even if refund is also set, and the
		// action is null when neither flag is set.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
		.append("action", this.isPurchase() ? StaticAttributes.ACTION_PURCHASE : this.isIndependentRefund() ? StaticAttributes.ACTION_INDEPENDENT_REFUND : null)
        .append("amount", amount)
        .append("ccNumber", maskCcNumber(ccNumber))
        .append("ccExpiryMonth", ccExpiryMonth)
        .append("ccExpiryYear", ccExpiryYear)
        .toString();
	}
	
	private static String maskCcNumber(String number) {
		if (number == null) {
			return null;
		}
		// Keeps the last four characters only when the number is longer than four; sixteen digits
		// become twelve asterisks followed by the last four, while a four-digit number is fully
		// masked.
		int keep = number.length() > 4 ? 4 : 0;
		StringBuilder masked = new StringBuilder();
		for (int i = 0; i < number.length() - keep; i++) {
			masked.append('*');
		}
		return masked.append(number.substring(number.length() - keep)).toString();
	}
    
}
