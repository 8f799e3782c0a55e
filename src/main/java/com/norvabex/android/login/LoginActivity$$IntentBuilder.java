/*
 * Builds the Intent that starts LoginActivity. route and postLoginData stage their values in a
 * Bundler under those key names, and each returns the builder for chaining; build then copies all
 * staged extras onto the intent.
 */
package com.norvabex.android.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.f2prateek.dart.henson.Bundler;

import route.Route;

public class LoginActivity$$IntentBuilder {

    private Intent intent;

    private Bundler bundler = Bundler.create();

    public LoginActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, LoginActivity.class);
    }


    public Intent build() {
        intent.putExtras(bundler.get());

        return intent;
    }

    public LoginActivity$$IntentBuilder postLoginData(Bundle value) {
        bundler.put("postLoginData", value);

        return this;
    }

    public LoginActivity$$IntentBuilder route(Route value) {
        bundler.put("route", value);

        return this;
    }
}
