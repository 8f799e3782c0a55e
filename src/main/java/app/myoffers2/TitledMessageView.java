/*
 * Item model with a title text and a message text, implemented by IxneLixBanner.
 */
package app.myoffers2;

import item.ItemModel;
import textview.TextModel;

public interface TitledMessageView extends ItemModel {
    //region properties
    TextModel getTitle();

    TextModel getMessage();
    //endregion properties
}
