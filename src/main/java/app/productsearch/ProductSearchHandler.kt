package app.productsearch

/**
 * What the suggestions use case is handed for product searches; ProductSearchInteractor is the one
 * implementation.
 */
interface ProductSearchHandler
