/*
 * Declares the prompt and title the close-account card exposes. ValueHolder carries the
 * CloseAccountListener whose onClose the card's click calls.
 */
package closeaccount;

import app.closeaccount.CloseAccountListener;
import app.dialog.ValueHolder;
import app.row.RowModel;
import item.ItemModel;
import textview.TextModel;

public abstract class CloseAccountPromoBase extends ValueHolder<CloseAccountListener> implements ItemModel {
    public abstract RowModel getPrompt();

    public abstract TextModel getTitle();
}
