/*
 * Holds the address-verification screen's content as values keyed by
 * AddressVerificationViewProperties inside a CallbackScope. Each value is read through getProperty
 * and written through setProperty or a builder. Edits go into the child scope from getValues.
 * toBuilder wraps that scope so the with* methods can put values and build() can release it.
 * update() hands the same kind of scope to the configure hook before releasing it. Data-binding
 * callbacks go to an ObserverRegistry fed by the store's observe() stream, and retain, release,
 * cancel, equals and hashCode all delegate to the store.
 */
package app.address2;

import app.binding.ObserverRegistry;
import app.dialog.DialogModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ActionButtonModel;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class AddressBlock extends AddressBlockBase {
  /**
   * Backing store for every property. It is declared before binding because binding's initializer
   * calls getSubscriptions(), which reads this field, and field initializers run in declaration
   * order; swapping the two would make that call hit a null store.
   */
  private final CallbackScope store = new CallbackScope();
  /**
   * Bridges the data-binding callback API to the store's observe() stream, built once per instance
   * during field initialization.
   */
  private ObserverRegistry binding = new ObserverRegistry( this, getSubscriptions() );


  /**
   * Package-private, so only classes in this package can subclass; an existing block is edited
   * through toBuilder.
   */
  AddressBlock() {
  }

  /**
   * Writes straight into a scope obtained from getValues; each with* call stores one value and
   * returns this for chaining, and the builder keeps no values of its own.
   */
  public static class AddressBlockBuilder {
    private final ReleasableScope values;

    AddressBlockBuilder( ReleasableScope values ) {
      this.values = values;
    }

    /**
     * Releases the scope the with* calls wrote into, ending this edit; nothing is returned because
     * the values were put into the block's child scope, not into the builder.
     */
    public void build() {
      values.release();
    }

    /**
     * Stored under the errorPage key, which is the key getActionButton reads, so this value is
     * what getActionButton returns.
     */
    public AddressBlockBuilder withActionButton( DialogModel data ) {
      values.put( AddressVerificationViewProperties.errorPage, data );
      return this;
    }

    /**
     * Stored under addressSuggestionsViewModel, the key getCardSection reads.
     */
    public AddressBlockBuilder withCardSection( CardSection data ) {
      values.put( AddressVerificationViewProperties.addressSuggestionsViewModel, data );
      return this;
    }

    /**
     * Stored under nextButton, the key getFooter reads.
     */
    public AddressBlockBuilder withFooter( ActionButtonModel data ) {
      values.put( AddressVerificationViewProperties.nextButton, data );
      return this;
    }

    /**
     * Stored under loadingIndicator, the key getHeader reads.
     */
    public AddressBlockBuilder withHeader( ItemModel data ) {
      values.put( AddressVerificationViewProperties.loadingIndicator, data );
      return this;
    }

    /**
     * Stored under the title key as a String, which getTitle returns.
     */
    public AddressBlockBuilder withLabel( String data ) {
      values.put( AddressVerificationViewProperties.title, data );
      return this;
    }

    /**
     * Stored under userProvidedAddressViewModel, the key getSecondarySection reads.
     */
    public AddressBlockBuilder withSecondarySection( CardSection data ) {
      values.put( AddressVerificationViewProperties.userProvidedAddressViewModel, data );
      return this;
    }

    /**
     * Stored under explanation, the key getSubtitle reads and setTitle also writes.
     */
    public AddressBlockBuilder withSubtitle( TextModel data ) {
      values.put( AddressVerificationViewProperties.explanation, data );
      return this;
    }

    /**
     * Stored under addressVerificationTitle, the key getAddressVerificationTitle reads.
     */
    public AddressBlockBuilder withTitle( TextModel data ) {
      values.put( AddressVerificationViewProperties.addressVerificationTitle, data );
      return this;
    }
  }

  @Override
  public Observable<ScopeContext> observeChildren( List<? extends ScopeKey> keysToObserve ) {
    // Child observation is handled entirely by the store; this block adds no filtering.
    return store.observeChildren( keysToObserve );
  }

  @Override
  public void addOnPropertyChangedCallback( androidx.databinding.Observable.OnPropertyChangedCallback callback ) {
    binding.addOnPropertyChangedCallback( callback );
  }

  @Override
  public void removeOnPropertyChangedCallback( androidx.databinding.Observable.OnPropertyChangedCallback callback ) {
    binding.removeOnPropertyChangedCallback( callback );
  }

  @Override
  public CardSection getCardSection() {
    return getProperty( AddressVerificationViewProperties.addressSuggestionsViewModel );
  }

  @Override
  public TextModel getAddressVerificationTitle() {
    return getProperty( AddressVerificationViewProperties.addressVerificationTitle );
  }

  @Override
  public DialogModel getActionButton() {
    return getProperty( AddressVerificationViewProperties.errorPage );
  }

  @Override
  public TextModel getSubtitle() {
    return getProperty( AddressVerificationViewProperties.explanation );
  }

  @Override
  public CardSection getSecondarySection() {
    return getProperty( AddressVerificationViewProperties.userProvidedAddressViewModel );
  }

  // Hook for subclasses to fill in values before they are released in update().
  public void configure( ReleasableScope values ) {
  }

  /**
   * Synchronized on this block, like getValues, so cancelling the store cannot interleave with
   * another thread taking a child scope.
   */
  @Override public synchronized void cancel() {
    store.cancel();
  }

  @Override
  public String getTitle() {
    return getProperty( AddressVerificationViewProperties.title );
  }

  @Override
  public boolean equals( Object o ) {
    if( this == o ) {
      return true;
    }
    // Uses instanceof rather than a class check, so two different AddressBlock subclasses with
    // equal stores compare equal.
    if( !( o instanceof AddressBlock ) ) {
      return false;
    }

    AddressBlock that = ( AddressBlock ) o;
    // Equality rests only on the stores; the binding registry plays no part.
    return this.store.equals( that.store );
  }

  @Override
  public int hashCode() {
    // Hashes only the store, matching equals, so equal blocks hash alike.
    return this.store.hashCode();
  }

  /**
   * Shared lookup behind every typed getter; the key's type parameter fixes T, so each getter
   * above is a one-line call through here.
   */
  public <T> T getProperty( ScopeKey<T> key ) {
    return store.getValue( key );
  }

  /**
   * Called from binding's field initializer before the constructor body runs, so it may touch only
   * store.
   */
  public Observable<ScopeContext> getSubscriptions() {
    return store.observe();
  }

  @Override
  public ActionButtonModel getFooter() {
    return getProperty( AddressVerificationViewProperties.nextButton );
  }

  @Override
  public ItemModel getHeader() {
    return getProperty( AddressVerificationViewProperties.loadingIndicator );
  }

  /**
   * Writes the explanation key, which getSubtitle reads, not the title key that getTitle reads;
   * the value here is a TextModel while getTitle returns a String.
   */
  public void setTitle( TextModel value ) {
    setProperty( AddressVerificationViewProperties.explanation, value );
  }

  /**
   * Each call asks getValues for the store's child scope, so the returned builder edits this block
   * rather than a copy.
   */
  public AddressBlockBuilder toBuilder() {
    ReleasableScope values = getValues();
    return new AddressBlockBuilder( values );
  }

  public CompositeCancellable getFieldsState() {
    return store.getDisposables();
  }

  /**
   * Synchronized so concurrent callers reach getOrCreateChildScope one at a time; both toBuilder
   * and update depend on it for their scope.
   */
  public synchronized ReleasableScope getValues() {
    return store.getOrCreateChildScope();
  }

  @Override
  public final void retain() {
    store.retain();
  }

  @Override
  public <T> Observable<T> observeValue( ScopeKey<T> key ) {
    return store.observeValue( key );
  }

  @Override
  public final void release() {
    store.release();
  }

  /**
   * configure must run while the scope is still unreleased, and only then is the scope released;
   * returning this lets a call chain, as in block.update().getTitle().
   */
  public AddressBlock update() {
    ReleasableScope builder = getValues();
    configure( builder );
    builder.release();
    return this;
  }

  /**
   * Writes directly to the store, outside any child scope taken from getValues.
   */
  public <T> void setProperty( ScopeKey<T> key, T value ) {
    store.putValue( key, value );
  }
}
