/*
 * Mutable account data for an add-gift-card request: the gift card ids and the nested extension
 * attributes. In the mapper the order matters: normalize fills a null id list, then validate
 * rejects missing extension attributes. A missing id list is therefore tolerated, while missing
 * attributes are not.
 */
package app.api.giftcard;

import java.util.ArrayList;
import java.util.List;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.validation.ValidationException;

public class GiftCardAccountDataModel
  implements AddGiftCardRequestBody.GiftCardAccountData
{
  List<String> giftCardIds;
  AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes extensionAttributes;

  /**
   * Deep copy; original must be non-null. The ids are copied into a new list, and the attributes
   * are rebuilt as an ExtensionAttributesModel.
   */
  public GiftCardAccountDataModel(AddGiftCardRequestBody.GiftCardAccountData original)
  {
    this();
    copyFrom(original);
  }

  GiftCardAccountDataModel()
  {
  }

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
  public List<String> getGiftCardIds()
  {
    return this.giftCardIds;
  }

  @Override
  public AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes getExtensionAttributes()
  {
    return this.extensionAttributes;
  }

  public void setGiftCardIds(List<String> giftCardIds)
  {
    this.giftCardIds = giftCardIds;
  }

  /**
   * Only extensionAttributes is required, and it throws ValidationException with "Null nonnull
   * fields: extensionAttributes". giftCardIds is not checked; in the mapper, normalize has already
   * filled it by this point.
   */
  public AddGiftCardRequestBody.GiftCardAccountData validate()
  {
    List mm = new ArrayList();
    if (getExtensionAttributes() == null) {
      mm.add("extensionAttributes");
    }
    if (!mm.isEmpty()) {
      throw new ValidationException("Null nonnull fields: " + StringUtils.join(mm, ", "));
    }
    return this;
  }

  /**
   * Only a null id list is replaced, with the value ListAdapter reads from an empty map. Null
   * extension attributes stay null for validate to catch.
   */
  public GiftCardAccountDataModel normalize() {
    if (getGiftCardIds() == null) {
      setGiftCardIds(new ListAdapter().read(List.class, MapBuilder.<String, Object>builder().build()));
    }
    return this;
  }

  public void copyFrom(AddGiftCardRequestBody.GiftCardAccountData original)
  {
    this.giftCardIds = copyList(original.getGiftCardIds());
    this.extensionAttributes = (original.getExtensionAttributes() == null ? null : new ExtensionAttributesModel(original.getExtensionAttributes()));
  }

  public void setExtensionAttributes(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes extensionAttributes)
  {
    this.extensionAttributes = extensionAttributes;
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object) return true;
    // An exact class match is required, so a GiftCardAccountDataBean holding the same data is not
    // equal to this model.
    if ((object == null) || (getClass() != object.getClass())) return false;

    AddGiftCardRequestBody.GiftCardAccountData that = (AddGiftCardRequestBody.GiftCardAccountData)object;
    if (getGiftCardIds() != null ? !getGiftCardIds().equals(that.getGiftCardIds()) : that.getGiftCardIds() != null) return false;
    if (getExtensionAttributes() != null ? !getExtensionAttributes().equals(that.getExtensionAttributes()) : that.getExtensionAttributes() != null) return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    // For an ids hash of 4 and null attributes the result is 31*4+0 = 124.
    int result = getGiftCardIds() != null ? getGiftCardIds().hashCode() : 0;
    result = 31 * result + (getExtensionAttributes() != null ? getExtensionAttributes().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiftCardAccountData{giftCardIds=" + this.giftCardIds + ", extensionAttributes=" + this.extensionAttributes + "}";
  }
}
