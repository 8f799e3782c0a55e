/*
 * Backs an editable text-field model. Every property lives in a CallbackScope keyed by
 * PaymentConfirmationBinding, and the getters and setters are thin wrappers over getValue and
 * setValue. TextFieldBuilder writes initial values into a child scope of the store, fills six
 * defaults and releases that scope. When onTextChanged was given, it also subscribes to the text
 * key so that later text changes run the action. The public setters write directly to the store
 * with putValue. Observation and the retain, release and cancel lifecycle delegate to the store,
 * and data-binding callbacks go through an ObserverRegistry built over the store's observable.
 */
package app.ui.form;

import app.click.ClickAction;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.EnumAdapter;
import app.scope.CallbackScope;
import app.images.ImageSource;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import delay.DelayProvider;
import java.util.List;
import reactive3.Observable;
import textfield.InputType;
import textfield.ReturnKeyType;

public class TextField2 implements LabeledFieldModel {

    /**
     * Single source of property values; equals and hashCode also defer to it.
     */
    private final CallbackScope store;
    private ObserverRegistry binder;

    public static TextFieldBuilder builder() {
        return new TextFieldBuilder();
    }

    /**
     * Package-private. The store must exist before binder is made, since createObservable reads
     * it.
     */
    TextField2() {
        store = new CallbackScope();
        binder = new ObserverRegistry(this, createObservable());
    }

    public void setHidden(Boolean hidden) {
        setValue(PaymentConfirmationBinding.IS_HIDDEN, hidden);
    }

    public void setMaximumLength(Integer maximumLength) {
        setValue(PaymentConfirmationBinding.MAXIMUM_LENGTH, maximumLength);
    }

    @Override
    public ClickAction getFocusLost() {
        return getValue(PaymentConfirmationBinding.FOCUS_LOST);
    }

    public void setPlaceholderText(String placeholderText) {
        setValue(PaymentConfirmationBinding.PLACEHOLDER_TEXT, placeholderText);
    }

    public void setReturnKeyType(ReturnKeyType returnKeyType) {
        setValue(PaymentConfirmationBinding.RETURN_KEY_TYPE, returnKeyType);
    }

    public void setStartImage(ImageSource startImage) {
        setValue(PaymentConfirmationBinding.START_IMAGE, startImage);
    }

    /**
     * Writes straight into the store, not into the builder's child scope. Every public setter on
     * this class ends here.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    @Override
    public void setText(String text) {
        setValue(PaymentConfirmationBinding.TEXT, text);
    }

    /**
     * Returns the store's child scope, created on the first call. It is synchronized on this
     * instance, as is cancel.
     */
    public synchronized ReleasableScope getPropertyMap() {
        return store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public Integer getMaximumLength() {
        return getValue(PaymentConfirmationBinding.MAXIMUM_LENGTH);
    }

    @Override
    public String getPlaceholderText() {
        return getValue(PaymentConfirmationBinding.PLACEHOLDER_TEXT);
    }

    @Override
    public Boolean getHasError() {
        return getValue(PaymentConfirmationBinding.HAS_ERROR);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    /**
     * Equal only to another TextField2 whose store is equal; the identity check short-circuits
     * first.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextField2)) {
            return false;
        }
        TextField2 textField2 = (TextField2) obj;
        return store.equals(textField2.store);
    }

    @Override
    public Boolean getOverrideBackground() {
        return getValue(PaymentConfirmationBinding.OVERRIDE_BACKGROUND);
    }

    @Override
    public String getText() {
        return getValue(PaymentConfirmationBinding.TEXT);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getValue(PaymentConfirmationBinding.IS_ENABLED);
    }

    @Override
    public Boolean isHidden() {
        return getValue(PaymentConfirmationBinding.IS_HIDDEN);
    }

    /**
     * Applies defaults to the child scope, releases it and returns the same object. Unlike
     * TextFieldBuilder.build, it attaches no text-changed subscription.
     */
    public TextField2 build() {
        ReleasableScope propertyMap = getPropertyMap();
        applyDefaults(propertyMap);
        propertyMap.release();
        return this;
    }

    @Override
    public ClickAction getFocusGained() {
        return getValue(PaymentConfirmationBinding.FOCUS_GAINED);
    }

    /**
     * Each key is filled only when the scope holds null there, so builder values win. The
     * resulting defaults are: input type and return key type read as DEFAULT through EnumAdapter,
     * enabled true, hidden false, has-error false, and override-background true. For example, a
     * builder that set only hidden(true) ends with enabled true, hidden true and hasError false.
     * Keys not listed here, such as text or maximum length, stay unset.
     */
    public void applyDefaults(ReleasableScope releasableScope) {
        if (releasableScope.getValue(PaymentConfirmationBinding.INPUT_TYPE) == null) {
            releasableScope.put(PaymentConfirmationBinding.INPUT_TYPE, new EnumAdapter().read(InputType.class, MapBuilder.<String, Object>builder().put("value", "DEFAULT").build()));
        }
        if (releasableScope.getValue(PaymentConfirmationBinding.RETURN_KEY_TYPE) == null) {
            releasableScope.put(PaymentConfirmationBinding.RETURN_KEY_TYPE, new EnumAdapter().read(ReturnKeyType.class, MapBuilder.<String, Object>builder().put("value", "DEFAULT").build()));
        }
        if (releasableScope.getValue(PaymentConfirmationBinding.IS_ENABLED) == null) {
            releasableScope.put(PaymentConfirmationBinding.IS_ENABLED, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", true).build()));
        }
        if (releasableScope.getValue(PaymentConfirmationBinding.IS_HIDDEN) == null) {
            releasableScope.put(PaymentConfirmationBinding.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
        if (releasableScope.getValue(PaymentConfirmationBinding.HAS_ERROR) == null) {
            releasableScope.put(PaymentConfirmationBinding.HAS_ERROR, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
        if (releasableScope.getValue(PaymentConfirmationBinding.OVERRIDE_BACKGROUND) == null) {
            releasableScope.put(PaymentConfirmationBinding.OVERRIDE_BACKGROUND, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", true).build()));
        }
    }

    @Override
    public ClickAction getReturnKeyTapped() {
        return getValue(PaymentConfirmationBinding.RETURN_KEY_TAPPED);
    }

    /**
     * Generic read used by every getter. Typing through ScopeKey<T> means no casts are needed at
     * call sites.
     */
    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return store.observe();
    }

    public void setErrorMessage(String errorMessage) {
        setValue(PaymentConfirmationBinding.ERROR_MESSAGE, errorMessage);
    }

    @Override
    public ReturnKeyType getReturnKeyType() {
        return getValue(PaymentConfirmationBinding.RETURN_KEY_TYPE);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    public void setHasError(Boolean hasError) {
        setValue(PaymentConfirmationBinding.HAS_ERROR, hasError);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public ImageSource getStartImage() {
        return getValue(PaymentConfirmationBinding.START_IMAGE);
    }

    public void setInputType(InputType inputType) {
        setValue(PaymentConfirmationBinding.INPUT_TYPE, inputType);
    }

    @Override
    public DelayProvider getTextColor() {
        return getValue(PaymentConfirmationBinding.TEXT_COLOR);
    }

    @Override
    public final void release() {
        store.release();
    }

    public void setEnabled(Boolean isEnabled) {
        setValue(PaymentConfirmationBinding.IS_ENABLED, isEnabled);
    }

    @Override
    public ImageSource getEndImage() {
        return getValue(PaymentConfirmationBinding.END_IMAGE);
    }

    /**
     * Collects initial values before the field is handed out. The text-changed action is kept
     * aside rather than put into the scope, because build attaches it as a subscription.
     */
    public static class TextFieldBuilder {

        private final TextField2 field;
        private final ReleasableScope scope;
        /**
         * Set by onTextChanged; while it is null, build adds no subscription.
         */
        private ClickAction textChanged;


        TextFieldBuilder() {
            field = new TextField2();
            scope = field.getPropertyMap();
        }

        /**
         * Defaults go into the scope before it is released. The text subscription is attached only
         * after that, and only when an action was given.
         */
        public TextField2 build() {
            field.applyDefaults(this.scope);
            this.scope.release();
            if (textChanged != null) {
                // Copied to a final local, so the lambda holds this action even if onTextChanged
                // is called again on the builder later.
                final ClickAction action = textChanged;
                // The store replays the current text on subscribe; only later changes, such as
                // each edit the binder writes back, run the action.
                final boolean[] replayed = {false};
                field.observeValue(PaymentConfirmationBinding.TEXT).subscribeOn((subscription, text) -> {
                    if (replayed[0]) {
                        action.run();
                    }
                    // Set after the check, so the first emission never runs the action and every
                    // later one does.
                    replayed[0] = true;
                });
            }
            return field;
        }

        public TextFieldBuilder setEnabled(Boolean isEnabled) {
            scope.put(PaymentConfirmationBinding.IS_ENABLED, isEnabled);
            return this;
        }

        /**
         * Only records the action; nothing is subscribed until build.
         */
        public TextFieldBuilder onTextChanged(ClickAction action) {
            this.textChanged = action;
            return this;
        }

        public TextFieldBuilder focusGained(ClickAction clickAction) {
            scope.put(PaymentConfirmationBinding.FOCUS_GAINED, clickAction);
            return this;
        }

        public TextFieldBuilder focusLost(ClickAction clickAction) {
            scope.put(PaymentConfirmationBinding.FOCUS_LOST, clickAction);
            return this;
        }

        public TextFieldBuilder inputType(InputType inputType) {
            scope.put(PaymentConfirmationBinding.INPUT_TYPE, inputType);
            return this;
        }

        public TextFieldBuilder hidden(Boolean isHidden) {
            scope.put(PaymentConfirmationBinding.IS_HIDDEN, isHidden);
            return this;
        }

        /**
         * Boxed Integer with no default applied, so if it is left unset the key stays empty after
         * build.
         */
        public TextFieldBuilder maximumLength(Integer maximumLength) {
            scope.put(PaymentConfirmationBinding.MAXIMUM_LENGTH, maximumLength);
            return this;
        }

        public TextFieldBuilder placeholderText(String placeholderText) {
            scope.put(PaymentConfirmationBinding.PLACEHOLDER_TEXT, placeholderText);
            return this;
        }

        public TextFieldBuilder returnKeyType(ReturnKeyType returnKeyType) {
            scope.put(PaymentConfirmationBinding.RETURN_KEY_TYPE, returnKeyType);
            return this;
        }

        public TextFieldBuilder startImage(ImageSource startImage) {
            scope.put(PaymentConfirmationBinding.START_IMAGE, startImage);
            return this;
        }

        /**
         * Initial text; per the replay noted in build, it is the first value the text-changed
         * subscription receives and skips.
         */
        public TextFieldBuilder text(String text) {
            scope.put(PaymentConfirmationBinding.TEXT, text);
            return this;
        }
    }



}
