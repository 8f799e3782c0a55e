/*
 * Keeps the maintenance screen's title, subtitle, update row and member card in one CallbackScope,
 * whose changes reach data-binding observers through ObserverRegistry. The constructor binds false
 * at once, so the texts exist before the screen binds its own flag. It also starts a hidden card
 * that is replaced each time the profile emits a card number. Each bind call overwrites all three
 * text and row keys, choosing the texts from the outdated flag and the MAINTENANCE setting. Taps
 * on the update row or the card reach the navigator only once setNavigator has run.
 */
package app.cart;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import account.OrderDetails;
import app.account.ProfileBase;
import app.binding.ObserverRegistry;
import app.click.ClickCallback;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.dialog.Model;
import app.row.Row;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import barcode.BarcodeData;
import binder.ComponentBinder;
import com.norvabex.mobile.viewmodel.maintenance.DalleLiaKeys;
import com.norvabex.mobile.viewmodel.maintenance.MaintenanceNavigator;
import i18n.Translator;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

/**
 * The maintenance screen (activity_maintenance): the MAINTENANCE setting's title and text, or the
 * texts that say the app is too old, an update button shown only when it is too old, and the
 * member card above them so it can still be shown at the till. The screen binds isAppOutdated.
 */
public class CartViewModel implements Model, ComponentBinder<Boolean> {
    static final ParameterizedKey<TextModel> TITLE =
            new ParameterizedKey<TextModel>("titleViewModel", "getTitleViewModel", "setTitleViewModel", TextModel.class);
    static final ParameterizedKey<TextModel> SUBTITLE =
            new ParameterizedKey<TextModel>("subtitleViewModel", "getSubtitleViewModel", "setSubtitleViewModel", TextModel.class);
    static final ParameterizedKey<RowModel> SUBMIT =
            new ParameterizedKey<RowModel>("submitViewModel", "getSubmitViewModel", "setSubmitViewModel", RowModel.class);

    private final CallbackScope scope = new CallbackScope();
    /**
     * Must stay below scope: field initializers run in order, so scope.observe() needs scope
     * already built.
     */
    private final ObserverRegistry registry = new ObserverRegistry(this, scope.observe());
    private final Translator translator;
    private final PaymentSettings settings;
    /**
     * Null until setNavigator. The tap handlers read it at tap time, so a navigator set after
     * binding still takes effect.
     */
    private MaintenanceNavigator navigator;

    public CartViewModel(Translator translator, ProfileBase profile, PaymentSettings settings) {
        this.translator = translator;
        this.settings = settings;
        // translator and settings must be assigned before this call, because bind reads both.
        bind(Boolean.FALSE);
        // A numberless card is put first, so getHeaderViewModel never returns null; this card
        // reports itself hidden.
        scope.putValue(DalleLiaKeys.dalleLia, new MemberCard(null));
        // The first active card number; none leaves the card hidden.
        profile.getFirstTitle().subscribeNext(scope.getDisposables(),
                cardNumber -> scope.putValue(DalleLiaKeys.dalleLia, new MemberCard(cardNumber)));
    }

    public void setNavigator(MaintenanceNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void bind(Boolean isAppOutdated) {
        // Null counts as not outdated.
        boolean outdated = Boolean.TRUE.equals(isAppOutdated);
        OrderDetails maintenance = settings.find(PaymentSettingKind.MAINTENANCE);
        // There are three cases. An outdated app gets the update title and the unsupported-version
        // text. An app that is not outdated and has no MAINTENANCE setting gets the maintenance
        // page title and that same text with its flag true. Otherwise the setting's own fields are
        // shown; for example, bind(false) with the setting present shows getLastName as title and
        // getEmail as subtitle.
        if (outdated || maintenance == null) {
            scope.putValue(TITLE, ComponentFactory.textOfKey(translator,
                    outdated ? ResourceKey.KILLSWITCH_UPDATE_TITLE : ResourceKey.MAINTENANCE_PAGE_TITLE));
            scope.putValue(SUBTITLE, ComponentFactory.textOfKeyWithFlag(translator,
                    ResourceKey.KILLSWITCH_VERSION_UNSUPPORTED, !outdated));
        } else {
            scope.putValue(TITLE, ComponentFactory.textOf(maintenance.getLastName()));
            scope.putValue(SUBTITLE, ComponentFactory.textOf(maintenance.getEmail()));
        }
        // Rebuilt on each bind and shown only for an outdated app.
        scope.putValue(SUBMIT, Row.builder()
                .setTitle(translator.translate(ResourceKey.KILLSWITCH_UPDATE))
                .setTap(() -> {
                    if (navigator != null) {
                        navigator.openGooglePlay();
                    }
                })
                .setHidden(!outdated)
                .build());
    }

    public BarcodeData getHeaderViewModel() {
        return scope.getValue(DalleLiaKeys.dalleLia);
    }

    public TextModel getTitleViewModel() {
        return scope.getValue(TITLE);
    }

    public TextModel getSubtitleViewModel() {
        return scope.getValue(SUBTITLE);
    }

    public RowModel getSubmitViewModel() {
        return scope.getValue(SUBMIT);
    }

    /** The toolbar shows the same title as the page. */
    @Override
    public String getTitle() {
        // The constructor's bind always stores a title model, so this normally returns the text
        // that bind or a later one chose.
        TextModel title = getTitleViewModel();
        return title == null ? null : title.getText();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return scope.observeChildren(keys);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return scope.observeValue(key);
    }

    @Override
    public final void retain() {
        scope.retain();
    }

    @Override
    public final void release() {
        scope.release();
    }

    @Override
    public synchronized void cancel() {
        scope.cancel();
    }

    /** The member card: its number as barcode and caption; a tap opens the card in portrait. */
    final class MemberCard implements BarcodeData {
        /**
         * This code puts no values in the card's own scope; its texts come only from cardNumber. A
         * changed number is therefore shown by putting a new MemberCard, not by updating this one.
         */
        private final CallbackScope cardScope = new CallbackScope();
        private final ObserverRegistry cardRegistry = new ObserverRegistry(this, cardScope.observe());
        private final String cardNumber;

        MemberCard(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        @Override
        public TextModel getBarcodeValue() {
            // The barcode and the caption carry the same number, so the caption prints what the
            // barcode encodes.
            return ComponentFactory.textOf(cardNumber);
        }

        @Override
        public TextModel getCaption() {
            return ComponentFactory.textOf(cardNumber);
        }

        @Override
        public BindableComponent getImage() {
            return ComponentFactory.createEmptyImage();
        }

        @Override
        public ClickCallback<Object> source() {
            // MemberCard is an inner class, so the outer navigator is read when tapped; before
            // setNavigator a tap does nothing.
            return value -> {
                if (navigator != null) {
                    navigator.openPortraitScreen();
                }
            };
        }

        @Override
        public Boolean isHidden() {
            // Both a null and an empty number hide the card.
            return cardNumber == null || cardNumber.isEmpty();
        }

        @Override
        public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            cardRegistry.addOnPropertyChangedCallback(callback);
        }

        @Override
        public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            cardRegistry.removeOnPropertyChangedCallback(callback);
        }

        @Override
        public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
            return cardScope.observeChildren(keys);
        }

        @Override
        public <T> Observable<T> observeValue(ScopeKey<T> key) {
            return cardScope.observeValue(key);
        }

        /**
         * retain, release and cancel act on the card's own scope only, not on the screen's.
         */
        @Override
        public void retain() {
            cardScope.retain();
        }

        @Override
        public void release() {
            cardScope.release();
        }

        @Override
        public void cancel() {
            cardScope.cancel();
        }
    }
}
