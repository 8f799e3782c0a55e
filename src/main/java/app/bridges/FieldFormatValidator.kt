package app.bridges

import app.member.StringValidator
import passwordcheck.CredentialVerifier

internal class FieldFormatValidator(
        private val fieldFormat: CredentialVerifier
) : StringValidator {
    /**
     * The value is passed straight to verify, so the rule is CredentialVerifier's.
     */
    override fun isValid(value: String): Boolean = fieldFormat.verify(value)
}
