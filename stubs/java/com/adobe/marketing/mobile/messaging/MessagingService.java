// Stand-in for Adobe's push messaging extension (com.adobe.marketing.mobile.messaging), which no
// registry serves. Without Adobe's campaign service no push is Adobe's to show, so every message
// is left to the app.
package com.adobe.marketing.mobile.messaging;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class MessagingService {
    private MessagingService() {
    }

    /** Returns whether Adobe showed the push itself; the app shows every other one. */
    public static boolean handleRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
