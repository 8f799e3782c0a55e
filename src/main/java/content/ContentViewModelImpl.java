package content;

import app.binding.ObserverRegistry;
import app.cart.ItemViewModel;
import app.dialog.ComponentFactory;
import app.model.ContactDetails;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.statistics.IxneLix;
import app.ui.properties.BindableComponent;
import app.util.QuantityFormatter;
import binder.ComponentBinder;
import i18n.Translator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

/**
 * A purchase-profile category as its screen hands it in (ContentViewModelParams): the title row and
 * one row per property, with the property's icon (when the params resolve tastes), its name and
 * its count.
 */
public class ContentViewModelImpl extends ContentViewModel implements ComponentBinder<ContentViewModelParams> {
    static final ParameterizedKey<TextModel> TITLE =
            new ParameterizedKey<TextModel>("title", "title", "setTitle", TextModel.class);
    static final ParameterizedKey<List> PROPERTIES =
            new ParameterizedKey<List>("properties", "properties", "setProperties", List.class);
    static final ParameterizedKey<Boolean> IS_HIDDEN =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    private final CallbackScope scope = new CallbackScope();
    private final ObserverRegistry registry = new ObserverRegistry(this, scope.observe());
    private final Translator translator;

    public ContentViewModelImpl(Translator translator) {
        this.translator = translator;
        scope.putValue(IS_HIDDEN, Boolean.FALSE);
    }

    @Override
    public void bind(ContentViewModelParams params) {
        List<ItemViewModel> rows = new ArrayList<>();
        for (IxneLix.Property2 property : params.getItems()) {
            BindableComponent icon = params.getTasteResolver() == null ? null
                    : params.getTasteResolver().resolveTastes(property, Collections.<ContactDetails>emptyList());
            rows.add(new PropertyRow(icon, params.getNameProvider().resolveImage(property),
                    ComponentFactory.textOf(QuantityFormatter.formatQuantity(property.value(), translator))));
        }
        scope.putValue(TITLE, ComponentFactory.textOf(params.getTitle()));
        scope.putValue(PROPERTIES, rows);
    }

    @Override
    public TextModel getTitle() {
        return scope.getValue(TITLE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ItemViewModel> getProperties() {
        return scope.getValue(PROPERTIES);
    }

    @Override
    public Boolean isHidden() {
        return scope.getValue(IS_HIDDEN);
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

    /** One property row (item_purchase_profile_property): icon, name and count, set once. */
    static final class PropertyRow implements ItemViewModel {
        private final CallbackScope scope = new CallbackScope();
        private final ObserverRegistry registry = new ObserverRegistry(this, scope.observe());
        private final BindableComponent icon;
        private final TextModel name;
        private final TextModel value;

        PropertyRow(BindableComponent icon, TextModel name, TextModel value) {
            this.icon = icon;
            this.name = name;
            this.value = value;
        }

        @Override
        public BindableComponent getIcon() {
            return icon;
        }

        @Override
        public TextModel getName() {
            return name;
        }

        @Override
        public TextModel getValue() {
            return value;
        }

        @Override
        public Boolean isHidden() {
            return Boolean.FALSE;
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
        public void retain() {
            scope.retain();
        }

        @Override
        public void release() {
            scope.release();
        }

        @Override
        public void cancel() {
            scope.cancel();
        }
    }
}
