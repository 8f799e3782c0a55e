/*
 * Data binding adapter for android:rating on BaseRatingBar.
 */
package app.ui.list

import com.willy.ratingbar.BaseRatingBar

object RatingBarBinding {

    @kotlin.jvm.JvmStatic
    @androidx.databinding.BindingAdapter("android:rating")
    fun setRatingIfChanged(view: BaseRatingBar, rating: Double) {
        // Skips the setter when the value is unchanged, comparing the bar's Float widened to
        // Double.
        if(view.rating.toDouble() == rating) return

        view.rating = rating.toFloat()
    }
}
