/*
 * Drives the phone layout of the home screen: it sizes the offer areas from the screen width,
 * wires click handlers and three Compose store actions, and redraws views when the base class
 * reports new offers or store data. onOffersChanged picks which offers fill the two offer views
 * and keeps them in primaryOffer and secondaryOffer. The click handlers later hand those same
 * stored offers to the listener, so a click before the first onOffersChanged passes null. Offers
 * of matching type share one joined card; other offers sit on separate raised cards.
 * onStoreSectionChanged either fills the store block from the banner's action or hides it down to
 * its title.
 */
package app.injection3

import android.view.View
import app.analytics3.CheckoutTracker
import app.home.HomeGarraRixViewController
import app.imagemapping.ProductEventHelper
import app.di4.ResourceKey
import app.model4.Banner
import app.model4.OfferCatalog
import app.model4.OfferEntry
import app.model4.OfferType
import app.navigation2.HomeFindAnotherStoreView
import app.navigation2.HomeModifyFavoriteStoreView
import app.navigation2.HomeSetAsFavoriteStoreView
import app.resources4.ResourceIdsA
import app.ui.binding2.LoadingIndicatorBinding
import app.ui3.LoginInvitation
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.home.legacy.HomeKioskController
import user.profile.MembershipStatus

/**
 * Phone variant of HomeGarraRixViewController; binding, listener, context and stringSource used
 * below come from that base class.
 */
class HomePhoneViewController(
    binding: LoadingIndicatorBinding,
    homeViewControllerListener: HomeKioskController.HomeKioskListener,
    loginFlowController: LoginInvitation,
    analyticsService: CheckoutTracker
) : HomeGarraRixViewController(
    binding,
    homeViewControllerListener,
    loginFlowController,
    analyticsService
) {

    /**
     * Offers last bound by onOffersChanged, kept so the click handlers can pass the exact offer
     * shown; null until then or when no offer was resolved.
     */
    private var primaryOffer: OfferEntry? = null
    private var secondaryOffer: OfferEntry? = null

    init {
        // Heights follow the screen width, e.g. a 1080 px wide screen gives the offer card 675 px
        // and the included root 540 px.
        val dimen = DimenUtils.getScreenWidth(context)
        ViewHelper.setViewHeight(binding.contentLayout.offerCard, (dimen * 0.625f).toInt())
        ViewHelper.setViewHeight(binding.contentLayout.includedBinding.root, (dimen * 0.5f).toInt())


        // The primary and secondary views pass themselves as the clicked view, while a subtitle
        // click passes offerCard instead (see onSecondaryCardClicked).
        binding.contentLayout.primaryOfferView?.setOnClickListener {
            onPrimaryOfferClicked(it)
        }
        binding.contentLayout.secondaryOfferView?.setOnClickListener {
            onSecondaryOfferClicked(it)
        }
        binding.contentLayout.offerSubtitle?.setOnClickListener {
            onSecondaryCardClicked(it)
        }
        // Tapping the store block calls listener.onRetry, and its link text calls
        // listener.onBannerClosed.
        binding.contentLayout.storeSection?.root?.setOnClickListener {
            onStoreSectionClicked(it)
        }
        binding.contentLayout.storeSection?.linkText?.setOnClickListener {
            onStoreMapClicked(it)
        }

        // Which of these three Compose slots is visible is decided in onStoreSectionChanged; each
        // of their callbacks ends in listener.onStoreLocatorClicked.
        binding.contentLayout.storeSection?.topCompose?.setContent {
            HomeFindAnotherStoreView {
                navigateToStoreLocator()
            }
        }

        binding.contentLayout.storeSection?.middleCompose?.setContent {
            HomeModifyFavoriteStoreView {
                navigateToStoreSearch()
            }
        }

        binding.contentLayout.storeSection?.bottomCompose?.setContent {
            HomeSetAsFavoriteStoreView {
                navigateToStoreDetails()
            }
        }
    }

    /**
     * Uses firstSection unless its type is NO_DATA_AVAILABLE or the status is FERME or DESACTIVE,
     * then falls back to secondSection. A null status passes the check, and a null catalog yields
     * null. For example, an ACTIVE member whose first section has no data gets secondSection.
     */
    private fun resolveDisplayedOffer(offers: OfferCatalog?, status: MembershipStatus?): OfferEntry? {
        val first = offers?.firstSection
        return if (first?.type() != OfferType.NO_DATA_AVAILABLE && status != MembershipStatus.FERME && status != MembershipStatus.DESACTIVE) {
            first
        } else {
            offers?.secondSection
        }
    }

    private fun onSecondaryOfferClicked(view: View?) {
        view?.let { listener.onOfferViewBound(it, secondaryOffer) }
    }

    private fun navigateToStoreDetails() {
        listener.onStoreLocatorClicked()
    }

    private fun onStoreSectionClicked(view: View?) {
        listener.onRetry()
    }

    private fun navigateToStoreLocator() {
        listener.onStoreLocatorClicked()
    }

    /**
     * The view argument is ignored; offerCard is reported as the clicked view together with the
     * secondary offer.
     */
    private fun onSecondaryCardClicked(view: View) {
        binding.contentLayout.offerCard?.let { listener.onOfferViewBound(it, secondaryOffer) }
    }

    private fun onPrimaryOfferClicked(view: View?) {
        view?.let { listener.onOfferViewBound(it, primaryOffer) }
    }

    private fun navigateToStoreSearch() {
        listener.onStoreLocatorClicked()
    }

    private fun onStoreMapClicked(view: View) {
        listener.onBannerClosed()
    }

    /**
     * One flag drives the spinners of both offer views together.
     */
    override fun onOffersVisibilityChanged(show: Boolean) {
        binding.contentLayout.primaryOfferView?.setSpinnerVisible(show)
        binding.contentLayout.secondaryOfferView?.setSpinnerVisible(show)
    }

    override fun onStoreSectionVisibilityChanged(showStoreSection: Boolean) {
        binding.contentLayout.storeSection?.root?.visibility =
            if (showStoreSection) View.VISIBLE else View.GONE
    }

    /**
     * The secondary offer always comes from thirdSection, whatever the membership status.
     */
    override fun onOffersChanged(homeOffersViewData: OfferCatalog?, inspireMemberStatus: MembershipStatus?) {
        primaryOffer = resolveDisplayedOffer(homeOffersViewData, inspireMemberStatus)
        secondaryOffer = homeOffersViewData?.thirdSection

        // A null offer is not bound, so that view keeps whatever was bound to it earlier.
        primaryOffer?.let { binding.contentLayout.primaryOfferView?.bindHomeOffers(it) }
        secondaryOffer?.let { binding.contentLayout.secondaryOfferView?.bindHomeOffers(it) }

        // Both offers present and of equal type: they are joined into one raised card showing the
        // primary offer's description and subtitle. In every other case, including one offer
        // missing, each stands alone.
        if (primaryOffer != null && secondaryOffer != null && primaryOffer?.type() == secondaryOffer?.type()) {
            binding.contentLayout.primaryOfferView?.setStandaloneMode(false)
            binding.contentLayout.secondaryOfferView?.setStandaloneMode(false)

            binding.contentLayout.offerDescription?.text = primaryOffer?.description
            binding.contentLayout.offerCard?.contentDescription = primaryOffer?.description
            binding.contentLayout.offerSubtitle?.text = primaryOffer?.subtitle

            binding.contentLayout.offerDescription?.visibility = View.VISIBLE
            binding.contentLayout.offerSubtitle?.visibility = View.VISIBLE

            // Only the outer card is raised 2 dp here; the inner cards stay flat so the pair reads
            // as one surface, split by the divider.
            binding.contentLayout.offerCard?.cardElevation = DimenUtils.getDensityPixels(context, 2).toFloat()
            binding.contentLayout.primaryCard?.cardElevation = 0f
            binding.contentLayout.bottomCard?.cardElevation = 0f
            binding.contentLayout.divider?.visibility = View.VISIBLE

            // Three margins of the outer card get 10 dp and one gets zero.
            val dimen = DimenUtils.getDensityPixels(context, 10)
            ViewHelper.setViewMargins(binding.contentLayout.offerCard, dimen, dimen, 0, dimen)
        } else {
            // Standalone mode swaps the elevation: the outer card goes flat and each inner card
            // gets its own 2 dp shadow.
            binding.contentLayout.primaryOfferView?.setStandaloneMode(true)
            binding.contentLayout.secondaryOfferView?.setStandaloneMode(true)

            binding.contentLayout.offerDescription?.visibility = View.GONE
            binding.contentLayout.offerSubtitle?.visibility = View.GONE

            binding.contentLayout.offerCard?.cardElevation = 0f

            binding.contentLayout.primaryCard?.cardElevation = DimenUtils.getDensityPixels(context, 2).toFloat()
            binding.contentLayout.bottomCard?.cardElevation = DimenUtils.getDensityPixels(context, 2).toFloat()

            binding.contentLayout.divider?.visibility = View.GONE

            // The same margin layout as the joined case, but with 4 dp instead of 10 dp.
            val dimen2 = DimenUtils.getDensityPixels(context, 4)
            ViewHelper.setViewMargins(binding.contentLayout.offerCard, dimen2, dimen2, 0, dimen2)
        }
    }

    override fun onStoreSectionChanged(homeStoreSectionViewData: Banner?) {
        // secondDivider is hidden with animation on every update, whether or not a store is
        // present.
        ViewHelper.setVisibilityAnimated(binding.contentLayout.storeSection?.secondDivider, false)

        // A non-null action selects the full store layout; otherwise only the title stays, taken
        // from the banner's imageUrl.
        val store = homeStoreSectionViewData?.action
        if (store != null) {
            binding.contentLayout.storeSection?.firstDivider?.visibility = View.VISIBLE
            // Favorite status chooses both the title text and the icon, e.g. a non-favorite store
            // shows the closest-store title and icon.
            if (store.isFavorite()) {
                binding.contentLayout.storeSection?.titleText?.text = stringSource.translate(ResourceKey.HOME_FAVORITE_STORE)
                binding.contentLayout.storeSection?.icon?.setImageResource(ResourceIdsA.icFavoriteStore)
            } else {
                binding.contentLayout.storeSection?.titleText?.text = stringSource.translate(ResourceKey.HOME_CLOSEST_STORE)
                binding.contentLayout.storeSection?.icon?.setImageResource(ResourceIdsA.icClosestStore)
            }
            binding.contentLayout.storeSection?.quinaryLabel?.visibility = View.VISIBLE

            binding.contentLayout.storeSection?.quinaryLabel?.text = store.name()
            ProductEventHelper.bindText(binding.contentLayout.storeSection?.secondaryLabel, store.fullName)
            ProductEventHelper.bindText(binding.contentLayout.storeSection?.tertiaryLabel, store.addressText)
            ProductEventHelper.bindText(binding.contentLayout.storeSection?.quaternaryLabel, store.statusText)
            ProductEventHelper.bindText(binding.contentLayout.storeSection?.primaryLabel, store.distanceText)

            // A temporarily closed store is checked before open, so it shows the closed icon even
            // when its hours say open.
            val icon = when {
                store.isClosed -> ResourceIdsA.icStoreClosed
                store.isOpen -> ResourceIdsA.icStoreOpen
                else -> ResourceIdsA.icStoreClosed
            }
            // The open or closed icon is drawn at the start of the status label, next to the
            // status text.
            binding.contentLayout.storeSection?.quaternaryLabel?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)

            // Without a storeId both the separator and the link text are hidden.
            binding.contentLayout.storeSection?.separator?.visibility = if (store.storeId != null) View.VISIBLE else View.GONE
            binding.contentLayout.storeSection?.linkText?.visibility = if (store.storeId != null) View.VISIBLE else View.GONE

            // A favorite store shows only the top slot, HomeFindAnotherStoreView; any other store
            // shows the middle and bottom slots, to change or set the favorite.
            if (store.isFavorite()) {
                binding.contentLayout.storeSection?.topCompose?.visibility = View.VISIBLE
                binding.contentLayout.storeSection?.middleCompose?.visibility = View.GONE
                binding.contentLayout.storeSection?.bottomCompose?.visibility = View.GONE
            } else {
                binding.contentLayout.storeSection?.topCompose?.visibility = View.GONE
                binding.contentLayout.storeSection?.middleCompose?.visibility = View.VISIBLE
                binding.contentLayout.storeSection?.bottomCompose?.visibility = View.VISIBLE
            }
        } else {
            // Without a store action every label, divider, link and Compose slot is hidden,
            // leaving just the title.
            binding.contentLayout.storeSection?.titleText?.text = homeStoreSectionViewData?.imageUrl
            binding.contentLayout.storeSection?.firstDivider?.visibility = View.GONE
            binding.contentLayout.storeSection?.secondaryLabel?.visibility = View.GONE
            binding.contentLayout.storeSection?.tertiaryLabel?.visibility = View.GONE
            binding.contentLayout.storeSection?.quaternaryLabel?.visibility = View.GONE
            binding.contentLayout.storeSection?.quinaryLabel?.visibility = View.GONE
            binding.contentLayout.storeSection?.primaryLabel?.visibility = View.GONE
            binding.contentLayout.storeSection?.separator?.visibility = View.GONE
            binding.contentLayout.storeSection?.linkText?.visibility = View.GONE
            binding.contentLayout.storeSection?.topCompose?.visibility = View.GONE
            binding.contentLayout.storeSection?.middleCompose?.visibility = View.GONE
            binding.contentLayout.storeSection?.bottomCompose?.visibility = View.GONE
        }
    }

    companion object
}
