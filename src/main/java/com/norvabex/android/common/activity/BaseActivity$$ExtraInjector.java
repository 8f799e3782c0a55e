/*
 * Copies the optional "route" extra onto BaseActivity.route; if the extra is missing, the field
 * keeps its current value.
 */
package com.norvabex.android.common.activity;

import com.f2prateek.dart.Dart;

import route.Route;

public class BaseActivity$$ExtraInjector {
   public static void inject(Dart.Finder finder, BaseActivity target, Object source) {
      Object route = finder.getExtra(source, "route");
      if (route != null) {
         target.route = (Route)route;
      }

   }
}
