/*
 * Lists the supported languages, each carrying its short string code.
 */
package app.store2

enum class Language(val code: String) {
    FRENCH("fr"), ENGLISH("en")
}
