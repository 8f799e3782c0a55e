/*
 * Checks the repository's handling of scanned numbers. A 16-digit number starting 4111 and a
 * loyalty-style number with 3 as its fourth digit are rejected with different error keys. The same
 * number with 4 there is valid, spaces included. Selecting a number hands it to the profile, which
 * records every applied state in linked. The translator returns the locale holder's string form,
 * so error messages compare directly with keys.
 */
package app.data.impl

import app.account.ProfileBase
import app.model.Registration
import i18n.LocaleHolder
import i18n.Translator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import reactive3.Observable

/** Scanning a loyalty card: which scanned numbers are taken as a loyalty card, and what a kept one links. */
class DalleLiaRepositoryTest {
    private val linked = mutableListOf<Pair<String, Boolean>>()

    /**
     * Only applyState is observed; loadProfile throws, so any attempt to load fails the test.
     */
    private val profile = object : ProfileBase() {
        override fun applyState(route: String, fromBack: Boolean) { linked += route to fromBack }
        override fun loadProfile(): Observable<Registration> = throw UnsupportedOperationException()
        override fun refresh() {}
        override fun onStart() {}
        override fun onStop() {}
    }

    /**
     * Translation returns the holder's toString, which the assertions expect to be the error key.
     */
    private val translator = object : Translator {
        override fun translate(localeHolder: LocaleHolder, vararg args: Any?) = localeHolder.toString()
        override fun getLocale() = "en"
        override fun lookup(locale: String, localeHolder: LocaleHolder, vararg args: Any?) = localeHolder.toString()
        override fun setLocale(locale: String) {}
        override fun getAvailableLocales() = setOf("en")
    }

    private val repository = DalleLiaRepository(profile, translator)

    @Test
    fun onlyAFullLoyaltyNumberWithAHighFourthDigitIsACard() {
        val foreign = repository.findProduct("4111111111111111")
        // Same digits as the valid card except the fourth, 3 instead of 4, which the test expects
        // to be a temporary card.
        val temporary = repository.findProduct("6363 0000 0000 1234 5678")
        val card = repository.findProduct("6364 0000 0000 1234 5678")
        assertFalse(foreign.isValid)
        assertEquals("MANAGE_INSPIRE_CARD_ERROR_INVALID_CARD", foreign.error.localizedMessage)
        assertFalse(temporary.isValid)
        assertEquals("MANAGE_INSPIRE_CARD_ERROR_TEMP_CARD", temporary.error.localizedMessage)
        assertTrue(card.isValid)
    }

    @Test
    fun aSelectedCardIsLinkedToTheProfile() {
        // The number carries no spaces; the profile is expected to receive it unchanged, with true
        // as the second argument.
        repository.select("63640000000012345678")
        assertEquals(listOf("63640000000012345678" to true), linked)
    }
}
