/*
 * Holds one payout's date, status, method, message, mobile and amount as strings, which
 * TransactionAdapter reads through the getters to fill a list row.
 */
package dorlaren.scratchscash.scratchwinapp;

public class PayoutRecord {
    /**
     * The fields have package access and no setters, so outside this package the values are fixed
     * once the constructor runs.
     */
    String Date;
    String Status;
    String paymentType;
    String message;
    String Mobile;
    String Amount;

    /**
     * The id and attachmentUrl arguments are accepted but not stored.
     */
    public PayoutRecord(String date,String id,String status,String amount,String attachmentUrl,String mobile,String paymentType,String message)
    {
        this.Date = date;
        this.Amount = amount;
        this.Status = status;
        this.Mobile = mobile;
        this.paymentType = paymentType;
        this.message = message;
    }

    public String getAmount() {
        return Amount;
    }

    public String getDate() {
        return Date;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getStatus() {
        return Status;
    }
}
