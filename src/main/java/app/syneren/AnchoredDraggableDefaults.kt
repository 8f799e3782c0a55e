/*
 * Supplies the default bring-into-view scrolling. Leanback devices get a spec that places an
 * item's leading edge 30% down the container, or aligns its trailing edge with the container's end
 * when it does not fit below that point. Other devices get the stock BringIntoViewSpec behaviour.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.syneren

import android.content.pm.PackageManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext
import kotlin.math.absoluteValue

internal val defaultThresholdsLocal: ProvidableCompositionLocal<BringIntoViewSpec> =
    compositionLocalWithComputedDefaultOf {
        // Leanback (TV) devices get their own thresholds
        val leanback =
            LocalContext.currentValue.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        if (leanback) leanbackThresholds else object : BringIntoViewSpec {}
    }

private val leanbackThresholds: BringIntoViewSpec =
    object : BringIntoViewSpec {
        private val thresholdFactor = 0.3f
        private val velocityFactor = 0.0f

        override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
            val delta = (size + offset - offset).absoluteValue
            val isFling = delta <= containerSize
            // velocityFactor is 0, so this is always 0.3 of the container size.
            val basePosition = thresholdFactor * containerSize - velocityFactor * delta
            // With containerSize 1000 and offset 500, size 200 gives position 300 and distance
            // 200. Size 800 overflows the 700 left below 300, so position becomes 200 and distance
            // 300.
            val position =
                if (isFling && containerSize - basePosition < delta) containerSize - delta else basePosition
            return (offset - position)
        }
    }
