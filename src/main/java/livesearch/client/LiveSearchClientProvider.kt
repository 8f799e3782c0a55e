package livesearch.client

import da.b_2
import kotlinx.coroutines.flow.Flow

/**
 * Exposes search client settings as a flow, so consumers can follow changes.
 */
interface LiveSearchClientProvider {
    val headers: Flow<b_2>
}
