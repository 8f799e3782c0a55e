/*
 * Mutable, field-backed implementation of the add-gift-card response, filled by setters or copied
 * from another instance. normalize changes nothing and returns the same object.
 */
package app.api.giftcard;

public class AddGiftCardResponseModel
  implements AddGiftCardResponseData
{
  int id;
  String formattedCardNumber;

  /**
   * Copy constructor; original must be non-null because copyFrom reads it at once.
   */
  public AddGiftCardResponseModel(AddGiftCardResponseData original)
  {
    this();
    copyFrom(original);
  }

  public AddGiftCardResponseModel()
  {
  }

  public AddGiftCardResponseModel normalize()
  {
    return this;
  }

  public void copyFrom(AddGiftCardResponseData original)
  {
    this.id = original.getId();
    this.formattedCardNumber = original.getFormattedCardNumber();
  }

  @Override
  public int getId()
  {
    return this.id;
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object) return true;
    // Only instances of the same class can be equal. Ids are compared by value and card numbers
    // with a null-safe check.
    if ((object == null) || (getClass() != object.getClass())) return false;

    AddGiftCardResponseData that = (AddGiftCardResponseData)object;
    if (getId() != that.getId()) return false;
    if (getFormattedCardNumber() != null ? !getFormattedCardNumber().equals(that.getFormattedCardNumber()) : that.getFormattedCardNumber() != null) return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    // For id 3 and a null card number the result is 31*3+0 = 93; a non-null number adds its String
    // hash instead of 0.
    int result = getId();
    result = 31 * result + (getFormattedCardNumber() != null ? getFormattedCardNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String getFormattedCardNumber()
  {
    return this.formattedCardNumber;
  }

  @Override
  public String toString() {
    return "AddGiftCardResponse{id=" + this.id + ", formattedCardNumber=" + this.formattedCardNumber + "}";
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setFormattedCardNumber(String formattedCardNumber)
  {
    this.formattedCardNumber = formattedCardNumber;
  }
}
