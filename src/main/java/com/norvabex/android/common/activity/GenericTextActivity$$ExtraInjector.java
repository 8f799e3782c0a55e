/*
 * Injects GenericTextActivity's extras: the BaseActivity ones first, then "title" and "text", both
 * required. A missing one throws IllegalStateException naming its key, so the activity cannot be
 * set up without either. Title is assigned before text is checked, so a missing text leaves title
 * already set.
 */
package com.norvabex.android.common.activity;

import com.f2prateek.dart.Dart;

public class GenericTextActivity$$ExtraInjector {
   public static void inject(Dart.Finder finder, GenericTextActivity target, Object source) {
      BaseActivity$$ExtraInjector.inject(finder, target, source);
      Object title = finder.getExtra(source, "title");
      if (title != null) {
         target.title = (String)title;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Required extra with key 'title' for field 'title' was not found. If this extra is optional add '@Nullable' annotation.");
         throw new IllegalStateException(message.toString());
      }

      Object text = finder.getExtra(source, "text");
      if (text != null) {
         target.text = (String)text;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Required extra with key 'text' for field 'text' was not found. If this extra is optional add '@Nullable' annotation.");
         throw new IllegalStateException(message.toString());
      }
   }
}
