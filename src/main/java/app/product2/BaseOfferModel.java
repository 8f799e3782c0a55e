/*
 * Keeps a bubble-points offer's values in one CallbackScope and serves them through the
 * InspirePoint getters, each reading one BubblePointsProperties key. Changes go through
 * BaseOfferBuilder, which edit wraps around a child scope from getEditor; its setters put values
 * and apply releases the scope. commit uses the same kind of child scope to seed the isHidden
 * default. Callbacks, equality, hashing, retain, release and cancel delegate to the store.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import item.ItemModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

/**
 * Values live in one CallbackScope. Getter names do not match key names, for example getLabel
 * reads exclusivlyForMeLabel and getLotteryComponent reads singleBubbleImage, so check the key
 * before pairing a getter with a builder setter.
 */
public abstract class BaseOfferModel implements InspirePoint {
    private final CallbackScope store;
    private ObserverRegistry binding;

    BaseOfferModel() {
        this.store = new CallbackScope();
        // getObservable reads the store, so the store assignment has to come first.
        this.binding = new ObserverRegistry(this, getObservable());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public ItemModel getLoadingComponent() {
        // Filled by BaseOfferBuilder.setIcon. The other pairings are setFirstAction with
        // getSeeInOtherStoresLabel, setSecondAction with getInventoryLabel, setThirdAction with
        // getHint, setFourthAction with getLabel, setFifthAction with getCurrentLabel,
        // setSixthAction with getOnlineLabel and setBanner with getLotteryComponent.
        return getValue(BubblePointsProperties.multipleBubbleImage);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        this.binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        this.binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public TextModel getCurrentLabel() {
        return getValue(BubblePointsProperties.pointMultiplierLabel);
    }

    @Override
    public TextModel getSeeInOtherStoresLabel() {
        return getValue(BubblePointsProperties.actualPoints);
    }

    @Override
    public TextModel getOnlineLabel() {
        return getValue(BubblePointsProperties.pointTextLabel);
    }

    /**
     * Opens an editor, writes defaults for unset keys, releases it and returns this;
     * PointsBonusViewModel calls this from its constructor.
     */
    public BaseOfferModel commit() {
        ReleasableScope editor = getEditor();
        applyDefaults(editor);
        editor.release();
        return this;
    }

    @Override
    synchronized public void cancel() {
        this.store.cancel();
    }

    @Override
    public TextModel getInventoryLabel() {
        return getValue(BubblePointsProperties.bonusTextLabel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BaseOfferModel)) return false;
        BaseOfferModel that = (BaseOfferModel) obj;
        // Equality and hashCode both come from the store, so two models compare equal exactly when
        // their stores do.
        return this.store.equals(that.store);
    }

    /**
     * Only isHidden gets a default, read through BooleanAdapter from a map with "value" FALSE, and
     * only when the editor holds null for it.
     */
    public void applyDefaults(ReleasableScope editor) {
        if (editor.getValue(BubblePointsProperties.isHidden) == null) {
            editor.put(BubblePointsProperties.isHidden, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }

    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public TextModel getLabel() {
        return getValue(BubblePointsProperties.exclusivlyForMeLabel);
    }

    @Override
    public Boolean isHidden() {
        return getValue(BubblePointsProperties.isHidden);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> getObservable() {
        return this.store.observe();
    }

    @Override
    public final void retain() {
        store.retain();
    }

    /**
     * Each call wraps the scope from getEditor in a new builder; apply is the builder's only way
     * to release that scope.
     */
    public BaseOfferBuilder edit() {
        return new BaseOfferBuilder(getEditor());
    }

    /**
     * Synchronized together with cancel, so opening an editor and cancelling the store do not run
     * at once.
     */
    synchronized public ReleasableScope getEditor() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public ItemModel getLotteryComponent() {
        return getValue(BubblePointsProperties.singleBubbleImage);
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
    public TextModel getHint() {
        return getValue(BubblePointsProperties.pointDescription);
    }

    public static class BaseOfferBuilder {
        private final ReleasableScope editor;

        BaseOfferBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        /**
         * Writes accessibilityDescription, which none of this class's getters read.
         */
        public BaseOfferBuilder setLabel(String label) {
            editor.put(BubblePointsProperties.accessibilityDescription, label);
            return this;
        }

        public BaseOfferBuilder setFirstAction(TextModel firstAction) {
            editor.put(BubblePointsProperties.actualPoints, firstAction);
            return this;
        }

        public void apply() {
            editor.release();
        }

        public BaseOfferBuilder setSecondAction(TextModel secondAction) {
            editor.put(BubblePointsProperties.bonusTextLabel, secondAction);
            return this;
        }

        public BaseOfferBuilder setThirdAction(TextModel thirdAction) {
            editor.put(BubblePointsProperties.pointDescription, thirdAction);
            return this;
        }

        /**
         * Writes isHidden directly, so setActive(true) makes isHidden true; PointsBonusViewModel
         * passes false when it has data and true when it has none.
         */
        public BaseOfferBuilder setActive(Boolean active) {
            editor.put(BubblePointsProperties.isHidden, active);
            return this;
        }

        public BaseOfferBuilder setIcon(ItemModel icon) {
            editor.put(BubblePointsProperties.multipleBubbleImage, icon);
            return this;
        }

        public BaseOfferBuilder setFourthAction(TextModel fourthAction) {
            editor.put(BubblePointsProperties.exclusivlyForMeLabel, fourthAction);
            return this;
        }

        public BaseOfferBuilder setFifthAction(TextModel fifthAction) {
            editor.put(BubblePointsProperties.pointMultiplierLabel, fifthAction);
            return this;
        }

        public BaseOfferBuilder setSixthAction(TextModel sixthAction) {
            editor.put(BubblePointsProperties.pointTextLabel, sixthAction);
            return this;
        }

        public BaseOfferBuilder setBanner(ItemModel banner) {
            editor.put(BubblePointsProperties.singleBubbleImage, banner);
            return this;
        }
    }
}
