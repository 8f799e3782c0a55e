// Stand-in for Google Pay's client (play-services-pay, which no registry here serves). It answers
// from the device as the service does: saving passes is available only where the Google Wallet
// app is installed, and a pass is saved through Wallet's public save link for the JWT.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PayClient {
    /** Status for a device that can save passes. */
    public static final int AVAILABLE = 0;
    /** Status for a device or account that can't. */
    public static final int NOT_ELIGIBLE = 2;

    private static final String WALLET_PACKAGE = "com.google.android.apps.walletnfcrel";
    private static final String SAVE_URL = "https://pay.google.com/gp/v/save/";

    private final Context context;

    PayClient(Context context) {
        this.context = context;
    }

    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return Tasks.forResult(AVAILABLE);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forResult(NOT_ELIGIBLE);
        }
    }

    /** Opens the save flow for the signed pass; its result comes back under requestCode. */
    public void savePassesJwt(String jwt, Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SAVE_URL + jwt));
        activity.startActivityForResult(intent, requestCode);
    }
}
