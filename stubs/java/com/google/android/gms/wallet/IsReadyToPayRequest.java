// Stand-in for Google Pay's IsReadyToPayRequest (play-services-wallet, which no registry here
// serves): the request JSON handed to PaymentsClient.isReadyToPay.
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
