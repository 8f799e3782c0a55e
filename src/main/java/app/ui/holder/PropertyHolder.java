package app.ui.holder;

import item.ItemModel;

/**
 * A component model that can be disabled as well as hidden.
 */
public interface PropertyHolder extends ItemModel {
    Boolean isEnabled();
}
