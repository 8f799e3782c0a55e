/*
 * Backs ReportReviewModel with a CallbackScope that stores every value under a ScopeKey, so each
 * getter and setter is a keyed read or write on that one scope. Writes go either straight through
 * putValue or into a child scope from newScope, which the caller fills and then releases, as
 * builder() and ReportReviewBuilder.build() do. Property-change callbacks pass through an
 * ObserverRegistry fed by the scope's observe stream. Equality, hashing, retain, release and
 * cancel all delegate to the same scope.
 */
package app.review3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.ListAdapter;
import item.ItemModel;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public abstract class ReportReviewModelBase extends ReportReviewModel {
    /**
     * The single store for all model values; being final keeps equals and hashCode, which depend
     * on it, stable for the object's life.
     */
    private final CallbackScope scope;
    private ObserverRegistry registry;

    ReportReviewModelBase() {
        // The scope must be assigned before the next line, because getReasonsListModel reads
        // this.scope to build the registry's source stream.
        this.scope = new CallbackScope();
        this.registry = new ObserverRegistry(this, getReasonsListModel());
    }



    @Override
    public RowModel getReportButtonModel() {
        return getValue(ReviewsViewProperties.actionButton);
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

    @Override
    public TextModel getReasonsModel() {
        // Reads the value stored under the emptyLabel key, which ReportReviewBuilder.setEmptyLabel
        // writes.
        return getValue(ReviewsViewProperties.emptyLabel);
    }

    /**
     * The constructor hands this change stream to the ObserverRegistry, so registered property
     * callbacks are driven by scope changes.
     */
    public Observable<ScopeContext> getReasonsListModel() {
        return this.scope.observe();
    }

    @Override
    public ItemModel getReportTextModel() {
        return getValue(ReviewsViewProperties.errorView);
    }

    @Override
    public ItemModel getCancelModel() {
        return getValue(ReviewsViewProperties.fullPageLoading);
    }

    @Override
    public synchronized void cancel() {
        this.scope.cancel();
    }

    @Override
    public ItemModel getSubmitModel() {
        return getValue(ReviewsViewProperties.loadingStatusBar);
    }

    @Override
    public String getTitle() {
        return getValue(ReviewsViewProperties.title);
    }

    /**
     * Two models are equal when their scopes are equal, whatever their concrete subclasses,
     * provided both extend this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ReportReviewModelBase))
            return false;
        ReportReviewModelBase other = (ReportReviewModelBase)o;
        return this.scope.equals(other.scope);
    }

    @Override
    public RowModel getToolbarModel() {
        return getValue(ReviewsViewProperties.writeAReviewButton);
    }

    /**
     * Opens a child scope, fills in missing defaults, releases the scope, and returns this so the
     * call can be chained after construction.
     */
    public ReportReviewModelBase builder() {
        ReleasableScope releasableScope = newScope();
        applyDefaults(releasableScope);
        releasableScope.release();
        return this;
    }

    @Override
    public int hashCode() {
        return this.scope.hashCode();
    }

    /**
     * Fills only missing values. If the reviews key already holds something, it is left unchanged;
     * otherwise ListAdapter reads a List from an empty map and that result is stored.
     */
    public void applyDefaults(ReleasableScope editor) {
        ParameterizedKey k = ReviewsViewProperties.reviews;
        Object value = editor.getValue(k);
        if (value == null) {
            Map serialized = MapBuilder.builder().build();
            editor.put(k, new ListAdapter().read(List.class, serialized));
        }
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.scope.getValue(key);
    }

    public ReviewHeaderViewModel getReviewTitle() {
        return getValue(ReviewsViewProperties.headerReviewViewModel);
    }

    public void setReviewTitle(ReviewHeaderViewModel value) {
        putValue(ReviewsViewProperties.headerReviewViewModel, value);
    }

    /**
     * Writes the same reviews key that applyDefaults fills, replacing any default list.
     */
    public void setReasons(List<ReviewReasonItemModel> value) {
        putValue(ReviewsViewProperties.reviews, value);
    }

    public void setToolbar(RowModel value) {
        // Writes the seeInOtherLanguage key, the same key that
        // ReportReviewBuilder.setSeeInOtherLanguage sets.
        putValue(ReviewsViewProperties.seeInOtherLanguage, value);
    }

    public void setTitleText(String value) {
        putValue(ReviewsViewProperties.title, value);
    }

    /**
     * The returned builder owns a fresh child scope; build() must be called on it to release that
     * scope.
     */
    public ReportReviewBuilder newBuilder() {
        return new ReportReviewBuilder(newScope());
    }

    public <T> void putValue(ScopeKey<T> key, T value) {
        this.scope.putValue(key, value);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.scope.observeValue(key);
    }

    /**
     * Returns the scope's disposables as a CompositeCancellable.
     */
    public CompositeCancellable getEditor() {
        return this.scope.getDisposables();
    }

    @Override
    public final void release() {
        this.scope.release();
    }

    /**
     * Synchronized so concurrent callers reach getOrCreateChildScope one at a time; builder() and
     * newBuilder() both get their child scope here.
     */
    public synchronized ReleasableScope newScope() {
        return this.scope.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.scope.retain();
    }

    /**
     * A chained writer over one child scope. Each setter puts a single key and returns the
     * builder, and build() releases the scope, so setters belong before build().
     */
    public static class ReportReviewBuilder {
        private final ReleasableScope scope;

        ReportReviewBuilder(ReleasableScope editor) {
            this.scope = editor;
        }

        public ReportReviewBuilder setActionButton(RowModel model) {
            this.scope.put(ReviewsViewProperties.actionButton, model);
            return this;
        }

        public void build() {
            this.scope.release();
        }

        public ReportReviewBuilder setEmptyLabel(TextModel model) {
            this.scope.put(ReviewsViewProperties.emptyLabel, model);
            return this;
        }

        public ReportReviewBuilder setErrorView(ItemModel model) {
            this.scope.put(ReviewsViewProperties.errorView, model);
            return this;
        }

        public ReportReviewBuilder setFullPageLoading(ItemModel model) {
            this.scope.put(ReviewsViewProperties.fullPageLoading, model);
            return this;
        }

        public ReportReviewBuilder setHeader(ReviewHeaderViewModel model) {
            this.scope.put(ReviewsViewProperties.headerReviewViewModel, model);
            return this;
        }

        public ReportReviewBuilder setLoadingStatusBar(ItemModel model) {
            this.scope.put(ReviewsViewProperties.loadingStatusBar, model);
            return this;
        }

        public ReportReviewBuilder setSeeInOtherLanguage(RowModel model) {
            this.scope.put(ReviewsViewProperties.seeInOtherLanguage, model);
            return this;
        }

        public ReportReviewBuilder setWriteAReviewButton(RowModel model) {
            this.scope.put(ReviewsViewProperties.writeAReviewButton, model);
            return this;
        }
    }
}
