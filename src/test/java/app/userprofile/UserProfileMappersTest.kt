/*
 * Decodes server profile JSON with a lenient Json and checks what toUserProfile takes from it.
 * Each profile field is matched by a key type, an attribute name or a consent type, not by
 * position.
 */
package app.userprofile

import api.models.UserProfileResponse
import app.member.InspireMemberStatus
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserProfileMappersTest {
    /**
     * ignoreUnknownKeys makes decoding skip any key the response model lacks instead of throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun profileComesFromReferencesAttributesAndConsents() {
        val response = json.decodeFromString(
            UserProfileResponse.serializer(),
            """{"codeRetour":"OK","resultat":{"id":42,
              "infosNominatives":{"prenom":"Ana","nom":"Roy"},
              "clesReference":[{"typeUsageCle":"CLM_ID_CLIENT","idCompteApplication":"C-9"},
                               {"typeUsageCle":"SAQCOM_LOGIN","idCompteApplication":"ana@example.org"}],
              "consentements":[{"type":"ENVOI_COURRIELS","dateAcceptation":"2024-01-02"}],
              "inspireData":{"statut":"inscrit"},
              "attrDynamiques":[{"nom":"codepostal","valeur":"H2X 1Y4"}]}}"""
        )

        // Each reference key gives its idCompteApplication to the field its typeUsageCle names:
        // CLM_ID_CLIENT yields C-9, and the other key yields the email. The codepostal attribute
        // yields the zip code.
        val profile = response.toUserProfile()

        assertEquals(42, profile.id)
        assertEquals("ana@example.org", profile.email)
        assertEquals("C-9", profile.idClientClm)
        assertEquals("H2X 1Y4", profile.zipCode)
        assertTrue(profile.communicationsSubscribed)
        assertEquals(InspireMemberStatus.INSCRIT, profile.inspireMemberStatus)
    }

    @Test
    fun missingPartsFallBack() {
        val response = json.decodeFromString(
            UserProfileResponse.serializer(),
            """{"codeRetour":"OK","resultat":{"id":7,
              "consentements":[{"type":"ENVOI_COURRIELS","dateAcceptation":"2024-01-02","dateRevocation":"2024-03-01"}],
              "inspireData":{"statut":"?"}}}"""
        )

        val profile = response.toUserProfile()

        // An absent reference key leaves email null but idClientClm empty. A consent with a
        // dateRevocation counts as unsubscribed, and an unrecognised statut falls back to
        // NON_MEMBRE.
        assertNull(profile.email)
        assertEquals("", profile.idClientClm)
        assertFalse(profile.communicationsSubscribed)
        assertEquals(InspireMemberStatus.NON_MEMBRE, profile.inspireMemberStatus)
        assertNull(profile.preferredLanguage)
    }
}
