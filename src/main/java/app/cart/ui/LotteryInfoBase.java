/*
 * Abstract lottery notice item model exposing title and subtitle labels.
 */
package app.cart.ui;

import textview.TextModel;

public abstract class LotteryInfoBase implements item.ItemModel {
    public abstract TextModel getTitleLabel();

    public abstract TextModel getSubtitleLabel();
}
