package com.norvabex.android.common.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import app.size.Dimension
import app.ui.extensions.isModal
import app.ui2.Reporter
import reactive3.CompositeCancellable

abstract class ModalActivity : BaseActivity(), ModalActivityDelegate.ModalListener {

    private lateinit var modalActivityDelegate: ModalActivityDelegate

    /**
     * In modal mode this must be assigned before onResume, or reading it throws.
     */
    lateinit var messageController: Reporter

    /**
     * Returns the modal dimension to be set if the Activity is in modal mode.
     *
     *
     * When null is returned, default modal layout values will be used.
     *
     * @return the modal dimension (null by default)
     */
    protected open fun createModalConfiguration(): Dimension? {
        return null
    }

    /**
     * If the activity is in modal mode, the layout is modified in order to
     * have a translucent background which will close the activity when
     * intercepting closing events.
     *
     * The activity is finished when:
     *
     *  * `Back` is pressed
     *  * the activity is touched outside the container
     *  * in modal mode, an event is received from the `messageController`.
     *
     * @param savedInstanceState saved state bundle for the activity or null if no state is available
     */
    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        // The delegate is created before the super call so it exists for any setModalContent made
        // during or after it.
        modalActivityDelegate = ModalActivityDelegate(this, createModalConfiguration(), this)
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
    }

    fun setModalContent(dataBinding: ViewDataBinding) {
        modalActivityDelegate.bindContent(dataBinding)
    }

    override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        if (this.isModal) {
            // This subscribes on each resume and is cancelled on pause. Any event finishes the
            // modal.
            subscribeWhileResumed(messageController.events()) { _, _ ->
                finish()
            }
        }
    }

    override fun createScreenController(): MessageHelper {
        return if (this.isModal) {
            MessageHelper(this, true, true)
        } else {
            super.createScreenController()!!
        }
    }

    private fun shouldFinishOnBack(): Boolean {
        return true
    }

    /**
     * Routing through the back dispatcher runs the callback added in onPostCreate, so closing uses
     * the delegate's dismiss animation.
     */
    override fun closeModal() {
        if (shouldFinishOnBack()) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs after onCreate, so content must already be bound through setModalContent for
        // sizing and reveal to apply.
        modalActivityDelegate.setupModal(savedInstanceState)
        // The callback is tied to this activity's lifecycle and always enabled, so back always
        // goes through the delegate.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                modalActivityDelegate.dismiss()
            }
        })
    }
}
