/*
 * Static factory for Android's TextClassification.Request.Builder over text and an index range.
 */
package app.textclassifier;

import android.view.textclassifier.TextClassification;

public final class TextClassificationRequestBuilders {

  /**
   * start is inclusive and end exclusive, as the Android builder defines them.
   */
  public static TextClassification.Request.Builder newClassificationRequestBuilder(
      CharSequence text, int start, int end) {
    return new TextClassification.Request.Builder(text, start, end);
  }
}
