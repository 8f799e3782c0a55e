package app.imagemapping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.model4.Offer
import app.model4.ProductViewData
import app.product2.TopPicksKey
import com.norvabex.android.Henson
import com.norvabex.android.R

/**
 * Starts the app's screens with its screen transition, and builds the intents that several
 * screens share.
 */
object ActivityIntents {

    @JvmStatic
    fun start(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.transition_in, R.anim.transition_out)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) = start(activity, intent)

    @JvmStatic
    fun launch(activity: Activity, intent: Intent) = start(activity, intent)

    /**
     * The result comes back to [activity]'s onActivityResult under [requestCode].
     */
    @JvmStatic
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(R.anim.transition_in, R.anim.transition_out)
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) =
        startForResult(activity, intent, requestCode)

    /**
     * Where a screen sends a user whose action needs a login.
     */
    @JvmStatic
    fun createLoginIntent(activity: Activity): Intent = Henson.with(activity).login().build()

    @JvmStatic
    fun createLaunchIntent(activity: Activity): Intent = createLoginIntent(activity)

    @JvmStatic
    fun openOffer(activity: Activity, offer: Offer?) =
        start(activity, Henson.with(activity).offerDetail().offerViewData(offer).build())

    /**
     * Opens the details screen of one product, as a deep link or a notice asks.
     */
    @JvmStatic
    fun openProduct(activity: Activity, product: ProductViewData) =
        start(activity, Henson.with(activity).productDetails().productDetailNavigationViewData(TopPicksKey(product, false)).build())

    /**
     * Shared-element options for the given views; a null pair is left out.
     */
    @JvmStatic
    fun sceneTransitionOptions(activity: Activity, vararg sharedElements: Pair<View, String>?): Bundle? =
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *sharedElements.filterNotNull().toTypedArray()).toBundle()
}
