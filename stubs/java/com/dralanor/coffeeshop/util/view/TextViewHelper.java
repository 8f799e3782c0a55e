// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// text view helpers, written from the app's callers.
package com.dralanor.coffeeshop.util.view;

import android.widget.TextView;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    /**
     * Puts the new text in at once, as callers read it back, and fades it in over durationMillis;
     * the same text stays, faded back in. A fade still running from an earlier call stops first.
     */
    public static void crossfadeText(final TextView textView, final CharSequence text, final long durationMillis) {
        if (textView == null) {
            return;
        }
        textView.animate().cancel();
        CharSequence current = textView.getText();
        if (current != null && text != null && current.toString().contentEquals(text)) {
            textView.animate().alpha(1f).setDuration(durationMillis / 2).start();
            return;
        }
        textView.setText(text);
        textView.setAlpha(0f);
        textView.animate().alpha(1f).setDuration(durationMillis).start();
    }
}
