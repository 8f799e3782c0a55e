/*
 * Turns a tap on a product's favorite control into one outcome chosen by the favorite use case:
 * nothing, a login prompt, the add-to-favorite screen, a dialog for creating a favorite list, or a
 * limitation notice. Each click runs in the owning activity's lifecycle coroutine scope.
 * Dependencies come from two containers: the lateinit fields are filled by member injection in
 * init, while the use case is resolved through Koin on first use.
 */
package app.injection7

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.account.PurchaseView
import app.bridges.ViewDataMapper
import app.model4.NoticeData
import app.model4.NoticeType
import app.model4.ProductViewData
import app.ui3.LoginInvitation
import app.resources4.AppScope
import com.norvabex.android.R
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import favorites.FavoriteAction
import favorites.FavoriteUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payment.PaymentSettingKind
import payment.PaymentSettings
import app.injection8.LimitationChecker

class FavoritesHelper(
    private val activity: FragmentActivity,
    private val loginFlowController: LoginInvitation?
) : KoinComponent {

    /**
     * Coroutines launched in this scope are cancelled when the activity is destroyed, so a pending
     * click result is dropped instead of touching a dead activity.
     */
    private val lifecycleScope = activity.lifecycleScope

    @Inject
    lateinit var injectedService: LimitationChecker

    @Inject
    lateinit var messageService: PurchaseView

    @Inject
    lateinit var resourceService: PaymentSettings

    /**
     * Koin's inject returns a Lazy, so the use case is looked up on the first click and the same
     * instance is reused afterwards.
     */
    private val viewModelLazy = inject<FavoriteUseCase>()
    private fun resolveFavoriteViewModel() = viewModelLazy.value

    init {
        // Must run during construction so the lateinit fields are set before any click reads them;
        // reading one unset throws UninitializedPropertyAccessException.
        AppScope.get().injectMembers(this)
    }

    fun onFavoriteClicked(productViewData: ProductViewData) {
        lifecycleScope.launch {
            // The state is asked for on every click, so the chosen branch follows the use case's
            // current answer rather than one cached here.
            when (resolveFavoriteViewModel().addToFavoriteActionState()) {
                FavoriteAction.NOTHING -> {}

                FavoriteAction.LOGIN -> {
                    // With no login controller this branch does nothing.
                    loginFlowController?.launchAddFavorite(234, productViewData)
                }

                FavoriteAction.ADD_TO_FAVORITE -> {
                    // The product is converted by ViewDataMapper, and its image travels alongside
                    // it to the add screen.
                    val navigationData = AddToFavoriteNavigationData(
                        ViewDataMapper.toProductViewData(productViewData),
                        productViewData.image
                    )
                    val intent = AddToFavoriteActivity.createIntent(navigationData, activity)
                    activity.startActivity(intent)
                }

                FavoriteAction.CREATE_FAVORITE_LIST -> {
                    val dialog = CreateFavoriteListFragment.create()
                    try {
                        // Fragment commits throw IllegalStateException once the activity has saved
                        // its state, so the exception is caught and the dialog is then not shown.
                        activity.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.anim_fade_in,
                                R.anim.anim_fade_out,
                                R.anim.anim_fade_in,
                                R.anim.anim_fade_out
                            )
                            .add(R.id.content, dialog)
                            .addToBackStack(null)
                            .commit()
                    } catch (e: IllegalStateException) {
                        // ignored
                    }

                    try {
                        // Runs the committed transaction at once instead of later on the main
                        // thread; this can throw if transactions are already executing, which is
                        // also caught.
                        activity.supportFragmentManager.executePendingTransactions()
                    } catch (e: IllegalStateException) { }
                }

                FavoriteAction.INACTIVE_FUNCTIONALITY -> {
                    // Without this setting the coroutine returns early and no notice is shown;
                    // otherwise its lastName and email values become the notice's two texts.
                    val setting = resourceService.getSetting(PaymentSettingKind.FAVORITE_AND_ACCOUNT_LIMITATION) ?: return@launch
                    messageService.setItem(
                        NoticeData(
                            setting.lastName, setting.email,
                            NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION
                        )
                    )
                }
            }
        }
    }

    companion object
}
