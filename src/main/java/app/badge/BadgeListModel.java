/*
 * Abstract badge-list presenter that keeps its badges, label, tap callback and hidden flag in a
 * CallbackScope. Setters such as setBadges and setHidden write straight into the scope, while edit
 * returns a Builder over the child scope from getState that the caller finishes with release.
 * build applies defaults, an empty badge list and hidden false, then releases that child scope, so
 * subclasses call it during construction before reading getBadges or isHidden. getLiveData exposes
 * the scope's disposables so subclasses can tie subscriptions to this model.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.click.ClickCallback;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeKey;
import app.scope.ScopeContext;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class BadgeListModel extends BadgesPresenter {

    private final CallbackScope scope = new CallbackScope();
    /**
     * Declared after scope because its initialiser calls getCreateObservable, which reads scope.
     */
    private ObserverRegistry registry = new ObserverRegistry(this, getCreateObservable());

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return scope.observeChildren(keys);
    }

    BadgeListModel() {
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
    public List<Badge> getBadges() {
        return getValue(BadgeListProperties.badges);
    }

    @Override
    public TextModel getBadgesLabel() {
        return getValue(BadgeListProperties.badgesLabel);
    }

    @Override
    public ClickCallback<Object> source() {
        return getValue(BadgeListProperties.tap);
    }

    /**
     * Returns this so a subclass constructor can chain on it; WineBadgesPresenter calls it before
     * its first edit.
     */
    public BadgeListModel build() {
        ReleasableScope state = getState();
        initDefaults(state);
        state.release();
        return this;
    }

    public void initDefaults(ReleasableScope state) {
        // Fills badges from ListAdapter reading an empty map, and only when no list was stored
        // yet.
        if (state.getValue(BadgeListProperties.badges) == null) {
            Map map = MapBuilder.builder().build();
            state.put(BadgeListProperties.badges, new ListAdapter().read(List.class, map));
        }
        if (state.getValue(BadgeListProperties.isHidden) == null) {
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            state.put(BadgeListProperties.isHidden, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    @Override
    public synchronized void cancel() {
        scope.cancel();
    }

    public <T> T getValue(ScopeKey<T> key) {
        return scope.getValue(key);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BadgeListModel)) return false;
        BadgeListModel that = (BadgeListModel) other;
        return this.scope.equals(that.scope);
    }

    public Observable<ScopeContext> getCreateObservable() {
        return scope.observe();
    }

    /**
     * Writes directly into the scope rather than through an edit Builder, so no release call
     * follows.
     */
    public void setBadges(List<Badge> badges) {
        setValue(BadgeListProperties.badges, badges);
    }

    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(BadgeListProperties.isHidden);
    }

    public void setHidden(Boolean isHidden) {
        setValue(BadgeListProperties.isHidden, isHidden);
    }

    /**
     * Each call opens the child scope; changes made through the Builder are followed by
     * Builder.release, as WineBadgesPresenter does.
     */
    public Builder edit() {
        return new Builder(getState());
    }

    /**
     * WineBadgesPresenter passes this to subscribeNext so the combined badge subscription is held
     * by the scope's CompositeCancellable.
     */
    public CompositeCancellable getLiveData() {
        return scope.getDisposables();
    }

    public <T> void setValue(ScopeKey<T> key, T data) {
        scope.putValue(key, data);
    }

    public synchronized ReleasableScope getState() {
        return scope.getOrCreateChildScope();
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
    public final void release() {
        scope.release();
    }

    /**
     * Offers setters for the label and hidden flag only; the badge list goes through setBadges
     * instead.
     */
    public static class Builder {

        private final ReleasableScope state;

        Builder(ReleasableScope state) {
            this.state = state;
        }

        public void release() {
            state.release();
        }

        public Builder setBadgesLabel(TextModel badgesLabel) {
            state.put(BadgeListProperties.badgesLabel, badgesLabel);
            return this;
        }

        public Builder setHidden(Boolean isHidden) {
            state.put(BadgeListProperties.isHidden, isHidden);
            return this;
        }

    }

}
