package animation.state

import animation.config.AnimationConfig

/**
 * Interface for animation state that provides animation properties and controls.
 */
interface AnimationState {
    /**
     * The current animation spec
     */
    val animationSpec: AnimationConfig

    /**
     * Whether the animation is visible
     */
    val isVisible: Boolean?

    /**
     * The current animation progress
     */
    val progress: Double?

    /**
     * Suspends until the animation completes; the default returns immediately.
     */
    suspend fun awaitCompletion() {
    }
}
