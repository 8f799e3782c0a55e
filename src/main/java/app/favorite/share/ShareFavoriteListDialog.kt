package app.favorite.share

import com.norvabex.mobile.common.viewmodels.shared.ClosableViewModel

/**
 * Share dialog actions: email the list, or copy its link.
 */
interface ShareFavoriteListDialog : ClosableViewModel {
    fun shareByEmail(
        url: String,
        listId: String,
        listName: String,
        emailSubject: String,
        emailBody: String
    )
    fun copyLink(url: String)
}
