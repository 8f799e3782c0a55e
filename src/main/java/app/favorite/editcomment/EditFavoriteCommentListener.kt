/*
 * Marks the edit-comment screen's navigation listener as a closeable navigation.
 */
package app.favorite.editcomment

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface EditFavoriteCommentListener: CloseableNavigation
