/*
 * Builds the favorite-list edit sheet: a translated title, a cancel button that closes the sheet,
 * and rename and delete actions that forward to the navigator. Whether delete is enabled comes
 * from a state flow derived from the favorite-lists use case. Each click goes through the nullable
 * navigation delegate, so clicks do nothing while no delegate is set.
 */
package favorites.edit

import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.resources5.ImageResource
import app.translation.TranslationKey
import buttons.ButtonModel
import brarivex.EvveNexUseCase
import flow.extensions.toStateFlow
import i18n.I18n
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import result.Result
import tags.AvailabilityTag
import icons.IconModel
import viewmodel.viewModelScope

class EditFavoriteListSheetViewModelImpl(
	private val navigationData: EditFavoriteListDialogNavigationData,
	evveNexUseCase: EvveNexUseCase,
	i18N: I18n,
) : EditFavoriteListBaseViewModel(), KoinComponent {
	private val listId = navigationData.listId

	// Deleting is only offered while more than one favorite list exists.
	private val deleteEnabled =
		evveNexUseCase.getEvveNex()
			.filterNot { it.isLoading }
			.map { it is Result.Success && it.value.size > 1 }
			.stateIn(viewModelScope, SharingStarted.Eagerly, false)

	private fun onRenameClick() {
		navigationDelegate?.onRenameRequested(
			RenameFavoriteListDialogNavigationData(
				listId = navigationData.listId,
				initialName = navigationData.listName,
			)
		)
	}

	private fun onDeleteClick() {
		navigationDelegate?.onDeleteRequested()
	}

	private fun onCancelClick() {
		navigationDelegate?.close()
	}

	override val cancelAction = ButtonModel(
		content = i18N.translate(TranslationKey.BUTTON_CANCEL).toStateFlow(),
		action = ::onCancelClick
	)

	override val actions = listOf(
		ButtonModel(
			content = AvailabilityTag(
				text = i18N.translate(TranslationKey.FAVORITE_LIST_CHANGE_NAME),
				icon = IconModel(image = ImageResource.FavoriteEditIcon)
			).toStateFlow(),
			action = ::onRenameClick
		),
		ButtonModel(
			content = AvailabilityTag(
				text = i18N.translate(TranslationKey.FAVORITE_LIST_DELETE),
				icon = IconModel(image = ImageResource.Trash)
			).toStateFlow(),
			isEnabled = deleteEnabled,
			action = ::onDeleteClick
		),
	)

	override val title = i18N.translate(TranslationKey.FAVORITE_LIST_MODIFICATION_TITLE)
}
