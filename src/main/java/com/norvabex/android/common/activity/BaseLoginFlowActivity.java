/*
 * Base for login-flow screens that carry an optional postLoginData bundle from their launch intent
 * back to the caller. finishWithExtras merges that bundle, then the given extras, into the shared
 * result intent and sets RESULT_OK; it does not finish the activity itself.
 */
package com.norvabex.android.common.activity;

import android.content.Intent;
import android.os.Bundle;

import reactive3.CompositeCancellable;

public abstract class BaseLoginFlowActivity extends CredentialAwareActivity {
   protected Bundle postLoginData;

   protected boolean hasPostLoginData() {
      boolean hasData;
      if (this.postLoginData != null) {
         hasData = true;
      } else {
         hasData = false;
      }

      return hasData;
   }

   @Override
   protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable subscriptions) {
      super.onCreateWithSubscriptions(savedInstanceState, subscriptions);
      // Read from the launch intent after super has run, so a missing extra leaves the field null.
      this.postLoginData = this.getIntent().getBundleExtra("postLoginData");
   }

   protected void finishWithExtras(Bundle extras) {
      Intent intent = this.getResultIntent();
      Bundle loginData = this.postLoginData;
      if (loginData != null) {
         intent.putExtras(loginData);
      }

      if (extras != null) {
         // The given extras go in last, so on a shared key they override the post-login values.
         intent.putExtras(extras);
      }

      this.setResult(RESULT_OK, intent);
   }

   protected void finishWithPostLogin() {
      this.finishWithExtras((Bundle)null);
   }
}
