/*
 * Callback receiving a list of items, a position and an extra object.
 */
package app.badge;

import app.model4.Item;

import java.util.List;

public interface ItemsListener {
    void onItemsSelected(List<Item> list, int position, Object object);
}
