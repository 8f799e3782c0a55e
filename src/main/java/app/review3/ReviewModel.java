/*
 * Stores a rating summary's values in a CallbackScope keyed by ScopeKey: description text, the
 * selected, enabled and hidden flags, and a click listener. Data-binding property callbacks go to
 * an ObserverRegistry that watches the scope's observable. Reads and writes go through getValue
 * and setValue, and observation, retain, release and cancel are handed straight to the scope.
 * Instances come from the builder, which opens a child editor scope, lets callers put values,
 * fills missing flags with defaults and then releases the editor.
 */
package app.review3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;
import app.click.ClickCallback;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class ReviewModel implements RatingSummary {
    private ObserverRegistry binder;
    private final CallbackScope store;

    /**
     * The constructor is package-private, so instances come from builder(). The scope must be
     * assigned before the registry is built, because getObservable reads store and would otherwise
     * hit an unassigned field.
     */
    ReviewModel() {
        store = new CallbackScope();
        //noinspection ThisEscapedInObjectConstruction
        binder = new ObserverRegistry(this, getObservable());
    }

    public static ReviewModelBuilder builder() {
        return new ReviewModelBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keyList) {
        return store.observeChildren(keyList);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public void setOn(Boolean on) {
        setValue(ReviewModelProperties.selected, on);
    }

    @Override
    public ClickCallback<Object> source() {
        return getValue(ReviewModelProperties.listener);
    }

    @Override
    public Boolean getOn() {
        return getValue(ReviewModelProperties.selected);
    }

    /**
     * Two models are equal when their scopes are equal, so distinct instances holding equal scopes
     * compare equal. hashCode hashes the same scope to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReviewModel)) return false;
        ReviewModel other = (ReviewModel) obj;
        return store.equals(other.store);
    }

    @Override
    public TextModel getRatingLabel() {
        return getValue(ReviewModelProperties.description);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getValue(ReviewModelProperties.enabled4);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ReviewModelProperties.hidden);
    }
    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> getObservable() {
        return store.observe();
    }
    /**
     * A default is written only for a key whose value in the editor is null, so values put through
     * the builder are kept. Each default comes from running BooleanAdapter over a one-entry map
     * under "value": FALSE for selected, TRUE for enabled4 and FALSE for hidden.
     */
    public void initDefaults(ReleasableScope editor) {
        ParameterizedKey<Boolean> selectedKey = ReviewModelProperties.selected;
        if (editor.getValue(selectedKey) == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                    .put("value", Boolean.FALSE)
                    .build();
            Boolean value = new BooleanAdapter().read(Boolean.class, map);
            editor.put(selectedKey, value);
        }
        ParameterizedKey<Boolean> enabledKey = ReviewModelProperties.enabled4;
        if (editor.getValue(enabledKey) == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                    .put("value", Boolean.TRUE)
                    .build();
            Boolean value = new BooleanAdapter().read(Boolean.class, map);
            editor.put(enabledKey, value);
        }
        ParameterizedKey<Boolean> hiddenKey = ReviewModelProperties.hidden;
        if (editor.getValue(hiddenKey) == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                    .put("value", Boolean.FALSE)
                    .build();
            Boolean value = new BooleanAdapter().read(Boolean.class, map);
            editor.put(hiddenKey, value);
        }
    }
    public void setListener(ClickCallback<Object> value) {
        setValue(ReviewModelProperties.listener, value);
    }

    public <T> void setValue(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    /**
     * Synchronized, so concurrent callers reach the scope's getOrCreateChildScope one at a time.
     * The builder releases the returned editor after its writes.
     */
    public synchronized ReleasableScope openEditor() {
        return store.getOrCreateChildScope();
    }



    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }
    /**
     * Holds one fresh model and a single editor opened on it for the builder's whole life.
     */
    public static class ReviewModelBuilder {
        private final ReviewModel model;
        private final ReleasableScope editor;

        ReviewModelBuilder() {
            model = new ReviewModel();
            editor = model.openEditor();
        }

        /**
         * Defaults are filled while the editor is still open, after any with-method values, which
         * they never overwrite; only then is the editor released.
         */
        public ReviewModel build() {
            model.initDefaults(editor);
            editor.release();
            return model;
        }

        /**
         * Puts the text under the description key, which getRatingLabel later reads back.
         */
        public ReviewModelBuilder withDescription(TextModel value) {
            editor.put(ReviewModelProperties.description, value);
            return this;
        }
    }
}
