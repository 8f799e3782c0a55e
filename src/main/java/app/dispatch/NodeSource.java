package app.dispatch;

import item.ItemModel;

import app.click.ClickCallback;

/**
 * base item that provides an underlying click model
 */
public interface NodeSource extends ItemModel {

    /**
     * Typed as Object, so callers get values without a narrower type.
     */
    public ClickCallback<Object> source();
}
