package favorite.detail

import app.catalog.ViewModelFactory
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel

/**
 * What every own-list screen model shares: the offline banner, made once from the factory, as the
 * shared-list host (FavoriteDetailHostViewModel) makes it.
 */
abstract class FavoriteListDetailViewModelImpl(
    viewModelFactory: ViewModelFactory
) : FavoriteListDetailViewModel() {
    override val stateHolder: TopBarModel = viewModelFactory.textFieldViewModel()
}
