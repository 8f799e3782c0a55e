/*
 * Holds the image, title and favorite-list title shown in the add-to-favorite header.
 */
package favorite

import app.ui.Caption

data class AddToFavoriteHeaderContent(
    val image: Caption,
    val title: String,
    val favoriteListTitle: String,
)
