/*
 * Subclass of LockableObservableScrollView that adds no behaviour of its own. Each of its three
 * constructors forwards its context, attributes and style straight to the superclass.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dralanor.coffeeshop.view.lockable.LockableObservableScrollView;

public class SaqScrollView  extends LockableObservableScrollView {

    public SaqScrollView(final Context context) {
        super(context);
    }
    public SaqScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    public SaqScrollView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
