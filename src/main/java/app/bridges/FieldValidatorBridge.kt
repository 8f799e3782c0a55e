/*
 * Converts an app form field into a StringValidator by building the check for the passwordcheck
 * field of the same enum name and wrapping it in FieldFormatValidator.
 */
package app.bridges

import app.store2.UserFieldSource
import app.member.FormField
import app.member.StringValidator
import passwordcheck.CheckFactory

class FieldValidatorBridge(
    private val validator: CheckFactory
) : UserFieldSource {

    override fun fetchUserField(userField: FormField): StringValidator {
        // valueOf throws IllegalArgumentException if passwordcheck.FormField has no constant
        // spelled exactly like userField.name.
        val primaryField = validator.createFieldCheck(passwordcheck.FormField.valueOf(userField.name))

        return FieldFormatValidator(
            primaryField
        )
    }

}
