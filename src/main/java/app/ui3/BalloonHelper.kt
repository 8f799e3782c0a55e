/*
 * Builds a styled tooltip balloon from a data-bound row layout. It fills the two text views and
 * the close icon's label, applies fixed styling to a Balloon.Builder, lets the caller's lambda
 * adjust that builder, then builds the balloon and wires the icon to dismiss it. The context's
 * application must be a SAQApplication, since the translator is read from it.
 */
package app.ui3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.norvabex.android.R
import app.translation.TranslationKey
import app.ui.binding2.ImageTextRowBinding
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.norvabex.android.SAQApplication

internal object BalloonHelper {
    internal fun createBalloon(
        title: String?, text: String, context: Context, balloonBuilderParams: (Balloon.Builder.() -> Unit)
    ): Balloon {
        val binding: ImageTextRowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_title_text_balloon, null, false
        )

        // The title goes into subtitleText and the body text into titleText; a null title hides
        // that view with GONE so it takes no space.
        binding.subtitleText.text = title

        if (title == null) {
            binding.subtitleText.visibility = View.GONE
        }

        val i18n = (context.applicationContext as SAQApplication).component
        binding.iconView.contentDescription = i18n.translate(TranslationKey.BUTTON_CLOSE)

        binding.titleText.text = text

        val balloonWidth = if (context.resources.getBoolean(R.bool.isTablet)) {
            context.resources.getDimensionPixelSize(R.dimen.consentBalloonWidth)
        } else {
            Int.MIN_VALUE
        }

        val balloonBuilder = Balloon.Builder(context).setLayout(binding)
            .setWidth(balloonWidth)
            .setHeight(Int.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10).setAlpha(0.75f)
            .setPadding(16).setCornerRadius(16f).setElevation(8)
            .setBackgroundColorResource(R.color.colorS).setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setDismissWhenTouchOutside(true)
            .setTextColor(context.getColor(R.color.colorG))

        // This runs after the defaults, so any setter the caller applies replaces the value set
        // above.
        balloonBuilderParams(balloonBuilder)

        val balloon = balloonBuilder.build()

        // The listener is set after build because it needs the built balloon.
        binding.iconView.setOnClickListener { balloon.dismiss() }

        return balloon
    }
}
