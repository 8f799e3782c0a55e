/*
 * A mutable EmailConsent that is also its own builder. Setters fill the fields, and build checks
 * the required field and returns the same object. The copy constructor copies a source, rebuilding
 * its result as a new ConsentResultBuilder. ConsentResultBuilder does the same for the nested
 * result, where type and consentDate are required. Equality and hashing are field-based, and
 * equals requires the exact same class.
 */
package consent2;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

/**
 * build returns this very object, so setter calls made after build change the EmailConsent already
 * handed out.
 */
public class EmailConsentBuilder extends EmailConsent {
  String returnCode;
  EmailConsent.ConsentResult result;

  /**
   * A null source throws NullPointerException inside copyFrom.
   */
  public EmailConsentBuilder(EmailConsent source) {
    this();
    copyFrom(source);
  }

  EmailConsentBuilder() {}

  public void setReturnCode(String returnCode) {
    this.returnCode = returnCode;
  }

  @Override
  public String getReturnCode() {
    return returnCode;
  }

  /**
   * Only result is required, and returnCode may be null. For example, with result unset this
   * throws "Null nonnull fields: result".
   */
  public EmailConsent build() {
    List<String> missing = new ArrayList<>();
    if (getResult() == null) {
      missing.add("result");
    }
    if (!missing.isEmpty()) {
      throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
    }
    return this;
  }

  @Override
  public EmailConsent.ConsentResult getResult() {
    return result;
  }

  public EmailConsentBuilder self() {
    return this;
  }

  public void copyFrom(EmailConsent source) {
    returnCode = source.getReturnCode();
    // The result is copied into a new ConsentResultBuilder, so the copy and the source do not
    // share a result object.
    result = source.getResult() == null ? null : new ConsentResultBuilder(source.getResult());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means this never equals an instance of another EmailConsent subclass,
    // even when the fields match.
    if (o != null && getClass() == o.getClass()) {
      EmailConsent other = (EmailConsent) o;
      if (getReturnCode() != null ? !getReturnCode().equals(other.getReturnCode()) : other.getReturnCode() != null) {
        return false;
      }
      if (getResult() != null ? !getResult().equals(other.getResult()) : other.getResult() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  public void setResult(EmailConsent.ConsentResult result) {
    this.result = result;
  }

  @Override
  public int hashCode() {
    // Example: a null returnCode and a null result give 0 * 31 + 0 = 0.
    return (getReturnCode() != null ? getReturnCode().hashCode() : 0) * 31
      + (getResult() != null ? getResult().hashCode() : 0);
  }

  @Override
  public String toString() {
    return "EmailConsent{returnCode=" + returnCode + ", result=" + result + "}";
  }

  /**
   * A mutable ConsentResult that is also its own builder; build returns this object itself.
   */
  public static class ConsentResultBuilder implements EmailConsent.ConsentResult {
    String type;
    String consentDate;
    String revokeDate;

    public ConsentResultBuilder(EmailConsent.ConsentResult source) {
      this();
      copyFrom(source);
    }

    ConsentResultBuilder() {}

    public void setType(String type) {
      this.type = type;
    }

    /**
     * type and consentDate are required, and revokeDate may be null; if both required fields are
     * missing, the message lists type before consentDate.
     */
    public EmailConsent.ConsentResult build() {
      List<String> missing = new ArrayList<>();
      if (type() == null) {
        missing.add("type");
      }
      if (getConsentDate() == null) {
        missing.add("consentDate");
      }
      if (!missing.isEmpty()) {
        throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
      }
      return this;
    }

    public ConsentResultBuilder self() {
      return this;
    }

    public void copyFrom(EmailConsent.ConsentResult source) {
      type = source.type();
      consentDate = source.getConsentDate();
      revokeDate = source.getRevokeDate();
    }

    public void setConsentDate(String consentDate) {
      this.consentDate = consentDate;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Like the outer equals, this requires the exact same class, and each field is compared in a
      // null-safe way.
      if (o != null && getClass() == o.getClass()) {
        EmailConsent.ConsentResult other = (EmailConsent.ConsentResult) o;
        if (type() != null ? !type().equals(other.type()) : other.type() != null) {
          return false;
        }
        if (getConsentDate() != null ? !getConsentDate().equals(other.getConsentDate())
            : other.getConsentDate() != null) {
          return false;
        }
        if (getRevokeDate() != null ? !getRevokeDate().equals(other.getRevokeDate())
            : other.getRevokeDate() != null) {
          return false;
        }
        return true;
      }
      return false;
    }

    public void setRevokeDate(String revokeDate) {
      this.revokeDate = revokeDate;
    }

    @Override
    public String getConsentDate() {
      return consentDate;
    }

    @Override
    public int hashCode() {
      // Expands to 961 * type + 31 * consentDate + revokeDate over the field hashes; with all
      // three fields null the result is 0.
      return ((type() != null ? type().hashCode() : 0) * 31
        + (getConsentDate() != null ? getConsentDate().hashCode() : 0)) * 31
        + (getRevokeDate() != null ? getRevokeDate().hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Results{type=" + type + ", consentDate=" + consentDate + ", revokeDate=" + revokeDate + "}";
    }

    @Override
    public String type() {
      return type;
    }

    @Override
    public String getRevokeDate() {
      return revokeDate;
    }
  }
}
