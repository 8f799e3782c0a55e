/*
 * Onboarding screen texts plus the store they describe; the description may be null.
 */
package favorite.onboarding

import app.store2.CurrentStore

data class DefineFavoriteStoreViewData(
    val title: String,
    val description: String?,
    val currentStore: CurrentStore?
)
