/*
 * Serializable read-only view of an item's selection, required flag, quantity bounds, label and
 * lottery state.
 */
package app.model;

import java.io.Serializable;

public interface ItemInfo extends Serializable {
    boolean isSelected();

    LotteryState getLotteryState();

    String getLabel();

    Integer getMaxQuantity();

    Integer getMinQuantity();

    boolean isRequired();
}
