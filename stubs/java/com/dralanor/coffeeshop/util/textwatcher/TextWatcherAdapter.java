// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// a TextWatcher whose callbacks subclasses override as needed.
package com.dralanor.coffeeshop.util.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
