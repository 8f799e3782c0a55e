/*
 * Tests the consent texts on a JsonTranslator loaded from inline JSON, in which only English has a
 * settings_language_warning_message. isValid holds for a language whose warning text exists, and
 * formatSubtitle returns that text.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.TextFormatter;
import consent.dialog.ConsentArgs.EntryPoint;
import i18n.JsonTranslator;
import org.junit.Test;

/** Switching language asks for consent only where the chosen language has a consent text. */
public class LanguageConsentTest {

    @Test
    public void onlyALanguageWithAConsentTextGetsTheConsentDialog() {
        JsonTranslator translator = new JsonTranslator();
        translator.loadFromString("{\"settings_language_warning_message\":{\"en\":\"Some services are in French only.\"},"
                + "\"accept\":{\"en\":\"Accept\",\"fr\":\"Accepter\"}}");
        TextFormatter consent = new OnboardingLinkProviderFactory.ConsentTexts(translator);

        assertTrue(consent.isValid("en", EntryPoint.SETTINGS));
        assertFalse(consent.isValid("fr", EntryPoint.SETTINGS));
        assertEquals("Some services are in French only.", consent.formatSubtitle("en", EntryPoint.ONBOARDING));

        // Texts are kept until the language changes; new translations count only after that.
        translator.loadFromString("{\"settings_language_warning_message\":{\"fr\":\"Texte\"}}");
        assertFalse(consent.isValid("fr", EntryPoint.SETTINGS));
        // After clearing, French has the text and English does not, so the second load replaced
        // the first texts instead of adding to them.
        consent.clearFormats();
        assertTrue(consent.isValid("fr", EntryPoint.SETTINGS));
        assertFalse(consent.isValid("en", EntryPoint.SETTINGS));
    }
}
