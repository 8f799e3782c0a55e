package pager.fling

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign

/**
 * A custom [NestedScrollConnection] for Pager which observes Pager scroll, fling
 * phases and parent's scrolls to cancel the current scroll.
 */
internal class PagerNestedScrollConnection(
    private val state: DirectExecutorHolder,
    private val orientation: Orientation,
) : NestedScrollConnection {

    private fun Offset.offsetAlongOrientation(): Float {
        return if (orientation == Orientation.Horizontal) x else y
    }
    private fun Velocity.velocityAlongOrientation(): Float {
        return if (orientation == Orientation.Horizontal) x else y
    }

    /**
     * If a side-effect scroll leaves an amount available along the pager's
     * orientation, cancel the current scroll.
     *
     * @param consumed The amount of [Offset] consumed by the children of this
     * [NestedScrollConnection]
     * @param available The amount of [Offset] available for this [NestedScrollConnection]
     * to consume.
     * @param source The source of this scroll i.e.: drag, fling
     *
     * @return The amount of [Offset] consumed
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Leftover along the pager axis after a side-effect scroll aborts the running scroll by
        // throwing.
        if (source == NestedScrollSource.SideEffect && available.offsetAlongOrientation() != 0f) {
            throw CancellationException("Scroll cancelled")
        }
        return Offset.Zero
    }
    fun Velocity.zeroedForOrientation(orientation: Orientation): Velocity =
        if (orientation == Orientation.Vertical) {
            copy(x = 0f)
        } else {
            copy(y = 0f)
        }
    /**
     * If the Pager has available drag, consume it.
     *
     * @param available The amount of [Offset] available for this [NestedScrollConnection]
     * to consume.
     * @param source The source of this scroll i.e.: drag, fling
     *
     * @return The amount of [Offset] consumed.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // A drag offset below 0.000001 counts as settled, so nothing is consumed.
        return if (source == NestedScrollSource.UserInput &&
            abs(state.getDragOffset()) > 0.000001f && abs(available.offsetAlongOrientation()) > 0f
        ) {
            // For example, drag offset -10, scale 1, page 100 and spacing 8 give a = -10 and b =
            // 98.
            var a = state.getDragOffset() * state.getScaleFactor()
            var b = (state.getLayoutInfo().getPageSize() + state.getLayoutInfo().getPageSpacing()).let {
                it * (-1f * state.getDragOffset().sign)
            } + a
            // order the bounds so that the lower one comes first
            if (state.getDragOffset() > 0f) b = a.also { a = b } // swap

            // coerceIn throws when the lower bound exceeds the upper, hence the swap above.
            val consumedAlongPager = available.offsetAlongOrientation().coerceIn(a, b)

            val consumedInPixels = -state.getSnappedOffset(-consumedAlongPager)
            // The cross axis is reported as fully consumed, so only the pager axis is clamped.
            Offset(
                if (orientation == Orientation.Horizontal) consumedInPixels else available.x,
                if (orientation == Orientation.Vertical) consumedInPixels else available.y,
            )
        } else {
            Offset.Zero
        }
    }

    /**
     * Consumes the available velocity along the pager's orientation.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // The returned value counts as consumed, so pager-axis velocity is all consumed and
        // cross-axis velocity is left.
        return available.zeroedForOrientation(orientation)
    }
}
