/*
 * TextView whose text is drawn underlined from construction on, set up by the same init() call in
 * each of its three constructors.
 */
package com.dralanor.coffeeshop.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that is drawn with an underline at the bottom of the string.
 *
 */
public class UnderlinedTextView extends AppCompatTextView {
    public UnderlinedTextView(Context context) {
        super(context);
        init();
    }

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // OR-ing in the underline flag keeps every other paint flag that is already set.
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
