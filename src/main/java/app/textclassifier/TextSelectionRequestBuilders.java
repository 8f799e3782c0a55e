/*
 * Static factory for Android's TextSelection.Request.Builder over text and an index range.
 */
package app.textclassifier;

import android.view.textclassifier.TextSelection;

public final class TextSelectionRequestBuilders {

  /**
   * start is inclusive and end exclusive, as the Android builder defines them.
   */
  public static TextSelection.Request.Builder newSelectionRequestBuilder(
      CharSequence text, int start, int end) {
    return new TextSelection.Request.Builder(text, start, end);
  }
}
