/*
 * Fills the BaseActivity extras first, then copies the optional "postLoginData" bundle onto the
 * target; the field stays untouched when that extra is absent.
 */
package com.norvabex.android.common.activity;

import android.os.Bundle;

import com.f2prateek.dart.Dart;

public class BaseLoginFlowActivity$$ExtraInjector {
   public static void inject(Dart.Finder finder, BaseLoginFlowActivity target, Object source) {
      BaseActivity$$ExtraInjector.inject(finder, target, source);
      Object postLoginData = finder.getExtra(source, "postLoginData");
      if (postLoginData != null) {
         target.postLoginData = (Bundle)postLoginData;
      }

   }
}
