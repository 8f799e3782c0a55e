/*
 * Item model that exposes a primary and a secondary text label.
 */
package app.product2;

import item.ItemModel;
import textview.TextModel;

public interface AvailabilityView extends ItemModel {
    TextModel getPrimaryLabel();

    TextModel getSecondaryLabel();
}
