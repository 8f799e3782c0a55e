/*
 * Holds a CalleliaConfig in seven plain fields, filled either one at a time through setters, as
 * CalleliaConfigMapper.fromMap does, or all at once from another CalleliaConfig through the
 * copying constructor or copyFrom. equals and hashCode read the values through the getters, so
 * they compare by interface meaning, while toString prints the fields under their payload names.
 */
package app.model;

import account.CardType;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable CalleliaConfig. Field names follow the payload, while getters follow the interface, and
 * each field backs exactly one getter.
 */
public class CalleliaConfigData implements CalleliaConfig {
  /**
   * Pairs, field to getter: paymentUrlToken to getStoreId, paymentMerchantId to getMerchantId,
   * paymentProfileId to getApiKey, calleliaPaymentEnabled to isTestMode, applePayEnabled to
   * isSandbox, googlePayEnabled to isCalleliaEnabled, supportedCardNetworks to getSteps.
   */
  String paymentUrlToken;
  String paymentMerchantId;
  String paymentProfileId;
  /**
   * The flags are boxed Booleans and may hold null, which CalleliaConfigMapper.fillMap treats as
   * nothing to write.
   */
  Boolean calleliaPaymentEnabled;
  Boolean applePayEnabled;
  Boolean googlePayEnabled;
  /**
   * setSupportedCardNetworks stores the caller's list itself, so later changes to that list show
   * through getSteps; copyFrom instead stores a new list.
   */
  List<CardType> supportedCardNetworks;

  public CalleliaConfigData() {
  }

  /**
   * source must be non-null, since copyFrom calls its getters directly.
   */
  public CalleliaConfigData(CalleliaConfig source) {
    this();
    copyFrom(source);
  }

  /**
   * Overwrites all seven fields, including setting to null any value the source returns as null.
   */
  public void copyFrom(CalleliaConfig source) {
    this.paymentUrlToken = source.getStoreId();
    this.paymentMerchantId = source.getMerchantId();
    this.paymentProfileId = source.getApiKey();
    this.calleliaPaymentEnabled = source.isTestMode();
    this.applePayEnabled = source.isSandbox();
    this.googlePayEnabled = source.isCalleliaEnabled();
    this.supportedCardNetworks = copyCardNetworks(source.getSteps());
  }

  /**
   * Copies the element references into a new ArrayList, so the lists are separate but the CardType
   * values are shared. A null list gives null and an empty one gives an empty list, so the two
   * cases stay apart.
   */
  private List<CardType> copyCardNetworks(List<CardType> sourceCardNetwork) {
    if (sourceCardNetwork == null) return null;
    List<CardType> cardNetworks = new ArrayList<>();
    for (CardType cardNetworkValue : sourceCardNetwork) {
      cardNetworks.add(cardNetworkValue);
    }
    return cardNetworks;
  }

  /**
   * Returns this object itself, not a copy, and changes no state.
   */
  public CalleliaConfigData asBuilder() {
    return this;
  }

  @Override
  public String getStoreId() {
    return paymentUrlToken;
  }

  @Override
  public String getMerchantId() {
    return paymentMerchantId;
  }

  @Override
  public String getApiKey() {
    return paymentProfileId;
  }

  @Override
  public Boolean isTestMode() {
    return calleliaPaymentEnabled;
  }

  @Override
  public Boolean isSandbox() {
    return applePayEnabled;
  }

  @Override
  public Boolean isCalleliaEnabled() {
    return googlePayEnabled;
  }

  @Override
  public List<CardType> getSteps() {
    return supportedCardNetworks;
  }

  public void setPaymentUrlToken(String paymentUrlToken) {
    this.paymentUrlToken = paymentUrlToken;
  }

  public void setPaymentMerchantId(String paymentMerchantId) {
    this.paymentMerchantId = paymentMerchantId;
  }

  public void setPaymentProfileId(String paymentProfileId) {
    this.paymentProfileId = paymentProfileId;
  }

  public void setCalleliaPaymentEnabled(Boolean calleliaPaymentEnabled) {
    this.calleliaPaymentEnabled = calleliaPaymentEnabled;
  }

  public void setApplePayEnabled(Boolean applePayEnabled) {
    this.applePayEnabled = applePayEnabled;
  }

  public void setGooglePayEnabled(Boolean googlePayEnabled) {
    this.googlePayEnabled = googlePayEnabled;
  }

  public void setSupportedCardNetworks(List<CardType> supportedCardNetworks) {
    this.supportedCardNetworks = supportedCardNetworks;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    // The cast follows the exact-class check, so that is always a CalleliaConfigData, compared
    // here through its getters.
    CalleliaConfig that = (CalleliaConfig) o;

    if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) return false;
    if (getMerchantId() != null ? !getMerchantId().equals(that.getMerchantId()) : that.getMerchantId() != null)
      return false;
    if (getApiKey() != null ? !getApiKey().equals(that.getApiKey()) : that.getApiKey() != null) return false;
    if (isTestMode() != null ? !isTestMode().equals(that.isTestMode()) : that.isTestMode() != null) return false;
    if (isSandbox() != null ? !isSandbox().equals(that.isSandbox()) : that.isSandbox() != null) return false;
    if (isCalleliaEnabled() != null ? !isCalleliaEnabled().equals(that.isCalleliaEnabled()) : that.isCalleliaEnabled() != null)
      return false;
    // List.equals compares in order, so the same card types in another order make the objects
    // unequal.
    return getSteps() != null ? getSteps().equals(that.getSteps()) : that.getSteps() == null;
  }

  @Override
  public int hashCode() {
    // Hashes the same seven values equals compares, each null counting as 0, so equal objects hash
    // alike; with every value null the result is 0.
    int result = getStoreId() != null ? getStoreId().hashCode() : 0;
    result = 31 * result + (getMerchantId() != null ? getMerchantId().hashCode() : 0);
    result = 31 * result + (getApiKey() != null ? getApiKey().hashCode() : 0);
    result = 31 * result + (isTestMode() != null ? isTestMode().hashCode() : 0);
    result = 31 * result + (isSandbox() != null ? isSandbox().hashCode() : 0);
    result = 31 * result + (isCalleliaEnabled() != null ? isCalleliaEnabled().hashCode() : 0);
    result = 31 * result + (getSteps() != null ? getSteps().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CalleliaConfig{" +
        "paymentUrlToken=" + this.paymentUrlToken +
        ", paymentMerchantId=" + this.paymentMerchantId +
        ", paymentProfileId=" + this.paymentProfileId +
        ", calleliaPaymentEnabled=" + this.calleliaPaymentEnabled +
        ", applePayEnabled=" + this.applePayEnabled +
        ", googlePayEnabled=" + this.googlePayEnabled +
        ", supportedCardNetworks=" + this.supportedCardNetworks +
        "}";
  }
}
