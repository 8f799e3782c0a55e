/*
 * Static factory for Android's TextClassificationContext.Builder, taking a package name and a
 * widget type.
 */
package app.textclassifier;

import android.view.textclassifier.TextClassificationContext;

public final class TextClassificationContextBuilders {

  public static TextClassificationContext.Builder newContextBuilder(
      String packageName, String widgetType) {
    return new TextClassificationContext.Builder(packageName, widgetType);
  }
}
