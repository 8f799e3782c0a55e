/*
 * Implements a drop-down form field whose properties all live in one CallbackScope, read and
 * watched through the DropDownFieldProperties keys. A builder creates the field, takes a child
 * scope from createValues and writes chosen values into it. Its build step then fills defaults for
 * the mandatory and hidden flags and releases that scope. Getters, observeValue and
 * observeChildren read from the state, and an ObserverRegistry built over the state's observable
 * serves data-binding property-change callbacks. Equality, hashing, retain, release and cancel all
 * delegate to the same state.
 */
package app.fields;

import app.data.adapters.BooleanAdapter;
import app.binding.ObserverRegistry;
import reactive3.Observable;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;

import java.util.List;
import java.util.Map;

public class DropDownFieldImpl implements DropDownField {
    /**
     * Serves data-binding callbacks from the state's observable and is set once in the
     * constructor.
     */
    private ObserverRegistry binder;
    /**
     * The single store behind every getter, observer, equality check and lifecycle call.
     */
    private final CallbackScope state;

    public static class DropDownFieldBuilder {
        private final DropDownFieldImpl product;
        /**
         * Child scope of the product's state that each with call writes into; build releases it.
         */
        private final ReleasableScope values;

        DropDownFieldBuilder() {
            product = new DropDownFieldImpl();
            values = product.createValues();
        }

        /**
         * Defaults are filled while the child scope is still held, and only then is it released;
         * every call returns the same product instance.
         */
        public DropDownFieldImpl build() {
            product.initDefaults(values);
            values.release();
            return product;
        }

        public DropDownFieldBuilder withFieldType(FieldType fieldType) {
            values.put(DropDownFieldProperties.fieldTypeProperty, fieldType);
            return this;
        }

        /**
         * A null here is caught by the null check in initDefaults, which then stores the default
         * flag.
         */
        public DropDownFieldBuilder withMandatory(Boolean isMandatory) {
            values.put(DropDownFieldProperties.isMandatoryProperty, isMandatory);
            return this;
        }
    }

    DropDownFieldImpl() {
        state = new CallbackScope();
        // Order matters: state must exist before createObservable reads it to build the registry.
        binder = new ObserverRegistry(this, createObservable());
    }

    public static DropDownFieldBuilder newBuilder() {
        return new DropDownFieldBuilder();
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
        return getProperty(DropDownFieldProperties.titleLabelProperty);
    }

    public void initDefaults(ReleasableScope values) {
        Map dataMap;
        // Only an absent flag gets a default, made by reading the one-entry map value to FALSE
        // through BooleanAdapter; field type and title label get no default here.
        if (values.getValue(DropDownFieldProperties.isMandatoryProperty) == null) {
            dataMap = MapBuilder.builder().put("value", Boolean.FALSE).build();
            BooleanAdapter adapter = new BooleanAdapter();
            values.put(DropDownFieldProperties.isMandatoryProperty, adapter.read(Boolean.class, dataMap));
        }
        if (values.getValue(DropDownFieldProperties.isHiddenProperty) == null) {
            dataMap = MapBuilder.builder().put("value", Boolean.FALSE).build();
            BooleanAdapter adapter = new BooleanAdapter();
            values.put(DropDownFieldProperties.isHiddenProperty, adapter.read(Boolean.class, dataMap));
        }
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public boolean equals(Object o1) {
        if (this == o1) {
            return true;
        }
        // Beyond identity, equality rests only on state, which keeps it consistent with hashCode;
        // a TextFormFieldImpl never equals one.
        if (!(o1 instanceof DropDownFieldImpl)) {
            return false;
        }
        return state.equals(((DropDownFieldImpl) o1).state);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(DropDownFieldProperties.isHiddenProperty);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return state.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return state.observe();
    }

    /**
     * Shares the instance lock with cancel, so creating the child scope cannot interleave with a
     * cancel on the same field.
     */
    public synchronized ReleasableScope createValues() {
        return state.getOrCreateChildScope();
    }

    @Override
    public FieldType getFieldType() {
        return getProperty(DropDownFieldProperties.fieldTypeProperty);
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
