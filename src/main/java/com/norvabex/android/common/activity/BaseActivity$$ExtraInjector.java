package com.norvabex.android.common.activity;

import extras.ExtraInjection;

import route.Route;

public class BaseActivity$$ExtraInjector {
   public static void inject(ExtraInjection.ExtraBinder finder, BaseActivity target, Object source) {
      Object route = finder.getExtra(source, "route");
      // Optional extra. When absent, the field keeps its current value.
      if (route != null) {
         target.route = (Route)route;
      }

   }
}
