/*
 * Builds and edits the customer payload for a profile request. initFields creates the Customer,
 * its communication-language and postcode attributes, and the request body that wraps the
 * customer; the constructor then fills them from account data. Setters write into these objects,
 * and getRequestBody returns the body built around them. The Translator and DeviceInfo are
 * transient and come from UserProfileInjector.
 */
package app.store;

import app.model.AccountDataBase;
import app.model.CustomAttribute;
import app.model.Customer;
import app.model.ProfileField;
import app.model4.BirthDate;
import app.model4.EditableUserProfile;
import app.request.UserProfileBody;
import app.request.UserProfileRequestBody;
import app.core2.DeviceInfo;
import app.util.LanguageCodes;
import app.util.LanguageIcons;
import app.util.StringNormalizer;
import keyed.KeyedEnums;
import i18n.Translator;
import user.profile.DateOfBirth;
import user.profile.Language;
import user.profile.MembershipStatus;
import user.profile.MutableDateOfBirth;

import java.util.ArrayList;
import java.util.List;

public class UserProfile extends RegisteredSerializable implements EditableUserProfile {

  private Customer profile;
  private UserProfileRequestBody store;
  private CustomAttribute languageItem;
  private CustomAttribute postcodeItem;
  transient DeviceInfo settings;
  transient Translator context;
  private MembershipStatus membershipStatus;

  public UserProfile(AccountDataBase accountDataBase, Language language) {
    // initFields must run first, because every setter below writes into the attributes, customer
    // and body it creates.
    initFields(language);

    if (language != null) {
      setLanguage(language);
    }

    if (accountDataBase != null) {
      setCommunicationLanguage(accountDataBase.getProfileContract());
      setEmail(accountDataBase.getLogin());
      setFirstName(accountDataBase.getProfileLabel());
      setLastName(accountDataBase.getProfileName());
      applyAddress(accountDataBase.getProfileAddress());
      setPostalCode(accountDataBase.getPostalCode());
      // Kept so that isRegistered can compare it with INSCRIT later.
      membershipStatus = accountDataBase.getCustomer();
      if (accountDataBase.hasCustomer()) {

        // Only INSCRIT members get the login copied as the abc email and their newsletter choice
        // applied.
        if (accountDataBase.getCustomer() == MembershipStatus.INSCRIT) {
          setAbcEmail(accountDataBase.getLogin());
          setNewsletterSubscription(accountDataBase.isEmailSubscribed(), accountDataBase.getLogin());
        }
      }
    } else {
      // Without account data, the communication language follows the translator: ENGLISH when
      // isEnglish reports true, FRENCH otherwise.
      Boolean languageFrench = LanguageIcons.isEnglish(context);
      setCommunicationLanguage(
          languageFrench
              ? Language.ENGLISH
              : Language.FRENCH);
    }
  }

  private void applyAddress(DateOfBirth address) {
    this.profile.setDateOfBirth(address);
  }

  /**
   * Both attributes are built with their verification-field codes and kept as fields so that later
   * setters reach them.
   */
  private void initFields(Language language) {
    List<ProfileField> items = new ArrayList<>();
    languageItem = CustomAttribute.builder().withCode(ProfileField.VerificationField.COMMUNICATION_LANGUAGE.getKey()).build();
    items.add(languageItem);
    new CustomAttribute();
    postcodeItem = CustomAttribute.builder().withCode(ProfileField.VerificationField.POSTCODE.getKey()).build();
    items.add(postcodeItem);

    Integer storeId = null;
    // The store id comes from the given language or, when that is null or has no code, from the
    // translator's language, as in the constructor.
    if (language != null) {
      storeId = LanguageCodes.languageToCode(language);
    }
    if (storeId == null) {
      boolean languageFrench = LanguageIcons.isEnglish(context);
      storeId = LanguageCodes.languageToCode(
          languageFrench
              ? Language.ENGLISH
              : Language.FRENCH);
    }
    profile = Customer.builder()
        .withCustomAttributes(items)
        .withStoreId(storeId).build();

    store = UserProfileRequestBody.builder().withCustomer(profile)
        .withDeviceId(settings.getDeviceId()).build();
  }

  public UserProfileBody getRequestBody() {
    return store;
  }

  @Override
  public void setCommunicationLanguage(Language language) {
    // Null leaves the attribute unchanged.
    if (language != null) {
      languageItem.setValue(language.getKey());
    }
  }

  @Override
  public String getLastName() {
    return profile.getKey();
  }

  @Override
  public String getPostalCode() {
    return postcodeItem.value();
  }

  @Override
  public String getCommunicationEmail() {
    return store.getCommunicationEmail();
  }

  @Override
  public BirthDate createBirthDate(int d, int m, int y) {
    return new ProductDataWrapper(MutableDateOfBirth.builder().day(d).month(m).year(y).build());
  }

  @Override
  public void setNewsletterSubscription(Boolean subscribeNewsletter, String emailAddressBelowAdded) {
    // Example: true with an address stores "true" and that address; false stores "false" and
    // clears the address; null clears both.
    String email = subscribeNewsletter != null ? String.valueOf(subscribeNewsletter) : null;
    String commEmail = (subscribeNewsletter == null || !subscribeNewsletter.booleanValue()) ? null : emailAddressBelowAdded;
    store.setInspireSubscribed(email);
    store.setCommunicationEmail(commEmail);
  }

  @Override
  public String getFirstName() {
    return profile.getTitle();
  }

  @Override
  public boolean isRegistered() {
    return membershipStatus == MembershipStatus.INSCRIT;
  }

  @Override
  public void setLastName(String lastName) {
    profile.setLastName(lastName);
  }

  @Override
  public void setFirstName(String firstName) {
    profile.setFirstName(firstName);
  }

  @Override
  public BirthDate getBirthDate() {
    // No birth date on the customer gives null rather than an empty wrapper.
    if (profile.getImage() == null) {
      return null;
    }
    return new ProductDataWrapper(profile.getImage());
  }

  @Override
  public void setPassword(String password) {
    store.setPassword(password);
  }

  @Override
  public void setPostalCode(String postalCode) {
    // The postcode is normalized before storage, so getPostalCode returns the normalized form.
    postcodeItem.setValue(StringNormalizer.normalize(postalCode));
  }

  @Override
  public Language getLanguage() {
    return LanguageCodes.languageFromCode(profile.getMaxCount());
  }

  @Override
  public void setEmail(String email) {
    this.profile.setEmail(email);
  }

  @Override
  public void setAbcEmail(String abcEmail) {
    store.setAbcEmail(abcEmail);
  }

  @Override
  public boolean isNewsletterSubscribed() {
    // A null or unset flag reads as false, since Boolean.valueOf treats anything but "true"
    // (ignoring case) as false.
    return Boolean.valueOf(store.getInspireSubscribed());
  }

  @Override
  public Language getCommunicationLanguage() {
    // An unset or unknown key yields null rather than a default language.
    return KeyedEnums.findByKeyOrDefault(languageItem.value(), Language.values(), null);
  }

  @Override
  public void setLanguage(Language language) {
    // A null language is ignored, leaving the store id that initFields set.
    if (language != null) {
      profile.setStoreId(LanguageCodes.languageToCode(language));
    }
  }

  @Override
  public void setBirthDate(BirthDate dateOfBirth) {
    // Expects a ProductDataWrapper such as createBirthDate or getBirthDate returns; any other
    // BirthDate throws ClassCastException.
    this.profile.setDateOfBirth(((ProductDataWrapper) dateOfBirth).getData());
  }

  @Override
  public String getEmail() {
    return profile.getLabel();
  }
}
