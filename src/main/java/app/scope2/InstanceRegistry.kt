/*
 * Holds a Koin reference and a string-keyed instance map built with KoinPlatformTools.safeHashMap.
 */
package app.scope2

import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools

class InstanceRegistry(private val koin: Koin) {
    private val instances: MutableMap<String, Any> = KoinPlatformTools.safeHashMap()
}
