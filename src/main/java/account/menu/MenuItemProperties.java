/*
 * Declares the five bindable properties of a SocialMediaItemImpl menu entry as ParameterizedKeys,
 * each naming a property with its getter and setter. It hands that fixed list, along with the
 * constructor's layout flags, to BaseItem.
 */
package account.menu;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.form.SelectableActionModel;
import app.ui.properties.BindableComponent;
import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MenuItemProperties extends BaseItem<SocialMediaItemImpl> {
    public static final ParameterizedKey<SelectableActionModel> itemButtonProperty = new ParameterizedKey<>("itemButton", "getItemButton", "setItemButton", SelectableActionModel.class);
    public static final ParameterizedKey<BindableComponent> moreItemImageProperty = new ParameterizedKey<>("moreItemImage", "getMoreItemImage", "setMoreItemImage", BindableComponent.class);
    /**
     * Because generic arguments are erased at run time, the raw List.class is the only class this
     * key can carry for List<SocialMediaItem>.
     */
    public static final ParameterizedKey<List<SocialMediaItem>> subItemListProperty = new ParameterizedKey<>("subItemList", "getSubItemList", "setSubItemList", List.class);
    public static final ParameterizedKey<ItemModel> separatorProperty = new ParameterizedKey<>("separator", "getSeparator", "setSeparator", ItemModel.class);
    public static final ParameterizedKey<Boolean> hiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The list is unmodifiable and its order is fixed, so an add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<? extends ParameterizedKey> properties = Collections.unmodifiableList(Arrays.asList(MenuItemProperties.itemButtonProperty, MenuItemProperties.moreItemImageProperty, MenuItemProperties.subItemListProperty, MenuItemProperties.separatorProperty, MenuItemProperties.hiddenProperty));

    public MenuItemProperties(SocialMediaItemImpl object, boolean vertical, boolean hasSelector) {
        super(object, vertical, hasSelector, properties);
    }
}
