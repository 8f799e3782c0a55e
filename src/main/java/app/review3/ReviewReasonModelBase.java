/*
 * Backs ReviewReasonItemModel with one CallbackScope in which every value lives under a
 * ReviewItemProperties key. Getters are keyed reads, and writes happen in a child scope from
 * getReasonEditor that is released afterwards. init() runs that cycle once to fill defaults, and
 * ReviewReasonBuilder runs it for bound data. Property callbacks go through an ObserverRegistry
 * fed by the scope's change stream, while equality, hashing, retain, release and cancel delegate
 * to the same scope.
 */
package app.review3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.IntegerAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public abstract class ReviewReasonModelBase extends ReviewReasonItemModel {
    private final CallbackScope scope;

    private ObserverRegistry registry;

    ReviewReasonModelBase() {
        // Assigned before the registry is built, because getReasonsListModel reads this.scope.
        this.scope = new CallbackScope();
        this.registry = new ObserverRegistry(this, getReasonsListModel());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return this.scope.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.registry.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Each getter reads a differently named key: instructions reads author, button reads block,
     * title reads report, message reads review, body reads seeMoreButton, and icon reads title.
     */
    @Override
    public TextModel getInstructionsModel() {
        return getValue(ReviewItemProperties.author);
    }

    @Override
    public RowModel getButtonModel() {
        return getValue(ReviewItemProperties.block);
    }

    @Override
    public RowModel getTitleModel() {
        return getValue(ReviewItemProperties.report);
    }

    @Override
    public TextModel getMessageModel() {
        return getValue(ReviewItemProperties.review);
    }

    @Override
    public RowModel getBodyModel() {
        return getValue(ReviewItemProperties.seeMoreButton);
    }

    @Override
    public synchronized void cancel() {
        this.scope.cancel();
    }

    /**
     * Opens an editor scope, writes missing defaults and releases it; ReviewTextPresenter calls
     * this from its constructor.
     */
    public ReviewReasonModelBase init() {
        ReleasableScope releasableScope = getReasonEditor();
        applyDefaults(releasableScope);
        releasableScope.release();
        return this;
    }

    @Override
    public TextModel getIconModel() {
        return getValue(ReviewItemProperties.title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ReviewReasonModelBase))
            return false;
        ReviewReasonModelBase other = (ReviewReasonModelBase)o;
        return this.scope.equals(other.scope);
    }

    /**
     * Writes a value only where none exists. rating becomes the Integer that IntegerAdapter reads
     * from a map with "value" 0, and isHidden becomes the Boolean that BooleanAdapter reads from
     * "value" false. Values that are already set are kept.
     */
    public void applyDefaults(ReleasableScope editor) {
        ParameterizedKey k = ReviewItemProperties.rating;
        Object value = editor.getValue(k);
        if (value == null) {
            Map serialized = MapBuilder.builder().put("value", 0).build();
            editor.put(k, new IntegerAdapter().read(Integer.class, serialized));
        }
        ParameterizedKey key1 = ReviewItemProperties.isHidden;
        value = editor.getValue(key1);
        if (value == null) {
            Map serialized = MapBuilder.builder().put("value", Boolean.FALSE).build();
            editor.put(key1, new BooleanAdapter().read(Boolean.class, serialized));
        }
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.scope.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ReviewItemProperties.isHidden);
    }

    public Observable<ScopeContext> getReasonsListModel() {
        return this.scope.observe();
    }

    /**
     * Returns a builder over a child scope from getReasonEditor; build() must be called to release
     * it.
     */
    public ReviewReasonBuilder builder() {
        return new ReviewReasonBuilder(getReasonEditor());
    }

    /**
     * Synchronized so that init() and builder() get their child scope one caller at a time.
     */
    public synchronized ReleasableScope getReasonEditor() {
        return this.scope.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.scope.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.scope.observeValue(key);
    }

    @Override
    public final void release() {
        this.scope.release();
    }

    /**
     * A chained writer: each setter puts one ReviewItemProperties key and returns the builder, and
     * build() releases the scope, so it must come last.
     */
    public static class ReviewReasonBuilder {
        private final ReleasableScope scope;

        ReviewReasonBuilder(ReleasableScope editor) {
            this.scope = editor;
        }
        public void build() {
            this.scope.release();
        }

        public ReviewReasonBuilder setAuthor(TextModel model) {
            this.scope.put(ReviewItemProperties.author, model);
            return this;
        }

        public ReviewReasonBuilder setBlock(RowModel model) {
            this.scope.put(ReviewItemProperties.block, model);
            return this;
        }

        /**
         * Overwrites the default rating that applyDefaults writes.
         */
        public ReviewReasonBuilder setRating(Integer num) {
            this.scope.put(ReviewItemProperties.rating, num);
            return this;
        }

        public ReviewReasonBuilder setReport(RowModel model) {
            this.scope.put(ReviewItemProperties.report, model);
            return this;
        }

        public ReviewReasonBuilder setReview(TextModel model) {
            this.scope.put(ReviewItemProperties.review, model);
            return this;
        }

        public ReviewReasonBuilder setSeeMoreButton(RowModel model) {
            this.scope.put(ReviewItemProperties.seeMoreButton, model);
            return this;
        }

        public ReviewReasonBuilder setTitle(TextModel model) {
            this.scope.put(ReviewItemProperties.title, model);
            return this;
        }
    }
}
