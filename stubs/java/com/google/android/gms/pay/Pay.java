// Stand-in for Google Pay's entry point (play-services-pay, which no registry here serves):
// hands out the client that saves passes to Google Wallet.
package com.google.android.gms.pay;

import android.content.Context;

public final class Pay {
    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new PayClient(context);
    }
}
