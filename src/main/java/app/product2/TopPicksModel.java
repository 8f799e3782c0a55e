/*
 * Keeps the section's child models in a CallbackScope keyed by StoreAvailabilityProperties
 * entries, and implements the TopPicksViewModel getters by reading those keys. Values are written
 * one at a time through setValue, or in batches through a TopPicksModelEditor. The editor puts
 * values into a child scope from getEditorState and releases that scope on apply; build runs the
 * applyTo hook on such a scope the same way. Property-change listeners go to an ObserverRegistry
 * built on the scope's observe stream. retain, release, cancel, equals and hashCode all forward to
 * the scope.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.LabelPair;
import app.ui.properties.BindableComponent;
import app.row.RowModel;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class TopPicksModel extends TopPicksViewModel {

    /**
     * Holds every value of this model; equals and hashCode look only at this scope.
     */
    private final CallbackScope state;

    /**
     * Created after state because getStateObserver reads state; if the two assignments were
     * swapped, state.observe() would run on null and throw a NullPointerException.
     */
    private ObserverRegistry recyclerBinder;

    /**
     * Batch editor over one child scope: each setter puts its value under a fixed key and returns
     * the same editor so calls chain, and apply ends the edit by releasing the scope.
     */
    public static class TopPicksModelEditor {

        private final ReleasableScope editor;

        /**
         * Package-private; code outside the package gets an editor through edit().
         */
        TopPicksModelEditor ( final ReleasableScope editor ) {
            this.editor = editor;
        }

        public void apply () {
            editor.release();
        }

        /**
         * Which getter returns a value depends only on the key, not the setter name: setLogo
         * writes currentStoreAvailabilityImage, and getLogo reads that key.
         */
        public TopPicksModelEditor setLogo( final BindableComponent logo ) {
            editor.put( StoreAvailabilityProperties.currentStoreAvailabilityImage, logo );
            return this;
        }

        public TopPicksModelEditor setLogoIcon( final BindableComponent logoIcon ) {
            editor.put( StoreAvailabilityProperties.currentStoreAvailabilityImageKiosk, logoIcon );
            return this;
        }

        public TopPicksModelEditor setCountLabel( final TextModel countLabel ) {
            editor.put( StoreAvailabilityProperties.currentStoreAvailabilityLabel, countLabel );
            return this;
        }

        public TopPicksModelEditor setTitleLabel( final TextModel titleLabel ) {
            editor.put( StoreAvailabilityProperties.currentStoreAvailableQuantity, titleLabel );
            return this;
        }

        public TopPicksModelEditor setErrorView( final TextModel errorView ) {
            editor.put( StoreAvailabilityProperties.inventoryLabel, errorView );
            return this;
        }

        public TopPicksModelEditor setLoadingIndicator( final ItemModel loadingIndicator ) {
            editor.put( StoreAvailabilityProperties.loading, loadingIndicator );
            return this;
        }

        public TopPicksModelEditor setContentContainer( final ItemModel contentContainer ) {
            editor.put( StoreAvailabilityProperties.lotteryAvailabilityComponent, contentContainer );
            return this;
        }

        public TopPicksModelEditor setBadge( final TextModel badge ) {
            editor.put( StoreAvailabilityProperties.lotteryAvailabilityLabel, badge );
            return this;
        }

        public TopPicksModelEditor setViewAllButton( final RowModel viewAllButton ) {
            editor.put( StoreAvailabilityProperties.lotteryProcessButton, viewAllButton );
            return this;
        }

        public TopPicksModelEditor setIcon( final BindableComponent icon ) {
            editor.put( StoreAvailabilityProperties.onlineAvailabilityImage, icon );
            return this;
        }

        public TopPicksModelEditor setTopPicks( final LabelPair topPicks ) {
            editor.put( StoreAvailabilityProperties.onlineQuantity, topPicks );
            return this;
        }

        public TopPicksModelEditor setSubtitle( final TextModel subtitle ) {
            editor.put( StoreAvailabilityProperties.onlineQuantityLabel, subtitle );
            return this;
        }

        public TopPicksModelEditor setHeader( final TextModel header ) {
            editor.put( StoreAvailabilityProperties.quantityLabel, header );
            return this;
        }

        public TopPicksModelEditor setViewAll( final RowModel viewAll ) {
            editor.put( StoreAvailabilityProperties.seeInOtherStoresButton, viewAll );
            return this;
        }

        public TopPicksModelEditor setBackground( final BindableComponent background ) {
            editor.put( StoreAvailabilityProperties.seeInOtherStoresImage, background );
            return this;
        }

        public TopPicksModelEditor setFooter( final TextModel footer ) {
            editor.put( StoreAvailabilityProperties.seeInOtherStoresUnavailableLabel, footer );
            return this;
        }

        public TopPicksModelEditor setEmptyView( final ItemModel emptyView ) {
            editor.put( StoreAvailabilityProperties.storeAvailabilityComponent, emptyView );
            return this;
        }

        public TopPicksModelEditor setPickCount( final TextModel pickCount ) {
            editor.put( StoreAvailabilityProperties.storeNameKiosk, pickCount );
            return this;
        }
    }

    /**
     * Starts with an empty scope; values arrive later through edit, build or setValue.
     */
    TopPicksModel () {
        this.state          = new CallbackScope();
        this.recyclerBinder = new ObserverRegistry( this, getStateObserver() );
    }

    /**
     * Synchronized so concurrent callers do not interleave while the scope creates or returns a
     * child. The callers in this class, build and the editor's apply, release the scope when they
     * are done.
     */
    public synchronized ReleasableScope getEditorState () {
        return state.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren ( final List<? extends ScopeKey> accessors ) {
        return state.observeChildren( accessors );
    }

    /**
     * Listeners are held by the registry, which was built with the scope's observe stream, not by
     * this model itself.
     */
    @Override
    public void addOnPropertyChangedCallback ( final OnPropertyChangedCallback listener ) {
        recyclerBinder.addOnPropertyChangedCallback( listener );
    }

    @Override
    public void removeOnPropertyChangedCallback ( final OnPropertyChangedCallback listener ) {
        recyclerBinder.removeOnPropertyChangedCallback( listener );
    }

    /**
     * Each getter below reads one key through getValue, so its result is whatever setValue or an
     * editor last stored under that key.
     */
    @Override
    public BindableComponent getLogo() {
        return getValue( StoreAvailabilityProperties.currentStoreAvailabilityImage );
    }

    @Override
    public TextModel getCountLabel() {
        return getValue( StoreAvailabilityProperties.currentStoreAvailabilityLabel );
    }

    @Override
    public TextModel getTitleLabel() {
        return getValue( StoreAvailabilityProperties.currentStoreAvailableQuantity );
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getValue( StoreAvailabilityProperties.loading );
    }

    @Override
    public ItemModel getContentContainer() {
        return getValue( StoreAvailabilityProperties.lotteryAvailabilityComponent );
    }

    @Override
    public TextModel getSubtitle() {
        return getValue( StoreAvailabilityProperties.lotteryAvailabilityLabel );
    }

    @Override
    public RowModel getViewAllButton() {
        return getValue( StoreAvailabilityProperties.lotteryProcessButton );
    }

    @Override
    public BindableComponent getIconLogo() {
        return getValue( StoreAvailabilityProperties.onlineAvailabilityImage );
    }

    @Override
    public TextModel getErrorView() {
        return getValue( StoreAvailabilityProperties.onlineQuantityLabel );
    }

    @Override
    public RowModel getTopPicksList() {
        return getValue( StoreAvailabilityProperties.seeInOtherStoresButton );
    }

    @Override
    public BindableComponent getBadge() {
        return getValue( StoreAvailabilityProperties.seeInOtherStoresImage );
    }

    @Override
    public TextModel getHeaderLabel() {
        return getValue( StoreAvailabilityProperties.seeInOtherStoresUnavailableLabel );
    }

    @Override
    public ItemModel getFooter() {
        return getValue( StoreAvailabilityProperties.storeAvailabilityComponent );
    }

    /**
     * Runs applyTo on a child scope, releases that scope after the hook has written, and returns
     * this for chaining. With the default empty applyTo, no value changes. For example, a subclass
     * whose applyTo puts a title makes build store that title.
     */
    public TopPicksModel build() {
        ReleasableScope builder = getEditorState();
        applyTo( builder );
        builder.release();
        return this;
    }

    /**
     * Hook for subclasses to write values; build passes it the scope it will release. Empty here.
     */
    public void applyTo(ReleasableScope editor) {}

    /**
     * Final, so the lifecycle calls always reach the scope and a subclass cannot detach them.
     */
    @Override
    public final void retain () {
        state.retain();
    }

    /**
     * The return type comes from the key's type parameter, so call sites need no cast.
     */
    public <T> T getValue ( final ScopeKey<T> accessor ) {
        return state.getValue( accessor );
    }

    public Observable<ScopeContext> getStateObserver () {
        return state.observe();
    }

    @Override
    public <T> Observable<T> observeValue( final ScopeKey<T> accessor ) { return state.observeValue( accessor ); }

    /**
     * Stores the text under accessibilityDescription; getTitle reads the separate title key.
     */
    public void setTitleText( final String titleText ) {
        setValue( StoreAvailabilityProperties.accessibilityDescription, titleText );
    }

    /**
     * Each call wraps a new child scope from getEditorState; the edit ends with the editor's
     * apply.
     */
    public TopPicksModelEditor edit() {
        return new TopPicksModelEditor( getEditorState() );
    }

    @Override
    public final void release () {
        state.release();
    }

    /**
     * Exposes the scope's disposables, so subscriptions added here belong to the same scope that
     * release and cancel act on.
     */
    public CompositeCancellable getEventBus () {
        return state.getDisposables();
    }

    /**
     * Writes straight to the scope, one key at a time, without an editor scope.
     */
    public <T> void setValue ( final ScopeKey<T> accessor, final T value ) {
        state.putValue( accessor, value );
    }

    /**
     * Synchronized like getEditorState, so a cancel cannot interleave with creating an editor
     * scope.
     */
    @Override
    public synchronized void cancel () {
        state.cancel();
    }

    @Override
    public String getTitle() {
        return getValue( StoreAvailabilityProperties.title );
    }

    /**
     * Equality is by state alone: two distinct models whose scopes are equal count as equal, and
     * hashCode uses the same scope, which keeps the two consistent.
     */
    @Override
    public boolean equals ( final Object o ) {
        if ( this == o ) return true;
        if ( !( o instanceof TopPicksModel ) ) return false;
        final TopPicksModel other = ( ( TopPicksModel ) o );
        return state.equals( other.state );
    }

    @Override
    public int hashCode () {
        return state.hashCode();
    }
}
