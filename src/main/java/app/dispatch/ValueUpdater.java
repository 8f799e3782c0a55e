/*
 * On each click it reads the model's held value and passes it to onValueChanged only when it is
 * non-null; onClick is final, so subclasses cannot skip the check.
 */
package app.dispatch;

import app.dialog.ValueHolder;

import app.click.ClickHandler;

public abstract class ValueUpdater<T extends ValueHolder<ND>, ND> extends ClickHandler<T> {

    public ValueUpdater(T t) {
        super(t);
    }

    @Override
    protected final void onClick(T model) {
        ND ui = model.getValue();
        if (ui != null) {
            onValueChanged(model, ui);
        }
    }

    protected abstract void onValueChanged(T model, ND ui);
}
