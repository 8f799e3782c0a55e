/*
 * Step builder for the intent that opens GenericTextActivity. text(...) returns a TitleStep, whose
 * title(...) returns a BuildStep, so both required extras are supplied in that fixed order before
 * build() can be reached. The values collect in one Bundler shared by the steps and are copied
 * into the intent only in build(). The static accessors let the inner step classes reach the
 * builder's private fields.
 */
package com.norvabex.android.common.activity;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class GenericTextActivity$$IntentBuilder {
   private Bundler bundler = Bundler.create();
   private Intent intent;

   public GenericTextActivity$$IntentBuilder(Context context) {
      this.intent = new Intent(context, GenericTextActivity.class);
   }

   static Bundler getBundler(GenericTextActivity$$IntentBuilder builder) {
      return builder.bundler;
   }

   static Intent getIntent(GenericTextActivity$$IntentBuilder builder) {
      return builder.intent;
   }

   public GenericTextActivity$$IntentBuilder.TitleStep text(String text) {
      this.bundler.put("text", text);
      return new GenericTextActivity$$IntentBuilder.TitleStep();
   }

   public class BuildStep {
      public Intent build() {
         // Each call copies the collected extras into the same Intent object and returns that
         // object.
         GenericTextActivity$$IntentBuilder.getIntent(GenericTextActivity$$IntentBuilder.this).putExtras(GenericTextActivity$$IntentBuilder.getBundler(GenericTextActivity$$IntentBuilder.this).get());
         return GenericTextActivity$$IntentBuilder.getIntent(GenericTextActivity$$IntentBuilder.this);
      }
   }

   public class TitleStep {
      public GenericTextActivity$$IntentBuilder.BuildStep title(String title) {
         GenericTextActivity$$IntentBuilder.getBundler(GenericTextActivity$$IntentBuilder.this).put("title", title);
         return new GenericTextActivity$$IntentBuilder.BuildStep();
      }
   }
}
