package app.bridges

import app.member.StringValidator
import passwordcheck.CredentialVerifier

internal class FieldFormatValidator(
        private val fieldFormat: CredentialVerifier
) : StringValidator {
    /**
     * Null is passed straight to verify, so the result for a missing value is decided by
     * CredentialVerifier.
     */
    override fun isValid(value: String?): Boolean = fieldFormat.verify(value)
}
