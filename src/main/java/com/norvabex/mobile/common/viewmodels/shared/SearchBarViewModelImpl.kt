/*
 * Drives a search text field in which each change of text is passed to the search use case. The
 * return key sends non-empty text to a callback. A cancel action is offered while the supplied
 * visibility flow emits true. setFocused, clearText and submission all write the same focus state
 * flow.
 */
package com.norvabex.mobile.common.viewmodels.shared

import androidx.compose.ui.text.input.ImeAction
import i18n.I18n
import viewmodel.viewModelScope
import app.translation.TranslationKey
import org.koin.core.component.KoinComponent
import app.resources5.ImageResource
import kotlinx.coroutines.launch
import searchterm.SearchTermUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import buttons.ButtonModel as ActionItem
import components.TextField
import icons.IconModel
import flow.extensions.stateFlowOf
import flow.extensions.stateInEagerly

/**
 * @property [onReturnKeyPressed] action to take once the return key on the keyboard is pressed.
 * @property [onFocusChanged] action to take once focus changes to the Field.
 * @property [cancelButtonVisible] indicates whether the cancel button should be visible.
 */
class SearchBarViewModelImpl(
    private val placeholderText: String,
    private val onReturnKeyPressed: ((String) -> Unit)?,
    private val onFocusChanged: ((Boolean) -> Unit)?,
    private val onCancelRequested: (() -> Unit)?,
    private val cancelButtonVisible: Flow<Boolean>,
    private val searchTermUseCase: SearchTermUseCase,
    i18N: I18n
) : TextFieldContent(), KoinComponent {

    /**
     * Goes through submitSearchTerm, so empty text never reaches onReturnKeyPressed.
     */
    private val onReturnKeyTap: () -> Unit = {
        submitSearchTerm()
    }

    private val searchBarState = TextField(
        MutableStateFlow(""),
        stateFlowOf(placeholderText),
        onReturnKeyTap = onReturnKeyTap,
        keyboardReturnKeyType = stateFlowOf(ImeAction.Search)
    )

    private val searchBarIcon: IconModel = IconModel(
        image = ImageResource.SearchBarIcon
    )

    private val cancelVisibilityState = MutableStateFlow(false)

    /**
     * Starts at null before the visibility flow emits. While the flow emits true, the item shows
     * the translated cancel label and runs clearText when tapped.
     */
    private val cancelActions = cancelButtonVisible.map { cancelButtonVisible ->
        if (cancelButtonVisible) {
            ActionItem(
                content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CANCEL)),
                action = ::clearText
            )
        } else {
            null
        }
    }.stateInEagerly(viewModelScope, null)

    init {
        viewModelScope.launch {
            // collectLatest cancels a search that is still running for older text as soon as newer
            // text arrives.
            searchBarState.text.collectLatest {
                searchTermUseCase.search(it)
            }
        }
    }

    override fun setFocused(isFocused: Boolean) {
        focusedFlow.value = isFocused
        onFocusChanged?.invoke(isFocused)
    }

    override fun clearText() {
        // The cancel callback runs before the text is reset and focus is dropped.
        onCancelRequested?.invoke()
        searchBarState.setText("")
        focusedFlow.value = false
    }

    private fun submitSearchTerm() {
        // Empty text is ignored. Otherwise focus is dropped before the callback receives the
        // current text.
        if (searchBarState.text.value.isNotEmpty()) {
            focusedFlow.value = false
            onReturnKeyPressed?.invoke(searchBarState.text.value)
        }
    }

    override val leadingIcon: IconModel
        get() = searchBarIcon

    override val textField: TextField
        get() = searchBarState

    override val textFlow: StateFlow<ActionItem<String>?>
        get() = cancelActions

    override val focusedFlow: MutableStateFlow<Boolean>
        get() = cancelVisibilityState
}
