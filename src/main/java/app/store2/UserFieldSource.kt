/*
 * As a fun interface, it lets a lambda map a form field to its validator.
 */
package app.store2

import app.member.FormField
import app.member.StringValidator

fun interface UserFieldSource {
    fun fetchUserField(userField: FormField): StringValidator
}
