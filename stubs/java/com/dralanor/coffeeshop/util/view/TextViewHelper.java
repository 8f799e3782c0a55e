// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// text view helpers, written from the app's callers.
package com.dralanor.coffeeshop.util.view;

import android.widget.TextView;

public final class TextViewHelper {
    private TextViewHelper() {
    }

    /**
     * Fades the old text out and the new one in, over durationMillis in all; the same text stays,
     * faded back in. A fade still running from an earlier call stops first, or its text would follow.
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
        textView.animate().alpha(0f).setDuration(durationMillis / 2).withEndAction(new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
                textView.animate().alpha(1f).setDuration(durationMillis / 2).start();
            }
        }).start();
    }
}
