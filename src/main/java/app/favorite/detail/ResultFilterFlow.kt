/*
 * Wraps a flow of wishlist response results so that its collectors never receive Loading values.
 */
package app.favorite.detail

import api.models.WishlistResponse
import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ResultFilterFlow(private val flow: Flow<Result<WishlistResponse, Throwable>>) :
  Flow<Result<WishlistResponse, Throwable>> {

  public override suspend fun collect(collector: FlowCollector<Result<WishlistResponse,
      Throwable>>) {
    // The upstream flow is collected again on each call, through a new ResultFilterCollector.
    flow.collect(ResultFilterCollector(collector))
  }
}
