/*
 * Contract for checks that accept or reject a single string.
 */
package app.member

interface StringValidator {
    fun isValid(value: String): Boolean
}
