/*
 * Plays audio cues for touch-exploration users while this progress bar is shown. A visibility
 * change to VISIBLE arms a delayed start of a looping loading sound. Hiding the bar disarms it,
 * and if the loop had started it is replaced by a one-shot finished sound. At most one MediaPlayer
 * is held at a time, and it is released before any new sound and when the view detaches.
 */
package com.norvabex.android.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.resources4.ResourceIdsC

class AccessibleMaterialProgressBar : MaterialProgressBar {
    companion object {
        /**
         * Delay in milliseconds before the loading loop starts, so short loads stay silent: shown
         * at 0 ms and hidden at 1000 ms plays nothing, hidden at 5000 ms plays the loop and then
         * the finished sound.
         */
        private const val DEFAULT_BUFFER: Long = 3000L
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    var mediaPlayer: MediaPlayer? = null
    var shouldPlayLoading = false
    var loading = false
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    /**
     * Lets the first setVisibility call pass without sound, so only later changes trigger audio.
     */
    var firstVisibilityChange = true

    private fun releasePlayer() {
        // stop() is called only when the player is playing; reset and release always follow, and
        // the field is cleared so later calls are no-ops.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun startLoadingSound() {
        // Releasing first keeps a single player alive, so a new sound never overlaps an old one.
        releasePlayer()
        mediaPlayer = MediaPlayer.create(context, ResourceIdsC.LOADING_SOUND)
        mediaPlayer?.isLooping = true
        mediaPlayer?.start()
    }

    fun playFinishedSound() {
        releasePlayer()
        mediaPlayer = MediaPlayer.create(context, ResourceIdsC.FINISHED_SOUND)
        mediaPlayer?.isLooping = false
        mediaPlayer?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    public override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (firstVisibilityChange) {
            firstVisibilityChange = false
            return
        }
        if (accessibilityManager.isTouchExplorationEnabled) {
            if (visibility == View.VISIBLE) {
                shouldPlayLoading = true
                // The runnable checks shouldPlayLoading when it fires, so hiding the bar within
                // the delay cancels the sound without removing the callback.
                postDelayed({
                    if (shouldPlayLoading) {
                        loading = true
                        startLoadingSound()
                    }
                }, DEFAULT_BUFFER)
            } else {
                shouldPlayLoading = false
                // loading is true only if the loop actually started, so the finished sound plays
                // only after a loading sound.
                if (loading) {
                    loading = false
                    playFinishedSound()
                }
            }
        }
    }
}
