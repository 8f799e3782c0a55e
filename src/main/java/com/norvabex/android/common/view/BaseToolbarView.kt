/*
 * Provides a toolbar that swaps its logo and navigation icon with a two-step fade and shows a
 * title with an optional suffix, ellipsizing and crossfade. setShowLogo fades one element out over
 * 150 ms and the other in over the next 150 ms, and sets isAnimatingLogo while the logo itself
 * fades. setTitle reads that flag and uses the shared handler to hold a title change back until
 * the fade ends. Title text is applied only once the title view has a width.
 */
package com.norvabex.android.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dralanor.coffeeshop.util.view.TextViewHelper
import com.norvabex.android.common.activity.BaseActivity
import app.ui.binding2.ViewToolbarBinding
import i18n.Translator
import javax.inject.Inject
import app.resources4.AppScope
import app.resources4.ResourceIds
import app.resources4.ViewIds
import app.di4.ResourceKey
import app.logo.LogoView
import app.imagemapping.TextWrapper
import viewutil.ViewDimensions

abstract class BaseToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    Toolbar(context, attrs, defStyleAttr) {

    @Inject
    lateinit var toolbarViewModel: LogoView

    @Inject
    lateinit var stringSource: Translator

    private lateinit var baseBinding: ViewToolbarBinding

    /**
     * Lazy so that the lookup runs after initialize() has inflated the toolbar layout into this
     * view.
     */
    val ivLogo: ImageView by lazy { findViewById(ViewIds.toolbarLogo) }
    private val tvTitle: TextView by lazy { findViewById(ViewIds.toolbarTitle) }

    /**
     * True only while the logo's alpha animation runs, not during the navigation icon's fade.
     */
    private var isAnimatingLogo = false
    private val handler = Handler(Looper.getMainLooper())

    var titleColor: Int
        get() = tvTitle.currentTextColor
        set(color) {
            tvTitle.setTextColor(color)
        }

    init {
        initialize()
    }

    /**
     * Called from init, so overrides run during construction, before any subclass property
     * initializers. In the layout editor, only inflation happens.
     */
    protected open fun initialize() {
        AppScope.get().injectMembers(this)

        baseBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), com.norvabex.android.R.layout.view_toolbar, this, true
        ) as ViewToolbarBinding
        if (!isInEditMode) {
            setContentInsetsAbsolute(0, 0)
            // Ensure the logo view is hidden on startup
            ivLogo.visibility = View.GONE
            minimumHeight = ViewDimensions.getDefaultToolbarHeight(context)
            baseBinding.setViewModel(toolbarViewModel)
        }
    }

    protected open fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
        val activity = context as? BaseActivity
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /**
     * The alpha check also catches a logo left partly faded by an interrupted animation. Showing a
     * logo that is already fully visible only disables home-as-up.
     */
    open fun setShowLogo(showLogo: Boolean) {
        if (showLogo) {
            // Logo is not currently visible, animate in
            if (ivLogo.visibility == View.GONE || ivLogo.alpha < 1) {
                animateUpButton(false, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setDisplayHomeAsUpEnabled(false)
                        isAnimatingLogo = true
                        ivLogo.visibility = View.VISIBLE
                        ivLogo.alpha = 0f
                        ivLogo.animate().alpha(1f).setDuration(HALF_ANIM_DURATION)
                            .withEndAction { isAnimatingLogo = false }.start()
                    }
                })
            } else {
                setDisplayHomeAsUpEnabled(false)
            }
        } else if (!showLogo && ivLogo.visibility == View.VISIBLE) {
            // Logo is currently visible, animate out
            isAnimatingLogo = true
            ivLogo.alpha = 1f
            ivLogo.animate().alpha(0f).setDuration(HALF_ANIM_DURATION).withEndAction {
                setDisplayHomeAsUpEnabled(true)
                animateUpButton(true, null)
                ivLogo.visibility = View.GONE
                isAnimatingLogo = false
            }.start()
        }
    }

    open fun setTitle(title: String?) {
        // Resolves to the three-argument overload with no suffix and an animated change.
        setTitle(title, null)
    }

    open fun setTitle(
        localizedString: ResourceKey,
    ) {
        setTitle(stringSource.translate(localizedString))
    }

    open fun setTitle(title: String?, suffix: String? = null, isTextAnimated: Boolean = true) {
        // Example: title "Menu" with suffix "2" gives "Menu 2", and a null title with suffix "2"
        // gives " 2". With no suffix, the title is kept as is.
        val variant = if (suffix != null) " $suffix" else null
        val newTitle = (title ?: "") + (variant ?: "")
        // Sets the activity title on every call when the context is an Activity, even if the
        // visible text does not change.
        setActivityTitle(newTitle)
        // A title still waiting for the logo's fade is dropped, or it would follow this one.
        handler.removeCallbacksAndMessages(null)

        // Compares with the title view's current text, so an unchanged title skips both the
        // animation and the layout wait.
        if (getTitle() != newTitle) {
            val updateTitle = { updateTitleText(title, suffix, isTextAnimated); Unit }
            if (isAnimatingLogo) {
                // The delay matches one logo fade, but it counts from now, not from when the fade
                // began.
                handler.postDelayed({ updateTitle() }, HALF_ANIM_DURATION)
            } else {
                updateTitle()
            }
        }
    }

    private fun setActivityTitle(title: String?) {
        val activity = context as? Activity
        activity?.setTitle(title)
    }

    override fun getTitle(): CharSequence = tvTitle.text.toString()

    private fun updateTitleText(title: String?, suffix: String?, isTextAnimated: Boolean) {
        // Before the first layout the width is zero, so a global layout listener waits until there
        // is a width.
        if (tvTitle.width > 0) {
            applyTextToTitleView(title, suffix, isTextAnimated)
        } else {
            waitForTitleViewLayout(title, suffix, isTextAnimated)
        }
    }

    private fun waitForTitleViewLayout(title: String?, suffix: String?, isTextAnimated: Boolean) {
        tvTitle.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (tvTitle.width > 0) {
                    // Removed on the first pass that has a width, so the text is applied once per
                    // wait.
                    tvTitle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    applyTextToTitleView(title, suffix, isTextAnimated)
                }
            }
        })
    }

    private fun applyTextToTitleView(title: String?, suffix: String?, isTextAnimated: Boolean) {
        var text = title
        if (suffix != null) {
            // A null result from the wrapper leaves the bare title, without the suffix.
            text = TextWrapper.ellipsize(tvTitle, title, suffix) ?: text
        }
        tvTitle.animation?.cancel()
        when {
            isTextAnimated -> TextViewHelper.crossfadeText(tvTitle, text, CROSSFADE_DURATION)
            !isTextAnimated -> tvTitle.text = text
        }
    }

    /**
     * Show fades alpha from 0 to 255 and hide from 255 to 0, over HALF_ANIM_DURATION. Without a
     * navigation icon, the listener's onAnimationEnd is called at once with the unstarted
     * animator, so the caller's next step still runs.
     */
    private fun animateUpButton(show: Boolean, animatorListener: Animator.AnimatorListener?) {
        val min = if (show) 0 else 255
        val max = if (!show) 0 else 255
        val animator = ValueAnimator.ofInt(min, max)

        val drawable = navigationIcon

        if (drawable != null) {
            // Force alpha to min first
            drawable.alpha = min

            animator.addUpdateListener { animation ->
                drawable.alpha = animation.animatedValue as Int
            }
            if (animatorListener != null) {
                animator.addListener(animatorListener)
            }
            if (!show) {
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Runs after the caller's listener and leaves the drawable fully opaque
                        // once the fade-out is done.
                        drawable.alpha = 255
                    }
                })
            }
            animator.duration = HALF_ANIM_DURATION
            animator.start()
        }
        if (navigationIcon == null) {
            animatorListener?.onAnimationEnd(animator)
        }
    }

    companion object {
        /**
         * Each of the two swap steps takes 150 ms, so a full logo swap lasts 300 ms.
         */
        private const val HALF_ANIM_DURATION = 150L
        private const val CROSSFADE_DURATION = 300L
    }
}
