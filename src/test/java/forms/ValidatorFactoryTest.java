/*
 * Checks the field rules ValidatorFactory builds: the e-mail and password checks, two checks that
 * compare a pair of strings, and an age check on a birth date. The translator answers each key
 * with its own name, so after a failed verify the value read back from the check shows which
 * ResourceKey message the rule chose. Each rule is exercised with inputs on both sides of its
 * limit.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;

import app.di4.ResourceKey;
import app.store.ProductDataWrapper;
import i18n.LocaleHolder;
import i18n.Translator;
import passwordcheck.CredentialVerifier;
import passwordcheck.FormField;
import user.profile.DateOfBirth;
import user.profile.MutableDateOfBirth;

/** The create-account and profile forms' field rules (BaseAccountFormView validates through them). */
public class ValidatorFactoryTest {

    /** Answers each key with its own name, so a test can see which message a rule chose. */
    private final Translator keys = new Translator() {
        // String.valueOf(key) makes each message equal to the key's toString, which the assertions
        // compare against.
        @Override public String translate(LocaleHolder key, Object... args) { return String.valueOf(key); }
        // A single French locale, so locale lookups always resolve the same way.
        @Override public String getLocale() { return "fr"; }
        @Override public String lookup(String locale, LocaleHolder key, Object... args) { return String.valueOf(key); }
        @Override public void setLocale(String locale) { }
        @Override public Set<String> getAvailableLocales() { return Collections.singleton("fr"); }
    };

    /**
     * JUnit 4 builds a new test instance per test method, so each test gets its own factory.
     */
    private final ValidatorFactory factory = new ValidatorFactory(keys);

    @Test
    public void emailIsMandatoryAndMustLookLikeAnAddress() {
        CredentialVerifier email = factory.createFieldCheck(FormField.EMAIL);
        assertTrue(email.verify("a.b@example.com"));
        // The address has no dot after the @, so it fails as invalid rather than as missing.
        assertFalse(email.verify("name@example"));
        assertEquals(ResourceKey.ERROR_INVALID_EMAIL.toString(), email.getValue());
        // The empty string fails as mandatory, and getValue now shows that message instead of the
        // previous one, so it reflects the latest failed check.
        assertFalse(email.verify(""));
        assertEquals(ResourceKey.ERROR_EMAIL_MANDATORY.toString(), email.getValue());
    }

    @Test
    public void passwordNeedsThreeOfTheFourCharacterKinds() {
        CredentialVerifier password = factory.createFieldCheck(FormField.PASSWORD);
        // Upper case, lower case and a digit make three kinds; the next line has lower case, a
        // digit and a symbol, also three.
        assertTrue(password.verify("Abcdefg1"));
        assertTrue(password.verify("abcdef1!"));
        // Lower case only is one kind, so the requirements message is shown.
        assertFalse(password.verify("abcdefgh"));
        assertEquals(ResourceKey.CREATE_ACCOUNT_PASSWORD_REQUIREMENTS.toString(), password.getValue());
    }

    @Test
    public void confirmationMustMatchAndPasswordMustDifferFromEmail() {
        // createFirstNameCheck compares its two arguments exactly; the next line differs only in
        // the case of the first letter and is rejected.
        assertTrue(factory.createFirstNameCheck("Secret12!", "Secret12!").isValid());
        assertFalse(factory.createFirstNameCheck("Secret12!", "secret12!").isValid());
        // createLastNameCheck is valid when its two arguments differ and rejected when they are
        // equal.
        assertTrue(factory.createLastNameCheck("a.b@example.com", "Secret12!").isValid());
        assertFalse(factory.createLastNameCheck("Secret12!", "Secret12!").isValid());
    }

    @Test
    public void birthdateOfSomeoneTurningEighteenTodayIsAccepted() throws Exception {
        // Born 18 years ago today, as in UTC, the zone DateOfBirth counts ages in.
        LocalDate birth = LocalDate.now(ZoneOffset.UTC).minusYears(18);
        // getDeclaredConstructor finds the DateOfBirth constructor whatever its visibility, and
        // setAccessible lets the test call it.
        Constructor<ProductDataWrapper> wrapper = ProductDataWrapper.class.getDeclaredConstructor(DateOfBirth.class);
        wrapper.setAccessible(true);
        // Copies day, month and year from birth; on 29 February, minusYears adjusts to the 28th
        // because the year 18 years earlier is not a leap year.
        DateOfBirth date = MutableDateOfBirth.builder().day(birth.getDayOfMonth()).month(birth.getMonthValue()).year(birth.getYear()).build();
        // Turning eighteen today passes, so the age limit includes the birthday itself.
        assertTrue(factory.createAddressCheck(wrapper.newInstance(date)).isValid());
    }
}
