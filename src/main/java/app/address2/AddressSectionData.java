/*
 * Stores one address entry's values in a CallbackScope keyed by AddressSectionProperties and
 * exposes them as an AddressSection. The builder creates the object and writes into the child
 * scope from getValues. On build() it runs initialize on that scope before releasing it, so
 * missing address lines and a missing hidden flag get default values. Afterwards, values change
 * through setAddressLines or setProperty, and observers subscribe through observeValue,
 * observeChildren or the data-binding callbacks. Equality, hashing and lifecycle calls all go to
 * the store.
 */
package app.address2;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.toggle.ToggleState;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class AddressSectionData implements AddressSection {
  /**
   * Declared ahead of binding because binding's initializer calls getSubscriptions(), which reads
   * this field; reversing them would pass a null store.
   */
  private final CallbackScope store = new CallbackScope();
  /**
   * Turns data-binding callbacks into subscriptions on the store's observe() stream.
   */
  private ObserverRegistry binding = new ObserverRegistry( this, getSubscriptions() );

  public static AddressSectionDataBuilder builder() {
    return new AddressSectionDataBuilder();
  }

  /**
   * Package-private; code outside the package goes through builder().
   */
  AddressSectionData() {
  }

  public static class AddressSectionDataBuilder {
    private final AddressSectionData data;
    private final ReleasableScope values;

    /**
     * Creates the object first and takes its child scope at once, so every with* call writes into
     * that one instance.
     */
    AddressSectionDataBuilder() {
      this.data = new AddressSectionData();
      this.values = this.data.getValues();
    }

    /**
     * initialize runs before release so the defaults land in the same scope as the builder's own
     * values. Example: builder().withId(x).build() leaves addressLines and isHidden unset, so
     * initialize fills both, while editButton and selectedAddressSwitch get no default.
     */
    public AddressSectionData build() {
      this.data.initialize( values );
      values.release();
      return this.data;
    }

    public AddressSectionDataBuilder withAddressLines( List<TextModel> data ) {
      values.put( AddressSectionProperties.addressLines, data );
      return this;
    }

    public AddressSectionDataBuilder withEditButton( RowModel data ) {
      values.put( AddressSectionProperties.editButton, data );
      return this;
    }

    /**
     * AddressSection has no id getter; the value is read back through getId on this class.
     */
    public AddressSectionDataBuilder withId( String data ) {
      values.put( AddressSectionProperties.id, data );
      return this;
    }

    public AddressSectionDataBuilder withSelectedAddressSwitch( ToggleState data ) {
      values.put( AddressSectionProperties.selectedAddressSwitch, data );
      return this;
    }
  }

  @Override
  public RowModel getEditButton() {
    return getProperty( AddressSectionProperties.editButton );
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

  @Override
  public List<TextModel> getAddressLines() {
    return getProperty( AddressSectionProperties.addressLines );
  }

  @Override
  public ToggleState getSelectedAddressSwitch() {
    return getProperty( AddressSectionProperties.selectedAddressSwitch );
  }

  // Fills in default values for properties that were not set.
  public void initialize( ReleasableScope values ) {
    // Checks the scope being built, not the store, so a value put by the builder in this same edit
    // counts as set and is kept.
    if( values.getValue( AddressSectionProperties.addressLines ) == null ) {
      // The default list comes from ListAdapter reading an empty map.
      Map<String, Object> valueMap = MapBuilder.<String, Object>builder().build();
      values.put( AddressSectionProperties.addressLines, new ListAdapter().read( List.class, valueMap ) );
    }
    if( values.getValue( AddressSectionProperties.isHidden ) == null ) {
      // The default flag comes from BooleanAdapter reading a map whose value entry is false.
      Map<String, Object> valueMap = MapBuilder.<String, Object>builder().put( "value", false ).build();
      values.put( AddressSectionProperties.isHidden, new BooleanAdapter().read( Boolean.class, valueMap ) );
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
    if( !( o instanceof AddressSectionData ) ) {
      return false;
    }

    AddressSectionData that = ( AddressSectionData ) o;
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
    return getProperty( AddressSectionProperties.isHidden );
  }

  /**
   * Shared lookup behind every typed getter; the key's type parameter decides T.
   */
  public <T> T getProperty( ScopeKey<T> key ) {
    return store.getValue( key );
  }

  public String getId() {
    return getProperty( AddressSectionProperties.id );
  }

  public Observable<ScopeContext> getSubscriptions() {
    return store.observe();
  }

  /**
   * Writes directly to the store rather than through a child scope.
   */
  public void setAddressLines( List<TextModel> value ) {
    setProperty( AddressSectionProperties.addressLines, value );
  }

  public <T> void setProperty( ScopeKey<T> key, T value ) {
    store.putValue( key, value );
  }

  /**
   * Synchronized so callers reach getOrCreateChildScope one at a time; the builder's constructor
   * takes its scope through here.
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
}
