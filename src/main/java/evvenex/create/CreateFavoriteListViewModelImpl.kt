/*
 * Backs the create-favorite-list screen. One name flow feeds the text field, a collector that
 * trims it to 40 characters, and the create button's enabled check. Tapping create raises the
 * creating flag and calls the use case. On an error it publishes an error view model and clears
 * the flag; on success it syncs, clears the flag and closes through the navigation delegate, which
 * the back button also uses.
 */
package evvenex.create

import app.catalog.ViewModelFactory
import i18n.I18n
import app.pilot.accessibility.PilotAccessibilityInfo
import app.resources5.ImageResource
import app.translation.TranslationKey
import androidx.compose.ui.text.input.ImeAction
import buttons.ButtonModel
import icons.IconModel
import components.TextField
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelImpl
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import brarivex.EvveNexUseCase
import flow.extensions.and
import flow.extensions.mapStateFlow
import flow.extensions.not
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import viewmodel.viewModelScope

internal class CreateFavoriteListViewModelImpl(
    private val evveNexUseCase: EvveNexUseCase,
    i18N: I18n,
    viewModelFactory: ViewModelFactory,
) : CreateFavoriteListBaseViewModel(), KoinComponent {


    /* Private properties ============================================================================================ */
    private val name = MutableStateFlow("")
    /**
     * True while the list is created and synced, which shows loading on the create button.
     */
    private val creating = MutableStateFlow(false)


    /* Public properties ============================================================================================= */
    override val nameField: ActionButtonState<String>
    /**
     * Null until a create fails, then holds a list error view model wrapping that single error.
     */
    override val errorMessage: MutableStateFlow<ErrorMessageViewModel?>
    override val inputField: TextField
    override val toolbar: ToolbarViewModelImpl
    override val noInternetViewModel: NoInternetViewModel

    /* Constructors ================================================================================================== */
    init {
        // Writing the trimmed value back emits once more, but take(40) then returns an equal
        // string and StateFlow skips equal values, so the loop settles; for a 45-character name
        // the first pass stores 40 characters and the second changes nothing.
        viewModelScope.launch {
            // Keeps the list name at no more than 40 characters
            name.collectLatest {
                name.value = it.take(40)
            }
        }

        // The toolbar's back button runs onBackClicked, which closes the screen; the title, icon
        // and accessibility label are single-value flows.
        toolbar = ToolbarViewModelImpl(
            title = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_TITLE)),
            leftButton = ButtonModel(
                content = stateFlowOf(IconModel(image = ImageResource.Back)),
                accessibilityInfo = stateFlowOf(
                    PilotAccessibilityInfo(
                        label = i18N.translate(TranslationKey.BUTTON_BACK_ACCESSIBILITY),
                    ),
                ),
                action = this::onBackClicked,
            ),
        )

        noInternetViewModel = viewModelFactory.noInternetViewModel(viewModelScope)

        inputField = TextField(
            textFlow = name,
            placeholder = stateFlowOf(i18N.translate(TranslationKey.FAVORITE_LIST_CREATE_PLACEHOLDER)),
            keyboardReturnKeyType = stateFlowOf(ImeAction.Done)
        )

        // The button is enabled only while the name has a non-whitespace character and no create runs.
        nameField = ActionButtonState(
            isLoading = creating,
            content = stateFlowOf(i18N.translate(TranslationKey.BUTTON_CREATE)),
            isEnabled = name.mapStateFlow(viewModelScope) { isNameValid(it) }.and(creating.not()),
            action = {
                onCreateClicked()
            })
        errorMessage = MutableStateFlow(null)
    }


    /* Private methods =============================================================================================== */
    private fun isNameValid(value: String): Boolean {
        return value.isNotBlank()
    }

    private fun onBackClicked() {
        // Safe call: with no navigation delegate attached, back does nothing.
        navigationDelegate?.close()
    }

    private fun onCreateClicked() {
        // Raised before launching so the button shows loading and, through isEnabled, turns off at
        // once, which keeps a second tap from starting another create while this one runs.
        creating.value = true
        viewModelScope.launch {
            // A null result means the list was created; otherwise the returned error is shown.
            val error = evveNexUseCase.createFavoriteList(name.value)
            if (error != null) {
                errorMessage.value = ListErrorsMessageViewModelImpl(
                    errors = listOf(error),
                    coroutineScope = viewModelScope,
                ).apply {
                    // Shares this screen's navigation delegate with the error view model.
                    this.navigationDelegate = this@CreateFavoriteListViewModelImpl.navigationDelegate
                }
                // Cleared before returning so the user can edit the name and retry; sync and close
                // run only on success.
                creating.value = false
                return@launch
            }
            // On success the use case syncs first, then the flag clears and the delegate closes
            // the screen.
            evveNexUseCase.sync()
            creating.value = false
            navigationDelegate?.close()
        }
    }

    companion object

}
