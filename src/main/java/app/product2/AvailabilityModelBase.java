/*
 * Abstract store for the AvailabilityContract values: two item slots, four text labels and a
 * hidden flag, kept in a CallbackScope under PointsSectionProperties keys. Subclasses implement
 * bind and write values through edit, which wraps a child scope in an AvailabilityEditor. The
 * chained with-calls put values into that scope and commit releases it. Readers use the getters or
 * observeValue, and property-change callbacks reach an ObserverRegistry that the constructor
 * builds from the scope's observe stream.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.Observable;
import item.ItemModel;
import textview.TextModel;

import java.util.List;

public abstract class AvailabilityModelBase implements AvailabilityContract {

    private final CallbackScope binder = new CallbackScope();
    /**
     * This is assigned in the constructor body rather than at declaration; by then the binder
     * field initializer has already run, so createDataSource has a scope to observe.
     */
    private ObserverRegistry helper;

    /**
     * Thin wrapper over one open child scope: each with-method puts one value and returns the
     * editor for chaining, and commit releases the scope, as both branches of
     * BonusPointsPresenter.bind do.
     */
    public static class AvailabilityEditor {
        private final ReleasableScope scope;

        AvailabilityEditor(ReleasableScope scope) {
            this.scope = scope;
        }


        public void commit() {
            scope.release();
        }

        /**
         * Each with-method must use the key that its matching getter reads; this label goes under
         * actualPoints, which getSeeInOtherStoresLabel reads.
         */
        public AvailabilityEditor withSeeInOtherStoresLabel(TextModel seeInOtherStoresLabel) {
            scope.put(PointsSectionProperties.actualPoints, seeInOtherStoresLabel);
            return this;
        }

        /**
         * Stored under bonusTextLabel, which getInventoryLabel reads back.
         */
        public AvailabilityEditor withInventoryLabel(TextModel inventoryLabel) {
            scope.put(PointsSectionProperties.bonusTextLabel, inventoryLabel);
            return this;
        }

        public AvailabilityEditor withHidden(Boolean hidden) {
            scope.put(PointsSectionProperties.isHidden, hidden);
            return this;
        }

        /**
         * withLoading fills multipleBubbleImage, the key that getLoadingComponent reads.
         */
        public AvailabilityEditor withLoading(ItemModel loading) {
            scope.put(PointsSectionProperties.multipleBubbleImage, loading);
            return this;
        }

        /**
         * Stored under pointMultiplierLabel and read back by getCurrentLabel.
         */
        public AvailabilityEditor withCurrentLabel(TextModel currentLabel) {
            scope.put(PointsSectionProperties.pointMultiplierLabel, currentLabel);
            return this;
        }

        /**
         * Stored under pointTextLabel and read back by getOnlineLabel.
         */
        public AvailabilityEditor withOnlineLabel(TextModel onlineLabel) {
            scope.put(PointsSectionProperties.pointTextLabel, onlineLabel);
            return this;
        }

        /**
         * withLoadingComponent fills singleBubbleImage, the key that getLotteryComponent reads.
         */
        public AvailabilityEditor withLoadingComponent(ItemModel loadingComponent) {
            scope.put(PointsSectionProperties.singleBubbleImage, loadingComponent);
            return this;
        }
    }

    AvailabilityModelBase() {
        helper = new ObserverRegistry(this, createDataSource());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> types) {
        return binder.observeChildren(types);
    }

    @Override
    public ItemModel getLoadingComponent() {
        return getValue(PointsSectionProperties.multipleBubbleImage);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onChangedCallback) {
        helper.addOnPropertyChangedCallback(onChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onChangedCallback) {
        helper.removeOnPropertyChangedCallback(onChangedCallback);
    }

    @Override
    public TextModel getCurrentLabel() {
        return getValue(PointsSectionProperties.pointMultiplierLabel);
    }

    @Override
    public TextModel getSeeInOtherStoresLabel() {
        return getValue(PointsSectionProperties.actualPoints);
    }

    @Override
    public TextModel getOnlineLabel() {
        return getValue(PointsSectionProperties.pointTextLabel);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return binder.getValue(key);
    }

    /**
     * This shares the instance monitor with beginEdit, so cancelling cannot interleave with
     * opening an edit scope.
     */
    @Override
    public synchronized void cancel() {
        binder.cancel();
    }

    @Override
    public TextModel getInventoryLabel() {
        return getValue(PointsSectionProperties.bonusTextLabel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailabilityModelBase)) {
            return false;
        }
        AvailabilityModelBase other = (AvailabilityModelBase) obj;
        return binder.equals(other.binder);
    }

    public Observable<ScopeContext> createDataSource() {
        return binder.observe();
    }

    @Override
    public int hashCode() {
        return binder.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(PointsSectionProperties.isHidden);
    }

    /**
     * Gets the child scope from beginEdit, creating it if absent, and wraps it; nothing is written
     * until a with-method runs.
     */
    public AvailabilityEditor edit() {
        return new AvailabilityEditor(beginEdit());
    }

    public synchronized ReleasableScope beginEdit() {
        return binder.getOrCreateChildScope();
    }

    @Override
    public ItemModel getLotteryComponent() {
        return getValue(PointsSectionProperties.singleBubbleImage);
    }

    /**
     * Final so subclasses cannot override it; retain and release pass straight through to the
     * binder.
     */
    @Override
    public final void retain() {
        binder.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return binder.observeValue(key);
    }

    @Override
    public final void release() {
        binder.release();
    }
}
