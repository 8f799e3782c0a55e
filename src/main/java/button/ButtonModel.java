package button;

import app.row.RowModel;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

/**
 * Model of an offer detail card: an action button, an icon and the texts around them, as the
 * ViewPaymentConfirmationContentBindingImpl layout binds them.
 */
public interface ButtonModel extends ItemModel {
    TextModel getTitleText();
    TextModel getSubtitleText();
    TextModel getDetailText();
    TextModel getExtText();
    TextModel getPriceText();
    TextModel getStatusText();
    TextModel getFooterText();
    RowModel getButton();
    BindableComponent getIcon();
}
