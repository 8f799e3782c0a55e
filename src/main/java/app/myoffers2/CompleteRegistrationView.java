/*
 * Read-only contract for the complete-registration item: getters for its subtitle, text section,
 * prompt and button models, on top of ItemModel.
 */
package app.myoffers2;

import item.ItemModel;
import app.row.RowModel;
import textview.TextModel;
import app.ui.form.TextButtonModel;

public interface CompleteRegistrationView extends ItemModel {
    //region properties
    TextButtonModel getSubtitle();

    ItemModel getCompleteRegistrationText();

    TextModel getOffersPrompt();

    RowModel getCompleteRegistrationButton();
    //endregion properties
}
