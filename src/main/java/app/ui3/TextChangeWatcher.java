/*
 * Text watcher whose flag becomes true on the first text change and stays true, since nothing here
 * resets it.
 */
package app.ui3;

import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter;

public class TextChangeWatcher extends TextWatcherAdapter {
    private boolean changed;

    public boolean isChanged() {
        return changed;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changed = true;
    }
}
