// Stand-in for the maker's coffeeshop view library (not served by any registry): the listener
// that KeyboardAwareFrameLayout calls, written from its callers.
package com.dralanor.coffeeshop.view.keyboardaware;

public interface OnKeyboardStateChangeListener {
    void onKeyboardShow();

    void onKeyboardHide();
}
