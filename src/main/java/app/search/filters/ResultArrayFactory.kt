/*
 * Creates an array of null results with one slot per given flow.
 */
package app.search.filters

import result.Result
import kotlinx.coroutines.flow.Flow

class ResultArrayFactory(private val flows: Array<Flow<*>>){
    operator fun invoke() = arrayOfNulls<Result<*, *>>(flows.size)
}
