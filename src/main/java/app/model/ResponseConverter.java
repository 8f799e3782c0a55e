/*
 * Converts an account response, an AccountDataBase, to and from a nested tree of response objects.
 * The top level holds codeRetour and a resultat object. ProfileConverter maps resultat and hands
 * its parts to the other nested converters: IdentityConverter for infosNominatives,
 * InscriptionConverter for inspireData, and ConsentConverter, UsageKeyConverter and
 * NameValueConverter for the consentements, clesReference and attrDynamiques arrays. Writing skips
 * null fields at every level, and reading rebuilds the tree from UserProfile and its nested
 * classes.
 */
package app.model;

import app.converter.LocalDateConverter;
import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import keyed.KeyedEnums;
import scratch.configuration.ScratchConfiguration;
import user.profile.Language;
import user.profile.MembershipStatus;

public class ResponseConverter extends AbstractRequestBuilder<AccountDataBase> {

  public static ResponseObject toMap(AccountDataBase item) {
    return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
  }

  /**
   * The account data is written only when present. When it is, ProfileConverter.toMap builds it as
   * a full nested object, recursing into each sub-converter.
   */
  public static ResponseObject fillMap(AccountDataBase item, MutableResponseObject jsonElement) {
    Preconditions.checkNotNull(jsonElement);
    if (item == null) {
      return null;
    }
    if (item.getReturnCode() != null) {
      jsonElement.setString("codeRetour", item.getReturnCode());
    }
    if (item.getAccountData() != null) {
      jsonElement.setObject("resultat", ProfileConverter.toMap(item.getAccountData()));
    }
    return jsonElement;
  }

  /**
   * When getObject yields null for resultat, ProfileConverter.fromMap returns null and the result
   * is set to null rather than failing.
   */
  public static AccountDataBase fromMap(ResponseObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    UserProfile userProfile = new UserProfile();
    userProfile.setReturnCode(jsonObject.getText("codeRetour"));
    userProfile.setResult(ProfileConverter.fromMap(jsonObject.getObject("resultat")));
    userProfile.build();
    return userProfile;
  }

  @Override
  public AccountDataBase parse(ParsedResponse parsedResponse) {
    return fromMap(parsedResponse.getObject());
  }

  @Override
  public String serialize(AccountDataBase item) {
    // item must be non-null, because toMap returns null for null and toString is then called on
    // that result.
    return toMap(item).toString();
  }

  /**
   * Maps the resultat object, which holds an id, one nested object for identity, one for
   * registration data, and three arrays.
   */
  public static class ProfileConverter {

    public static ResponseObject toMap(AccountDataBase.AccountData item) {
      return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * id comes from getTotal and is written without a null check, so it is present in every
     * non-null result. The other five parts are written only when their getters return non-null.
     */
    public static ResponseObject fillMap(AccountDataBase.AccountData item, MutableResponseObject jsonElement) {
      Preconditions.checkNotNull(jsonElement);
      if (item == null) {
        return null;
      }
      jsonElement.setInt("id", item.getTotal());
      if (item.getProfile() != null) {
        jsonElement.setObject("infosNominatives", IdentityConverter.toMap(item.getProfile()));
      }
      if (item.getCustomerRef() != null) {
        jsonElement.setObject("inspireData", InscriptionConverter.toMap(item.getCustomerRef()));
      }
      if (item.getContactPreferences() != null) {
        jsonElement.setArray("consentements", ConsentConverter.toMapList(item.getContactPreferences()));
      }
      if (item.getAttributes() != null) {
        jsonElement.setArray("clesReference", UsageKeyConverter.toMapList(item.getAttributes()));
      }
      if (item.getPostalAttributes() != null) {
        jsonElement.setArray("attrDynamiques", NameValueConverter.toMapList(item.getPostalAttributes()));
      }
      return jsonElement;
    }

    /**
     * Each nested value is passed to its converter as it is. A null object or array there yields a
     * null field rather than an empty one, because every nested fromMap and fromMapList returns
     * null for null input.
     */
    public static AccountDataBase.AccountData fromMap(ResponseObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      UserProfile.Result result = new UserProfile.Result();
      result.setId(jsonObject.getInt("id"));
      result.setUserPersonalInfo(IdentityConverter.fromMap(jsonObject.getObject("infosNominatives")));
      result.setInspireData(InscriptionConverter.fromMap(jsonObject.getObject("inspireData")));
      result.setConsents(ConsentConverter.fromMapList(jsonObject.getArray("consentements")));
      result.setReferenceKeys(UsageKeyConverter.fromMapList(jsonObject.getArray("clesReference")));
      result.setAttributes(NameValueConverter.fromMapList(jsonObject.getArray("attrDynamiques")));
      result.build();
      return result;
    }
  }

  public static class IdentityConverter {

    /**
     * One shared static converter handles both writing and reading of dateNaissance, so a change
     * to it affects both directions for every caller.
     */
    private static LocalDateConverter dateConverter = new LocalDateConverter();

    public static ResponseObject toMap(AccountDataBase.ProfileInfo item) {
      return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * Key mapping: getCode goes to nom, getLabel to prenom, getOwnerName to salutation, getAddress
     * to dateNaissance through dateConverter, and getContract's key to langueCorrespondance.
     */
    public static ResponseObject fillMap(AccountDataBase.ProfileInfo item, MutableResponseObject jsonElement) {
      Preconditions.checkNotNull(jsonElement);
      if (item == null) {
        return null;
      }
      if (item.getCode() != null) {
        jsonElement.setString("nom", item.getCode());
      }
      if (item.getLabel() != null) {
        jsonElement.setString("prenom", item.getLabel());
      }
      if (item.getOwnerName() != null) {
        jsonElement.setString("salutation", item.getOwnerName());
      }
      if (item.getAddress() != null) {
        dateConverter.write(jsonElement, "dateNaissance", item.getAddress());
      }
      if (item.getContract() != null) {
        jsonElement.setString("langueCorrespondance", item.getContract() != null ? item.getContract().getKey() : null);
      }
      return jsonElement;
    }

    /**
     * Reads the same keys back into a UserNominalInformation. The language key is looked up among
     * the Language values, with null passed as the default.
     */
    public static AccountDataBase.ProfileInfo fromMap(ResponseObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      UserProfile.UserNominalInformation userNominalInformation = new UserProfile.UserNominalInformation();
      userNominalInformation.setLastName(jsonObject.getText("nom"));
      userNominalInformation.setFirstName(jsonObject.getText("prenom"));
      userNominalInformation.setGreeting(jsonObject.getText("salutation"));
      userNominalInformation.setDateOfBirth(dateConverter.read(jsonObject, "dateNaissance"));
      userNominalInformation.setPreferredLanguage(KeyedEnums.findByKeyOrDefault(jsonObject.getString("langueCorrespondance"), Language.values(), null));
      userNominalInformation.build();
      return userNominalInformation;
    }
  }

  public static class InscriptionConverter {

    public static ResponseObject toMap(AccountDataBase.CustomerRef item) {
      return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * getReference is stored as the string tsInscription, and getCustomer is stored as its key
     * under statut.
     */
    public static ResponseObject fillMap(AccountDataBase.CustomerRef item, MutableResponseObject jsonElement) {
      Preconditions.checkNotNull(jsonElement);
      if (item == null) {
        return null;
      }
      if (item.getReference() != null) {
        jsonElement.setString("tsInscription", item.getReference());
      }
      if (item.getCustomer() != null) {
        jsonElement.setString("statut", item.getCustomer() != null ? item.getCustomer().getKey() : null);
      }
      return jsonElement;
    }

    /**
     * The registration timestamp stays a string. Only statut is turned back into an enum, by key
     * lookup over the MembershipStatus values with null as the default.
     */
    public static AccountDataBase.CustomerRef fromMap(ResponseObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      UserProfile.InspireData inspireData = new UserProfile.InspireData();
      inspireData.setDateOfRegistration(jsonObject.getText("tsInscription"));
      inspireData.setStatus(KeyedEnums.findByKeyOrDefault(jsonObject.getString("statut"), MembershipStatus.values(), null));
      inspireData.build();
      return inspireData;
    }
  }

  public static class ConsentConverter {

    /**
     * A null list gives null. Every consent is written in list order, and a null element carries
     * the null that fillMap returns.
     */
    public static ResponseArray toMapList(List<AccountDataBase.ContactPreference> item) {
      if (item == null) {
        return null;
      }
      MutableResponseArray mutableResponseArray = ScratchConfiguration.getJsonFactory().createArray();
      for (AccountDataBase.ContactPreference consent : item) {
        mutableResponseArray.setObject(toMap(consent));
      }
      return mutableResponseArray;
    }

    public static ResponseObject toMap(AccountDataBase.ContactPreference item) {
      return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * type, getLabel and getEndDate are written as the strings type, dateAcceptation and
     * dateRevocation, each only when non-null.
     */
    public static ResponseObject fillMap(AccountDataBase.ContactPreference item, MutableResponseObject jsonElement) {
      Preconditions.checkNotNull(jsonElement);
      if (item == null) {
        return null;
      }
      if (item.type() != null) {
        jsonElement.setString("type", item.type());
      }
      if (item.getLabel() != null) {
        jsonElement.setString("dateAcceptation", item.getLabel());
      }
      if (item.getEndDate() != null) {
        jsonElement.setString("dateRevocation", item.getEndDate());
      }
      return jsonElement;
    }

    /**
     * Array order is kept. The returned list is unmodifiable, so callers must copy it before
     * adding or removing consents.
     */
    public static List<AccountDataBase.ContactPreference> fromMapList(ResponseArray jsonArray) {
      if (jsonArray == null) {
        return null;
      }
      List<AccountDataBase.ContactPreference> noAuthList = new ArrayList<>();
      for (int i = 0; i < jsonArray.size(); i++) {
        noAuthList.add(fromMap(jsonArray.getObject(i)));
      }
      return Collections.unmodifiableList(noAuthList);
    }

    /**
     * Builds a UserProfile.Consent from the same three keys. The dates stay as text and are not
     * parsed.
     */
    public static AccountDataBase.ContactPreference fromMap(ResponseObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      UserProfile.Consent consent = new UserProfile.Consent();
      consent.setType(jsonObject.getText("type"));
      consent.setConsentDate(jsonObject.getText("dateAcceptation"));
      consent.setRevokeDate(jsonObject.getText("dateRevocation"));
      consent.build();
      return consent;
    }
  }

  public static class UsageKeyConverter {

    public static ResponseArray toMapList(List<AccountDataBase.Attribute> item) {
      if (item == null) {
        return null;
      }
      MutableResponseArray mutableResponseArray = ScratchConfiguration.getJsonFactory().createArray();
      for (AccountDataBase.Attribute referenceKey : item) {
        mutableResponseArray.setObject(toMap(referenceKey));
      }
      return mutableResponseArray;
    }

    public static ResponseObject toMap(AccountDataBase.Attribute item) {
      return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * getCode goes to typeUsageCle and getValue to idCompteApplication, each omitted when null.
     */
    public static ResponseObject fillMap(AccountDataBase.Attribute item, MutableResponseObject jsonElement) {
      Preconditions.checkNotNull(jsonElement);
      if (item == null) {
        return null;
      }
      if (item.getCode() != null) {
        jsonElement.setString("typeUsageCle", item.getCode());
      }
      if (item.getValue() != null) {
        jsonElement.setString("idCompteApplication", item.getValue());
      }
      return jsonElement;
    }

    /**
     * Same pattern as the consent list: array order is kept, the result is unmodifiable, and a
     * null array gives null.
     */
    public static List<AccountDataBase.Attribute> fromMapList(ResponseArray jsonArray) {
      if (jsonArray == null) {
        return null;
      }
      List<AccountDataBase.Attribute> noAuthList = new ArrayList<>();
      for (int i = 0; i < jsonArray.size(); i++) {
        noAuthList.add(fromMap(jsonArray.getObject(i)));
      }
      return Collections.unmodifiableList(noAuthList);
    }

    /**
     * Reads the two keys into a UserProfile.ReferenceKey as its key type and id.
     */
    public static AccountDataBase.Attribute fromMap(ResponseObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      UserProfile.ReferenceKey referenceKey = new UserProfile.ReferenceKey();
      referenceKey.setKeyType(jsonObject.getText("typeUsageCle"));
      referenceKey.setId(jsonObject.getText("idCompteApplication"));
      referenceKey.build();
      return referenceKey;
    }
  }

  public static class NameValueConverter {

    public static ResponseArray toMapList(List<AccountDataBase.NameValuePair> item) {
      if (item == null) {
        return null;
      }
      MutableResponseArray mutableResponseArray = ScratchConfiguration.getJsonFactory().createArray();
      for (AccountDataBase.NameValuePair dynamicAttribute : item) {
        mutableResponseArray.setObject(toMap(dynamicAttribute));
      }
      return mutableResponseArray;
    }

    public static ResponseObject toMap(AccountDataBase.NameValuePair item) {
      return fillMap(item, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * This nom belongs to each attribute object and is separate from the nom in infosNominatives,
     * because each sits in its own response object.
     */
    public static ResponseObject fillMap(AccountDataBase.NameValuePair item, MutableResponseObject jsonElement) {
      Preconditions.checkNotNull(jsonElement);
      if (item == null) {
        return null;
      }
      if (item.getName() != null) {
        jsonElement.setString("nom", item.getName());
      }
      if (item.value() != null) {
        jsonElement.setString("valeur", item.value());
      }
      return jsonElement;
    }

    /**
     * Returns an unmodifiable list in array order, or null for a null array.
     */
    public static List<AccountDataBase.NameValuePair> fromMapList(ResponseArray jsonArray) {
      if (jsonArray == null) {
        return null;
      }
      List<AccountDataBase.NameValuePair> noAuthList = new ArrayList<>();
      for (int i = 0; i < jsonArray.size(); i++) {
        noAuthList.add(fromMap(jsonArray.getObject(i)));
      }
      return Collections.unmodifiableList(noAuthList);
    }

    /**
     * Reads nom and valeur back as the key and value of a UserProfile.Attribute.
     */
    public static AccountDataBase.NameValuePair fromMap(ResponseObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      UserProfile.Attribute attribute = new UserProfile.Attribute();
      attribute.setKey(jsonObject.getText("nom"));
      attribute.setValue(jsonObject.getText("valeur"));
      attribute.build();
      return attribute;
    }
  }
}
