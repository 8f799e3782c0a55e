/*
 * Navigation contract the share dialog uses to email a list link or copy it, on top of
 * CloseableNavigation.
 */
package app.favorite.share

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface ShareFavoriteListDialog : CloseableNavigation {
    fun shareByEmail(
        url: String,
        listId: String,
        listName: String,
        emailSubject: String,
        emailBody: String
    )
    fun copyLink(url: String)
}
