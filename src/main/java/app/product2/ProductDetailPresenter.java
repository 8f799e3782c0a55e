/*
 * Drives a product detail page by filling the view state inherited from ProductDetailBase through
 * newBuilder()...release() chains, and by handling clicks that small static action classes route
 * back into private methods. bind comes first: it stores the navigation summary in detailModel,
 * draws placeholder sections and sets the shipping message. setProductDetails may update the title
 * until onProductLoaded stores the full product, rebuilds every section, shows the origin notice
 * and starts recommendation lookups whose replies update rows later on the executor. The shared
 * state is product (null until loaded), detailModel, the refresh flag and the recipes/reviews
 * child models, which setValue keeps pointed at the current view. Most handlers do nothing when no
 * view is attached.
 */
package app.product2;

import app.store.ProductViewDataImpl;
import app.store.StatusMessage;
import app.store.LotteryProcessItem;

import account.AvailabilityState;
import account.OrderDetails;
import account.TypedNotice;

import app.model.LotteryStatus;
import app.model.ImportMode;
import app.model.ProductDetails;
import app.model.StringPairs;
import app.model.Portrait;
import app.model.MagentoProductBase;
import app.model.AssetKey;
import app.model.LotteryState;
import app.model.QuantityLimits;
import app.model.LabelledItem;
import app.model.Purchasable;
import app.model.ProductOption;

import app.util.LanguageIcons;
import app.util.Rounding;
import app.util.TextUtils;

import app.util2.CollectionUtils;
import app.util2.Joiner;
import app.util2.StringUtils;

import app.di4.ResourceKey;

import app.review3.ReviewReportConfig;
import app.review3.ReportReviewModel;

import app.task.Dispatcher;
import app.task.Result;

import app.ui.form.ImageItemBase;
import app.ui.form.ThemeColors;
import app.ui.form.LabelPair;
import app.ui.form.Section;

import app.ui.properties.BindableComponent;

import app.row.Row;

import app.dialog.ComponentFactory;

import textview.TextModel;
import textview.TextViewModel;

import app.dispatch.ValueUpdater;

import app.model4.SearchFilter;
import app.model4.SearchFilterList;
import app.model4.ProductScreen;
import app.model4.NoticeType;
import app.model4.ProductViewData;

import app.click.ClickAction;
import app.click.ClickHandler;
import app.click.ValueClickHandler;

import i18n.Translator;

import app.account.CartService;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.StringMapper;

import app.data.api.ProductRepository;

import viewmodel.ViewModelComponentFactory;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import app.magento.rest.ErrorMessageResolver;
import app.session2.ScreenCallbacks;
import app.navigation.Navigator;
import app.cart.model.CartTotals;
import app.attribute.MagentoAdditionalInfo;
import color.HexColor;
import kiosk.TagHolder;
import stream.ObjectStream;

import reactive3.CompositeCancellable;
import reactive3.OptionalValue;
import reactive3.ValidatedObserver;

import item.LoadingViewModel;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Serves both lifecycle interfaces by forwarding activate/deactivate to the attached view, posting
 * a lottery event when hidden and asking the view to show details when shown.
 */
public class ProductDetailPresenter extends ProductDetailBase implements Activatable, ViewLifecycleListener {
    private final PaymentSettings settings;
    private final Dispatcher executor;
    private final AvailabilityState policy;
    private final StringMapper encoder;
    private final PurchaseView eventBus;
    private final Translator strings;
    private final String baseUrl;
    private final Navigator navigator;
    private final ViewModelComponentFactory factory;
    private final ErrorMessageResolver formatter;
    private final SessionService network;
    private final ProductRepository loader;
    private final CartService tracker;
    private final ScreenCallbacks wishlist;

    /**
     * Stays null until onProductLoaded runs. Many helpers test it, and once it is set
     * setProductDetails stops replacing the summary.
     */
    private MagentoProductBase product;
    /**
     * Created by recipesHolder during bind and rebound to the loaded product in notifyProduct;
     * stays null if bind has not run.
     */
    private AbstractPointsBubbleModel recipes;
    /**
     * Set by createReviews during onProductLoaded; null before that, so setValue checks it.
     */
    private ReportReviewModel reviews;
    /**
     * Holds the navigation summary from bind, may be replaced by setProductDetails, and becomes a
     * wrapper of the loaded product in onProductLoaded. parseId, sendEvent, updateCart, ipIcon and
     * priceAction dereference it, so they need bind or a load to have run first.
     */
    private ProductViewData detailModel;
    /**
     * Fixed at construction from the current tag. addLinkOrTextItem reads TagHolder.currentTag
     * again instead of this field, so the two can differ if the tag changes later.
     */
    private final boolean kiosk;
    /**
     * Copied from the navigation data in bind and read once per onProductLoaded to decide whether
     * the reviews and review/login flow open at once.
     */
    private boolean refresh;

    public ProductDetailPresenter(Translator strings, StringMapper encoder, ViewModelComponentFactory factory, ErrorMessageResolver formatter, CartService tracker,
                                  PaymentSettings settings, PurchaseView eventBus, AvailabilityState policy, ScreenCallbacks wishlist,
                                  Navigator navigator, SessionService network,ProductRepository loader,
                                  Dispatcher executor, String baseUrl) {
        this.strings = strings;
        this.encoder = encoder;
        this.factory = factory;
        this.formatter = formatter;
        this.tracker = tracker;
        this.settings = settings;
        this.eventBus = eventBus;
        this.policy = policy;
        this.wishlist = wishlist;
        this.navigator = navigator;
        this.network = network;
        this.loader = loader;
        this.baseUrl = baseUrl;
        this.executor = executor;
        // Evaluated once here. A null tag gives false because the constant is the receiver of
        // equals.
        this.kiosk = "KIOSK".equals(TagHolder.currentTag);

        withDefaults();
    }


    /**
     * Integer.parseInt throws NumberFormatException for null as well as non-numeric text, so
     * "12345" gives 12345 while null or "AB1" gives -1. showShippingMessage checks the result
     * against a setting's item id list.
     */
    private int parseId() {
        try {
            return Integer.parseInt(detailModel.getCode());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Builds a new ProductViewDataImpl on every call once the product is loaded, so two calls
     * return distinct objects. Before that it returns the summary, which is null if bind never
     * ran.
     */
    public ProductViewData productModelOrNull() {
        if (product==null){
            return detailModel;
        }
        return new ProductViewDataImpl(product);
    }

    /**
     * Receives the add-to-cart result through DetailCallback. Only a terminal result that carries
     * a value returns quietly; every other result posts a StatusMessage built with
     * withVisible(false) and prefixed with the product name, or the translated not-found text when
     * no product is loaded.
     */
    private void showError(Result<CartTotals> wishlist) {
        boolean done = wishlist.isTerminal();
        if (done && wishlist.getValue() != null)
            return;
        String productName;
        MagentoProductBase product = this.product;
        if (product != null)
            productName = product.name();
        else
            productName = strings.translate(ResourceKey.PRODUCT_DETAIL_PRODUCT_NOT_FOUND);
        // When the first error's code is 1234, that error's own message is shown as "Name :
        // message". Otherwise the formatter resolves a message from the whole error list.
        if (CollectionUtils.isNotEmpty(wishlist.getErrors()) && wishlist.getErrors().get(0).getCode() == 1234) {
            eventBus.setOrder(new StatusMessage.Builder(productName + " : "
                    + wishlist.getErrors().get(0).getMessage()).withVisible(false).build());
            return;
        }
        eventBus.setOrder(new StatusMessage.Builder(productName + " : " + formatter.resolveErrorCode(wishlist.getErrors())).withVisible(false).build());

    }

    /**
     * Splits on the exact separator ", ", so "A, B,C" yields the two entries "A" and "B,C".
     * buildOriginItems passes product.getProducer() here.
     */
    private void addGrapeVarieties(List<Section> accessibility, String product) {
        if (product == null)
            return;
        accessibility.add(ComponentFactory.createSection(strings.translate(ResourceKey.PRODUCT_DETAIL_GRAPE_VARIETY), Arrays.asList(product.split(", "))));
    }

    /**
     * Skips any value that StringUtils.isEmpty2 reports as empty, so blank fields add no image
     * item.
     */
    private void addOptionalItem(List<ImageItemBase> out, String field) {
        if (StringUtils.isEmpty2(field))
            return;
        out.add(ComponentFactory.createImageItem(field,true));
    }

    /**
     * Rebinds the holder created in bind with the loaded product as a PRODUCT view type. Without
     * an earlier bind, recipes is null and nothing happens.
     */
    private void notifyProduct(MagentoProductBase product) {
        if (recipes != null) {
            recipes.bind(new ProductWithExtras(product, ViewType.PRODUCT));
        }
    }

    /**
     * For an IP product while the tag is KIOSK, the row is plain text with no click action;
     * otherwise it is a link that runs p. Both branches drop a null value.
     */
    private void addLinkOrTextItem(List<Section> position, String serving, String photo, ClickAction p) {
        if (ProductMappers.isIpProduct(product) && Objects.equals(TagHolder.currentTag, "KIOSK"))
            addTextItem(position, serving, photo);
        else
            addLinkItem(position, serving, photo, p);
    }

    /**
     * The COCKTAILS setting's isGiftWrapped value acts as the switch. An absent setting gives
     * FALSE, so showRecommendations takes its disabled branch.
     */
    private Boolean isCocktailsEnabled() {
        OrderDetails achievement = settings.findSetting(PaymentSettingKind.COCKTAILS);
        Boolean enabled = (achievement != null) ? achievement.isGiftWrapped() : Boolean.FALSE;
        return enabled;
    }

    /**
     * Adds no row for a null value; the label is used as given.
     */
    private void addLinkItem(List<Section> out, String wishlist, String field, ClickAction p) {
        if (field == null)
            return;
        out.add(ComponentFactory.createSection(wishlist, field, p));
    }

    /**
     * Adds no row for a null value. addSubtitleItem and buildOriginItems rely on this to leave out
     * missing fields.
     */
    private void addTextItem(List<Section> out, String promotionalAgent, String value) {
        if (value == null)
            return;
        out.add(ComponentFactory.createSection(promotionalAgent, value));
    }

    /**
     * True only when the product is purchasable, is available and has no lottery. Any of the first
     * two chains that yields no value leaves its flag false, so missing data makes the product
     * ineligible. The result feeds isAvailableOnline.
     */
    private boolean isRecipeEligible() {
        MagentoProductBase product = this.product;
        if (product == null)
            return false;
        product.getStatus();
        this.product.getOrigin();

        // determine purchasable flag
        boolean purchasable = false;
        OptionalValue<Boolean> o1 =
                OptionalValue.of(this.product)
                        .map(MagentoProductBase::getStatus)
                        .map(ProductDetails::getUnit)
                        .map(QuantityLimits::getPurchasable)
                        .map(Purchasable::isPurchasable);
        if (o1.isPresent()) {
            purchasable = o1.getOrThrow();
        }

        // determine available flag
        boolean available = false;
        OptionalValue<Boolean> o2 = OptionalValue.of(this.product).map(MagentoProductBase::isAvailable);
        if (o2.isPresent()) {
            available = o2.getOrThrow();
        }

        // true when no lottery applies to the product
        LotteryStatus status = LotteryStatus.NO_LOTTERY;
        // A missing origin or lottery state falls back to NO_LOTTERY, so it counts as
        // lottery-free. For example, purchasable and available with a null origin gives true.
        boolean hasLottery = OptionalValue.of(this.product)
                .map(MagentoProductBase::getOrigin)
                .map(LotteryState::getLotteryState)
                .orElse(status) == status;


        boolean eligible = purchasable && available && hasLottery;
        return eligible;
    }

    /**
     * Uses the attribute's label as the row text and skips a null attribute.
     */
    private void addAttributeItem(List<Section> pairings, String portraitType, MagentoAdditionalInfo s4) {
        if (s4 == null)
            return;
        pairings.add(ComponentFactory.createSection(portraitType, s4.getLabel()));
    }

    /**
     * Compares offerId with the add-to-cart button model's getMinimumQuantity value, unboxed to
     * int. With no button or a null value it returns false, so onAddToCart goes ahead.
     */
    private boolean isSameProduct(int offerId) {

        ProductPageModel model = getAddToCartButton();
        if (model == null) {
            return false;
        }

        Integer productId = model.getMinimumQuantity();
        if (productId == null) {
            return false;
        }

        return productId == offerId;
    }

    /**
     * Joins all values with ", ", for example ["fruity", "oak"] becomes "fruity, oak". A null or
     * empty list adds nothing.
     */
    private void addStringPairItems(List<LabelPair> out, String label, StringPairs values) {
        if (values == null || values.value().isEmpty())
            return;
        out.add(ComponentFactory.createLabelPair(label, Joiner.on(", ").join(values.value())));
    }

    /**
     * Same pattern as isCocktailsEnabled, read from the RECIPE_PAIRINGS setting; an absent setting
     * means disabled.
     */
    private Boolean isRecipePairingsEnabled() {
        OrderDetails achievement = settings.findSetting(PaymentSettingKind.RECIPE_PAIRINGS);
        Boolean enabled = (achievement != null) ? achievement.isGiftWrapped() : Boolean.FALSE;
        return enabled;
    }

    /**
     * Drops null and the exact string "0", so a vintage of "0" is hidden while "00" or "0.0" would
     * still show.
     */
    private void addStringItem(List<LabelPair> out, String wishlist, String value) {
        if (value == null || value.equals("0"))
            return;
        out.add(ComponentFactory.createLabelPair(wishlist, value));
    }

    /**
     * True when there are no taste pairs or no portraits. tastingInfoIsHidden needs both empty, so
     * with pairs but no portraits the separator hides while the section stays visible.
     */
    private boolean hasNoDetails(MagentoProductBase product, List<LabelPair> wishlistItems) {
        return wishlistItems.isEmpty() || CollectionUtils.isEmpty(product.getPortraits());
    }

    /**
     * Adds the attribute's label as a label pair and skips a null attribute.
     */
    private void addAttributeTextItem(List<LabelPair> out, String kioskPrice, MagentoAdditionalInfo s4) {
        if (s4 == null)
            return;
        out.add(ComponentFactory.createLabelPair(kioskPrice, s4.getLabel()));
    }

    /**
     * Puts the translator's locale between baseUrl and the fixed cart-items path and hands the
     * result to the navigator. onAddToCart calls it right after showing the confirmation.
     */
    private void sendCartItemsRequest() {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("/").append(strings.getLocale()).append("/rest/V1/store/carts/mine/items");
        navigator.openLink(urlBuilder.toString());
    }

    /**
     * Shows the details' label and skips null details; addTextItem then also drops a null label.
     */
    private void addSubtitleItem(List<Section> out, String source, ProductDetails subtitleProduct) {
        if (subtitleProduct == null)
            return;
        addTextItem(out, source, subtitleProduct.getLabel());
    }

    /**
     * Toggles the favorite on the view with the current model. FavoriteToggleAction triggers it;
     * bindFavorite redraws the icon when the state emits.
     */
    private void refreshCart() {
        ProductListView productListView = getValue();
        if (productListView != null)
            productListView.toggleFavorite(productModelOrNull());
    }

    /**
     * Both parts must be non-blank. The translated template receives them as two arguments, and
     * the formatted text is then added under the translated title.
     */
    private void addServingTemperature(List<LabelPair> temperatures, String servingTemperatureRange, String servingTemperatureSecondary) {
        if (StringUtils.isBlank(servingTemperatureRange) || StringUtils.isBlank(servingTemperatureSecondary))
            return;
        String servingTemperature = strings.translate(ResourceKey.PRODUCT_DETAIL_SERVING_TEMPERATURE, servingTemperatureRange, servingTemperatureSecondary);
        addStringItem(temperatures, strings.translate(ResourceKey.PRODUCT_DETAIL_SERVING_TEMPERATURE_TITLE), servingTemperature);
    }

    /**
     * Stores the new review model in the field so setValue can re-point it at later views, and
     * attaches it to whatever view is current now.
     */
    private ReportReviewModel createReviews(MagentoProductBase product) {
        reviews = factory.create(ReportReviewModel.class, new ReviewReportConfig(product, false, false));
        reviews.setValue(getValue());
        return reviews;
    }

    /**
     * Keys the image event by the product code transformed through encoder.transformValue. The
     * event is dropped when no view is attached or the transform returns null.
     */
    private void sendEvent(Object event) {
        String productSaqCode = encoder.transformValue(detailModel.getCode());
        ProductListView activity = getValue();
        if (activity == null || productSaqCode == null)
            return;
        activity.onImageEvent(productSaqCode, event);
    }

    /**
     * Row order here is the on-screen order. Each helper drops missing values, so absent fields
     * leave no gap. The producer and promotional-agent rows carry a ProducerAction whose IP flag
     * is taken from detailModel when the rows are built.
     */
    private List<Section> buildOriginItems(MagentoProductBase product) {
        ArrayList<Section> originItems = new ArrayList<>();
        addTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_COUNTRY), product.getColor());
        addTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_REGION), product.getRegion());
        addSubtitleItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_PARTICULARITY), product.getStatus());
        addAttributeItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_DESIGNATION_ORIGIN), product.getUnitPrice());
        addAttributeItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_REGULATED_DESIGNATION), product.getDeposit());
        addLinkOrTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_PRODUCER), product.getProducer(), new ProducerAction(this, "nom_producteur", product.getProducer(), detailModel.getImportMode() == ImportMode.IP));
        addLinkOrTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_PROMOTIONAL_AGENT), product.getStoreCode(), new ProducerAction(this, "nom_agent_promo", product.getStoreCode(), detailModel.getImportMode() == ImportMode.IP));
        addAttributeItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_COLOUR), product.getListPrice());
        // Grape varieties are read from getProducer and split by addGrapeVarieties.
        addGrapeVarieties(originItems, product.getProducer());
        addTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_SUGAR_CONTENT), product.getSugarContent());
        addTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_ALCOHOL_DEGREE), product.getId());
        addTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_SAQ_CODE_TITLE), product.getCode());
        addTextItem(originItems, strings.translate(ResourceKey.PRODUCT_DETAIL_UPC_CODE_TITLE), product.getThumbnailUrl());
        return originItems;
    }

    /**
     * Needs a view and a loaded product. A logged-in user outside kiosk mode gets a tracked
     * selection and the review form. A logged-in kiosk user gets nothing, and a logged-out user
     * gets the login form for the product.
     */
    private void loadCartOrDetails() {
        ProductListView contract = getValue();
        if (contract != null && product != null) {
            boolean onlineOrDual = network.isLoggedIn();
            if (onlineOrDual) {
                if (!kiosk) {
                    productModelOrNull().trackSelection();
                    contract.openReviewForm(product);
                }
            } else {
                contract.openLoginForm(product);
            }
        }
    }

    /**
     * Maps each option to a row with its value as the primary label and its option label as the
     * secondary one; a null list gives an empty list.
     */
    private List<AvailabilityView> buildExpertRatings(List<ProductOption> options) {
        List<AvailabilityView> expertRatings = new ArrayList<>();
        for (ProductOption option : CollectionUtils.nullToEmptyList(options)) {
            expertRatings.add(AvailabilityModel.builder().withSecondaryLabel(ComponentFactory.textOf(option.getOptionLabel())).withPrimaryLabel(ComponentFactory.textOf(option.getValue())).build());
        }
        return expertRatings;
    }

    /**
     * Tracks the selection, then asks the view to show reviews. ReviewsClickAction and the refresh
     * path in onProductLoaded call it.
     */
    private void addToCart() {
        final ProductListView activity = getValue();
        if (activity != null) {
            productModelOrNull().trackSelection();
            activity.showReviews();
        }
    }

    /**
     * Sets the product as the header on the screen callbacks only when it is loaded, then shares
     * the current model with the code passed through encoder.transformLabel. Reached from the
     * share row's FavoriteAction.
     */
    private void updateCart() {
        final ProductListView activity = getValue();
        if (activity != null) {
            MagentoProductBase product = this.product;
            if (product != null) {
                wishlist.setHeader(product);
            }
            productModelOrNull().trackSelection();
            activity.shareProduct(productModelOrNull(), encoder.transformLabel(detailModel.getCode()));
        }
    }

    /**
     * Subscribes within the page session. Each emitted favorite state rebuilds only the favorite
     * row, choosing the selected or plain icon.
     */
    private void bindFavorite(ProductViewData model) {
        model.getFavoriteState().doOnNext(getSession(), this, (isFavorite, presenter) -> {
            presenter.newBuilder().favorite(ComponentFactory.createActionRow(null, new FavoriteToggleAction(this), isFavorite ? AssetKey.ICN_PRODUCT_DETAIL_FAVORITE_SELECTED : AssetKey.ICN_PRODUCT_DETAIL_FAVORITE, false)).release();
        });
    }

    /**
     * Turns each string into an image item; a null list gives an empty list, which is how
     * filterImages' null result ends up adding nothing.
     */
    private List<ImageItemBase> buildStringItems(List<String> values) {
        List<ImageItemBase> items = new ArrayList<>();
        for (String value : CollectionUtils.nullToEmptyList(values)) {
            items.add(ComponentFactory.createImageItem(value,true));
        }
        return items;
    }

    /**
     * Reached from SuggestedCocktailAction. Needs a view and a loaded product, and passes the
     * stock-label keys with the product name.
     */
    private void openProducer() {
        final ProductListView activity = getValue();
        if (activity != null && product != null) {
            productModelOrNull().trackSelection();
            activity.showCocktails(currentUserCodes(), product.name());
        }
    }

    /**
     * Reached from SuggestedPairingAction. Mirrors openProducer but asks the view for pairings.
     */
    private void openPromotionalAgent() {
        final ProductListView activity = getValue();
        if (activity != null && product != null) {
            productModelOrNull().trackSelection();
            activity.showPairings(currentUserCodes(), product.name());
        }
    }

    /**
     * Dereferences product, so it runs only after a load. The text stays empty unless a maximum
     * quantity is set and is neither 0 nor 10000. For example, a limit of 6 yields the translated
     * limit text with "6", marked not hidden.
     */
    private TextModel buyingLimitMessage() {
        TextViewModel model = ComponentFactory.createEmptyText();

        ProductDetails details = product.getStatus();
        if (details == null)
            return model;

        QuantityLimits limits = details.getUnit();
        if (limits == null) {
            return model;
        }

        Integer limit = limits.getMaxQuantity();
        if (limit == null || limit == 0 || limit == 10000) {
            return model;
        }

        String message = strings.translate(ResourceKey.SHOPPING_CART_ONLINE_BUYING_LIMIT, limit.toString());
        model.setText(message);
        model.setHidden(Boolean.FALSE);
        return model;
    }

    /**
     * True only for a loaded product whose stock label exists and has a non-empty value. It gates
     * showRecommendations and currentUserCodes.
     */
    private boolean hasAccessibilityTag() {
        return product != null && product.getStockLabel() != null && !product.getStockLabel().value().isEmpty();
    }

    /**
     * Builds items in this order: image URLs, region, country name, keywords, then tags filtered
     * by filterImages.
     */
    private List<ImageItemBase> buildTasteItems(MagentoProductBase product) {
        List<ImageItemBase> blocks = new ArrayList<>(buildStringItems(product.getImageUrls()));
        addOptionalItem(blocks, product.getRegion());
        addOptionalItem(blocks, product.getCountryName());
        blocks.addAll(buildStringItems(product.getKeywords()));
        blocks.addAll(buildStringItems(filterImages(product.getTags())));
        return blocks;
    }

    /**
     * Creates one PointBubbleModel through the factory per portrait; a null list gives no items.
     */
    private List<PointBubbleModel> buildRecipeItems(List<Portrait> recipes) {
        List<PointBubbleModel> items = new ArrayList<>();
        for (Portrait recipe : CollectionUtils.nullToEmptyList(recipes)) {
            items.add(factory.create(PointBubbleModel.class, recipe));
        }
        return items;
    }

    /**
     * Needs a loaded product and a PRODUCTS_ORIGIN_NOTICE setting that the policy reports active.
     * The button appears only when the value of getColor matches either country attribute,
     * ignoring case. A missing attribute never matches, because equalsIgnoreCase(null) is false.
     */
    private void showOriginNotice() {
        OrderDetails catalog = settings.getSetting(PaymentSettingKind.PRODUCTS_ORIGIN_NOTICE);
        if (product == null || catalog == null || !policy.isActive(catalog)) {
            return;
        }
        String productionCountry = product.getColor();
        // Each value is read as a String, so a non-string value throws ClassCastException. A
        // missing key gives null.
        String enCountry = catalog.getAttributes().get("paysEn");
        String frCountry = catalog.getAttributes().get("paysFr");
        String textColor = catalog.getAttributes().get("couleurTexte");
        String bgColor = catalog.getAttributes().get("couleurFond");
        String url = catalog.getAttributes().get("url");
        // The anonymous updater captures url and opens it on the view when the button is pressed.
        ValueUpdater action = new ValueUpdater<ProductDetailPresenter, ProductListView>(this) {
            @Override
            protected void onValueChanged(ProductDetailPresenter value, ProductListView activity) {
                activity.openUrl(url);
            }
        };
        if (productionCountry != null && (productionCountry.equalsIgnoreCase(enCountry) || productionCountry.equalsIgnoreCase(frCountry))) {
            // Text and background colors come from the setting's attributes, with the given hex
            // values as the fallback passed to colorOrDefault.
            setPrice(ComponentFactory.createStyledTextButton(catalog.getLastName(), new HexColor(ComponentFactory.colorOrDefault(textColor, "#FFFFFF")), new HexColor(ComponentFactory.colorOrDefault(bgColor, "#650534")), action));
        }
    }

    /**
     * Only an IP product in kiosk mode gets a visible item showing the detailed price and
     * underlined text, whose tap posts the IP notice. In every other case the item is built
     * hidden.
     */
    private PriceFeeHint priceAction() {
        if (ProductMappers.isIpProduct(product) && kiosk) {

            return ActionItemModel.builder().title(detailModel.getDetailedPrice())
                    .underlinedText(strings.translate(ResourceKey.PRODUCT_SUMMARY_DETAILED_PRICE_UNDERLINE))
                    .tap(new IpWarningAction(this)).build();
        } else return ActionItemModel.builder().hidden(Boolean.TRUE).build();

    }

    private TextModel buildPriceLine() {
        return ComponentFactory.textOf(ProductMappers.buildProductSummary(product));
    }

    /**
     * The model receives this presenter as its value rather than the view, and is registered with
     * the page session.
     */
    private TopPicksViewModel createReviewsSection() {
        TopPicksViewModel model = factory.create(TopPicksViewModel.class, product);
        model.setValue(this);
        getSession().add(model);
        return model;
    }

    /**
     * Chooses the translator's language icon only for IP import mode; any other mode gets an empty
     * image.
     */
    private BindableComponent ipIcon() {
        BindableComponent icon;
        if (detailModel.getImportMode() == ImportMode.IP) {
            icon = ComponentFactory.createImage(LanguageIcons.getIcon(strings));
        } else
            icon = ComponentFactory.createEmptyImage();
        return icon;
    }

    /**
     * An empty name gives the empty title. Otherwise a non-null alt text is appended after a
     * space, so "A" with "B" becomes "A B".
     */
    private TextModel buildTitle(MagentoProductBase product) {
        String title = product.name();
        if (title.isEmpty())
            return ComponentFactory.createEmptyTitle();
        if (product.getImageAltText() != null)
            title = title.concat(" " + product.getImageAltText());
        return ComponentFactory.textOf(title);
    }

    /**
     * The hint appears only when a promotional agent is set and the product is IP; otherwise the
     * text is empty.
     */
    private TextModel buildPromotionalAgent(MagentoProductBase product) {
        TextModel model;
        String promotionalAgent = product.getStoreCode();
        if (promotionalAgent != null && ProductMappers.isIpProduct(product)) {
            model = ComponentFactory.textOf(strings.translate(ResourceKey.PRODUCT_DETAIL_PROMOTIONAL_AGENT_TITLE, promotionalAgent));
        } else
            model = ComponentFactory.createEmptyText();
        return model;
    }

    /**
     * Returns null when there is no agent, and the builder receives that null as is.
     */
    private Section buildPromotionalAgentItem(String promotionalAgent) {
        if (promotionalAgent != null)
            return ComponentFactory.createSection(strings.translate(ResourceKey.PRODUCT_DETAIL_PROMOTIONAL_AGENT), promotionalAgent);
        else return null;
    }

    /**
     * Without a product, the row offers to write a new review. The count comes from getSeoTitle
     * through parseIntOrZero, so "abc" gives 0. A count of 0 or less outside kiosk mode also
     * offers a new review. Otherwise "1" gives the singular key, "3" gives the plural key with 3,
     * and a kiosk product with 0 shows the singular key with 0.
     */
    private Row reviewsSection() {
        MagentoProductBase product = this.product;
        if (product == null)
            return ComponentFactory.createActionRow(strings.translate(ResourceKey.PRODUCT_DETAIL_REVIEW_WRITE_NEW), new WriteReviewAction(this));

        int totalReview = TextUtils.parseIntOrZero(product.getSeoTitle());
        if (totalReview <= 0 && !kiosk)
            return ComponentFactory.createActionRow(strings.translate(ResourceKey.PRODUCT_DETAIL_REVIEW_WRITE_NEW), new WriteReviewAction(this));

        ResourceKey key = totalReview <= 1 ? ResourceKey.TOTAL_REVIEW_SINGULAR : ResourceKey.TOTAL_REVIEW_PLURAL;
        return ComponentFactory.createActionRow(strings.translate(key, totalReview), new ReviewsClickAction(this));
    }

    /**
     * Returns 0.0 when no product or no value is available, so the rating is never null.
     */
    private Double rating() {
        if (product == null)
            return 0.0;

        // getWeight is the reviews' average (getRating is the price).
        Double rating = product.getWeight();
        if (rating == null)
            return 0.0;

        return Rounding.roundToHalf(rating);
    }

    /**
     * An empty or null list gives an item with null content; otherwise only the first value is
     * used.
     */
    private ImageItemBase buildFirstStringItem(List<String> values) {
        if (CollectionUtils.isEmpty(values))
            return ComponentFactory.createImageItem(null, null, true);
        else
            return ComponentFactory.createImageItem(values.get(0),true);
    }

    /**
     * The flag is the third argument of createActionRow. Callers pass TRUE by default and when a
     * lookup finds nothing, and false only when a lookup returns items.
     */
    private Row suggestedCocktails(Boolean isEligible) {
        return ComponentFactory.createActionRow(strings.translate(ResourceKey.PRODUCT_DETAIL_SUGGESTED_COCKTAIL_TITLE), new SuggestedCocktailAction(this), isEligible);
    }

    /**
     * Built the same way as suggestedCocktails, with the pairings title and
     * SuggestedPairingAction.
     */
    private Row suggestedPairings(Boolean isEligible) {
        Row suggestedPairings = ComponentFactory.createActionRow(strings.translate(ResourceKey.PRODUCT_DETAIL_SUGGESTED_PAIRINGS_TITLE), new SuggestedPairingAction(this), isEligible);
        return suggestedPairings;
    }

    /**
     * Builds pairs in this order: vintage, aromas, conservation, serving temperature (from
     * getGrapeVariety and getLabelName), serving particularities and IBU. Missing values are
     * skipped, so the list can be empty.
     */
    private List<LabelPair> buildTasteInfo(MagentoProductBase product) {
        ArrayList<LabelPair> out = new ArrayList<>();
        addStringItem(out, strings.translate(ResourceKey.PRODUCT_DETAIL_VINTAGE_TASTED), product.getVintage());
        addStringPairItems(out, strings.translate(ResourceKey.PRODUCT_DETAIL_AROMAS), product.getLabelValue());
        addStringItem(out, strings.translate(ResourceKey.PRODUCT_DETAIL_CONSERVATION_POTENTIAL), product.getShippingNote());
        addServingTemperature(out, product.getGrapeVariety(), product.getLabelName());
        addAttributeTextItem(out, strings.translate(ResourceKey.PRODUCT_DETAIL_SERVING_PARTICULARITIES), product.getPriceDetail());
        addStringItem(out, strings.translate(ResourceKey.PRODUCT_DETAIL_IBU), product.getLink());

        return out;
    }

    /**
     * Returns the default colors for IP import mode and null for any other mode, which the builder
     * receives as the theme.
     */
    private ThemeColors ipBadge() {
        if (detailModel.getImportMode() == ImportMode.IP) {
            return ComponentFactory.defaultColors();
        }
        return null;
    }

    /**
     * Creates a new holder on every call and replaces the field, so each bind swaps in a new one.
     */
    private AbstractPointsBubbleModel recipesHolder() {
        recipes = factory.create(AbstractPointsBubbleModel.class);
        recipes.setValue(getValue());
        return recipes;
    }

    /**
     * Joins only the non-null parts with ", ". The taste-tag text exists only when getTitle is
     * non-null. The last part calls buyingLimitMessage again, so this also needs a loaded product.
     */
    private String buildShareText() {
        String allergenText = product.getTitle() == null ? null : strings.translate(ResourceKey.ACCESSIBILITY_PRODUCT_TASTE_TAG, product.getTitle());
        return Joiner.on(", ")
                .skipNulls2()
                .join(product.name(),
                        product.getImageAltText(),
                        allergenText,
                        product.getSubcategory(),
                        product.getVolume(),
                        product.getColor(),
                        buyingLimitMessage().getText());
    }

    /**
     * A product-specific free-shipping message wins when the code parses to an id in that
     * setting's item list. Otherwise the general free-delivery message is used, or empty text when
     * that is also missing. The flag argument is true when the chosen setting is not active.
     * Called only from bind.
     */
    private void showShippingMessage() {
        OrderDetails nationwideAccount = settings.getSetting(PaymentSettingKind.PRODUCTS_FREE_SHIPPING);
        OrderDetails cartAccount = settings.getSetting(PaymentSettingKind.MESSAGE_FREE_DELIVERY);
        if (nationwideAccount != null
                && detailModel.getCode() != null && CollectionUtils.isNotEmpty(nationwideAccount.getItemIds())
                && nationwideAccount.getItemIds().contains(parseId())) {
            setTitle(ComponentFactory.createTextWithFlag(nationwideAccount.getEmail(), !policy.isActive(nationwideAccount)));
        } else if (cartAccount != null) {
            setTitle(ComponentFactory.createTextWithFlag(cartAccount.getEmail(), !policy.isActive(cartAccount)));
        } else {
            setTitle(ComponentFactory.createEmptyText());
        }
    }

    /**
     * Runs only when the product has stock-label keys. For each enabled feature it fetches by
     * those keys, takes the first reply on the executor and rewrites that row. A disabled feature,
     * or a product without keys, sets the row straight to TRUE.
     */
    private void showRecommendations() {
        if (hasAccessibilityTag()) {
            // pairings row depends on the feature flag
            if (isRecipePairingsEnabled()) {
                // feature enabled: the row's flag depends on whether pairings were found
                loader.fetchItemsBySkus(currentUserCodes())
                        .observeOn(executor)
                        .take(1)
                        .doOnNext(getSession(), this, (wishlist, presenter) -> {

                            // A missing reply, missing data or an empty item list leaves eligible
                            // false, so the row gets TRUE, the same value as the defaults.
                            boolean eligible = false;
                            if (wishlist != null && wishlist.getData() != null
                                    && !wishlist.getData().getProductItems().isEmpty()) {
                                eligible = true;
                            }

                            presenter.newBuilder().suggestedRow(presenter.suggestedPairings(!eligible)).release();
                        });
            } else {
                // feature disabled: no pairings to show
                newBuilder().suggestedRow(suggestedPairings(Boolean.TRUE)).release();
            }

            if (isCocktailsEnabled()) {
                // feature enabled: the row's flag depends on whether cocktails were found
                loader.fetchByIds(currentUserCodes())
                        .observeOn(executor)
                        .take(1)
                        .doOnNext(getSession(), this, (wishlist, presenter) -> {

                            // Same check as the pairings branch, applied to the cocktail lookup's
                            // reply.
                            boolean eligible = false;
                            if (wishlist != null && wishlist.getData() != null
                                    && !wishlist.getData().getProductItems().isEmpty()) {
                                eligible = true;
                            }

                            presenter.newBuilder().suggestedCocktails(presenter.suggestedCocktails(!eligible)).release();
                        });

            } else {
                // feature disabled: no cocktails to show
                newBuilder().suggestedCocktails(suggestedCocktails(Boolean.TRUE)).release();
            }
        } else {
            // no tags: nothing to suggest
            newBuilder().suggestedRow(suggestedPairings(Boolean.TRUE))
                    .suggestedCocktails(suggestedCocktails(Boolean.TRUE))
                    .release();
        }
    }

    /**
     * Tracks the selection and asks the view for the legal notes; LegalNotesAction triggers it.
     */
    private void refreshCartView() {
        final ProductListView activity = getValue();
        if (activity != null) {
            productModelOrNull().trackSelection();
            activity.showLegalNotes();
        }
    }

    /**
     * A null list stays null. A URL whose path is null makes the matcher throw, and that exception
     * is caught, so the URL is dropped like an unparsable one. The match uses only the path, so
     * "x/nv03_en.png?v=1" still matches.
     */
    private List<String> filterImages(List<String> imagesUrls) {
        if (imagesUrls == null) {
            return null;
        }
        // nv03_en/nv03_fr images are only kept when the setting allows them; malformed URLs are dropped
        Pattern pattern = Pattern.compile("nv03_(en|fr).png$");
        return ObjectStream.of(imagesUrls)
                .filter(url -> {
                    try {
                        URI uri = new URI(url);
                        String path = uri.getPath();
                        boolean matches = pattern.matcher(path).find();
                        if (matches) {
                            return settings.isLabelImageEnabled();
                        }
                        return true;
                    } catch (Exception error) {
                        return false;
                    }
                }).toList();
    }

    @Override
    public void bind(TopPicksKey value) {
        // Must run before anything that reads detailModel, such as parseId in showShippingMessage
        // below.
        detailModel = value.item;
        refresh = value.refresh;

        // Draws placeholders from the summary: expert and tasting sections hidden, price and limit
        // labels empty, both suggestion rows at TRUE and a new recipes holder. The image key comes
        // from encoder.transformKey here, while onProductLoaded uses transformValue.
        ProductDetailBase.Builder builder = newBuilder()
                .title(detailModel.name())
                .productName(ComponentFactory.textOf(detailModel.name()))
                .productImage(ComponentFactory.createImageItem(encoder.transformKey(detailModel.getCode()), true, this, new ShareCallback(this)))
                .detailedInfoTitle(ComponentFactory.textOf(strings.translate(ResourceKey.PRODUCT_DETAIL_DETAILED_INFO)))
                .legalNote(ComponentFactory.createActionRow(strings.translate(ResourceKey.PRODUCT_DETAIL_LEGAL_NOTES), new LegalNotesAction(this)))
                .favorite(ComponentFactory.createActionRow(null, new FavoriteToggleAction(this), AssetKey.ICN_PRODUCT_DETAIL_FAVORITE, false))
                .share(ComponentFactory.createActionRow(null, new FavoriteAction(this), AssetKey.ICN_PRODUCT_DETAIL_SHARE, false))
                .expertRatingIsHidden(true)
                .tastingInfoIsHidden(true)
                .tastingInfoSeparatorIsHidden(true)
                .availabilitySaleArgumentSeparator(LoadingViewModel.builder().setHidden((Boolean.TRUE)).build())
                .webExclusivePriceLabel(ComponentFactory.createEmptyText())
                .maximumQuantityAllowedLabel(ComponentFactory.createEmptyText())
                .allReviewsTitle(ComponentFactory.textOf(strings.translate(ResourceKey.REVIEW)))
                .topPicks(recipesHolder())
                .dradaDorBanner(ComponentFactory.createIconTitle(strings, detailModel.getImportMode() != ImportMode.IP))
                .theme(ipBadge())
                .suggestedRow(suggestedPairings(Boolean.TRUE))
                .suggestedCocktails(suggestedCocktails(Boolean.TRUE));
        builder.release();
        // Runs after release, with detailModel already set, so its title update follows the
        // placeholders.
        showShippingMessage();
    }

    // activatable
    @Override
    public void activate() {
        // Forwards activation to the view only when one is attached.
        ProductListView listView = this.getValue();
        if (listView == null)
            return;
        listView.activate();
    }

    // activatable
    @Override
    public void deactivate() {
        // Forwards deactivation to the view only when one is attached.
        final ProductListView activity = getValue();
        if (activity == null)
            return;
        activity.deactivate();
    }

    // view lifecycle listener
    @Override
    public void onHide() {
        // Posts a LotteryProcessItem built from the settings' current item and the current model;
        // before a load the model is the summary.
        LabelledItem item = settings.getCurrentItem();
        LotteryProcessItem event = new LotteryProcessItem(encoder, item, productModelOrNull());
        eventBus.setItem(event);
    }

    /**
     * Ignores an offer equal to the add-to-cart button's value. It also needs a view, a model and
     * a loaded product code. It then shows the confirmation, opens the cart link and adds the
     * item, and DetailCallback passes the result to showError.
     */
    public void onAddToCart(int offerId) {
        if (isSameProduct(offerId)) {
            return;
        }

        final ProductListView activity = getValue();
        ProductViewData product = productModelOrNull();
        MagentoProductBase currentProduct = this.product;
        String id =
                currentProduct != null
                        ? currentProduct.getCode()
                        : null;
        if (activity == null || product == null || id == null) {
            return;
        }

        activity.showAddedToCart(offerId, product);
        sendCartItemsRequest();
        tracker.addItem(id, offerId, product, ProductScreen.PRODUCT_DETAILS).subscribeOn(new DetailCallback(getSession(), this));
    }

    /**
     * Shows the current model, which is the summary before a load, and needs a view.
     */
    public void onProductViewRequested() {
        final ProductListView activity = getValue();
        ProductViewData product = productModelOrNull();
        if (activity == null || product == null) {
            return;
        }

        activity.showProductView(product);
    }

    @Override
    public void onShow() {
        // Tracks the selection and shows details only when a view is attached; before bind,
        // productModelOrNull would return null here.
        final ProductListView activity = getValue();
        if (activity != null) {
            productModelOrNull().trackSelection();
            activity.showDetails(productModelOrNull());
        }
    }

    /**
     * Re-points the child models at the new view. Models created later read getValue themselves
     * when they are made.
     */
    @Override
    public void setValue(ProductListView activity) {
        super.setValue(activity);
        if (reviews != null) {
            reviews.setValue(activity);
        }
        if (recipes != null) {
            recipes.setValue(activity);
        }
    }

    @Override
    public void onProductLoaded(MagentoProductBase product) {
        this.product = product;
        this.detailModel = new ProductViewDataImpl(product);
        List<LabelPair> pairs = buildTasteInfo(product);
        ProductDetailBase.Builder builder = newBuilder()
                .title(product.name())
                .productName(buildTitle(product))
                .productImage(ComponentFactory.createImageItem(encoder.transformValue(product.getCode()), true, null, new ShareCallback(this)))
                .productIPIcon(ipIcon())
                .dradaDorBanner(ComponentFactory.createIconTitle(strings, detailModel.getImportMode() != ImportMode.IP))
                .particularities(buildTasteItems(product))
                .promotionalAgentHint(buildPromotionalAgent(product))
                .prisaRio(buildFirstStringItem(product.getServingTips()))
                .gammeMarketing(buildFirstStringItem(product.getAllergens()))
                .reviewRating(rating())
                .reviewButton(reviewsSection())
                .productAdditionalInformation(buildPriceLine())
                .promotionalAgentLabel(buildPromotionalAgentItem(this.product.getStoreCode()))
                .saleArgument(ComponentFactory.createTextWithFlag(product.getDescription(), StringUtils.isEmpty2(product.getDescription())))
                .availabilitySaleArgumentSeparator(LoadingViewModel.builder().setHidden(StringUtils.isEmpty2(product.getEnglishName())).build())
                .textMarketingShort(ComponentFactory.createTextWithFlag(product.getEnglishName(), StringUtils.isEmpty2(product.getEnglishName())))
                .detailedInfo(buildOriginItems(product))
                .priceFeeHint(priceAction())
                .expertRatingTitle(ComponentFactory.createTextWithFlag(strings.translate(ResourceKey.PRODUCT_DETAIL_EXPERT_RATING), CollectionUtils.isEmpty(product.getPromotions())))
                .expertRatings(buildExpertRatings(product.getPromotions()))
                .tastingSectionTitle(ComponentFactory.createTextWithFlag(strings.translate(ResourceKey.PRODUCT_DETAIL_TASTE_INFO), CollectionUtils.isEmpty(pairs)))
                .tastingInfo(pairs)
                .portraits(buildRecipeItems(product.getPortraits()))
                .expertRatingIsHidden(CollectionUtils.isEmpty(product.getPromotions()))
                .tastingInfoIsHidden(CollectionUtils.isEmpty(pairs) && CollectionUtils.isEmpty(product.getPortraits()))
                .tastingInfoSeparatorIsHidden(hasNoDetails(product, pairs))
                .isAvailableOnline(isRecipeEligible())
                .addToCartButton(factory.create(ProductPageModel.class, this.product))
                .webExclusivePriceLabel(ComponentFactory.createTextWithFlag(strings.translate(ResourceKey.PRODUCT_DETAIL_WEB_EXCLUSIVE_PRICE), !product.isOnSale()))
                .maximumQuantityAllowedLabel(buyingLimitMessage())
                .availableInStoreSection(createReviewsSection())
                .headerAccessibilityDescription(buildShareText())
                .allReviewsViewModel(createReviews(product));
        // Resets both suggestion rows to TRUE, so a previous product's lookup state is not shown
        // while showRecommendations waits for replies.
        builder.suggestedRow(suggestedPairings(Boolean.TRUE)).suggestedCocktails(suggestedCocktails(Boolean.TRUE)).release();
        // Runs after release and relies on the holder created in bind; without it nothing is
        // rebound.
        notifyProduct(product);
        bindFavorite(detailModel);
        // refresh comes from the page's navigation data (bind). When set, the reviews screen is
        // opened and the write-review or login flow starts straight away.
        if (refresh) {
            addToCart();
            loadCartOrDetails();
        }

        // Both calls come after the main release, so the origin button and the suggestion rows are
        // written on top of the rebuilt page.
        showOriginNotice();
        showRecommendations();
    }

    // Until the details load, the page shows the product's latest summary; the details then win.
    @Override
    public void setProductDetails(ProductViewData summary) {
        // Once the full product is loaded, later summaries are ignored so they cannot overwrite
        // its title.
        if (product != null) {
            return;
        }
        detailModel = summary;
        newBuilder().title(summary.name()).productName(ComponentFactory.textOf(summary.name())).release();
    }

    /**
     * Wraps each filter in a ProductBundle with a null first argument and creates one InspirePoint
     * per filter, in order. value.getFilters() is iterated directly, so it must not be null.
     */
    public void setFilters(SearchFilterList value) {
        List<InspirePoint> points = new ArrayList<>();
        for (SearchFilter item : value.getFilters()) {
            InspirePoint model = factory.create(InspirePoint.class, new ProductBundle(null, item));
            points.add(model);
        }
        super.setPromotions(points);
    }

    // The page's binding ended: its subscriptions and scope go with it.
    @Override
    public void resetState() {
        cancel();
    }

    /**
     * Returns the stock label's keys, or a new empty list without a tag. The recommendation
     * lookups and the open-suggestion actions use these codes.
     */
    public List<String> currentUserCodes() {
        if (!hasAccessibilityTag()) return new ArrayList<>();

        return product.getStockLabel().keys();
    }

    /**
     * Each static action gets the presenter through the ValueUpdater constructor and routes the
     * event to one presenter method. This one refreshes the favorite through refreshCart.
     */
    private static class FavoriteToggleAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public FavoriteToggleAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter value, ProductListView page) {
            value.refreshCart();
        }
    }

    /**
     * Despite its name, it handles the share row by calling updateCart.
     */
    private static class FavoriteAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public FavoriteAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter value, ProductListView page) {
            value.updateCart();
        }
    }

    /**
     * Handles the write-review row and starts the review or login flow through loadCartOrDetails.
     */
    private static class WriteReviewAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public WriteReviewAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter value, ProductListView page) {
            value.loadCartOrDetails();
        }
    }

    /**
     * Handles the review-count row by opening the reviews through addToCart.
     */
    private static class ReviewsClickAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public ReviewsClickAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter value, ProductListView page) {
            value.addToCart();
        }
    }

    /**
     * Tied to the page session and passes each validated add-to-cart result to showError.
     */
    private static class DetailCallback extends ValidatedObserver<Result<CartTotals>, ProductDetailPresenter> {
        public DetailCallback(CompositeCancellable session, ProductDetailPresenter value) {
            super(session, value);
        }

        @Override
        protected void onValidated(Result<CartTotals> wishlist, ProductDetailPresenter value) {
            value.showError(wishlist);
        }
    }

    /**
     * Attached to the product image and forwards each click event to sendEvent.
     */
    private static class ShareCallback extends ValueClickHandler<ProductDetailPresenter, Object> {
        public ShareCallback(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void bindValue(ProductDetailPresenter value, Object event) {
            value.sendEvent(event);
        }
    }

    /**
     * Opens the legal notes through refreshCartView.
     */
    private static class LegalNotesAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public LegalNotesAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter value, ProductListView page) {
            value.refreshCartView();
        }
    }

    /**
     * Holds the attribute name, the value and the IP flag as they were when buildOriginItems ran;
     * a click searches the view with them, not with later product data.
     */
    private static class ProducerAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        private final String producerName;
        private final String producerValue;
        private final boolean isIp;


        public ProducerAction(ProductDetailPresenter value, String producerName, String producerValue, boolean isIp) {
            super(value);
            this.producerName = producerName;
            this.producerValue = producerValue;
            this.isIp = isIp;
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter presenter, ProductListView page) {
            page.searchByAttribute(producerName, producerValue, isIp);
        }
    }

    /**
     * Posts a PRODUCT_IP notice on the presenter's event bus; as a nested class it can read the
     * private eventBus field.
     */
    private static class IpWarningAction extends ClickHandler<ProductDetailPresenter> {

        public IpWarningAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onClick(ProductDetailPresenter value) {
            value.eventBus.setItem(new TypedNotice(NoticeType.PRODUCT_IP));
        }
    }

    /**
     * Opens suggested pairings through openPromotionalAgent, which needs a view and a loaded
     * product.
     */
    private static class SuggestedPairingAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public SuggestedPairingAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter presenter, ProductListView page) {
            presenter.openPromotionalAgent();
        }
    }

    /**
     * Opens suggested cocktails through openProducer, with the same view and product requirements.
     */
    private static class SuggestedCocktailAction extends ValueUpdater<ProductDetailPresenter, ProductListView> {
        public SuggestedCocktailAction(ProductDetailPresenter value) {
            super(value);
        }

        @Override
        protected void onValueChanged(ProductDetailPresenter presenter, ProductListView page) {
            presenter.openProducer();
        }
    }
}
