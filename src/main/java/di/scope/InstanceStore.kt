/*
 * Pairs a Koin container with a HashMap of instances keyed by String.
 */
package di.scope

import org.koin.core.Koin

class InstanceStore(
    private val koin: Koin
) {
    private val instances = HashMap<String, Any>()
}
