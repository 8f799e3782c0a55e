/*
 * Keeps one category row's display state in a CallbackScope and reads each field back by key.
 * Writes go through a child scope from getStateEditor: edit() uses it to fill missing flags, and
 * edit2() wraps it in AlcoholTypeBuilder, whose apply() releases it. Data binding listeners sit on
 * an ObserverRegistry fed by the scope's observe stream, so scope changes reach bound views.
 * Equality and hashing depend on the scope alone.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ImageItemBase;
import app.util2.MapBuilder;
import app.click.ClickCallback;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

/**
 * Same scope-backed pattern as IxneLixBase, keyed by AlcoholTypeProperties. edit() seeds
 * defaults, and edit2() returns a builder for value changes.
 */
public abstract class AlcoholTypeItemBase extends AlcoholProfileItem {
    private final CallbackScope state;
    private ObserverRegistry bindingHelper;

    AlcoholTypeItemBase() {
        state = new CallbackScope();
        // Must come after state is created, because createSource() reads state.observe().
        bindingHelper = new ObserverRegistry(this, createSource());
    }

    @Override
    public final void retain() {
        state.retain();
    }

    @Override
    public final void release() {
        state.release();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback binding) {
        bindingHelper.addOnPropertyChangedCallback(binding);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback binding) {
        bindingHelper.removeOnPropertyChangedCallback(binding);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlcoholTypeItemBase)) {
            return false;
        }

        AlcoholTypeItemBase item = (AlcoholTypeItemBase)obj;
        // Two rows are equal exactly when their scopes are equal, matching hashCode below.
        if (!state.equals(item.state)) {
            return false;
        }

        return true;
    }

    /**
     * AlcoholTypeViewModel calls this from its constructor so both flags exist before any getter
     * runs.
     */
    public AlcoholTypeItemBase edit() {
        final ReleasableScope state = getStateEditor();
        ensureDefaultFlags(state);
        state.release();
        return this;
    }

    // Both flags default to false when not set yet.
    public void ensureDefaultFlags(ReleasableScope state) {
        // Only keys still null are filled, so flags already set in the editor keep their values;
        // the parameter shadows the state field.
        if(state.getValue(AlcoholTypeProperties.isSubCategory) == null) {
            final Map<String, Object> fields = MapBuilder.<String, Object>builder().put("value", false).build();
            // isSubCategory is read as primitive boolean.class and isHidden as Boolean.class, both
            // from the same single-entry map.
            state.put(AlcoholTypeProperties.isSubCategory, new BooleanAdapter().read(boolean.class, fields));
        }
        if(state.getValue(AlcoholTypeProperties.isHidden) == null) {
            final Map<String, Object> fields = MapBuilder.<String, Object>builder().put("value", false).build();
            state.put(AlcoholTypeProperties.isHidden, new BooleanAdapter().read(Boolean.class, fields));
        }
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    /**
     * Returns null for a key never written, apart from the two flags edit() seeds.
     */
    public <T> T getValue(ScopeKey<T> key) {
        return state.getValue(key);
    }

    public Observable<ScopeContext> createSource() {
        return state.observe();
    }

    /**
     * Reads the tap key, which AlcoholTypeBuilder.setTap writes.
     */
    @Override
    public ClickCallback<Object> source() {
        return getValue(AlcoholTypeProperties.tap);
    }

    /**
     * The builder's writes stay in the child scope until apply() releases it, so chained setters
     * must end with apply().
     */
    public AlcoholTypeBuilder edit2() {
        return new AlcoholTypeBuilder(this.getStateEditor());
    }

    /**
     * Forwards to the scope under the same lock as getStateEditor.
     */
    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return state.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return state.observeChildren(keys);
    }

    /**
     * Synchronized so editors obtain the child scope one at a time; callers must release() what
     * they get.
     */
    public synchronized ReleasableScope getStateEditor() {
        return state.getOrCreateChildScope();
    }

    @Override
    public boolean isHidden2() {
        // Reports the isSubCategory flag; the Boolean is unboxed, so a missing value throws
        // NullPointerException.
        return getValue(AlcoholTypeProperties.isSubCategory);
    }

    @Override
    public TextModel getPreferredProductsLabel() {
        // Reads averagePrice, written by setAveragePriceLabel.
        return getValue(AlcoholTypeProperties.averagePrice);
    }

    @Override
    public Boolean isHidden() {
        return getValue(AlcoholTypeProperties.isHidden);
    }

    @Override
    public ImageItemBase getImage() {
        // Reads profileImage, written by setCategories.
        return getValue(AlcoholTypeProperties.profileImage);
    }

    @Override
    public TextModel getBadgesLabel() {
        // Reads profileName, written by setPurchaseHistoryButton.
        return getValue(AlcoholTypeProperties.profileName);
    }

    @Override
    public TextModel getTitleLabel() {
        // Reads averagePriceLabel, written by setProfileName.
        return getValue(AlcoholTypeProperties.averagePriceLabel);
    }

    @Override
    public TextModel getSubtitleLabel() {
        // Reads profilePercentage, written by setProfileImage.
        return getValue(AlcoholTypeProperties.profilePercentage);
    }

    @Override
    public TextModel getActionLabel() {
        // Reads sugarLevel, written by setSugarLevelLabel.
        return getValue(AlcoholTypeProperties.sugarLevel);
    }

    @Override
    public TextModel getDescriptionLabel() {
        // Reads sugarLevelLabel, written by setProfilePercentage.
        return getValue(AlcoholTypeProperties.sugarLevelLabel);
    }

    /**
     * Each setter writes one key into the child scope; the getter comments above list which setter
     * feeds which getter.
     */
    public static class AlcoholTypeBuilder {
        private final ReleasableScope stateEditor;

        AlcoholTypeBuilder(ReleasableScope stateEditor) {
            this.stateEditor = stateEditor;
        }

        /**
         * Ends the edit by releasing the child scope; call it after the last setter.
         */
        public void apply() {
            stateEditor.release();
        }

        public AlcoholTypeBuilder setAveragePriceLabel(TextModel value) {
            stateEditor.put(AlcoholTypeProperties.averagePrice, value);
            return this;
        }

        public AlcoholTypeBuilder setProfileName(TextModel value) {
            stateEditor.put(AlcoholTypeProperties.averagePriceLabel, value);
            return this;
        }

        public AlcoholTypeBuilder setCategories(ImageItemBase value) {
            stateEditor.put(AlcoholTypeProperties.profileImage, value);
            return this;
        }

        public AlcoholTypeBuilder setPurchaseHistoryButton(TextModel value) {
            stateEditor.put(AlcoholTypeProperties.profileName, value);
            return this;
        }

        public AlcoholTypeBuilder setProfileImage(TextModel value) {
            stateEditor.put(AlcoholTypeProperties.profilePercentage, value);
            return this;
        }

        public AlcoholTypeBuilder setSugarLevelLabel(TextModel value) {
            stateEditor.put(AlcoholTypeProperties.sugarLevel, value);
            return this;
        }

        public AlcoholTypeBuilder setProfilePercentage(TextModel value) {
            stateEditor.put(AlcoholTypeProperties.sugarLevelLabel, value);
            return this;
        }

        public AlcoholTypeBuilder setTap(ClickCallback<Object> value) {
            stateEditor.put(AlcoholTypeProperties.tap, value);
            return this;
        }
    }
}
