package app.favorite.detail

import api.models.WishlistResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class ResultFilterCollector(
    private val collector: FlowCollector<Result<WishlistResponse, Throwable>>,
) : FlowCollector<Result<WishlistResponse, Throwable>> {
    override suspend fun emit(value: Result<WishlistResponse, Throwable>) {
        // Loading is dropped here, so downstream sees only non-Loading wishlist results, failures
        // included.
        if (value is Result.Loading) return
        collector.emit(value)
    }
}
