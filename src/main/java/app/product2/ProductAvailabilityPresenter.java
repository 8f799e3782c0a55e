/*
 * Drives the in-store and online availability block of a product page. bind stores the product and
 * its lottery state, builds every text, icon, loader and row through ComponentFactory, hands them
 * to the inherited edit() chain, then calls refreshState. refreshState either renders a
 * lottery-driven layout directly or asks OrderRepository for store stock. The async result returns
 * through onAvailabilityLoaded and is routed through applyProduct and handleState into the show*
 * methods, which all mutate the component fields created in bind, so bind must run before any of
 * them. updateLabels then rebuilds the combined title text from whichever parts are visible.
 */
package app.product2;

import color.HexColor;
import app.dialog.ComponentFactory;
import app.model4.EmailCheckResponse;
import app.model4.NapInStoreInfo;
import app.model4.StoreViewData;
import app.dispatch.ValueUpdater;
import app.ui.form.LabelPair;
import app.ui.form.LabelPairView;
import i18n.Translator;
import item.ItemModel;
import item.LoadingViewModel;
import kiosk.TagHolder;
import app.model.AssetKey;
import app.model.LabelledItem;
import app.model.LotteryState;
import app.model.LotteryStatus;
import app.model.LotteryWindow;
import app.model.MagentoProductBase;
import app.ui2.OrderRepository;
import app.ui.properties.BindableComponent;
import app.ui.properties.ImageComponent;
import app.di4.ResourceKey;
import app.row.Row;
import app.row.RowModel;
import payment.PaymentSettings;
import textview.TextModel;
import textview.TextViewModel;
import app.util2.Joiner;
import app.util2.StringUtils;

public class ProductAvailabilityPresenter extends TopPicksModel {

    private final Translator translator;
    private final OrderRepository orderRepository;
    private final PaymentSettings paymentSettings;

    /**
     * Component fields are assigned by the create* methods during bind and then changed in place
     * by the show* methods; they stay null until bind has run.
     */
    private TextViewModel quantityText;
    private ImageComponent availabilityIcon;
    private TextViewModel storeAvailabilityText;
    private TextViewModel quantityLabel;
    private TextViewModel notInStoreLabel;
    private Row seeMoreRow;
    private LoadingViewModel storeLoading;
    private ImageComponent storeIcon;
    private TextViewModel storeAddressText;
    private ImageComponent quantityIcon;
    private MagentoProductBase product;
    private LoadingViewModel lotteryLoading;
    private LoadingViewModel noLotteryLoading;
    private TextViewModel lotteryText;
    private ImageComponent onlineIcon;
    private LabelPairView onlineQuantityLabel;
    private TextViewModel onlineText;
    private Row lotteryRow;
    /**
     * Copied from product.getOrigin() on every bind; null means no lottery data, which makes
     * refreshState load store stock instead. showAvailability reads it without a null check, so it
     * is only reached once this is known to be non-null.
     */
    private LotteryState lotteryState;

    /**
     * RED marks unavailable or failed states and BLACK available ones; colors are set explicitly
     * on each path because the same text models are reused across renders.
     */
    private static final HexColor BLACK = new HexColor("000000");
    private static final HexColor RED = new HexColor("de3138");
    private static final AssetKey AVAILABLE =
        AssetKey.IN_STORE_AVAILABILITY_AVAILABLE;
    private static final AssetKey NOT_AVAILABLE =
        AssetKey.IN_STORE_AVAILABILITY_NOT_AVAILABLE;
    private static final AssetKey COMING_SOON =
        AssetKey.IN_STORE_AVAILABILITY_COMING_SOON;

    public ProductAvailabilityPresenter(
        Translator translator, OrderRepository orderRepository,
        PaymentSettings paymentSettings
    ) {
        this.translator = translator;
        this.orderRepository = orderRepository;
        this.paymentSettings = paymentSettings;
        // Calls the inherited build() once per presenter; the availability components are only
        // created later, in bind.
        build();
    }

    @Override public void bind(MagentoProductBase product) {
        this.product = product;
        // Must be assigned before the create* calls below, because createLotteryRow reads it
        // through lotteryStatusLabel.
        this.lotteryState = product.getOrigin();
        // Each create* call both stores its component in a field and returns it to the matching
        // setter, so after apply() the fields used by refreshState and the show* methods are set.
        edit()
            .setLoadingIndicator(createStoreLoading())

            .setEmptyView(createLotteryLoading())

            .setLogo(createAvailabilityIcon())
            .setCountLabel(createStoreAvailabilityText())
            .setTitleLabel(createQuantityText())
            .setPickCount(createStoreAddressText())
            .setBackground(createStoreIcon())
            .setFooter(createNotInStoreLabel())
            .setViewAll(createSeeMoreRow())
            .setErrorView(ComponentFactory.textOf(
                translator.translate(ResourceKey.PRODUCT_DETAILS_INVENTORY)
            ))

            .setHeader(createQuantityLabel())
            .setLogoIcon(createQuantityIcon())

            .setIcon(createOnlineIcon())
            .setTopPicks(createOnlineQuantityLabel())
            .setSubtitle(createOnlineText())

            .setContentContainer(createNoLotteryLoading())
            .setBadge(createLotteryText())
            .setViewAllButton(createLotteryRow())
            .apply();
        // Runs after apply() so the first render works on the components just installed.
        refreshState();
    }

    private ItemModel createStoreLoading() {
        return storeLoading = ComponentFactory.createLoadingViewModel(false);
    }

    /**
     * createLotteryLoading and createNoLotteryLoading get opposite flags: with a null origin or
     * NO_LOTTERY status the first gets false and the second true, and in every other case the
     * reverse.
     */
    private ItemModel createLotteryLoading() {
        return lotteryLoading =
            ComponentFactory.createLoadingViewModel(
                product.getOrigin() != null &&
                    product.getOrigin().getLotteryState() != LotteryStatus.NO_LOTTERY
            );
    }

    private ItemModel createNoLotteryLoading() {
        return noLotteryLoading =
            ComponentFactory.createLoadingViewModel(
                product.getOrigin() == null ||
                    product.getOrigin().getLotteryState() == LotteryStatus.NO_LOTTERY
            );
    }

    private TextModel createStoreAvailabilityText() {
        return storeAvailabilityText = ComponentFactory.createEmptyTitle();
    }

    /**
     * Empty title when there is no lottery; otherwise the translated lotteryStatusLabel key, which
     * is null for statuses other than IN_LOTTERY and WILL_BE_IN_LOTTERY.
     */
    private TextModel createLotteryText() {
        if (product.getOrigin() == null ||
            product.getOrigin().getLotteryState() == LotteryStatus.NO_LOTTERY) {
            return lotteryText = ComponentFactory.createEmptyTitle();
        }
        return lotteryText =
            ComponentFactory.textOfKey(translator, lotteryStatusLabel());
    }

    /**
     * On the KIOSK tag the row shows the lottery status text, elsewhere the LOTTERY_PROCESS text,
     * and a null status key yields an empty label. The last argument is true when either the
     * status key or the payment settings' lottery link is missing; for example, a kiosk product
     * with NO_LOTTERY status gives a null key and therefore true.
     */
    private RowModel createLotteryRow() {
        LabelledItem lotteryUrl = paymentSettings.getLotteryLink();
        ResourceKey lotteryStatus = TagHolder.currentTag.equals("KIOSK")
            ? lotteryStatusLabel()
            : ResourceKey.LOTTERY_PROCESS;
        String label = lotteryStatus != null
            ? translator.translate(lotteryStatus)
            : "";
        lotteryRow =
            ComponentFactory.createActionRow(
                label,
                new LotteryClickHandler(this), lotteryStatus == null || lotteryUrl == null
            );
        return lotteryRow;
    }

    private TextModel createQuantityText() {
        return quantityText = ComponentFactory.createEmptyTitle();
    }

    private BindableComponent createQuantityIcon() {
        return quantityIcon = ComponentFactory.createImage(NOT_AVAILABLE);
    }

    private RowModel createSeeMoreRow() {
        seeMoreRow =
            ComponentFactory.createActionRow(
                translator.translate(ResourceKey.PRODUCT_DETAILS_SEE_MORE_STORE),
                new SeeMoreStoreHandler(this)
            );
        return seeMoreRow;
    }

    private TextModel createQuantityLabel() {
        return quantityLabel =
            ComponentFactory.createTextWithFlag(
                translator.translate(ResourceKey.PRODUCT_DETAILS_QUANTITY), false
            );
    }

    private BindableComponent createAvailabilityIcon() {
        availabilityIcon = ComponentFactory.createImageComponent(NOT_AVAILABLE, true);
        return availabilityIcon;
    }

    private BindableComponent createStoreIcon() {
        return storeIcon = ComponentFactory.createEmptyImage();
    }

    /**
     * Starts with the not-in-store text in RED; showAvailability and showUnavailable later replace
     * the text, and showAvailability switches it to BLACK for eligible products.
     */
    private TextModel createNotInStoreLabel() {
        notInStoreLabel =
            ComponentFactory.createTextWithFlag(
                translator.translate(ResourceKey.PRODUCT_DETAIL_AVAILABILITY_NOT_IN_STORE),
                true
            );
        notInStoreLabel.setTextColor(RED);
        return notInStoreLabel;
    }

    private TextModel createStoreAddressText() {
        return storeAddressText = ComponentFactory.createEmptyTitle();
    }

    private BindableComponent createOnlineIcon() {
        onlineIcon = ComponentFactory.createImageComponent(NOT_AVAILABLE, true);
        return onlineIcon;
    }

    private LabelPair createOnlineQuantityLabel() {
        onlineQuantityLabel =
            ComponentFactory.createLabelPair(
                translator.translate(ResourceKey.KIOSK_PRODUCT_DETAIL_ONLINE_QUANTITY_LABEL),
                "0"
            );
        return onlineQuantityLabel;
    }

    private TextViewModel createOnlineText() {
        onlineText = ComponentFactory.createEmptyText();
        // Visible only for IP products at creation; showOnlineAvailability later unhides it on
        // every path.
        onlineText.setHidden(!ProductMappers.isIpProduct(product));
        return onlineText;
    }

    /**
     * There are three outcomes. With no lottery state, stock is loaded and the method returns
     * early, leaving updateLabels to onAvailabilityLoaded. Any lottery signal (an inactive end
     * window, eligible, enabled, or a status other than NO_LOTTERY) renders the not-in-store
     * layout and online quantity without a request. Otherwise stock is loaded unless the product
     * is an IP product. Because the checks are OR-ed, eligible with NO_LOTTERY status still takes
     * the second branch.
     */
    private void refreshState() {
        if (this.lotteryState == null) {
            loadAvailability();
            return;
        }
        if ((lotteryState.getLotteryEnd() != null &&
            !lotteryState.getLotteryEnd().isActive()) ||
            lotteryState.isEligible() ||
            lotteryState.isLotteryEnabled() ||
            lotteryState.getLotteryState() != LotteryStatus.NO_LOTTERY) {
            showAvailability(null);
            showOnlineQuantity();
        } else {
            if (!ProductMappers.isIpProduct(product)) {
                loadAvailability();
            }
        }
        updateLabels();
    }

    /**
     * Maps the lottery status to its availability text key; NO_LOTTERY and any other status give
     * null, which createLotteryRow turns into an empty label.
     */
    private ResourceKey lotteryStatusLabel() {
        if (lotteryState == null) {
            return null;
        }
        switch (lotteryState.getLotteryState()) {
            case IN_LOTTERY: return ResourceKey.AVAILABILITY_IN_LOTTERY;
            case WILL_BE_IN_LOTTERY: return ResourceKey.AVAILABILITY_WILL_BE_IN_LOTTERY;
            default: return null;
        }
    }

    /**
     * True only when every condition holds: not eligible, not lottery-visible, lottery label not
     * "15", the given window absent or active, and status NO_LOTTERY.
     */
    private boolean isOrderable(
        LotteryState lotteryState, LotteryWindow end
    ) {
        return !lotteryState.isEligible() &&
            !lotteryState.isLotteryVisible() &&
            !"15".equals(lotteryState.getLotteryLabel()) &&
            (end == null || end.isActive()) &&
            lotteryState.getLotteryState() == LotteryStatus.NO_LOTTERY;
    }

    /**
     * The online quantity is the start window's limit only when a start window exists and
     * isOrderable passes with that window as the activity check; every other case, including a
     * null lottery state, gives 0. Example: limit 12, active start window, NO_LOTTERY, not
     * eligible and not visible returns 12.
     */
    private Integer getOnlineQuantity() {
        LotteryWindow start = lotteryState != null ? lotteryState.getLotteryStart() : null;
        if (start != null && isOrderable(lotteryState, start)) {
            return start.getLimit();
        } else {
            return 0;
        }
    }

    /**
     * Builds the combined title from three parts in order: online text, not-in-store text, then
     * quantity and store availability joined by ", ". Each part is passed as null to the
     * skipNulls2 joiner when its view is hidden. The quantity text is included whenever the store
     * availability text is visible, even if the quantity text itself is hidden.
     */
    private void updateLabels() {
        String notInStoreText = null;
        if (!notInStoreLabel.isHidden()) {
            notInStoreText = notInStoreLabel.getText();
        }
        String availableText = null;
        if (!storeAvailabilityText.isHidden()) {
            availableText = Joiner.on(", ")
                .skipNulls2()
                .join(quantityText.getText(), storeAvailabilityText.getText());
        }
        String onlineAvailabilityText = null;
        if (!onlineText.isHidden()) {
            onlineAvailabilityText = onlineText.getText();
        }
        // When online quantity is 0 and the online text is visible, the accessibility
        // not-available string replaces the visible online text.
        if (getOnlineQuantity() == 0 && !onlineText.isHidden()) {
            onlineAvailabilityText =
                translator.translate(ResourceKey.ACCESSIBILITY_PRODUCT_ONLINE_NOT_AVAILABLE);
        }
        setTitleText(Joiner.on(", ")
            .skipNulls2()
            .join(onlineAvailabilityText, notInStoreText, availableText));

    }

    /**
     * Orderable products, or those with no lottery state, go through the stock states in
     * handleState; otherwise the store is shown as not carrying the product, named from the
     * response. lotteryState is non-null in the else branch, which showAvailability depends on.
     */
    private void applyProduct(NapInStoreInfo product) {
        LotteryWindow end = lotteryState != null ? lotteryState.getLotteryEnd() : null;
        if (lotteryState == null || isOrderable(lotteryState, end)) {
            handleState(product);
        } else {
            showAvailability(product.getStore());
        }
    }

    /**
     * The callback lambda receives the presenter as a parameter rather than capturing this, is
     * delivered through getEventBus(), and hands the response to onAvailabilityLoaded.
     */
    private void loadAvailability() {
        orderRepository
            .loadOrder(product)
            .doOnNext(getEventBus(), this, (response, presenter) ->
                presenter.onAvailabilityLoaded(response));
    }

    /**
     * A failed response shows the fetch-failure layout. Labels are refreshed on both paths because
     * the load completes after refreshState has returned.
     */
    private void onAvailabilityLoaded(EmailCheckResponse<NapInStoreInfo> response) {
        if (response.isSuccessful()) {
            onProductLoaded(response.getData());
        } else {
            showUnavailable();
        }
        updateLabels();
    }

    /**
     * Online quantity is shown first, then the store address text is unhidden before applyProduct
     * may fill it.
     */
    private void onProductLoaded(NapInStoreInfo product) {
        showOnlineQuantity();
        storeAddressText.setHidden(false);
        applyProduct(product);
    }

    private void showOnlineQuantity() {
        showOnlineAvailability(getOnlineQuantity());
    }

    /**
     * LOADING only unhides the store loader; QUANTITY_AVAILABLE renders stock details; every other
     * state marks the store by isReady and shows the unavailable layout.
     */
    private void handleState(NapInStoreInfo product) {
        switch (product.state()) {
            case LOADING: {
                storeLoading.setHidden(false);
                break;
            }
            case QUANTITY_AVAILABLE: {
                showQuantityAvailable(product);
                break;
            }
            default: {
                setStoreVisibility(product.isReady());
                showUnavailableState();
                break;
            }
        }
    }

    /**
     * Shared by the unavailable paths; the large availability icon is reset only on the KIOSK tag.
     */
    private void showNotInStore() {
        quantityIcon.setImageResource(NOT_AVAILABLE);
        quantityText.setHidden(true);
        if (TagHolder.currentTag.equals("KIOSK")) {
            availabilityIcon.setImageResource(NOT_AVAILABLE);
        }
    }

    private void showUnavailableState() {
        storeLoading.setHidden(true);
        storeAvailabilityText.setHidden(true);
        availabilityIcon.setIsHidden(true);
        showNotInStore();
    }

    /**
     * A non-empty product id is shown as the quantity text and switches to the AVAILABLE icon with
     * BLACK store text; an empty id shows the not-in-store layout with RED text. The address and
     * per-store message are written only when a store is present, so with a null store those texts
     * keep their earlier content. The loader is hidden on both paths.
     */
    private void showInStoreState(NapInStoreInfo product) {
        StoreViewData store = product.getStore();
        if (StringUtils.isNotEmpty(product.getId())) {
            quantityText.setText(product.getId());
            quantityText.setHidden(false);
            availabilityIcon.setIsHidden(true);
            quantityIcon.setImageResource(AVAILABLE);
            storeAvailabilityText.setTextColor(BLACK);
            if (store != null) {
                storeAddressText.setText(
                    store.getStoreCode() + " " + store.name()
                );
                storeAvailabilityText.setText(translator.translate(ResourceKey.AVAILABILITY_IN_STORE_QUANTITY,
                    store.name()));
                storeAvailabilityText.setHidden(false);
            }
        } else {
            showNotInStore();
            quantityIcon.setImageResource(NOT_AVAILABLE);
            availabilityIcon.setIsHidden(false);
            storeAvailabilityText.setTextColor(RED);
            if (store != null) {
                storeAddressText.setText(
                    store.getStoreCode() + " " + store.name()
                );
                storeAvailabilityText.setText(translator.translate(ResourceKey.AVAILABILITY_IN_STORE_NONE,
                    store.name()));
                storeAvailabilityText.setHidden(false);
            }
        }
        storeLoading.setHidden(true);
    }

    /**
     * There are three ranges. Zero or less shows NOT_AVAILABLE, "0" and RED text, and anything
     * above 500 is capped to "500+". Otherwise the exact count is shown; for example, 42 shows
     * "42" in both the value label and the translated online text. The icon and text are unhidden
     * afterwards on every path.
     */
    private void showOnlineAvailability(int onlineQuantity) {
        if (onlineQuantity <= 0) {
            onlineIcon.setImageResource(NOT_AVAILABLE);
            onlineQuantityLabel.setValueLabel(
                ComponentFactory.createTextWithFlag("0", true)
            );
            onlineText.setText(translator.translate(ResourceKey.PRODUCT_DETAIL_AVAILABILITY_ONLINE_NONE));
            onlineText.setTextColor(RED);
        } else if (onlineQuantity > 500) {
            onlineIcon.setImageResource(AVAILABLE);
            onlineQuantityLabel.setValueLabel(
                ComponentFactory.textOf("500+")
            );
            onlineText.setText(translator.translate(ResourceKey.PRODUCT_DETAIL_AVAILABILITY_ONLINE_QUANTITY,
                "500+"));
            onlineText.setTextColor(BLACK);
        } else {
            onlineIcon.setImageResource(AVAILABLE);
            onlineQuantityLabel.setValueLabel(
                ComponentFactory.textOf(Integer.toString(onlineQuantity))
            );
            onlineText.setText(translator.translate(ResourceKey.PRODUCT_DETAIL_AVAILABILITY_ONLINE_QUANTITY,
                Integer.toString(onlineQuantity)));
            onlineText.setTextColor(BLACK);
        }
        updateVisibility();
        onlineIcon.setIsHidden(false);
        onlineText.setHidden(false);
    }

    /**
     * true shows AVAILABLE, hides the not-in-store label and shows the see-more row; false does
     * the opposite.
     */
    private void setStoreVisibility(boolean inStore) {
        storeIcon.setImageResource(inStore ? AVAILABLE : NOT_AVAILABLE);
        storeIcon.setIsHidden(false);
        notInStoreLabel.setHidden(inStore);
        seeMoreRow.setHidden(!inStore);
    }

    /**
     * isReady decides both the store marker and whether stock details or the unavailable layout
     * are shown.
     */
    private void showQuantityAvailable(NapInStoreInfo product) {
        setStoreVisibility(product.isReady());
        if (product.isReady()) {
            showInStoreState(product);
        } else {
            showUnavailableState();
        }
        updateVisibility();
    }

    /**
     * Not-in-store layout for lottery cases: the quantity is reset to a hidden "0", and the store
     * message is written only when a store is given. The label and store icon use the COMING_SOON
     * text and icon in BLACK for eligible products, the sold-out text for lottery-enabled ones,
     * and the plain not-in-store text otherwise. Eligible wins when both flags are set.
     */
    private void showAvailability(StoreViewData data) {
        quantityIcon.setImageResource(NOT_AVAILABLE);
        availabilityIcon.setIsHidden(true);
        availabilityIcon.setImageResource(NOT_AVAILABLE);
        quantityText.setText("0");
        quantityText.setHidden(true);
        storeAvailabilityText.setHidden(true);
        storeAvailabilityText.setTextColor(RED);
        if (data != null) {
            storeAvailabilityText.setText(
                translator.translate(ResourceKey.AVAILABILITY_IN_STORE_NONE,
                data.name()));
        }


        AssetKey state = NOT_AVAILABLE;
        // On the KIOSK tag the address is hidden, and the quantity icon is hidden for IP products.
        if (TagHolder.currentTag.equals("KIOSK")) {
            storeAddressText.setHidden(true);
            quantityIcon.setIsHidden(ProductMappers.isIpProduct(product));
        }

        String label = translator.translate(ResourceKey.PRODUCT_DETAIL_AVAILABILITY_NOT_IN_STORE);
        if (lotteryState.isEligible()) {
            state = COMING_SOON;
            label = translator.translate(
                ResourceKey.AVAILABILITY_COMING_SOON_LONG_VERSION
            );
            notInStoreLabel.setTextColor(BLACK);
        } else if (lotteryState.isLotteryEnabled()) {
            label = translator.translate(ResourceKey.AVAILABILITY_SOLD_OUT_LONG_VERSION);
        }
        notInStoreLabel.setText(label);
        seeMoreRow.setHidden(true);

        // IP products also hide the not-in-store label and the store icon.
        notInStoreLabel.setHidden(ProductMappers.isIpProduct(product));
        storeIcon.setImageResource(state);
        storeIcon.setIsHidden(ProductMappers.isIpProduct(product));

        storeLoading.setHidden(true);

    }

    /**
     * Fetch-failure layout: stock details are hidden and the not-in-store label shows the in-store
     * fail text.
     */
    private void showUnavailable() {
        quantityIcon.setImageResource(NOT_AVAILABLE);
        availabilityIcon.setIsHidden(true);
        availabilityIcon.setImageResource(NOT_AVAILABLE);
        quantityText.setText("0");
        quantityText.setHidden(true);
        storeAvailabilityText.setHidden(true);
        notInStoreLabel.setText(translator.translate(ResourceKey.PRODUCT_DETAIL_AVAILABILITY_IN_STORE_FAIL));
        notInStoreLabel.setHidden(false);
        seeMoreRow.setHidden(true);
        storeIcon.setImageResource(NOT_AVAILABLE);
        storeIcon.setIsHidden(false);
        storeLoading.setHidden(true);
    }

    /**
     * The quantity header stays visible while either the online value label or the quantity text
     * is visible.
     */
    private void updateVisibility() {
        quantityLabel.setHidden(onlineQuantityLabel.getValueLabel().isHidden() &&
            quantityText.isHidden());
    }

    /**
     * Click handler for the lottery row; it holds the presenter and calls onHide on the listener
     * passed to onValueChanged.
     */
    private static class LotteryClickHandler extends ValueUpdater<ProductAvailabilityPresenter, ViewLifecycleListener> {
        public LotteryClickHandler(ProductAvailabilityPresenter value) {
            super(value);
        }

        @Override protected void onValueChanged(
            ProductAvailabilityPresenter value, ViewLifecycleListener value2
        ) {
            value2.onHide();
        }
    }

    /**
     * Click handler for the see-more row, with the same shape but calling onShow.
     */
    private static class SeeMoreStoreHandler extends ValueUpdater<ProductAvailabilityPresenter, ViewLifecycleListener> {
        public SeeMoreStoreHandler(ProductAvailabilityPresenter value) {
            super(value);
        }

        @Override protected void onValueChanged(
            ProductAvailabilityPresenter value, ViewLifecycleListener value2
        ) {
            value2.onShow();
        }
    }

}
