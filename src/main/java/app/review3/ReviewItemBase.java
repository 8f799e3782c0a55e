/*
 * Base for header items whose properties live in a CallbackScope. Values are read by key through
 * get, and writes go through a child scope from createBuilder that is released to end the change.
 * An ObserverRegistry built over the scope's observe stream carries data-binding property
 * callbacks. init and edit are the two write paths; each obtains the child scope, writes, and
 * releases it. Equality and hash code follow the scope, so two items are equal exactly when their
 * scopes are.
 */
package app.review3;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.form.ImageItemBase;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;

public abstract class ReviewItemBase implements ReviewHeaderView  {
    private final CallbackScope binder;
    private ObserverRegistry adapter;

    ReviewItemBase() {
        binder = new CallbackScope();
        // Must run after binder is assigned, because createDataSource calls binder.observe(); with
        // the lines swapped it would throw a NullPointerException.
        adapter = new ObserverRegistry(this, createDataSource());
    }
    
    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return binder.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        adapter.addOnPropertyChangedCallback(listener);
    }
    
    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        adapter.removeOnPropertyChangedCallback(listener);    
    }

    /**
     * ReviewHeaderPresenter calls this from its constructor; it writes defaults in one child scope
     * and releases it.
     */
    public ReviewItemBase init() {
        final ReleasableScope builder = createBuilder();
        setDefaults(builder);
        builder.release();
        return this;
    }

    @Override

    public synchronized void cancel() {
        binder.cancel();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ReviewItemBase)) {
            return false;
        } else {
            ReviewItemBase item = (ReviewItemBase) obj;
            return binder.equals(item.binder);
        }
    }

    public void setDefaults(ReleasableScope builder) {
        // Fills IS_HIDDEN only when it is absent, so a value written earlier is kept; the stored
        // value is the Boolean read from a map holding false.
        if (builder.getValue(ProductCardProperties.IS_HIDDEN) == null) {
            builder.put(ProductCardProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class,
                MapBuilder.<String, Object>builder().put("value", false).build()));
        }
    }
    
    @Override
    public int hashCode() {
        return binder.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return get(ProductCardProperties.IS_HIDDEN);
    }
    public <T> T get(ScopeKey<T> key) {
        return binder.getValue(key);
    }
    
    public Observable<ScopeContext> createDataSource() {
        return binder.observe();
    }

    public ReviewItemEditor edit() {
        return new ReviewItemEditor(createBuilder());
    }

    /**
     * Fluent writer over one child scope. Setters put values and return this, and apply releases
     * the scope, so every edit() chain should end with apply.
     */
    public static class ReviewItemEditor {
        private final ReleasableScope builder;

        ReviewItemEditor(ReleasableScope builder) {
            this.builder = builder;
        }
        
        public void apply() {
          builder.release();
        }
        
        public ReviewItemEditor setRating(ImageItemBase rating) {
            // Stored under PRODUCT_IMAGE, which getRating reads back.
            builder.put(ProductCardProperties.PRODUCT_IMAGE, rating);
            return this;
        }
        public ReviewItemEditor setTitle(TextModel title) {
            // Stored under PRODUCT_NAME, which getTitle reads back.
            builder.put(ProductCardProperties.PRODUCT_NAME, title);
            return this;
        }
    }

    public synchronized ReleasableScope createBuilder() {
        return binder.getOrCreateChildScope();
    }
    
    @Override
    public ImageItemBase getRating() {
        return get(ProductCardProperties.PRODUCT_IMAGE);
    }
    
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
    
    @Override
    public TextModel getTitle() {
        return get(ProductCardProperties.PRODUCT_NAME);
    }

}
