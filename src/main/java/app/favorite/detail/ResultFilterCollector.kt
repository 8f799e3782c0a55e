/*
 * Applies the same filter to wishlist response results, skipping Loading values before they reach
 * the wrapped collector.
 */
package app.favorite.detail

import api.models.WishlistResponse
import result.Result
import kotlinx.coroutines.flow.FlowCollector

public class ResultFilterCollector(private val collector: FlowCollector<Result<WishlistResponse,
    Throwable>>) : FlowCollector<Result<WishlistResponse, Throwable>> {

  override suspend fun emit(value: Result<WishlistResponse, Throwable>) {
    // Any other result is emitted downstream as it arrives.
    if (value !is Result.Loading) {
      collector.emit(value)
    }
  }
}
