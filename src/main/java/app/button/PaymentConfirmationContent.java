/*
 * Holds the confirmation card's texts in a CallbackScope under ParameterizedKey entries and serves
 * them through the ButtonModel getters. Until bind runs, every text getter falls back to a flagged
 * empty text and isHidden reports true. bind fills the title, subtitle, detail, order number and
 * footer; price and status are never put, so they always fall back. Observers registered through
 * ObserverRegistry follow the scope's changes, and retain, release and cancel pass straight
 * through to the scope.
 */
package app.button;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.payment.PaymentConfirmationContext;
import app.row.Row;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import binder.ComponentBinder;
import button.ButtonModel;
import i18n.Translator;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

/**
 * The placed order's card on the confirmation screen (view_payment_confirmation_content): thanks,
 * what happens next, the order number and how to reach the store. A text with no value (price,
 * status) stays hidden.
 */
public class PaymentConfirmationContent implements ButtonModel, ComponentBinder<PaymentConfirmationContext> {
    /**
     * Each key names a binding property and its accessor pair as built by textKey, so "titleText"
     * pairs with getTitleText and setTitleText.
     */
    static final ParameterizedKey<TextModel> TITLE = textKey("titleText");
    static final ParameterizedKey<TextModel> SUBTITLE = textKey("subtitleText");
    static final ParameterizedKey<TextModel> DETAIL = textKey("detailText");
    static final ParameterizedKey<TextModel> EXT = textKey("extText");
    static final ParameterizedKey<TextModel> PRICE = textKey("priceText");
    static final ParameterizedKey<TextModel> STATUS = textKey("statusText");
    /**
     * Built once and returned by every getButton call; setHidden(TRUE) keeps the row out of view.
     */
    private static final RowModel NO_BUTTON = Row.builder().setHidden(Boolean.TRUE).build();
    static final ParameterizedKey<TextModel> FOOTER = textKey("footerText");

    private final CallbackScope scope = new CallbackScope();
    /**
     * Must stay below scope, because field initializers run top to bottom and scope.observe()
     * would otherwise be called on null.
     */
    private final ObserverRegistry registry = new ObserverRegistry(this, scope.observe());
    private final Translator translator;

    public PaymentConfirmationContent(Translator translator) {
        this.translator = translator;
    }

    /**
     * Only the first character is upper-cased, so "extText" becomes getExtText and setExtText.
     */
    private static ParameterizedKey<TextModel> textKey(String name) {
        String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return new ParameterizedKey<TextModel>(name, "get" + property, "set" + property, TextModel.class);
    }

    @Override
    public void bind(PaymentConfirmationContext order) {
        scope.putValue(TITLE, ComponentFactory.textOfKey(translator, ResourceKey.PAYMENT_CONFIRMATION_THANKS));
        scope.putValue(SUBTITLE, ComponentFactory.textOfKey(translator, ResourceKey.PAYMENT_CONFIRMATION_DESCRIPTION));
        scope.putValue(DETAIL, ComponentFactory.textOfKey(translator, ResourceKey.PAYMENT_CONFIRMATION_ORDER_NUMBER));
        // A missing transaction id gets the same flag as the fallback in text(), so the number
        // line behaves like an unset text.
        scope.putValue(EXT, ComponentFactory.createTextWithFlag(order.transactionId, order.transactionId == null));
        scope.putValue(FOOTER, ComponentFactory.textOfKey(translator, ResourceKey.PAYMENT_CONFIRMATION_PHONE));
    }

    @Override
    public TextModel getTitleText() {
        return text(TITLE);
    }

    @Override
    public TextModel getSubtitleText() {
        return text(SUBTITLE);
    }

    @Override
    public TextModel getDetailText() {
        return text(DETAIL);
    }

    @Override
    public TextModel getExtText() {
        return text(EXT);
    }

    @Override
    public TextModel getPriceText() {
        return text(PRICE);
    }

    @Override
    public TextModel getStatusText() {
        return text(STATUS);
    }

    @Override
    public TextModel getFooterText() {
        return text(FOOTER);
    }

    /** The card has no action of its own: leaving the screen is the toolbar's and back's job. */
    @Override
    public RowModel getButton() {
        return NO_BUTTON;
    }

    @Override
    public BindableComponent getIcon() {
        return ComponentFactory.createEmptyImage();
    }

    private TextModel text(ParameterizedKey<TextModel> key) {
        TextModel value = scope.getValue(key);
        // Unset keys yield a fresh text with no value and the flag set. PRICE and STATUS always
        // take this path, and so does every key before bind.
        return value != null ? value : ComponentFactory.createTextWithFlag(null, true);
    }

    @Override
    public Boolean isHidden() {
        // TITLE is put only by bind, so the card reports hidden until an order is bound.
        return scope.getValue(TITLE) == null;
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
}
