package app.myoffers

import com.norvabex.android.myoffers.OfferClickListener

/**
 * The empty companion lets extensions be declared on OfferStyles.Companion.
 */
class OfferStyles : OfferClickListener() {
    companion object
}
