/*
 * Extension functions that pull fields out of a profile response and assemble them into a
 * UserProfile. Most lookups search a list for a fixed name, type or key and yield null when no
 * entry matches.
 */
package app.userprofile

import api.models.UserProfileResponse
import api.models.UserConsent
import app.member.InspireMemberStatus
import app.member.PreferredLanguage as Language
import app.member.UserProfile

fun UserProfileResponse.getPreferredLanguage(): String? =
    result.personalInfo?.preferredLanguage

//zipCode
fun UserProfileResponse.getZipCode(): String? =
    result.dynamicAttributes.find { it.name == "codepostal" }?.value

//email consent
fun UserProfileResponse.getEmailConsent(): UserConsent? {
    return result.consents.find { it.type == "ENVOI_COURRIELS" }
}

//check if consent is active
fun UserProfileResponse.isEmailConsentActive(): Boolean {
    // True only when a matching consent exists with an accepted date and no revoked date. When
    // there is no consent at all, the first check fails and the result is false.
    return getEmailConsent()?.acceptedDate != null && getEmailConsent()?.revokedDate == null
}

//incipire status
fun UserProfileResponse.getInspireStatus(): String? =
    result.inspireData?.status

/**
 * Never null: a missing reference becomes an empty string.
 */
fun UserProfileResponse.getIdClientCLM() : String =
    result.references.find{ it.key == "CLM_ID_CLIENT" }?.value ?: ""

fun UserProfileResponse.getLastName(): String? =
    result.personalInfo?.lastName

fun UserProfileResponse.getFirstName(): String? =
    result.personalInfo?.firstName

fun UserProfileResponse.getEmail(): String? =
    result.references.find { it.key == "SAQCOM_LOGIN" }?.value

/**
 * Language and member status are converted from their raw strings. A missing status becomes
 * NON_MEMBRE rather than null.
 */
fun UserProfileResponse.toUserProfile(): UserProfile {
    val userProfile = UserProfile(
        id = result.id,
        email = getEmail(),
        firstName = getFirstName(),
        lastName = getLastName(),
        preferredLanguage = getPreferredLanguage()?.let { Language.fromCode(it) },
        zipCode = getZipCode(),
        communicationsSubscribed = isEmailConsentActive(),
        inspireMemberStatus = getInspireStatus()?.let { InspireMemberStatus.fromValue(it) } ?: InspireMemberStatus.NON_MEMBRE,
        idClientClm = getIdClientCLM(),
        inspireRegistrationDate = result.inspireData?.dateOfRegistration,
    )
    return userProfile
}
