/*
 * Builds an Intent that starts ScanDalleLiaActivity: route stores a Route under the key "route" in
 * a Bundler, and build copies the collected extras into the intent, so route must be called before
 * build to be included.
 */
package com.norvabex.android.scan;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import route.Route;

public class ScanDalleLiaActivity$$IntentBuilder {
    private Intent intent;
    private Bundler bundler = Bundler.create();

    public ScanDalleLiaActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, ScanDalleLiaActivity.class);
    }

    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }

    public ScanDalleLiaActivity$$IntentBuilder route(Route route) {
        bundler.put("route", route);
        return this;
    }
}
