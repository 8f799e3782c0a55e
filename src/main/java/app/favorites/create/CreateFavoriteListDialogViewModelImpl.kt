/*
 * Backs the create-favorite-list dialog. The text field writes into titleState, and that state
 * decides whether the create button is enabled. Clicking create sets loading and asks the use case
 * to create the list. On an error it shows the message and stops; otherwise it syncs, closes the
 * dialog and then notifies the result delegate. The button stays disabled while a request runs or
 * while the title is blank.
 */
package app.favorites.create

import i18n.I18n
import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageViewModelImpl
import brarivex.EvveNexUseCase
import flow.extensions.and
import flow.extensions.mapStateFlow
import flow.extensions.not
import flow.extensions.stateFlowOf
import androidx.compose.ui.text.input.ImeAction
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import components.TextField
import viewmodel.viewModelScope
import weakcache.WeakPropertyFactory

class CreateFavoriteListDialogViewModelImpl(
    private val evveNexUseCase: EvveNexUseCase,
    i18N: I18n,
) : CreateFavoriteListDialogViewModel(), KoinComponent {

    private var createResultNavigationDelegate: CreateFavoriteListDialogResultNavigationDelegate? by WeakPropertyFactory.create()

    private val titleState: MutableStateFlow<String> = MutableStateFlow("")
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // Keeps the entered title at most 40 characters long
        viewModelScope.launch {
            // Writing the cut value back re-emits only when it differs, because a state flow skips
            // equal values. A 45-character paste becomes 40 characters, and the next emission,
            // already 40 long, settles without another write.
            titleState.collectLatest { text ->
                titleState.value = text.take(40)
            }
        }
    }

    override val title: String = i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_TITLE)

    override val textField: TextField = TextField(
        textFlow = titleState,
        placeholder = i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_PLACEHOLDER).stateFlowOf(),
        keyboardReturnKeyType = ImeAction.Done.stateFlowOf(),
        transformText = { it.truncateTitle() },
    )

    override val createButton: ActionButtonState<String> = ActionButtonState(
        isLoading = loadingState,
        content = i18N.translate(TranslationKey.BUTTON_CREATE).stateFlowOf(),
        isEnabled = titleState.mapStateFlow(viewModelScope) { it.isNotBlank() }.and(loadingState.not()),
        action = { onCreateClick() },
    )

    override val errorMessage: MutableStateFlow<ErrorMessageViewModel?> = MutableStateFlow<ErrorMessageViewModel?>(null)

    private fun onCreateClick() {
        loadingState.value = true
        viewModelScope.launch {
            // A non-null result is the failure to show; null means the list was created.
            val error = evveNexUseCase.createFavoriteList(titleState.value)

            if (error != null) {
                errorMessage.value = ListErrorsMessageViewModelImpl(
                    errors = listOf(error),
                    coroutineScope = viewModelScope,
                ).apply {
                    // Hands this dialog's navigator to the error view model.
                    navigationDelegate = this@CreateFavoriteListDialogViewModelImpl.navigationDelegate
                }
                loadingState.value = false
                return@launch
            }

            loadingState.value = true

            evveNexUseCase.sync()

            loadingState.value = false

            // Closes the dialog before delivering the result. If no result delegate was set
            // through setResultNavigationDelegate, nothing is delivered.
            navigationDelegate?.close()
            createResultNavigationDelegate?.deliverResult()
        }
    }

    private fun String.truncateTitle(): String {
        // Same 40-character cap as the collector, applied to entered text. "abc" stays "abc", and
        // a 50-character string keeps its first 40 characters.
        return this.substring(startIndex = 0, endIndex = min(length, 40))
    }

    override fun setResultNavigationDelegate(navigationDelegate: CreateFavoriteListDialogResultNavigationDelegate?) {
        createResultNavigationDelegate = navigationDelegate
    }
}
