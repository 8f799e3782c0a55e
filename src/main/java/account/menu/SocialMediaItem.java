/*
 * Abstract model for one social-menu entry, with label, icon, action data and nested sub-items; it
 * is also a ComponentBinder over Screen and holds the DalleLiaView used for taps.
 */
package account.menu;

import binder.ComponentBinder;
import app.dialog.ValueHolder;
import item.ItemModel;
import app.ui.form.SelectableActionModel;
import app.ui.properties.BindableComponent;
import app.ui2.Screen;
import java.util.List;

public abstract class SocialMediaItem extends ValueHolder<DalleLiaView> implements ItemModel,
    ComponentBinder<Screen> {
    public abstract SelectableActionModel getLabel();

    public abstract BindableComponent getIcon();

    public abstract ItemModel getActionData();

    public abstract List<SocialMediaItem> getSubItems();

}
