/*
 * Defines the typed keys under which AddressSectionData stores its values and lists them for
 * BaseItem.
 */
package app.address2;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.toggle.ToggleState;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddressSectionProperties extends BaseItem< AddressSectionData > {
  /**
   * Each key carries the property name, the getter and setter names paired with it, and the value
   * class.
   */
  public static final ParameterizedKey< ToggleState > selectedAddressSwitch = new ParameterizedKey< ToggleState >( "selectedAddressSwitch", "getSelectedAddressSwitch", "setSelectedAddressSwitch", ToggleState.class );
  /**
   * Generic types are erased, so List.class is given for List<TextModel>; the element type is not
   * checked through this key.
   */
  public static final ParameterizedKey< List< TextModel > > addressLines = new ParameterizedKey< List< TextModel > >( "addressLines", "getAddressLines", "setAddressLines", List.class );
  public static final ParameterizedKey< RowModel > editButton = new ParameterizedKey< RowModel >( "editButton", "getEditButton", "setEditButton", RowModel.class );
  public static final ParameterizedKey< String > id = new ParameterizedKey< String >( "id", "getId", "setId", String.class );
  /**
   * The getter name is isHidden, not getIsHidden, matching the Boolean accessor on
   * AddressSectionData.
   */
  public static final ParameterizedKey< Boolean > isHidden = new ParameterizedKey< Boolean >( "isHidden", "isHidden", "setIsHidden", Boolean.class );

  /**
   * Five keys in a fixed order; the unmodifiable wrapper stops callers from adding or removing
   * keys.
   */
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(
      Arrays.asList( selectedAddressSwitch, addressLines, editButton, id, isHidden ) );

  /**
   * Hands the data, the readOnly and optional flags and the full key list to BaseItem.
   */
  public AddressSectionProperties( AddressSectionData data, boolean readOnly, boolean optional ) {
    super( data, readOnly, optional, allProperties );
  }
}
