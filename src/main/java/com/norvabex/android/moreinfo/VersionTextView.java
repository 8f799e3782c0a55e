/*
 * A text view for the version line. initialize sets its text and attaches a
 * SecretGestureClickListener built from the given listener, replacing any earlier click listener;
 * the three constructors only forward to AppCompatTextView's.
 */
package com.norvabex.android.moreinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvabex.android.common.view.SecretGestureClickListener;

public class VersionTextView extends AppCompatTextView {

    public VersionTextView(Context context) {
        super(context);
    }

    public VersionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VersionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initialize(String text, SecretGestureClickListener.SecretGestureListener listener) {
        setText(text);
        setOnClickListener(new SecretGestureClickListener(12, 10000, listener));
    }

}
