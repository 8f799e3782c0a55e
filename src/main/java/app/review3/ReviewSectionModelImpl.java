/*
 * Implements the section model as a property bag: values live in a CallbackScope keyed by
 * ReportReviewProperties keys, and data-binding callbacks go to an ObserverRegistry that watches
 * that scope. The header label, save button, sections and title getters each read one key. Writes
 * go through child editor scopes. build() opens one, puts an empty sections list there when none
 * is set and releases it. edit() hands an editor to a builder whose with methods put values and
 * whose build releases it. Equality and hash code follow the scope.
 */
package app.review3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.ListAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.form.ActionButtonModel;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public abstract class ReviewSectionModelImpl extends ReviewSectionModel{

    /**
     * This is the binding registry for property-change callbacks; the values themselves are kept
     * in the editor field below.
     */
    private ObserverRegistry store;
    private final CallbackScope editor;

/**
 * The scope is created first, because the registry's constructor argument comes from
 * getObservable, which reads editor.
 */
ReviewSectionModelImpl() {
        editor = new CallbackScope();

//noinspection ThisEscapedInObjectConstruction
store = new ObserverRegistry(this, getObservable());
        }

        @Override
                public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keyList) {
                        return editor.observeChildren(keyList);
                    }

@Override
                public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        store.addOnPropertyChangedCallback(callback);
        }

@Override
                public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        store.removeOnPropertyChangedCallback(callback);
        }

@Override
                public TextModel getHeaderLabel() {
        return getValue(ReportReviewProperties.instructionsKey);
        }

@Override
                public ActionButtonModel getSaveButton() {
        return getValue(ReportReviewProperties.reportButtonKey);
        }

/**
 * Returns the list stored under the sections key; initSections sets it during build() if nothing
 * had been put there.
 */
@Override
                public List<RatingSummary> getSections() {
        return getValue(ReportReviewProperties.reportReasonsKey);
        }

        public ReviewSectionModelImpl build() {
        // Open editor scope to initialize sections and then release.
        ReleasableScope localEditor = openEditor();
        this.initSections(localEditor);
        localEditor.release();
        return this;
        }

        /**
         * Only fills a missing value, so a sections list already in the editor is left as it is.
         * The default is whatever ListAdapter reads from an empty map.
         */
        public void initSections(ReleasableScope editor) {
        ParameterizedKey<List<RatingSummary>> sectionKey = ReportReviewProperties.reportReasonsKey;
                    if (editor.getValue(sectionKey) == null) {
        Map<String, Object> defValue = MapBuilder.<String, Object>builder().build();
        List<RatingSummary> value = new ListAdapter().read(List.class, defValue);
        editor.put(sectionKey, value);
        }
        }

@Override
                public String getTitle() {
        return getValue(ReportReviewProperties.titleKey);
        }

/**
 * Compares scopes only, so two distinct instances with equal scopes are equal; hashCode below
 * hashes the same scope.
 */
@Override
                public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReviewSectionModelImpl)) return false;
        ReviewSectionModelImpl other = (ReviewSectionModelImpl) obj;
        return editor.equals(other.editor);
        }

                public <T extends Object> T getValue(ScopeKey<T> key) {
        return editor.getValue(key);
        }

        public Observable<ScopeContext> getObservable() {
        return editor.observe();
        }

                /**
                 * Each call obtains a child scope through openEditor. The builder's with methods
                 * write into that scope, and its build() releases it.
                 */
                public ReviewSectionModelImplBuilder edit() {
        return new ReviewSectionModelImplBuilder(openEditor());
        }

@Override
                public int hashCode() {
        return editor.hashCode();
        }

/**
 * Synchronized, so concurrent build() and edit() calls obtain the child scope one at a time.
 */
synchronized public ReleasableScope openEditor() {
        return editor.getOrCreateChildScope();
        }

@Override
                final public void retain() {
        editor.retain();
        }

@Override
                public <T extends Object> Observable<T> observeValue(ScopeKey<T> key) {
        return editor.observeValue(key);
        }

@Override
                final public void release() {
        editor.release();
        }

@Override
                synchronized public void cancel() {
        editor.cancel();
        }


    /**
     * Wraps an editor scope that it does not create. The with methods write into the scope and
     * return the builder for chaining. build() releases the scope and returns nothing.
     */
    public static class ReviewSectionModelImplBuilder {
    private final ReleasableScope editor;

            ReviewSectionModelImplBuilder(ReleasableScope editor) {
                    this.editor = editor;
                }

        public void build() {
                    editor.release();
                }

        public ReviewSectionModelImplBuilder withHeaderLabel(TextModel value) {
                    editor.put(ReportReviewProperties.instructionsKey, value);
                    return this;
                }

        public ReviewSectionModelImplBuilder withSaveButton(ActionButtonModel value) {
                    editor.put(ReportReviewProperties.reportButtonKey, value);
                    return this;
                }

        public ReviewSectionModelImplBuilder withSections(List<RatingSummary> value) {
                    editor.put(ReportReviewProperties.reportReasonsKey, value);
                    return this;
                }

        public ReviewSectionModelImplBuilder withTitle(String value) {
                    editor.put(ReportReviewProperties.titleKey, value);
                    return this;
                }
    }
}
