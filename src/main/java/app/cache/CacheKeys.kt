/*
 * Builds a cache key by joining the id, the language code and the environment name with
 * underscores.
 */
package app.cache

import app.store2.EnvironmentBridge
import app.store2.Language

class CacheKeys {

    companion object{

        fun  buildKey(cacheableId: String, language: Language, environment:EnvironmentBridge,) =
            "${cacheableId}_${language.code}_${environment.name}"
    }
}
