/*
 * Binds a value from ValueClickHandler to the ui object held by the model, calling onValueChanged
 * with model, value and ui only when the held ui is non-null.
 */
package app.dispatch;

import app.click.ValueClickHandler;

import app.dialog.ValueHolder;

public abstract class ValueUpdaterWithResult<T extends ValueHolder<ND>, ND, V> extends ValueClickHandler<T, V> {

    public ValueUpdaterWithResult(T t) {
        super(t);
    }

    @Override
    public void setValue(V value) {
        super.setValue(value);
    }

    @Override
    protected void bindValue(T model, V value) {
        ND ui = model.getValue();
        if (ui != null) {
            onValueChanged(model, value, ui);
        }
    }

    protected abstract void onValueChanged(T model, V value, ND ui);
}
