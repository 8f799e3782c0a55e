/*
 * Defines the typed keys CardSectionData stores its values under and lists them for BaseItem.
 */
package app.address2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CardSectionProperties extends BaseItem< CardSectionData > {
  public static final ParameterizedKey< TextModel > cardTitle = new ParameterizedKey< TextModel >( "cardTitle", "getCardTitle", "setCardTitle", TextModel.class );
  /**
   * List.class is given because the element type AddressSection is erased at runtime.
   */
  public static final ParameterizedKey< List< AddressSection > > addresses = new ParameterizedKey< List< AddressSection > >( "addresses", "getAddresses", "setAddresses", List.class );
  /**
   * Same property name and getter name as AddressSectionProperties.isHidden, but a separate key
   * object.
   */
  public static final ParameterizedKey< Boolean > isHidden = new ParameterizedKey< Boolean >( "isHidden", "isHidden", "setIsHidden", Boolean.class );

  /**
   * Three keys in a fixed order, wrapped so callers cannot change the list.
   */
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(
      Arrays.asList( cardTitle, addresses, isHidden ) );

  public CardSectionProperties( CardSectionData data, boolean readOnly, boolean optional ) {
    super( data, readOnly, optional, allProperties );
  }
}
