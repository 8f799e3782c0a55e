/*
 * Sheet view contract that combines the edit-list and share-list navigator callbacks.
 */
package favorite.options.sheet

import app.favorite.share.ShareFavoriteListSheetNavigator
import favorites.edit.EditFavoriteListNavigator

interface FavoriteListOptionsSheetView : EditFavoriteListNavigator, ShareFavoriteListSheetNavigator
