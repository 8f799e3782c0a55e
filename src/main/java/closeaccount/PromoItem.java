/*
 * Declares the logo, points text and title that a promo item exposes for binding; PromoBase
 * implements them.
 */
package closeaccount;

import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

public abstract class PromoItem implements ItemModel {
    public abstract BindableComponent getInspireLogo();

    public abstract TextModel getInspirePoints();

    public abstract TextModel getTitle();
}
