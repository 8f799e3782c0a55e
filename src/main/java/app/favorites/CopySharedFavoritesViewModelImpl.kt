/*
 * Runs the dialog that copies the shared wishlist named by navigationData.wishlistCode into a new
 * list. _content starts as a Save screen whose name field, toggles, notice and save button are
 * bound directly to the private MutableStateFlows below, so user edits write into those flows.
 * onSave sends their current values to the copy use case; on success it stores the new list's id
 * and name and swaps _content for a Success screen, whose Open list button navigates using that
 * stored info. In parallel, init fetches the shared list's first page to prefill the name and
 * keeps the name capped at 40 characters.
 */
package app.favorites

import app.favorite.copy.CopySharedFavoritesUseCase
import app.favorite.detail.FetchedFavoriteListDetailViewData
import app.favorite.detail.WishlistApi
import i18n.I18n
import product.search.SearchToken
import app.resources5.ImageResource
import result.Result
import app.translation.TranslationKey
import buttons.ButtonModel
import widgets.Option
import components.TextField
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import favorite.detail.FavoriteListDetailResultsNavigationData
import flow.extensions.stateFlowOf
import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import viewmodel.viewModelScope

class CopySharedFavoritesViewModelImpl(
    private val navigationData: CopySharedFavoritesNavigationData,
    private val copySharedFavoritesUseCase: CopySharedFavoritesUseCase,
    private val favoriteListDetailUseCase: WishlistApi,
    private val i18N: I18n,
) : CopySharedFavoritesViewModel() {

    /**
     * Always returns the same _content instance, so collectors see the switch from Save to Success
     * without resubscribing.
     */
    override val content: StateFlow<CopySharedFavoritesContent>
        get() = _content

    /**
     * Holds the new list's id (as text) and name after a successful copy; onOpenList reads it.
     */
    private data class CopiedListInfo(
        val listId: String,
        val listName: String,
    )

    /**
     * True only while a copy request is in flight; it drives the save button's loading state and
     * disables it.
     */
    private val isSaving = MutableStateFlow(false)
    private val listName = MutableStateFlow("")
    private val includeComments = MutableStateFlow(true)
    private val includeRatings = MutableStateFlow(true)
    /**
     * Error notice shown on the Save screen; null hides it, and each save attempt clears it first.
     */
    private val notice = MutableStateFlow<CopySharedFavoritesContent.Save.NoticeSection?>(null)
    /**
     * Stays null until a copy succeeds, and onOpenList does nothing while it is null.
     */
    private val copiedListInfo = MutableStateFlow<CopiedListInfo?>(null)

    /**
     * Enabled only when idle with a non-blank name: for example, "   " gives false, "Trip" gives
     * true, and any name gives false while saving; it starts as false.
     */
    private val saveButtonEnabled: StateFlow<Boolean> =
        combine(
            isSaving,
            listName,
        ) { isSaving, listName ->
            if (isSaving) false
            else listName.isNotBlank()
        }.stateInWhileSubscribed(viewModelScope, false)

    /**
     * Declared after the flows that buildSaveContent reads, because property initializers run in
     * declaration order and would otherwise pass null references.
     */
    private val _content = MutableStateFlow<CopySharedFavoritesContent>(
        buildSaveContent()
    )

    /**
     * The safe call makes this a no-op when no navigation delegate is attached.
     */
    override fun load() {
        navigationDelegate?.close()
    }

    private fun onCloseSuccess() {
        navigationDelegate?.dismiss2()
    }

    /**
     * Keeps at most the first 40 characters: "abc" stays as is, and a 50-character name becomes
     * its first 40.
     */
    private fun truncateName(name: String): String {
        return name.substring(0, minOf(name.length, 40))
    }

    private fun setIncludeComments(enabled: Boolean) {
        includeComments.value = enabled
    }

    private fun setIncludeRatings(enabled: Boolean) {
        includeRatings.value = enabled
    }

    /**
     * The values are read when the request is made, so toggle changes after this point do not
     * affect the copy in flight.
     */
    private fun onSave() {
        viewModelScope.launch {
            notice.value = null
            isSaving.value = true
            try {
                val response = copySharedFavoritesUseCase.copy(
                    wishlistCode = navigationData.wishlistCode,
                    includeRating = includeRatings.value,
                    includeComment = includeComments.value,
                    name = listName.value,
                )
                // A null response counts as a failure and only shows the error notice; the Save
                // screen stays in place.
                if (response != null) {
                    // Set before the content switch, so the Success screen's Open list button
                    // never sees null info.
                    copiedListInfo.value = CopiedListInfo(
                        listId = response.id.toString(),
                        listName = response.name,
                    )
                    _content.value = buildSuccessState()
                } else {
                    notice.value = CopySharedFavoritesContent.Save.NoticeSection(
                        style = CopySharedFavoritesContent.Save.NoticeSection.NoticeStyle.ERROR,
                        noticeIcon = ImageResource.AlertRound,
                        noticeText = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_ERROR),
                    )
                }
            } finally {
                // Runs even if copy throws, so the button is not left loading and disabled.
                isSaving.value = false
            }
        }
    }

    private fun onCancel() {
        navigationDelegate?.close()
    }

    private fun buildSaveContent() =
        CopySharedFavoritesContent.Save(
            cancelButton = ButtonModel(
                content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CANCEL)),
                action = ::onCancel,
            ),
            title = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_TITLE),
            infoNotice = CopySharedFavoritesContent.Save.NoticeSection(
                style = CopySharedFavoritesContent.Save.NoticeSection.NoticeStyle.INFO,
                noticeIcon = ImageResource.Info,
                noticeText = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_NOTICE),
            ),
            errorNotice = notice,
            nameInputLabel = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_NAME_LABEL),
            nameInput = TextField(
                textFlow = listName,
                placeholder = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_NAME_PLACEHOLDER)),
                transformText = { name -> truncateName(name) }
            ),
            includeCommentsToggle = Option(
                isSelected = includeComments,
                label = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_INCLUDE_COMMENTS_LABEL),
                action = ::setIncludeComments,
            ),
            includeRatingsToggle = Option(
                isSelected = includeRatings,
                label = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_INCLUDE_RATINGS_LABEL),
                action = ::setIncludeRatings,
            ),
            saveButton = ActionButtonState(
                isLoading = isSaving,
                content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_SAVE_BUTTON)),
                isEnabled = saveButtonEnabled,
                action = ::onSave
            )
        )

    // ── Success state ──

    private fun buildSuccessState(): CopySharedFavoritesContent.Success =
        CopySharedFavoritesContent.Success(
            icon = ImageResource.FavoriteSuccessAction,
            title = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_SUCCESS_TITLE),
            description = i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_SUCCESS_DESCRIPTION),
            primaryButton = ButtonModel(
                content = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_SHARED_COPY_OPEN_LIST)),
                action = ::onOpenList,
            ),
            secondaryButton = ButtonModel(
                content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CLOSE)),
                action = ::onCloseSuccess,
            ),
        )

    private fun onOpenList() {
        // Returns without navigating if no copy has succeeded yet.
        val info = copiedListInfo.value ?: return
        navigationDelegate?.navigate(
            FavoriteListDetailResultsNavigationData(
                listId = info.listId,
                listName = info.listName,
            )
        )
    }

    /**
     * Consumes the detail fetch started in init; it is used only to prefill the name field.
     */
    private inner class CopyResultCollector
        : FlowCollector<Result<FetchedFavoriteListDetailViewData, Throwable>> {

        override suspend fun emit(
            value: Result<FetchedFavoriteListDetailViewData, Throwable>
        ) {
            handleResult(value)
        }

        private fun handleResult(result: Result<FetchedFavoriteListDetailViewData, Throwable>) {
            // Failures leave the name unchanged, while a success overwrites any text already
            // typed.
            if (result is Result.Success) {
                listName.value = result.value.name
            }
        }
    }

    init {
        // Keeps the list name within 40 characters
        viewModelScope.launch {
            // A 45-character value is rewritten to its first 40 characters. Writing back an
            // unchanged value does not trigger this collector again, because a StateFlow ignores
            // values equal to its current one.
            listName.collectLatest {
                listName.value = it.take(40)
            }
        }
        // Prefills the name with the shared list's name
        viewModelScope.launch {
            // Requests only page 1 with a fresh search token, and the collector reads just the
            // list name from the result.
            favoriteListDetailUseCase.pageWishlistItems(
                searchToken = SearchToken.newToken(),
                currentPage = stateFlowOf(1),
                wishlistCode = navigationData.wishlistCode,
            )
            .collect(CopyResultCollector())
        }
    }
}
