/*
 * Runs the confirmation dialog for sharing a favorite list. Translated title, message and button
 * texts are built once, when the object is constructed. The primary button starts the share
 * coroutine, and isSharing links that coroutine to the button's loading and enabled flags. Sharing
 * uses the link from the navigation data or fetches a new one, then hands it to the email share or
 * shows an error. Whatever the outcome, it then closes the dialog through navigationDelegate. A
 * tap on the rules text passes the translated rules URL to navigationDelegate.copyLink.
 */
package app.favorite.share

import app.analytics2.AnalyticsTracker
import app.favorite.detail.WishlistApi
import app.resources5.ImageResource
import app.translation.TranslationKey
import app.ui.theme.TextStyle
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import brarivex.EvveNexUseCase
import flow.extensions.not
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import i18n.I18n
import org.koin.core.component.KoinComponent
import viewmodel.viewModelScope
import buttons.ButtonModel as ActionItem
import app.ui.components.StyledText as AnnotatedText

class ShareFavoriteListDialogViewModelImpl(
    private val navigationData: ShareFavoriteListDialogNavigationData,
    private val favoriteListDetailUseCase: WishlistApi,
    private val evveNexUseCase: EvveNexUseCase,
    private val analyticsService: AnalyticsTracker,
    private val i18N: I18n,
) : ShareFavoriteListDialogViewModel(), KoinComponent {

    /**
     * True from the start of shareFavoriteList until its finally block runs. The primary button
     * reads it as its loading flag and, negated, as its enabled flag, so the button cannot be
     * tapped again during a share.
     */
    private val isSharing = MutableStateFlow(false)

    override val dialogStyle: ImageResource = ImageResource.AlertRound

    override val title: String =
        i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_DIALOG_TITLE)

    override val message: String =
        i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_DIALOG_MESSAGE)

    override val primaryButton: ActionButtonState<String> = ActionButtonState(
        isLoading = isSharing,
        content = stateFlowOf(i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_BUTTON)),
        isEnabled = !isSharing,
        action = ::shareFavoriteList,
    )

    override val cancelButton: ActionItem<String> = ActionItem(
        content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CANCEL)),
        action = ::closeDialog,
    )

    override val rulesText: ActionItem<AnnotatedText> = ActionItem(
        content = stateFlowOf(
            AnnotatedText.Builder().apply {
                val rulesLabel = i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_RULES_LABEL)
                val rulesUnderline = i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_RULES_UNDERLINE)
                appendText {
                    append(rulesLabel)
                    // The base style covers the whole label, and the underline style is laid over
                    // one sub-span of it.
                    addStyle(
                        style = TextStyle.BODY_LARGE_MEDIUM,
                        start = 0,
                        end = rulesLabel.length
                    )
                    // Underline the part of the label that refers to the rules
                    val index = rulesLabel.indexOf(rulesUnderline)
                    // indexOf returns -1 when the underline text is not in the label, and then
                    // only the base style is applied. Example: label "Read the rules" with
                    // underline "rules" gives index 9 and end 14.
                    if (index >= 0) {
                        addStyle(
                            style = TextStyle.BODY_LARGE_MEDIUM_UNDERLINE,
                            start = index,
                            end = index + rulesUnderline.length
                        )
                    }
                }
            }.build()
        ),
        action = ::openRulesUrl,
    )

    private fun closeDialog() {
        navigationDelegate?.close()
    }

    /**
     * Each call launches a new coroutine in viewModelScope and returns its Job.
     */
    private fun shareFavoriteList() = viewModelScope.launch {
        isSharing.value = true
        try {
            // Without an existing link, one is requested and the list data is refreshed afterwards
            val shareableLink = navigationData.shareableLink
                ?: favoriteListDetailUseCase.getListShareCode(navigationData.favoriteListId)
            // This checks navigationData rather than shareableLink, so the refresh and sync also
            // run when the fetch returned null.
            if (navigationData.shareableLink == null) {
                favoriteListDetailUseCase.refreshFavoriteListDetail(navigationData.favoriteListId)
                evveNexUseCase.sync()
            }
            // A null link at this point means the fetch returned none, and the generic translated
            // error is shown.
            if (shareableLink != null) {
                navigationDelegate?.shareByEmail(
                    url = shareableLink,
                    listId = navigationData.favoriteListId,
                    listName = navigationData.favoriteListName,
                    emailSubject = i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_SUBJECT),
                    emailBody = i18N.translate(
                        TranslationKey.SHARE_FAVORITE_LIST_BODY,
                        "url" to shareableLink,
                    ),
                )
            } else {
                errorNavigationDelegate?.showMessage(i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_ERROR))
            }
        } catch (ex: Exception) {
            // The exception's own message takes priority, and the translated error is used only
            // when that message is null.
            errorNavigationDelegate?.showMessage(
                ex.message ?: i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_ERROR)
            )
        } finally {
            // Closing comes before the flag reset. It runs after any error message has been handed
            // to errorNavigationDelegate.
            navigationDelegate?.close()
            isSharing.value = false
        }
    }

    private fun openRulesUrl() {
        navigationDelegate?.copyLink(i18N.translate(TranslationKey.SHARE_FAVORITE_LIST_RULES_URL))
    }
}
