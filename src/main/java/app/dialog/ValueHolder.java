/*
 * Keeps one value in a Wrapper that starts out holding null. setValue swaps in a new Wrapper
 * instead of changing the old one.
 */
package app.dialog;

import wrapper.Wrapper;

public abstract class ValueHolder<ND> {

    protected Wrapper<ND> value = new Wrapper<ND>(null);

    public ND getValue() {
        return this.value.get();
    }

    public void setValue(ND value) {
        this.value = new Wrapper<>(value);
    }
}
