/*
 * Decodes a banner with French and English lines from JSON. It then checks that toLocalizedText
 * takes the lines of the requested language, drops a line with no text, and returns null when no
 * line has text.
 */
package api.models

import app.store2.Language
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MiniBannerMapperTest {
    /**
     * Unknown keys are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun bannerTakesTheTextsOfTheLanguageAndNeedsOneOfThem() {
        val banner = json.decodeFromString(
            MiniBannerData.serializer(),
            """{"titreFr":{"texte":"Bonjour","couleurFond":"#000000","couleurTexte":"#FFFFFF"},
              "titreEn":{"texte":"Hello","couleurFond":"#111111"},
              "sousTitreEn":{"couleurTexte":"#222222"}}"""
        )

        val english = banner.toLocalizedText(Language.ENGLISH)!!
        assertEquals("Hello", english.title!!.text)
        assertEquals("#111111", english.title!!.backgroundColor)
        // A line without text is dropped, even when it has colours.
        assertNull(english.subtitle)
        // The French title keeps its own text colour, which the English title lacks.
        assertEquals("#FFFFFF", banner.toLocalizedText(Language.FRENCH)!!.title!!.textColor)

        // Colours alone never make a banner.
        assertNull(MiniBannerData(subTitleFr = MiniBannerValue(backgroundColor = "#000000")).toLocalizedText(Language.FRENCH))
    }
}
