/*
 * Implements a text form field whose properties, including the LabeledFieldModel returned by
 * getTextField, live in one CallbackScope under TextFieldProperties keys. The builder writes field
 * type, mandatory flag, text field and title label into a child scope from createValues. Its build
 * step adds BooleanAdapter-read defaults for absent mandatory and hidden flags before releasing
 * that scope. After construction, setTitleLabel and setProperty write straight into the state.
 * Data-binding callbacks go through an ObserverRegistry over the state's observable, and equality,
 * hashing and lifecycle calls delegate to the state.
 */
package app.fields;

import app.data.adapters.BooleanAdapter;
import app.binding.ObserverRegistry;
import app.ui.form.LabeledFieldModel;
import reactive3.Observable;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;

import java.util.List;
import java.util.Map;

public class TextFormFieldImpl implements TextFormField {
    /**
     * Built once from the state's observable so data-binding callbacks follow state changes.
     */
    private ObserverRegistry binder;
    /**
     * Holds every property; getters, setters, observers, equality and lifecycle calls all go
     * through it.
     */
    private final CallbackScope state;

    public static class TextFormFieldBuilder {
        private final TextFormFieldImpl product;
        /**
         * Child scope the with methods write into until build releases it.
         */
        private final ReleasableScope values;

        TextFormFieldBuilder() {
            product = new TextFormFieldImpl();
            values = product.createValues();
        }

        /**
         * Defaults go in while the child scope is still held, then it is released; repeated calls
         * return the same instance.
         */
        public TextFormFieldImpl build() {
            product.initDefaults(values);
            values.release();
            return product;
        }

        public TextFormFieldBuilder withFieldType(FieldType fieldType) {
            values.put(TextFieldProperties.fieldTypeProperty, fieldType);
            return this;
        }

        /**
         * A null value is treated as absent by initDefaults, which then writes the default flag.
         */
        public TextFormFieldBuilder withMandatory(Boolean isMandatory) {
            values.put(TextFieldProperties.isMandatoryProperty, isMandatory);
            return this;
        }

        public TextFormFieldBuilder withTextField(LabeledFieldModel textField) {
            values.put(TextFieldProperties.textFieldProperty, textField);
            return this;
        }

        public TextFormFieldBuilder withTitleLabel(TextModel titleLabel) {
            values.put(TextFieldProperties.titleLabelProperty, titleLabel);
            return this;
        }
    }

    TextFormFieldImpl() {
        state = new CallbackScope();
        // The state must be created first, because createObservable reads it when the registry is
        // built.
        binder = new ObserverRegistry(this, createObservable());
    }

    public static TextFormFieldBuilder newBuilder() {
        return new TextFormFieldBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return state.observeChildren(keys);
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
    public TextModel getTitleLabel() {
        return getProperty(TextFieldProperties.titleLabelProperty);
    }

    public void initDefaults(ReleasableScope values) {
        Map dataMap;
        // Each check fills only a missing flag, reading the map value to FALSE through a fresh
        // BooleanAdapter; text field, type and title label get no default.
        if (values.getValue(TextFieldProperties.isMandatoryProperty) == null) {
            dataMap = MapBuilder.builder().put("value", Boolean.FALSE).build();
            BooleanAdapter adapter = new BooleanAdapter();
            values.put(TextFieldProperties.isMandatoryProperty, adapter.read(Boolean.class, dataMap));
        }
        if (values.getValue(TextFieldProperties.isHiddenProperty) == null) {
            dataMap = MapBuilder.builder().put("value", Boolean.FALSE).build();
            BooleanAdapter adapter = new BooleanAdapter();
            values.put(TextFieldProperties.isHiddenProperty, adapter.read(Boolean.class, dataMap));
        }
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality beyond identity depends only on state, matching hashCode; a DropDownFieldImpl
        // is never equal to this field.
        if (!(o instanceof TextFormFieldImpl)) {
            return false;
        }
        return state.equals(((TextFormFieldImpl) o).state);
    }

    @Override
    public LabeledFieldModel getTextField() {
        return getProperty(TextFieldProperties.textFieldProperty);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(TextFieldProperties.isHiddenProperty);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return state.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return state.observe();
    }

    /**
     * The only named setter; it goes through setProperty, so it writes to the state directly and
     * not to a builder scope.
     */
    public void setTitleLabel(TextModel textModel) {
        setProperty(TextFieldProperties.titleLabelProperty, textModel);
    }

    /**
     * Accepts any ScopeKey, including keys outside TextFieldProperties, and stores the value in
     * the state with putValue.
     */
    public <T> void setProperty(ScopeKey<T> key, T value) {
        state.putValue(key, value);
    }

    /**
     * Shares the instance lock with cancel, so the two calls cannot interleave on one field.
     */
    public synchronized ReleasableScope createValues() {
        return state.getOrCreateChildScope();
    }

    @Override
    public FieldType getFieldType() {
        return getProperty(TextFieldProperties.fieldTypeProperty);
    }

    @Override
    public final void retain() {
        state.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return state.observeValue(key);
    }

    @Override
    public final void release() {
        state.release();
    }
}
