/*
 * Declares how a taste-tag text and language map to an image, how a tag's label is picked, and the
 * tag texts per drink.
 */
package app.evrirel

import app.resources5.ImageResource
import app.store2.Language

interface EvriRelCatalog {
    fun findEvriRel(evriRelName: String, language: Language): ImageResource?
    fun getEvriRelLabel(evriRel: String): String
    fun getWhiskyPrisaRio(): List<String>
    fun getGinPrisaRio(): List<String>
    fun getWinePrisaRio(): List<String>
    fun getRumPrisaRio(): List<String>
    fun getAllPrisaRio(): List<String>
}
