/*
 * Loads the translation resources for the given code from one fixed path.
 */
package translation

import resource.ResourceLoader

object TranslationLoader {
    private val TRANSLATION_PATHS = listOf("/translations/translation")

    fun loadTranslation(code: String) {
        ResourceLoader.load(code, TRANSLATION_PATHS)
    }
}
