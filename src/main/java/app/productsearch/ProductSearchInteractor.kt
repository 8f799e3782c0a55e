/*
 * Product search interactor, built from a search repository, a criteria factory and a list-view
 * data use case, and declared as a ProductSearchHandler with an empty class body.
 */
package app.productsearch

import app.catalog.CriteriaFactory
import app.product.attribute.ProductSearchListViewDataUseCase
import product.search.ProductsSearchRepository

internal class ProductSearchInteractor(
  private val productSearchRepository: ProductsSearchRepository,
  private val searchCriteriaFactory: CriteriaFactory,
  private val productSearchListViewDataUseCase: ProductSearchListViewDataUseCase
) : ProductSearchHandler {}
