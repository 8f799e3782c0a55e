/*
 * Builds the Intent that opens DalleLiaActivity. Each setter stores its value in a Bundler under a
 * fixed key and returns the builder, so calls can be chained. build() then copies the collected
 * values into the Intent's extras.
 */
package com.norvabex.android.inspire;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import route.Route;

/**
 * The keys "reverse" and "allowPortrait" must match the ones read in
 * DalleLiaActivity$$ExtraInjector.
 */
public class DalleLiaActivity$$IntentBuilder {

    private Intent intent;
    private Bundler bundler;

    public DalleLiaActivity$$IntentBuilder(Context context) {
        bundler = Bundler.create();
        intent = new Intent(context, DalleLiaActivity.class);
    }

    public DalleLiaActivity$$IntentBuilder reverse(boolean reverse) {
        bundler.put("reverse", reverse);
        return this;
    }

    public DalleLiaActivity$$IntentBuilder allowPortrait(boolean allowPortrait) {
        bundler.put("allowPortrait", allowPortrait);
        return this;
    }

    public DalleLiaActivity$$IntentBuilder route(Route _route) {
        bundler.put("route", _route);
        return this;
    }

    /**
     * Each call merges the current bundle into the same Intent instance, so values set after an
     * earlier build are added on the next one.
     */
    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }

}
