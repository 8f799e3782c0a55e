package app.account;

/** Reports a review: review id, reason, review language (account.ReceiptSender, /reviews/report). */
public interface ReceiptSource {
    void sendReceipt(String code, String number, String notes);
}
