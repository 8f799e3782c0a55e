/*
 * Builds and binds one account-menu entry for a given Screen. buildMenuItem maps the screen to an
 * icon, a translated label and a click callback, and bind pushes these, plus any sub entries,
 * through the edit() builder. SHOPPING is the only screen whose spec has expanded set to false and
 * has children: four sub entries that the item factory makes for the SUB_SHOPPING screens. Each
 * callback is a static nested class that, when fired, calls one method on the DalleLiaView it
 * receives. setValue passes the same view object on to the sub entries so the parent and its
 * children stay in step.
 */
package account.menu;

import app.click.ClickCallback;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.dialog.ValueHolder;
import app.dispatch.ValueUpdaterWithResult;
import app.model.AssetKey;
import viewmodel.ViewModelComponentFactory;
import app.ui.form.ActionItem;
import app.ui2.LinkProvider;
import app.ui2.Screen;
import app.util2.CollectionUtils;
import item.LoadingViewModel;
import i18n.Translator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountMenu extends SocialMediaItemImpl {
    /**
     * Created once per menu and passed unchanged as action data on every bind, so repeated binds
     * reuse the same loading model.
     */
    private final LoadingViewModel loadingViewModel = ComponentFactory.createLoadingViewModel(false);
    private final Translator stringResolver;
    private final ViewModelComponentFactory itemFactory;
    private final LinkProvider linkProvider;

    public AccountMenu(Translator stringResolver, ViewModelComponentFactory itemFactory, LinkProvider linkProvider) {
        this.stringResolver = stringResolver;
        this.itemFactory = itemFactory;
        this.linkProvider = linkProvider;
    }

    @Override
    public void bind(Screen pageType) {
        // The spec is rebuilt on every call, so each bind makes a new label view and callback and,
        // for SHOPPING, four new sub entries.
        MenuItemSpec item = buildMenuItem(pageType);

        // The chain sets every part of the entry and commits on apply(). The chevron icon gets the
        // spec's expanded flag, and every screen except SHOPPING passes the default empty sub-item
        // list.
        edit()
                .setIsHidden(false)
                .setLabel(item.view)
                .setIcon(ComponentFactory.createImageComponent(AssetKey.ICN_DOWN_CHEVRON, item.expanded))
                .setSubItems(item.subItems)
                .setActionData(loadingViewModel)
                .apply();
    }

    /**
     * Page screens pass an int id to NavigateWithTitleCallback. ORDERS and the four SUB_SHOPPING
     * screens read their URL from linkProvider here, at bind time, so a link that changes
     * afterwards is not seen until the next bind. A null screen throws NullPointerException at the
     * switch, as any enum switch does.
     */
    private MenuItemSpec buildMenuItem(Screen screen) {
        switch (screen) {
            case LOGIN:
                return new MenuItemSpec(AssetKey.ICN_LOGIN_KEY, stringResolver.translate(ResourceKey.LOGIN), new NavigateWithTitleCallback(this, 301));
            case CREATE_ACCOUNT:
                return new MenuItemSpec(AssetKey.ICN_CREATE_ACCOUNT, stringResolver.translate(ResourceKey.MORE_INFO_CREATE_ACCOUNT), new NavigateWithTitleCallback(this, 303));
            case SCAN_HISTORY:
                return new MenuItemSpec(AssetKey.ICN_SCAN_HISTORY, stringResolver.translate(ResourceKey.SCAN_HISTORY_TITLE), new NavigateWithTitleCallback(this, 314));
            case FAVORITES:
                return new MenuItemSpec(AssetKey.ICN_LOVE_IT_CIRCLE, stringResolver.translate(ResourceKey.MORE_INFO_FAVORITES), new NavigateWithTitleCallback(this, 304));
            case SETTINGS:
                return new MenuItemSpec(AssetKey.ICN_COG, stringResolver.translate(ResourceKey.MORE_INFO_SETTINGS), new NavigateWithTitleCallback(this, 305));
            case SHOPPING:
                // Uses the four-argument constructor with expanded false. Its callback forwards
                // the click value instead of opening a page, and addSubItems then gives it its
                // children.
                MenuItemSpec item = new MenuItemSpec(AssetKey.ICN_SHOPPING_CART_CHECK, stringResolver.translate(ResourceKey.MORE_INFO_SHOP_WITH_CONFIDENCE), new ShoppingCallback(this), false);
                addSubItems(item);
                return item;
            case PERSONAL_INFORMATION:
                return new MenuItemSpec(AssetKey.ICN_CREATE_ACCOUNT, stringResolver.translate(ResourceKey.MORE_INFO_PERSONAL_INFORMATION), new NavigateWithTitleCallback(this, 306));
            case ADDRESSES:
                return new MenuItemSpec(AssetKey.ICN_HOUSE, stringResolver.translate(ResourceKey.MORE_INFO_ADDRESSES), new NavigateWithTitleCallback(this, 307));
            case ORDERS:
                return new MenuItemSpec(AssetKey.ICN_CALENDAR_QUESTION, stringResolver.translate(ResourceKey.MORE_INFO_ORDER_STATUS), new NavigateToUrlCallback(this, linkProvider.getOrderStatusLink()));
            case PURCHASE_PROFILE:
                return new MenuItemSpec(AssetKey.ICN_PURCHASE_PROFILE, stringResolver.translate(ResourceKey.MORE_INFO_PURCHASE_PROFILE), new NavigateWithTitleCallback(this, 309));
            case PURCHASE_HISTORY:
                return new MenuItemSpec(AssetKey.ICN_PURCHASE_HISTORY, stringResolver.translate(ResourceKey.MORE_INFO_PURCHASE_HISTORY), new NavigateWithTitleCallback(this, 310));
            case REGISTER_INSPIRE:
                return new MenuItemSpec(AssetKey.ICN_INSPIRE_BULLE, stringResolver.translate(ResourceKey.MORE_INFO_REGISTER_INSPIRE), new NavigateWithTitleCallback(this, 311));
            case COMPLETE_INSPIRE:
                return new MenuItemSpec(AssetKey.ICN_INSPIRE_BULLE, stringResolver.translate(ResourceKey.MORE_INFO_COMPLETE_INSPIRE), new NavigateWithTitleCallback(this, 312));
            case INSPIRE_TRANSACTIONS:
                return new MenuItemSpec(AssetKey.ICN_INSPIRE_TRANSACTIONS, stringResolver.translate(ResourceKey.MORE_INFO_INSPIRE_TRANSACTION), new NavigateWithTitleCallback(this, 315));
            case LOGOUT:
                return new MenuItemSpec(AssetKey.ICN_LOGOUT, stringResolver.translate(ResourceKey.LOGOUT), new NavigateWithTitleCallback(this, 302));
            case SUB_SHOPPING_SALES:
                return new MenuItemSpec(AssetKey.ICN_SALE_CONDITION, stringResolver.translate(ResourceKey.MORE_INFO_SALES_CONDITIONS), new NavigateToUrlCallback(this,linkProvider.getOnlineSalesLink()));
            case SUB_SHOPPING_DELIVERY:
                return new MenuItemSpec(AssetKey.ICN_DELIVERY_CONDITION, stringResolver.translate(ResourceKey.MORE_INFO_SHIPPING_POLICY), new NavigateToUrlCallback(this, linkProvider.getShippingPolicyLink()));
            case SUB_SHOPPING_SECURITY:
                return new MenuItemSpec(AssetKey.ICN_TRANSACTION_SECURITY, stringResolver.translate(ResourceKey.MORE_INFO_TRANSACTION_SECURITY), new NavigateToUrlCallback(this, linkProvider.getTransactionsSecurityLink()));
            case SUB_SHOPPING_CONFIDENTIALITY:
                return new MenuItemSpec(AssetKey.ICN_CONFIDENTIALITY, stringResolver.translate(ResourceKey.MORE_INFO_CONFIDENTIALITY), new NavigateToUrlCallback(this, linkProvider.getConfidentialityPolicyLink()));
            case GIFT_CARD_PURCHASE:
                // The gift card link becomes the name passed to showStatusMessage, together with
                // the code 316.
                return new MenuItemSpec(AssetKey.ICN_GIFT_CARD_PURCHASE, stringResolver.translate(ResourceKey.MORE_INFO_GIFT_CARD_PURCHASE), new NavigateWithCodeCallback(this, linkProvider.getGiftCardLink(), 316));
        // Any Screen value without a case throws here instead of producing an empty entry. A
        // Screen that bind is called with needs a case in this switch.
        default:
            throw new UnsupportedOperationException("Unsupported menu item");
        }
    }

    /**
     * Only expanded and subItems take part in serialization; view is transient, so a deserialized
     * spec has a null view.
     */
    private static class MenuItemSpec implements Serializable {
        final transient ActionItem view;
        /**
         * Starts as the shared immutable empty list, so adding to it throws
         * UnsupportedOperationException; setSubItems replaces the whole list instead.
         */
        List<SocialMediaItem> subItems = Collections.<SocialMediaItem>emptyList();
        boolean expanded;

        MenuItemSpec(AssetKey icon, String label, ClickCallback<Object> callback) {
            view = ComponentFactory.createActionItem(label, callback, icon);
            this.expanded = true;
        }

        MenuItemSpec(AssetKey icon, String label, ClickCallback<Object> callback, boolean expanded) {
            view = ComponentFactory.createActionItem(label, callback, icon);
            this.expanded = expanded;
        }

        void setSubItems(List<SocialMediaItem> subItems) {
            this.subItems = subItems;
        }
    }

    /**
     * Being a static nested class, it reaches the owning menu only through the base constructor.
     * On a click it shows the card for pageId, titled with the owner's label title as read at that
     * moment.
     */
    private static class NavigateWithTitleCallback extends ValueUpdaterWithResult<AccountMenu, DalleLiaView, Object> {
        private final int pageId;

        public NavigateWithTitleCallback(AccountMenu owner, int pageId) {
            super(owner);
            this.pageId = pageId;
        }

        @Override
        protected void onValueChanged(AccountMenu accountMenu, Object o, DalleLiaView categoryViewData) {
            categoryViewData.showCardMessage(pageId, accountMenu.getLabel().getTitle());
        }
    }

    private static class NavigateToUrlCallback extends ValueUpdaterWithResult<AccountMenu, DalleLiaView, Object> {
        private final String url;

        public NavigateToUrlCallback(AccountMenu owner, String url) {
            super(owner);
            this.url = url;
        }

        @Override
        protected void onValueChanged(AccountMenu accountMenu, Object o, DalleLiaView categoryViewData) {
            // The URL was fixed when buildMenuItem ran.
            categoryViewData.trackSocialClick(url);
        }
    }

    private static class NavigateWithCodeCallback extends ValueUpdaterWithResult<AccountMenu, DalleLiaView, Object> {
        private final String name;
        private final int code;

        public NavigateWithCodeCallback(AccountMenu owner, String name, int code) {
            super(owner);
            this.name = name;
            this.code = code;
        }

        @Override
        protected void onValueChanged(AccountMenu accountMenu, Object o, DalleLiaView categoryViewData) {
            categoryViewData.showStatusMessage(name, code);
        }
    }

    private static class ShoppingCallback extends ValueUpdaterWithResult<AccountMenu, DalleLiaView, Object> {
        public ShoppingCallback(AccountMenu owner) {
            super(owner);
        }

        @Override
        protected void onValueChanged(AccountMenu accountMenu, Object o, DalleLiaView categoryViewData) {
            // The click value o goes to showData as is; nothing here inspects it.
            categoryViewData.showData(o);
        }
    }

    /**
     * Builds a fresh list of four sub entries in a fixed order (sales, delivery, security,
     * confidentiality) and stores it in the spec.
     */
    private void addSubItems (MenuItemSpec item) {
        ArrayList<SocialMediaItem> subItems = new ArrayList<>();
        addSubItem(subItems, Screen.SUB_SHOPPING_SALES);
        addSubItem(subItems, Screen.SUB_SHOPPING_DELIVERY);
        addSubItem(subItems, Screen.SUB_SHOPPING_SECURITY);
        addSubItem(subItems, Screen.SUB_SHOPPING_CONFIDENTIALITY);
        item.setSubItems(subItems);
    }

    private void addSubItem(final List<SocialMediaItem> list, Screen screen) {
        // The entry is typed as ValueHolder, so the raw List cast below is what lets it into the
        // List<SocialMediaItem>. Its value is set a second time with the same getValue() result.
        ValueHolder socialMediaItem = createItem(screen);
        socialMediaItem.setValue(getValue());
        ((List) list).add(socialMediaItem);
    }

    /**
     * The child starts with this menu's current value, so one created after setValue already holds
     * the same view object as the parent.
     */
    private SocialMediaItem createItem(Screen screen) {
        SocialMediaItem socialMediaItem = itemFactory.create(SocialMediaItem.class, screen);
        socialMediaItem.setValue(getValue());
        return socialMediaItem;
    }

    /**
     * super stores the new value first, and then every current sub item receives the same object.
     * nullToEmptyIterableOfList turns a null sub-item list into an empty loop.
     */
    @Override
    public void setValue(DalleLiaView categoryViewData) {
        super.setValue(categoryViewData);
        for (SocialMediaItem subItem : CollectionUtils.nullToEmptyIterableOfList(getSubItems())) {
            subItem.setValue(categoryViewData);
        }
    }
}
