/*
 * Mutable holder of an add-gift-card request's security codes, created by the mapper or copied
 * from another implementation. Copying takes a fresh list. normalize replaces a null list with the
 * value ListAdapter reads from an empty map, and it returns the same object.
 */
package app.api.giftcard;

import java.util.ArrayList;
import java.util.List;

import app.util2.MapBuilder;
import app.data.adapters.ListAdapter;

public class ExtensionAttributesModel
  implements AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes
{
  List<String> securityCodes;

  /**
   * original must be non-null. Its list is copied, so later edits to that list are not seen here.
   */
  public ExtensionAttributesModel(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes original)
  {
    this();
    copyFrom(original);
  }

  public ExtensionAttributesModel()
  {
  }

  /**
   * A new ArrayList with the same elements in order, or null for null input.
   */
  private List<String> copyList(List<String> list)
  {
    if (list == null) return null;
    List newList = new ArrayList();
    for (String item : list) {
      newList.add(item);
    }
    return newList;
  }

  @Override
  public List<String> getSecurityCodes()
  {
    return this.securityCodes;
  }

  public ExtensionAttributesModel normalize()
  {
    if (getSecurityCodes() == null) {
      setSecurityCodes(new ListAdapter().read(List.class, MapBuilder.<String, Object>builder().build()));
    }
    return this;
  }

  public void copyFrom(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes original)
  {
    this.securityCodes = copyList(original.getSecurityCodes());
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object) return true;
    // An exact class match is required, so an ExtensionAttributesImpl holding the same codes is
    // never equal to this model.
    if ((object == null) || (getClass() != object.getClass())) return false;

    AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes that = (AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes)object;
    if (getSecurityCodes() != null ? !getSecurityCodes().equals(that.getSecurityCodes()) : that.getSecurityCodes() != null) return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals: the hash of the list, or 0 when it is null.
    return getSecurityCodes() != null ? getSecurityCodes().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "AddGiftCardRequestExtensionAttributes{securityCodes=" + this.securityCodes + "}";
  }

  public void setSecurityCodes(List<String> securityCodes)
  {
    this.securityCodes = securityCodes;
  }
}
