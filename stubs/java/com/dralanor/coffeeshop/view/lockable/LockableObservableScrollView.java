// Stand-in for the LockableObservableScrollView of the maker's "coffeeshop" library (not served by
// any registry): the observable scroll view that the app's scroll views extend. The app calls only
// its constructors.
package com.dralanor.coffeeshop.view.lockable;

import android.content.Context;
import android.util.AttributeSet;

import com.dralanor.coffeeshop.view.ObservableScrollView;

public class LockableObservableScrollView extends ObservableScrollView {

    public LockableObservableScrollView(Context context) {
        super(context);
    }

    public LockableObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
