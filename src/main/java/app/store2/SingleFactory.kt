/*
 * Builds a Flow that emits one non-null value and then completes.
 */
package app.store2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

object SingleFactory {
    fun <T : Any> single(value: T): Flow<T> = flowOf(value)
}
