/*
 * Abstract profile-section model that stores its texts, image, category list, action row, tap
 * callback and two flags in a CallbackScope under CategoryProperties keys. Getters read those
 * keys, often under different names, and ProfileSectionBuilder, obtained from edit, writes them
 * into the child scope until its release is called. build has to run before the flags are read,
 * since it fills categories, isSubCategory and isHidden with defaults. Equality, hashing,
 * cancellation and retain/release delegate to the scope.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.click.ClickCallback;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ImageItemBase;
import app.row.RowModel;
import app.util2.MapBuilder;
import content.ContentViewModel;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class ProfileSection extends ProfileSectionPresenter {

    private final CallbackScope scope = new CallbackScope();
    /**
     * Stays after scope: initialisers run in textual order and createObservable reads scope.
     */
    private ObserverRegistry registry = new ObserverRegistry(this, createObservable());

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return scope.observeChildren(keys);
    }

    ProfileSection() {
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
    public TextModel getTitleLabel() {
        // The title label is read from the averagePriceLabel key, which the subclass bind fills
        // with the translated average-price text.
        return getValue(CategoryProperties.averagePriceLabel);
    }

    @Override
    public ImageItemBase getImage() {
        return getValue(CategoryProperties.profileImage);
    }

    @Override
    public boolean isHidden2() {
        // Unboxes the Boolean stored under isSubCategory, so it depends on initDefaults having
        // stored a value; a null here would throw NullPointerException.
        return getValue(CategoryProperties.isSubCategory);
    }

    @Override
    public TextModel getPreferredProductsLabel() {
        // Reads averagePrice, so this label carries the summary's average price.
        return getValue(CategoryProperties.averagePrice);
    }

    @Override
    public List<ContentViewModel> getPrisaRio() {
        // Backed by categories, which bind fills with the taste and country content models.
        return getValue(CategoryProperties.categories);
    }

    @Override
    public RowModel getSectionTitle() {
        // Backed by purchaseHistoryButton, the action row created in bind.
        return getValue(CategoryProperties.purchaseHistoryButton);
    }

    public ProfileSection build() {
        ReleasableScope state = getState();
        initDefaults(state);
        state.release();
        return this;
    }

    @Override
    public ClickCallback<Object> source() {
        // No ProfileSectionBuilder method writes the tap key.
        return getValue(CategoryProperties.tap);
    }

    public void initDefaults(ReleasableScope state) {
        // Each default is written only when its key is absent, so values put before build survive;
        // isSubCategory is read with the primitive boolean class while isHidden uses Boolean.
        if (state.getValue(CategoryProperties.categories) == null) {
            Map map = MapBuilder.builder().build();
            state.put(CategoryProperties.categories, new ListAdapter().read(List.class, map));
        }
        if (state.getValue(CategoryProperties.isSubCategory) == null) {
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            state.put(CategoryProperties.isSubCategory, new BooleanAdapter().read(boolean.class, map));
        }
        if (state.getValue(CategoryProperties.isHidden) == null) {
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            state.put(CategoryProperties.isHidden, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    public <T> T getValue(ScopeKey<T> key) {
        return scope.getValue(key);
    }

    @Override
    public synchronized void cancel() {
        scope.cancel();
    }

    public Observable<ScopeContext> createObservable() {
        return scope.observe();
    }

    @Override
    public TextModel getSubtitleLabel() {
        // The subtitle comes from profilePercentage, the formatted purchase quantity.
        return getValue(CategoryProperties.profilePercentage);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileSection)) return false;
        ProfileSection that = (ProfileSection) other;
        return this.scope.equals(that.scope);
    }

    @Override
    public TextModel getDescriptionLabel() {
        // Reads sugarLevelLabel.
        return getValue(CategoryProperties.sugarLevelLabel);
    }

    /**
     * Returns a builder over the child scope; finish with its release, as bind does.
     */
    public ProfileSectionBuilder edit() {
        return new ProfileSectionBuilder(getState());
    }

    /**
     * Synchronized so concurrent callers obtain the child scope one at a time.
     */
    public synchronized ReleasableScope getState() {
        return scope.getOrCreateChildScope();
    }

    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    @Override
    public TextModel getActionLabel() {
        // Reads sugarLevel.
        return getValue(CategoryProperties.sugarLevel);
    }

    @Override
    public Boolean isHidden() {
        return getValue(CategoryProperties.isHidden);
    }

    @Override
    public final void retain() {
        scope.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return scope.observeValue(key);
    }

    @Override
    public TextModel getBadgesLabel() {
        // The badges label is backed by profileName, the summary label set in bind.
        return getValue(CategoryProperties.profileName);
    }

    @Override
    public final void release() {
        scope.release();
    }

    /**
     * Has one setter per stored text, image, list and row; tap, isSubCategory and isHidden have no
     * setter here.
     */
    public static class ProfileSectionBuilder {

        private final ReleasableScope state;

        ProfileSectionBuilder(ReleasableScope state) {
            this.state = state;
        }

        public void release() {
            state.release();
        }

        public ProfileSectionBuilder averagePrice(TextModel averagePrice) {
            state.put(CategoryProperties.averagePrice, averagePrice);
            return this;
        }

        public ProfileSectionBuilder averagePriceLabel(TextModel averagePriceLabel) {
            state.put(CategoryProperties.averagePriceLabel, averagePriceLabel);
            return this;
        }

        public ProfileSectionBuilder categories(List<ContentViewModel> categories) {
            state.put(CategoryProperties.categories, categories);
            return this;
        }

        public ProfileSectionBuilder profileImage(ImageItemBase profileImage) {
            state.put(CategoryProperties.profileImage, profileImage);
            return this;
        }

        public ProfileSectionBuilder profileName(TextModel profileName) {
            state.put(CategoryProperties.profileName, profileName);
            return this;
        }

        public ProfileSectionBuilder profilePercentage(TextModel profilePercentage) {
            state.put(CategoryProperties.profilePercentage, profilePercentage);
            return this;
        }

        public ProfileSectionBuilder purchaseHistoryButton(RowModel purchaseHistoryButton) {
            state.put(CategoryProperties.purchaseHistoryButton, purchaseHistoryButton);
            return this;
        }

        public ProfileSectionBuilder sugarLevel(TextModel sugarLevel) {
            state.put(CategoryProperties.sugarLevel, sugarLevel);
            return this;
        }

        public ProfileSectionBuilder sugarLevelLabel(TextModel sugarLevelLabel) {
            state.put(CategoryProperties.sugarLevelLabel, sugarLevelLabel);
            return this;
        }

    }

}
