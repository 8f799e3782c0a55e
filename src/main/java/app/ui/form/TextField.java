/*
 * Holds a text field's text, color, images, length limit, keyboard settings, focus and return-key
 * actions and status flags as keyed values in one CallbackScope, and each getter reads its value
 * by key. The Builder sets only the error message, placeholder and return key type in a child
 * scope; build then fills defaults for input type, return key type and four flags, and releases
 * the scope. After construction, setText and setHasError write straight into the store.
 * Data-binding callbacks are registered with an ObserverRegistry built over the store's
 * observable, and equality and hashing depend on the store alone.
 */
package app.ui.form;

import app.binding.ObserverRegistry;
import app.click.ClickAction;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.EnumAdapter;
import app.scope.CallbackScope;
import app.resources5.ImageResource;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import delay.DelayProvider;
import reactive3.Observable;
import textfield.InputType;
import textfield.ReturnKeyType;

import java.util.List;
import java.util.Map;

public class TextField implements TextFieldModel {

    public static class Builder {
        private final TextField item = new TextField();

        /**
         * Created from the item above, so each with-method writes into a child scope of that
         * item's store.
         */
        private final ReleasableScope values = item.createValues();

        Builder() {
        }

        public TextField build() {
            // Defaults land in this same scope before it is released, so a return key type given
            // through withReturnKeyType is kept and only null keys are filled.
            item.applyDefaults(this.values);
            values.release();
            return this.item;
        }
        public Builder withErrorMessage(String errorMessage) {
            this.values.put(TextFieldProperties.errorMessage, errorMessage);

            return this;
        }

        public Builder withPlaceholderText(String placeholderText) {
            this.values.put(TextFieldProperties.placeholderText, placeholderText);

            return this;
        }

        public Builder withReturnKeyType(ReturnKeyType returnKeyType) {
            this.values.put(TextFieldProperties.returnKeyType, returnKeyType);

            return this;
        }
    }

    /**
     * Has an initializer, so it is ready before the constructor body calls getObservable.
     */
    private final CallbackScope propertyStore = new CallbackScope();

    public static Builder builder() {
        return new Builder();
    }

    TextField() {
        this.binder = new ObserverRegistry(this, this.getObservable());
    }

    private ObserverRegistry binder;

    @Override
    public ClickAction getFocusLost() {
        return this.getProperty(TextFieldProperties.focusLost);
    }

    @Override
    public void setText(String text) {
        this.setValue(TextFieldProperties.text, text);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return this.propertyStore.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.binder.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public Integer getMaximumLength() {
        // No builder method or default sets this key, so the result is whatever other code has put
        // into the store.
        return this.getProperty(TextFieldProperties.maximumLength);
    }

    @Override
    public String getPlaceholderText() {
        return this.getProperty(TextFieldProperties.placeholderText);
    }

    @Override
    public Boolean getHasError() {
        return this.getProperty(TextFieldProperties.hasError);
    }

    @Override
    public Boolean getOverrideBackground() {
        return this.getProperty(TextFieldProperties.overrideBackground);
    }

    /**
     * Fills six keys only where values holds null. inputType and returnKeyType get the value
     * EnumAdapter reads from the name "DEFAULT"; enabled and overrideBackground get TRUE; hidden
     * and hasError get FALSE, each Boolean built by BooleanAdapter. Text, color, images,
     * maximumLength, the actions and errorMessage get no default.
     */
    public void applyDefaults(ReleasableScope values) {
        {
            ParameterizedKey scopeKey = TextFieldProperties.inputType;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", "DEFAULT").build();
                values.put(scopeKey, new EnumAdapter().read(InputType.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = TextFieldProperties.returnKeyType;
			// A builder value of null counts as unset here, so withReturnKeyType(null) still ends
			// up with the "DEFAULT" value.
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", "DEFAULT").build();
                values.put(scopeKey, new EnumAdapter().read(ReturnKeyType.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = TextFieldProperties.enabled;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.TRUE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = TextFieldProperties.hidden;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = TextFieldProperties.hasError;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = TextFieldProperties.overrideBackground;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.TRUE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }
    }

	@Override
	public ClickAction getFocusGained() {
        return this.getProperty(TextFieldProperties.focusGained);
    }

	@Override
	public ClickAction getReturnKeyTapped() {
        return this.getProperty(TextFieldProperties.returnKeyTapped);
    }

	public <T> T getProperty(ScopeKey<T> key) {
        return this.propertyStore.getValue(key);
    }

	public Observable<ScopeContext> getObservable() {
        return this.propertyStore.observe();
    }

	/**
	 * Changes hasError on a live item through setValue, overriding the FALSE default set at build
	 * time.
	 */
	public void setHasError(Boolean hasError) {
        this.setValue(TextFieldProperties.hasError, hasError);
    }

	/**
	 * Shared by setText and setHasError. It calls putValue on the store itself, whereas the
	 * builder calls put on a child scope.
	 */
	public <T> void setValue(ScopeKey<T> key, T value) {
        this.propertyStore.putValue(key, value);
    }

	@Override
	public ReturnKeyType getReturnKeyType() {
        return this.getProperty(TextFieldProperties.returnKeyType);
    }

	@Override
    public final void retain() {
        this.propertyStore.retain();
    }

	public synchronized ReleasableScope createValues() {
        return this.propertyStore.getOrCreateChildScope();
    }

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.propertyStore.observeValue(key);
    }

	@Override
	public ImageResource getEndImage() {
        return this.getProperty(TextFieldProperties.endImage);
    }

	@Override
	public DelayProvider getTextColor() {
        return this.getProperty(TextFieldProperties.textColor);
    }

	@Override
    public final void release() {
        this.propertyStore.release();
    }

	@Override
	public ImageResource getStartImage() {
        return this.getProperty(TextFieldProperties.startImage);
    }

	@Override
	public String getText() {
        return this.getProperty(TextFieldProperties.text);
    }

	@Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

	@Override
	public Boolean isEnabled() {
        return this.getProperty(TextFieldProperties.enabled);
    }

	@Override
	public Boolean isHidden() {
        return this.getProperty(TextFieldProperties.hidden);
    }

	@Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

	@Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof TextField)) return false;

        TextField thatItem = (TextField) that;
        return this.propertyStore.equals(thatItem.propertyStore);
    }
}
