/*
 * Holds the deeplink and image address for one home notice tile.
 */
package app.homenotice

data class HomeNoticeTileViewData(
    val deeplink: String,
    val imageUrl: String,
)
