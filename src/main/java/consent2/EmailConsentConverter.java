/*
 * Converts EmailConsent to and from JSON objects. The outer keys are codeRetour and resultat, and
 * the nested result uses type, dateAcceptation and dateRevocation. Writing skips null fields.
 * Reading fills the builders and calls build, so a missing result, type or consent date throws
 * ValidationException.
 */
package consent2;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class EmailConsentConverter
  extends AbstractRequestBuilder<EmailConsent> {

  @Override
  public String serialize(EmailConsent value) {
    // Needs a non-null value: toJson returns null for null input, and calling toString on that
    // result throws NullPointerException.
    return toJson(value).toString();
  }

  @Override
  public EmailConsent parse(ParsedResponse response) {
    return fromJson(response.getObject());
  }

  /**
   * Each call writes into a new object from the ScratchConfiguration JSON factory.
   */
  public static ResponseObject toJson(EmailConsent consent) {
    return EmailConsentConverter.toJsonInto(
      consent,
      ScratchConfiguration.getJsonFactory().createObject()
    );
  }

  public static ResponseObject toJsonInto(
    EmailConsent conversion, MutableResponseObject json) {
    // json is checked before conversion, so a null target fails even when there is nothing to
    // convert.
    Preconditions.checkNotNull(json);
    if (conversion == null) {
      return null;
    }

    // Null fields are left out rather than written as null.
    if (conversion.getReturnCode() != null) {
      json.setString("codeRetour", conversion.getReturnCode());
    }

    if (conversion.getResult() != null) {
      json.setObject(
        "resultat",
        ConsentResultConverter.toJson(conversion.getResult())
      );
    }

    return json;
  }

  /**
   * If the nested fromJson receives null it returns null, and the outer build then throws
   * ValidationException naming result.
   */
  public static EmailConsent fromJson(ResponseObject json) {
    if (json == null) {
      return null;
    } else {
      EmailConsentBuilder builder = new EmailConsentBuilder();

      builder.setReturnCode(json.getText("codeRetour"));

      builder.setResult(
        ConsentResultConverter.fromJson(
          json.getObject("resultat")
        )
      );
      builder.self();
      return builder.build();
    }
  }

  /**
   * Handles the nested result object, following the same rules as the outer converter.
   */
  public static class ConsentResultConverter {

    public static ResponseObject toJson(EmailConsent.ConsentResult result) {
      return EmailConsentConverter.ConsentResultConverter.toJsonInto(
        result,
        ScratchConfiguration.getJsonFactory().createObject()
      );
    }

    public static ResponseObject toJsonInto(
      EmailConsent.ConsentResult conversion, MutableResponseObject json) {
      // As in the outer method, the target must be non-null even when conversion is null.
      Preconditions.checkNotNull(json);
      if (conversion == null) {
        return null;
      }

      if (conversion.type() != null) {
        json.setString("type", conversion.type());
      }

      if (conversion.getConsentDate() != null) {
        json.setString("dateAcceptation", conversion.getConsentDate());
      }

      if (conversion.getRevokeDate() != null) {
        json.setString("dateRevocation", conversion.getRevokeDate());
      }

      return json;
    }

    /**
     * type and dateAcceptation are required by build; dateRevocation may be absent.
     */
    public static EmailConsent.ConsentResult fromJson(ResponseObject json) {
      if (json == null) {
        return null;
      } else {
        EmailConsentBuilder.ConsentResultBuilder builder =
          new EmailConsentBuilder.ConsentResultBuilder();

        builder.setType(json.getText("type"));
        builder.setConsentDate(json.getText("dateAcceptation"));
        builder.setRevokeDate(json.getText("dateRevocation"));
        builder.self();
        return builder.build();
      }
    }
  }
}
