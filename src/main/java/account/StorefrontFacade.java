package account;

import app.account.CheckoutRules;
import app.account.ColorSelector;
import app.bridges.EnvironmentConfig;
import app.magento.rest.MobileConfigProvider;
import app.model.AppConfig;
import app.model.LabelledItem;
import app.model.LotteryProcessModalConfig;
import app.model.SystemParameter;
import app.model.ProductVariants;
import app.task.Result;
import app.task.ResultSource;
import app.util.DateWindow;
import connectivity.ConnectionTypeProvider;
import i18n.Translator;
import java.util.ArrayList;
import java.util.List;
import kiosk.TagHolder;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ReplayValueSubject;
import storage.KeyValueStorage;

/**
 * The mobile configuration (PaymentSettings): loads the app config from the server at start, again
 * each time the app comes to the foreground, and when the network comes back before a first load.
 * Each system parameter is found by its id, the setting kind's name, and read in the current
 * language ("en" gives English, anything else French).
 */
public class StorefrontFacade implements PaymentSettings {
    /** The last product images url received, so the next start begins with it. */
    static final String IMAGES_URL_KEY = "mobile_config_images_url";

    private final MobileConfigProvider configProvider;
    private final KeyValueStorage storage;
    private final Translator translator;
    private final CheckoutRules clock;

    private final ReplayValueSubject<AppConfig> config = Observables.create();
    private final ReplayValueSubject<Boolean> loaded = Observables.createWithValue(Boolean.FALSE);
    private final ReplayValueSubject<String> imagesUrl;
    private final CompositeCancellable subscriptions = new CompositeCancellable();
    private ResultSource<AppConfig> pending;

    public StorefrontFacade(MobileConfigProvider configProvider, KeyValueStorage storage, Translator translator,
                            ColorSelector appState, ConnectionTypeProvider connectivity, EnvironmentConfig environment,
                            CheckoutRules clock) {
        this.configProvider = configProvider;
        this.storage = storage;
        this.translator = translator;
        this.clock = clock;
        this.imagesUrl = Observables.createWithValue(storage.getString(IMAGES_URL_KEY, environment.getHostName()));
        appState.getColor().subscribeNext(subscriptions, role -> {
            if (role == ColorSelector.ColorRole.foreground) {
                reload();
            }
        });
        connectivity.getConnectionTypeLiveData().subscribeNext(subscriptions, type -> {
            if (type != null && type != ConnectionTypeProvider.ConnectionType.NO_INTERNET && getConfig() == null) {
                reload();
            }
        });
        reload();
    }

    /** Starts a load unless one is running; a failed load keeps the config held. */
    void reload() {
        if (pending != null) {
            return;
        }
        ResultSource<AppConfig> source = configProvider.loadMobileConfig();
        pending = source;
        CompositeCancellable load = new CompositeCancellable();
        source.getResults().subscribeNext(load, this::onResult);
        load.add(source);
        source.start();
    }

    private void onResult(Result<AppConfig> result) {
        if (!result.isTerminal()) {
            return;
        }
        pending = null;
        if (result.hasValue() && !result.hasErrors() && result.getValue() != null) {
            AppConfig appConfig = result.getValue();
            config.emitValue(appConfig);
            loaded.setValueIfChanged(Boolean.TRUE);
            // getLanguage holds the "imagesProduitsURL" key (see AppConfigMapper).
            String url = appConfig.getLanguage();
            if (url != null) {
                storage.putString(IMAGES_URL_KEY, url);
                imagesUrl.setValueIfChanged(url);
            }
        }
    }

    private boolean isEnglish() {
        return "en".equals(translator.getLocale());
    }

    /** The parameter with the kind's name as id, active or not, in the current language; null when none. */
    @Override
    public OrderDetails find(PaymentSettingKind kind) {
        AppConfig appConfig = getConfig();
        if (appConfig == null || appConfig.getActiveSystemParameters() == null) {
            return null;
        }
        for (SystemParameter parameter : appConfig.getActiveSystemParameters()) {
            if (parameter != null && kind.name().equalsIgnoreCase(parameter.getId())) {
                return toSetting(parameter);
            }
        }
        return null;
    }

    /** SystemParameter getters hold the JSON keys that PromoBlockMapper names. */
    private MobileConfigParameter toSetting(SystemParameter p) {
        boolean en = isEnglish();
        List<FeaturedCocktailSectionSource> cocktails = null;
        if (p.getLinks() != null) {
            cocktails = new ArrayList<>();
            for (app.model.FeaturedCocktailSection section : p.getLinks()) {
                cocktails.add(section == null ? null : FeaturedCocktailSection.builder()
                        .withActive(section.isActive())
                        .withStartDate(section.getStartDate())
                        .withEndDate(section.getEndDate())
                        .withTitle(en ? section.getTitleEn() : section.getTitleFr())
                        .withImageUrl(en ? section.getImageUrlEn() : section.getImageUrlFr())
                        .withDeeplink(en ? section.getDeeplinkEn() : section.getDeeplinkFr())
                        .build());
            }
        }
        return MobileConfigParameter.builder()
                .withParameterId(p.getId())
                .withActive(p.isAvailable())
                .withTitle(en ? p.getTypeCode() : p.getRegion())
                .withDescription(en ? p.getBrand() : p.getImageUrl())
                .withSecondaryText(en ? p.getReviewCount() : p.getUrl())
                .withTertiaryText(en ? p.getCurrency() : p.getLocale())
                .withButtonLabel(en ? p.getColor() : p.getSize())
                .withStartDate(p.getRating())
                .withEndDate(p.getSku())
                .withUrl(en ? p.getPrice() : p.getCategory())
                .withUrlLabel(en ? p.getSubtitle() : p.getTitle())
                .withImageUrl(en ? p.getCode() : p.getDescription())
                .withProducts(p.getPairingIds())
                .withMaxDisplayCount(p.getStockQuantity())
                .withOptions(p.getAttributes())
                .withFeaturedCocktails(cocktails)
                .build();
    }

    /** Active, with the clock inside its date window. */
    private boolean isOn(PaymentSettingKind kind) {
        OrderDetails setting = find(kind);
        return setting != null && setting.isGiftWrapped() && new DateWindow(clock, setting).isWithinWindow();
    }

    @Override public OrderDetails getSetting(PaymentSettingKind kind) { return find(kind); }
    @Override public OrderDetails findSetting(PaymentSettingKind kind) { return find(kind); }
    @Override public OrderDetails findSettingForEdit(PaymentSettingKind kind) { return find(kind); }
    @Override public OrderDetails getInformation(PaymentSettingKind kind) { return find(kind); }
    @Override public OrderDetails getNotice(PaymentSettingKind kind) { return find(kind); }
    @Override public OrderDetails getDetails(PaymentSettingKind kind) { return find(kind); }

    /** The setting's url (the policy and terms links), null when there is no setting. */
    @Override
    public String getString(PaymentSettingKind kind) {
        OrderDetails setting = find(kind);
        return setting == null ? null : setting.getStreet();
    }

    @Override public String getText(PaymentSettingKind kind) { return getString(kind); }
    @Override public String getLink(PaymentSettingKind kind) { return getString(kind); }
    @Override public String getMessage(PaymentSettingKind kind) { return getString(kind); }
    @Override public String readString(PaymentSettingKind kind) { return getString(kind); }
    @Override public String mobileConfig(PaymentSettingKind kind) { return getString(kind); }

    @Override public AppConfig getConfig() { return config.getValue(); }
    @Override public AppConfig getAppConfig() { return getConfig(); }
    @Override public AppConfig getSettings() { return getConfig(); }
    @Override public Observable<AppConfig> observeConfig() { return config; }
    @Override public Observable<AppConfig> getChanges() { return config; }
    @Override public Observable<Boolean> isConfigLoaded() { return loaded; }
    @Override public Observable<String> productImagesUrl() { return imagesUrl; }
    @Override public Observable<String> baseUrlObservable() { return imagesUrl; }

    /** Top picks show while the BEST_PICKS setting is on. */
    @Override
    public boolean isEnabled() {
        return isOn(PaymentSettingKind.BEST_PICKS);
    }

    /** The origin label images (nv03) show while the PRODUCTS_ORIGIN_NOTICE setting is on. */
    @Override
    public boolean isLabelImageEnabled() {
        return isOn(PaymentSettingKind.PRODUCTS_ORIGIN_NOTICE);
    }

    /** The lottery modal texts of this platform (kiosk or mobile); null before a config. */
    @Override
    public LabelledItem getLotteryLink() {
        AppConfig appConfig = getConfig();
        ProductVariants lottery = appConfig == null ? null : appConfig.getPromoContent();
        if (lottery == null) {
            return null;
        }
        // PromoContentMapper: primary is "kiosk", secondary "mobile"; the VariantInfo getters hold
        // texte (image url, sku), description (color, size) and bouton (material, style), Fr then En.
        ProductVariants.VariantInfo v = "KIOSK".equals(TagHolder.currentTag) ? lottery.getPrimaryVariant() : lottery.getSecondaryVariant();
        if (v == null) {
            return null;
        }
        boolean en = isEnglish();
        return LotteryProcessModalConfig.builder()
                .setValue(en ? v.getSku() : v.getImageUrl())
                .setKey(en ? v.getSize() : v.getColor())
                .setDescription(en ? v.getStyle() : v.getMaterial())
                .build();
    }

    @Override
    public LabelledItem getCurrentItem() {
        return getLotteryLink();
    }
}
