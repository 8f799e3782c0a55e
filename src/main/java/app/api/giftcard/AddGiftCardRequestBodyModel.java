/*
 * Mutable implementation of the add-gift-card request body, plus nested mutable implementations of
 * its account data and extension attributes, each with a fluent builder. A builder sets fields on
 * the one instance it holds and returns that instance from build after normalize. Only the
 * top-level model has validate, and the builders do not call it. Copy constructors copy each list
 * element by element and rebuild nested objects as GiftCardAccountDataModel or
 * ExtensionAttributesModel, so a copy shares no list or nested object with its source, though the
 * strings themselves are shared.
 */
package app.api.giftcard;

import java.util.ArrayList;
import java.util.List;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.validation.ValidationException;

public class AddGiftCardRequestBodyModel
  implements AddGiftCardRequestBody
{
  /**
   * Package-private field that is null until set; validate rejects it while it is null.
   */
  AddGiftCardRequestBody.GiftCardAccountData giftCardAccountData;

  /**
   * Copy constructor; original must be non-null because copyFrom calls its getter at once.
   */
  public AddGiftCardRequestBodyModel(AddGiftCardRequestBody original)
  {
    this();
    copyFrom(original);
  }

  /**
   * Package-private no-argument constructor, used by the mapper and the builder in this package.
   */
  AddGiftCardRequestBodyModel()
  {
  }

  public static AddGiftCardRequestBodyBuilder builder()
  {
    return new AddGiftCardRequestBodyBuilder();
  }

  /**
   * Collects the names of null required fields and throws one ValidationException listing them.
   * Only giftCardAccountData is checked here, so the message reads "Null nonnull fields:
   * giftCardAccountData". Returns this on success.
   */
  public AddGiftCardRequestBody validate()
  {
    List mm = new ArrayList();
    if (getGiftCardAccountData() == null) {
      mm.add("giftCardAccountData");
    }
    if (!mm.isEmpty()) {
      throw new ValidationException("Null nonnull fields: " + StringUtils.join(mm, ", "));
    }
    return this;
  }

  /**
   * Leaves the object unchanged and does not normalize the nested account data.
   */
  public AddGiftCardRequestBodyModel normalize() {
    return this;
  }

  public void copyFrom(AddGiftCardRequestBody original)
  {
    // Rebuilds the account data as a GiftCardAccountDataModel whatever class the source's data
    // had. Because equals compares classes, a copy of a body holding a GiftCardAccountDataBean is
    // not equal to its source.
    this.giftCardAccountData = (original.getGiftCardAccountData() == null ? null : new GiftCardAccountDataModel(original.getGiftCardAccountData()));
  }

  public void setGiftCardAccountData(AddGiftCardRequestBody.GiftCardAccountData giftCardAccountData)
  {
    this.giftCardAccountData = giftCardAccountData;
  }

  @Override
  public AddGiftCardRequestBody.GiftCardAccountData getGiftCardAccountData()
  {
    return this.giftCardAccountData;
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object) return true;
    // An exact class match is required, so another AddGiftCardRequestBody implementation with the
    // same data is never equal to this model.
    if ((object == null) || (getClass() != object.getClass())) return false;

    AddGiftCardRequestBody that = (AddGiftCardRequestBody)object;
    // Null-safe comparison: the two are equal when both account data are null or when their equals
    // returns true.
    if (getGiftCardAccountData() != null ? !getGiftCardAccountData().equals(that.getGiftCardAccountData()) : that.getGiftCardAccountData() != null) return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    // Consistent with equals: the hash of the account data, or 0 when it is null.
    return getGiftCardAccountData() != null ? getGiftCardAccountData().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "AddGiftCardRequestBody{giftCardAccountData=" + this.giftCardAccountData + "}";
  }

  /**
   * Alternative extension-attributes implementation. The copyFrom methods in this file create
   * ExtensionAttributesModel, not this class.
   */
  public static class ExtensionAttributesImpl
    implements AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes
  {
    List<String> securityCodes;

    /**
     * Copies the original's security codes into a new list; original must be non-null.
     */
    public ExtensionAttributesImpl(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes original)
    {
      this();
      copyFrom(original);
    }

    public ExtensionAttributesImpl()
    {
    }

    public static ExtensionAttributesBuilder builder()
    {
      return new ExtensionAttributesBuilder();
    }

    /**
     * Shallow copy: a new ArrayList with the same String elements in order, or null for null
     * input. An empty list gives an empty list.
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

    public void setSecurityCodes(List<String> securityCodes)
    {
      this.securityCodes = securityCodes;
    }

    @Override
    public List<String> getSecurityCodes()
    {
      return this.securityCodes;
    }

    /**
     * Replaces a null list with the value ListAdapter reads from an empty map and leaves a
     * non-null list untouched; returns this for chaining.
     */
    public ExtensionAttributesImpl normalize()
    {
      if (getSecurityCodes() == null) {
        setSecurityCodes(new ListAdapter().read(List.class, MapBuilder.<String, Object>builder().build()));
      }
      return this;
    }

    public void copyFrom(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes original)
    {
      // Because the list is copied, later changes to the original's list do not show up here.
      this.securityCodes = copyList(original.getSecurityCodes());
    }

    @Override
    public boolean equals(Object object)
    {
      if (this == object) return true;
      if ((object == null) || (getClass() != object.getClass())) return false;

      AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes that = (AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes)object;
      // Lists are compared with List.equals, so both order and duplicates matter: [a, b] differs
      // from [b, a].
      if (getSecurityCodes() != null ? !getSecurityCodes().equals(that.getSecurityCodes()) : that.getSecurityCodes() != null) return false;

      return true;
    }

    @Override
    public int hashCode()
    {
      return getSecurityCodes() != null ? getSecurityCodes().hashCode() : 0;
    }

    @Override
    public String toString() {
      return "AddGiftCardRequestExtensionAttributes{securityCodes=" + this.securityCodes + "}";
    }

    /**
     * Fluent builder that wraps one ExtensionAttributesImpl. Each with call changes that instance,
     * and build returns that same instance after normalize. Calling build twice gives the same
     * object, and with calls made after build still change it.
     */
    public static class ExtensionAttributesBuilder
    {
      private final AddGiftCardRequestBodyModel.ExtensionAttributesImpl impl;

      public ExtensionAttributesBuilder(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes original)
      {
        this.impl = new AddGiftCardRequestBodyModel.ExtensionAttributesImpl(original);
      }

      public ExtensionAttributesBuilder()
      {
        this.impl = new AddGiftCardRequestBodyModel.ExtensionAttributesImpl();
      }

      public AddGiftCardRequestBodyModel.ExtensionAttributesImpl build()
      {
        return this.impl.normalize();
      }

      public ExtensionAttributesBuilder withSecurityCodes(List<String> securityCodes)
      {
        this.impl.setSecurityCodes(securityCodes);
        return this;
      }
    }
  }

  /**
   * Bean form of the account data, with the same fields, copying and normalize as
   * GiftCardAccountDataModel, but with no validate and with a builder.
   */
  public static class GiftCardAccountDataBean
    implements AddGiftCardRequestBody.GiftCardAccountData
  {
    List<String> giftCardIds;
    AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes extensionAttributes;

    /**
     * Copy constructor; original must be non-null.
     */
    public GiftCardAccountDataBean(AddGiftCardRequestBody.GiftCardAccountData original)
    {
      this();
      copyFrom(original);
    }

    GiftCardAccountDataBean()
    {
    }

    public static GiftCardAccountDataBuilder builder()
    {
      return new GiftCardAccountDataBuilder();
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

    public void setExtensionAttributes(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes extensionAttributes)
    {
      this.extensionAttributes = extensionAttributes;
    }

    public void setGiftCardIds(List<String> giftCardIds)
    {
      this.giftCardIds = giftCardIds;
    }

    /**
     * Fills a null giftCardIds list from ListAdapter reading an empty map. extensionAttributes
     * stays null if it was never set.
     */
    public GiftCardAccountDataBean normalize()
    {
      if (getGiftCardIds() == null) {
        setGiftCardIds(new ListAdapter().read(List.class, MapBuilder.<String, Object>builder().build()));
      }
      return this;
    }

    public void copyFrom(AddGiftCardRequestBody.GiftCardAccountData original)
    {
      this.giftCardIds = copyList(original.getGiftCardIds());
      // Nested attributes are rebuilt as ExtensionAttributesModel, with their security codes
      // copied.
      this.extensionAttributes = (original.getExtensionAttributes() == null ? null : new ExtensionAttributesModel(original.getExtensionAttributes()));
    }

    @Override
    public boolean equals(Object object)
    {
      if (this == object) return true;
      if ((object == null) || (getClass() != object.getClass())) return false;

      AddGiftCardRequestBody.GiftCardAccountData that = (AddGiftCardRequestBody.GiftCardAccountData)object;
      if (getGiftCardIds() != null ? !getGiftCardIds().equals(that.getGiftCardIds()) : that.getGiftCardIds() != null) return false;
      if (getExtensionAttributes() != null ? !getExtensionAttributes().equals(that.getExtensionAttributes()) : that.getExtensionAttributes() != null) return false;

      return true;
    }

    @Override
    public int hashCode()
    {
      // Standard 31-multiplier combination: with an ids hash of 5 and an attributes hash of 2 the
      // result is 31*5+2 = 157; a null part counts as 0.
      int result = getGiftCardIds() != null ? getGiftCardIds().hashCode() : 0;
      result = 31 * result + (getExtensionAttributes() != null ? getExtensionAttributes().hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "GiftCardAccountData{giftCardIds=" + this.giftCardIds + ", extensionAttributes=" + this.extensionAttributes + "}";
    }

    /**
     * Builder that holds a single bean; build returns that same instance after normalize.
     */
    public static class GiftCardAccountDataBuilder
    {
      private final AddGiftCardRequestBodyModel.GiftCardAccountDataBean impl;

      public GiftCardAccountDataBuilder(AddGiftCardRequestBody.GiftCardAccountData original)
      {
        this.impl = new AddGiftCardRequestBodyModel.GiftCardAccountDataBean(original);
      }

      public GiftCardAccountDataBuilder()
      {
        this.impl = new AddGiftCardRequestBodyModel.GiftCardAccountDataBean();
      }

      public AddGiftCardRequestBodyModel.GiftCardAccountDataBean build()
      {
        return this.impl.normalize();
      }

      public GiftCardAccountDataBuilder withGiftCardIds(List<String> giftCardIds)
      {
        this.impl.setGiftCardIds(giftCardIds);
        return this;
      }

      public GiftCardAccountDataBuilder withExtensionAttributes(AddGiftCardRequestBody.AddGiftCardRequestExtensionAttributes extensionAttributes)
      {
        this.impl.setExtensionAttributes(extensionAttributes);
        return this;
      }
    }
  }

  /**
   * Builder for the top-level model. build normalizes but does not validate, so it can return a
   * body whose giftCardAccountData is null.
   */
  public static class AddGiftCardRequestBodyBuilder
  {
    private final AddGiftCardRequestBodyModel impl;

    public AddGiftCardRequestBodyBuilder(AddGiftCardRequestBody original)
    {
      this.impl = new AddGiftCardRequestBodyModel(original);
    }

    public AddGiftCardRequestBodyBuilder()
    {
      this.impl = new AddGiftCardRequestBodyModel();
    }

    public AddGiftCardRequestBodyModel build()
    {
      return this.impl.normalize();
    }

    public AddGiftCardRequestBodyBuilder withGiftCardAccountData(AddGiftCardRequestBody.GiftCardAccountData giftCardAccountData)
    {
      this.impl.setGiftCardAccountData(giftCardAccountData);
      return this;
    }
  }
}
