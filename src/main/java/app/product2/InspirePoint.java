/*
 * Item model that also meets AvailabilityContract and exposes a label text and a hint text.
 */
package app.product2;

import item.ItemModel;
import textview.TextModel;

public interface InspirePoint extends ItemModel, AvailabilityContract
{
    TextModel getLabel();
    TextModel getHint();
}
