/*
 * Builds the Intent that opens ManageDalleLiaActivity, which carries only an optional "route"
 * extra. build() copies the collected bundle into the Intent and returns that same instance every
 * time.
 */
package com.norvabex.android.inspire;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;
import route.Route;

public class ManageDalleLiaActivity$$IntentBuilder {

    private Intent intent;
    private Bundler bundler;

    public ManageDalleLiaActivity$$IntentBuilder(Context context) {
        bundler = Bundler.create();
        intent = new Intent(context, ManageDalleLiaActivity.class);
    }

    public ManageDalleLiaActivity$$IntentBuilder route(Route _route) {
        bundler.put("route", _route);
        return this;
    }

    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }

}
