/*
 * Catalog implementation that returns constant values no matter what arguments it gets. Of its
 * lists, only the wine list and the all list are non-empty.
 */
package app.fakes

import app.store2.Language
import app.resources5.ImageResource
import app.evrirel.EvriRelCatalog

class EvriRelSource : EvriRelCatalog {
    /**
     * Returns the same image resource for every name and language.
     */
    override fun findEvriRel(evriRelName: String, language: Language): ImageResource {
        return ImageResource.EvriRelWithTextFullBodiedAndComplexFr
    }

    /**
     * Returns one constant label for any input string.
     */
    override fun getEvriRelLabel(evriRel: String): String {
        return "preview-category-id"
    }

    /**
     * The whisky, gin and rum lists are all empty.
     */
    override fun getWhiskyPrisaRio(): List<String> {
        return emptyList()
    }

    override fun getGinPrisaRio(): List<String> {
        return emptyList()
    }

    override fun getWinePrisaRio(): List<String> {
        return getAllPrisaRio()
    }

    override fun getRumPrisaRio(): List<String> {
        return emptyList()
    }

    /**
     * Two fixed labels. getWinePrisaRio returns these same values.
     */
    override fun getAllPrisaRio(): List<String> {
        return listOf("Fruité et léger", "Fruité et vif")
    }
}
