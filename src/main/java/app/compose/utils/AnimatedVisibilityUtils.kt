package app.compose.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Creates an animated visibility container with fade in/out animations.
 *
 * @param visible Whether the content should be visible
 * @param modifier Modifier for the container
 * @param exitSpec Animation specification for exit animation
 * @param enterSpec Animation specification for enter animation
 * @param content The content to animate
 */
@Composable
fun AnimatedVisibilityFade(
    visible: Boolean,
    modifier: Modifier = Modifier,
    exitSpec: FiniteAnimationSpec<Float> = spring(stiffness = 400f),
    enterSpec: FiniteAnimationSpec<Float> = spring(stiffness = 400f),
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    val exitTransition = fadeOut(exitSpec)
    val enterTransition = fadeIn(enterSpec)

    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
        content = content
    )
}

/**
 * Creates an animated visibility container that safely handles nullable values.
 *
 * This function keeps the last non-null value while the value becomes null,
 * so the content can still be shown during the exit animation.
 *
 * @param T The type of the nullable value
 * @param modifier Modifier for the AnimatedVisibility container
 * @param value The nullable value that determines visibility
 * @param enter Enter transition animation
 * @param exit Exit transition animation
 * @param label Label for the animation
 * @param content Content to display when value is non-null
 */
@Composable
fun <T> AnimatedVisibilityWithNullable(
    modifier: Modifier = Modifier,
    value: T?,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    label: String = "AnimatedVisibilityNullable",
    content: @Composable AnimatedVisibilityScope.(T) -> Unit
) {
    // remember(Unit) keeps this state across recompositions, so the initial value is read only on
    // the first composition.
    val lastValueRef = remember(Unit) {
        mutableStateOf(value)
    }

    // Only a non-null value that differs from the held one replaces it. A null never overwrites
    // it, so the last non-null value survives while the exit animation runs.
    if (lastValueRef.value == null && value != null ||
        lastValueRef.value != null && value != null && lastValueRef.value != value
    ) {
        lastValueRef.value = value
    }

    // True only while the caller has passed null but a held value remains, which is the exit
    // phase.
    val shouldClearOnDispose = lastValueRef.value != null && value == null

    // Visibility follows the current value, not the held one, so exit starts as soon as the value
    // becomes null.
    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
        label = label
    ) {
        // Content renders the held value, so during exit it still shows the last non-null value.
        lastValueRef.value?.let { nonNullValue ->
            content(nonNullValue)
        }

        // Keyed on the flag, so the effect restarts whenever it flips. The held value is cleared
        // only if it is disposed while the value was null.
        DisposableEffect(shouldClearOnDispose) {
            onDispose {
                if (shouldClearOnDispose) {
                    lastValueRef.value = null
                }
            }
        }
    }
}

/**
 * Creates an animated visibility container with fade in/out animations that safely handles nullable values.
 *
 * @param T The type of the nullable value
 * @param modifier Modifier for the AnimatedVisibility container
 * @param value The nullable value that determines visibility
 * @param label Label for the animation
 * @param content Content to display when value is non-null
 */
@Composable
fun <T> AnimatedVisibilityWithNullableFade(
    modifier: Modifier = Modifier,
    value: T?,
    label: String = "AnimatedVisibilityNullable",
    content: @Composable AnimatedVisibilityScope.(T) -> Unit
) {
    // Only fades, with no expand or shrink, so the container's size is not animated.
    AnimatedVisibilityWithNullable(
        modifier = modifier,
        value = value,
        enter = fadeIn(),
        exit = fadeOut(),
        label = label,
        content = content
    )
}
