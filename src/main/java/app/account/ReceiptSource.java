package app.account;

/** Sends a purchase receipt by e-mail (account.ReceiptSender). */
public interface ReceiptSource {
    void sendReceipt(String code, String number, String notes);
}
