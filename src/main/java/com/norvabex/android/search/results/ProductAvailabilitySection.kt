/*
 * Shows the availability of one product row in three text views. The views are looked up by id,
 * reset on every bind, and then filled by one of four exclusive cases. A lottery status wins over
 * everything else. Next comes the bonus flag, then the jackpot flag. Otherwise the online and
 * in-store availability icons are shown. Texts come from the injected `Translator`, which the
 * `init` block fills from `AppScope` before any bind can happen.
 */
package com.norvabex.android.search.results

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.store.ProductViewDataImpl
import app.model.LotteryStatus
import app.model4.Item
import app.resources4.AppScope
import app.resources4.ResourceIdBlockA
import app.resources4.ResourceIdsA
import app.product2.ProductMappers
import i18n.Translator
import app.di4.ResourceKey
import javax.inject.Inject

class ProductAvailabilitySection @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The `init` block sets this field. The translate calls in `setProductSummaryViewData` depend
     * on it.
     */
    @Inject
    lateinit var stringSource: Translator

    init {
        AppScope.get().injectMembers(this)
    }

    fun setProductSummaryViewData(productSummaryViewData: Item) {
        // The cast throws `ClassCastException` for any `Item` that is not a `ProductViewDataImpl`.
        val s2 = productSummaryViewData as ProductViewDataImpl
        // The view with id `inStoreAvailability` is held in `onlineAvailability`, and the view
        // with id `onlineAvailability` is held in `storeAvailability`. The code below follows
        // these variables, not the id names.
        val onlineAvailability = findViewById<TextView>(ResourceIdBlockA.inStoreAvailability)

        val lotteryTicketAvailability = findViewById<TextView>(ResourceIdBlockA.lotteryAvailability)

        val storeAvailability = findViewById<TextView>(ResourceIdBlockA.onlineAvailability)

        // Every call resets the three views (the in-store and lottery ones hidden, the online
        // one shown), so a reused row does not keep the previous product's visibility.
        onlineAvailability.setVisibility(View.GONE)
        lotteryTicketAvailability.setVisibility(View.GONE)
        storeAvailability.setVisibility(View.VISIBLE)

        // Branch order sets the priority. For example, `lotteryType` `WILL_BE_IN_LOTTERY` together
        // with `lotteryBonusFlag` true shows only the lottery view, with the will-be-in-lottery
        // text.
        if (s2.lotteryType != LotteryStatus.NO_LOTTERY) {
            storeAvailability.setVisibility(View.GONE)
            onlineAvailability.setVisibility(View.GONE)
            val lotteryTicketAvailabilityText =
                if (s2.lotteryType == LotteryStatus.WILL_BE_IN_LOTTERY) ResourceKey.AVAILABILITY_WILL_BE_IN_LOTTERY else ResourceKey.AVAILABILITY_IN_LOTTERY
            lotteryTicketAvailability.text = stringSource.translate(lotteryTicketAvailabilityText)
            lotteryTicketAvailability.setVisibility(View.VISIBLE)
        } else if (s2.lotteryBonusFlag) {
            // `storeAvailability` stays visible from the reset, while the other two views stay
            // hidden.
            storeAvailability.text = stringSource.translate(ResourceKey.AVAILABILITY_COMING_SOON_SHORT_VERSION)
            storeAvailability.setCompoundDrawablesWithIntrinsicBounds(
                ResourceIdsA.comingSoonIcon, 0, 0, 0
            )
        } else if (s2.lotteryJackpotFlag) {
            storeAvailability.text = stringSource.translate(ResourceKey.AVAILABILITY_SOLD_OUT_SHORT_VERSION)
            // This case is reached only when there is no lottery and the bonus flag is false.
            storeAvailability.setCompoundDrawablesWithIntrinsicBounds(ResourceIdsA.unavailableIcon, 0, 0, 0)
        } else {
            storeAvailability.text = stringSource.translate(ResourceKey.FACET_AVAILABILITY_ONLINE)

            // Set available online icon and text
            val iconId: Int =
                if (s2.isAvailableOnline()) ResourceIdsA.availableIcon else ResourceIdsA.unavailableIcon
            // The arguments are left, top, right and bottom. Passing 0 means no drawable, so the
            // icon appears only at the start of the text.
            storeAvailability.setCompoundDrawablesWithIntrinsicBounds(
                iconId, 0, 0, 0
            )

            // Set available in store icon and text
            onlineAvailability.text = stringSource.translate(ResourceKey.FACET_AVAILABILITY_IN_STORE)
            // The in-store icon is chosen even for products whose in-store view ends up hidden.
            val isAvailableInStore: Boolean = s2.isAvailableInStore()
            val inStoreIconId =
                if (isAvailableInStore) ResourceIdsA.availableIcon else ResourceIdsA.unavailableIcon

            // IP products are not available in store
            val isIpProduct = ProductMappers.isIpProduct(s2.product)
            // This is the only case where the view held in `onlineAvailability` can become
            // visible.
            onlineAvailability.setVisibility(
                if (isIpProduct) View.GONE else View.VISIBLE
            )
            onlineAvailability.setCompoundDrawablesWithIntrinsicBounds(
                inStoreIconId, 0, 0, 0
            )
        }
    }
}
