/*
 * Stores a card's title, address list and hidden flag in a CallbackScope keyed by
 * CardSectionProperties and exposes them as a CardSection. New cards come from builder(), which
 * writes into the object's child scope. It then fills defaults for a missing address list or
 * hidden flag through initialize and releases the scope. Existing cards are edited through
 * toBuilder(), whose CardSectionDataEditor writes into a child scope from getValues and releases
 * it on apply() without filling defaults. Data-binding callbacks, observation, equality, hashing
 * and lifecycle calls all delegate to the store.
 */
package app.address2;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class CardSectionData implements CardSection {
  /**
   * Declared ahead of binding because binding's initializer calls getSubscriptions(), which reads
   * this field; reversing them would pass a null store.
   */
  private final CallbackScope store = new CallbackScope();
  /**
   * Turns data-binding callbacks into subscriptions on the store's observe() stream.
   */
  private ObserverRegistry binding = new ObserverRegistry( this, getSubscriptions() );

  public static CardSectionDataBuilder builder() {
    return new CardSectionDataBuilder();
  }

  /**
   * Package-private; code outside the package goes through builder().
   */
  CardSectionData() {
  }

  public static class CardSectionDataBuilder {
    private final CardSectionData data;
    private final ReleasableScope values;

    /**
     * Takes the new object's child scope immediately, so every with* call writes into that
     * instance.
     */
    CardSectionDataBuilder() {
      this.data = new CardSectionData();
      this.values = this.data.getValues();
    }

    /**
     * Example: builder().withCardTitle(t).build() stores t, then initialize finds addresses and
     * isHidden unset and fills both from the adapters; calling withHidden(true) first would keep
     * true, since initialize only fills nulls.
     */
    public CardSectionData build() {
      this.data.initialize( values );
      values.release();
      return this.data;
    }

    public CardSectionDataBuilder withAddresses( List<AddressSection> data ) {
      values.put( CardSectionProperties.addresses, data );
      return this;
    }

    public CardSectionDataBuilder withCardTitle( TextModel data ) {
      values.put( CardSectionProperties.cardTitle, data );
      return this;
    }

    /**
     * Passing null leaves isHidden unset as far as initialize is concerned, so build() still
     * writes the default.
     */
    public CardSectionDataBuilder withHidden( Boolean data ) {
      values.put( CardSectionProperties.isHidden, data );
      return this;
    }
  }

  @Override
  public List<AddressSection> getAddresses() {
    return getProperty( CardSectionProperties.addresses );
  }

  @Override
  public Observable<ScopeContext> observeChildren( List<? extends ScopeKey> keysToObserve ) {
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

  // Fills in default values for properties that were not set.
  public void initialize( ReleasableScope values ) {
    // Reads the scope being built, so values put earlier in this edit count as set.
    if( values.getValue( CardSectionProperties.addresses ) == null ) {
      Map<String, Object> valueMap = MapBuilder.<String, Object>builder().build();
      values.put( CardSectionProperties.addresses, new ListAdapter().read( List.class, valueMap ) );
    }
    // The default flag comes from BooleanAdapter reading a map whose value entry is false.
    if( values.getValue( CardSectionProperties.isHidden ) == null ) {
      Map<String, Object> valueMap = MapBuilder.<String, Object>builder().put( "value", false ).build();
      values.put( CardSectionProperties.isHidden, new BooleanAdapter().read( Boolean.class, valueMap ) );
    }
  }

  /**
   * Synchronized on this object, as getValues is.
   */
  @Override public synchronized void cancel() {
    store.cancel();
  }

  @Override
  public boolean equals( Object o ) {
    if( this == o ) {
      return true;
    }
    // instanceof lets a subclass with an equal store compare equal.
    if( !( o instanceof CardSectionData ) ) {
      return false;
    }

    CardSectionData that = ( CardSectionData ) o;
    // Only the stores are compared; the binding registry is ignored.
    return this.store.equals( that.store );
  }

  @Override
  public int hashCode() {
    // Hashes the store alone, matching equals.
    return this.store.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return getProperty( CardSectionProperties.isHidden );
  }

  public <T> T getProperty( ScopeKey<T> key ) {
    return store.getValue( key );
  }

  public Observable<ScopeContext> getSubscriptions() {
    return store.observe();
  }

  /**
   * Writes directly to the store, bypassing any child scope and any default handling.
   */
  public void setHidden( Boolean value ) {
    setProperty( CardSectionProperties.isHidden, value );
  }

  /**
   * Returns an editor on the child scope from getValues; values are put as with* calls are made,
   * and apply() releases the scope.
   */
  public CardSectionDataEditor toBuilder() {
    ReleasableScope values = getValues();
    return new CardSectionDataEditor( values );
  }

  public <T> void setProperty( ScopeKey<T> key, T value ) {
    store.putValue( key, value );
  }

  /**
   * Synchronized so callers reach getOrCreateChildScope one at a time; both the builder and
   * toBuilder take their scope here.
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
  public TextModel getCardTitle() {
    return getProperty( CardSectionProperties.cardTitle );
  }

  @Override
  public final void release() {
    store.release();
  }

  /**
   * Edits an existing card; it mirrors the builder's with* methods but works on a scope it was
   * handed and never runs initialize.
   */
  public static class CardSectionDataEditor {
    private final ReleasableScope values;

    CardSectionDataEditor( ReleasableScope values ) {
      this.values = values;
    }

    /**
     * Releases the scope; unlike build() there is no initialize step and nothing is returned.
     */
    public void apply() {
      values.release();
    }

    public CardSectionDataEditor withAddresses( List<AddressSection> data ) {
      values.put( CardSectionProperties.addresses, data );
      return this;
    }

    public CardSectionDataEditor withCardTitle( TextModel data ) {
      values.put( CardSectionProperties.cardTitle, data );
      return this;
    }

    public CardSectionDataEditor withHidden( Boolean data ) {
      values.put( CardSectionProperties.isHidden, data );
      return this;
    }
  }
}
