/*
 * Turns PairClickHandler's bindValue into a subclass hook that receives the value held by the
 * model, called only when that held value is non-null.
 */
package app.dispatch;

import app.dialog.ValueHolder;

import app.click.PairClickHandler;

public abstract class PairValueUpdater<S extends ValueHolder<ND>, T, ND> extends PairClickHandler<S, T> {

    public PairValueUpdater(S s, T t) {
        super(s, t);
    }

    @Override
    protected final void bindValue(S model, T value) {
        ND ui = model.getValue();
        if (ui != null) {
            onValueChanged(model, value, ui);
        }
    }

    protected abstract void onValueChanged(S model, T value, ND ui);
}
