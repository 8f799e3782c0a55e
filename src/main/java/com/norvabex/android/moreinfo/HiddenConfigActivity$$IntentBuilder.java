/*
 * Builds an Intent that launches HiddenConfigActivity; setters such as route stage extras in a
 * Bundler, and build copies them onto the Intent.
 */
package com.norvabex.android.moreinfo;

import android.content.Context;
import android.content.Intent;

import route.Route;

import com.f2prateek.dart.henson.Bundler;

public class HiddenConfigActivity$$IntentBuilder {
   private Bundler bundler = Bundler.create();
   private Intent intent;

   public HiddenConfigActivity$$IntentBuilder(Context context) {
      intent = new Intent(context, HiddenConfigActivity.class);
   }

   /**
    * Each call merges the currently staged extras into the same Intent instance and returns it.
    */
   public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
   }

   public HiddenConfigActivity$$IntentBuilder route(Route route) {
      bundler.put("route", route);
      return this;
   }
}
