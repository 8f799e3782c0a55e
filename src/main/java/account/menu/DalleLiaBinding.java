package account.menu;

import app.dialog.ValueHolder;
import item.ItemModel;
import app.row.RowModel;
import app.ui.properties.BindableComponent;
import textview.TextModel;

/**
 * Contract for the card header; the held value is the DalleLiaView that tap actions are sent
 * to.
 */
public abstract class DalleLiaBinding extends ValueHolder<DalleLiaView> implements ItemModel {

    public abstract TextModel getDescriptionText();

    public abstract TextModel getDescriptionTitle();

    public abstract TextModel getFormattedDalleLiaNumber();

    public abstract RowModel getHeaderButton();

    public abstract BindableComponent getHeaderButtonArrow();

    public abstract BindableComponent getDalleLiaLogo();

    public abstract TextModel getRawDalleLiaNumber();
}
