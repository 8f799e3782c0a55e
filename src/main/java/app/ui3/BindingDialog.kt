/*
 * A dialog base class that puts a caller-supplied view binding inside a shared frame with an
 * optional top image, and makes the window full width. It closes itself once scan-state messages
 * report anything other than LOADING_UNKNOWN. The init block builds both bindings, injects
 * scanController and lays out the window. show() then subscribes to scanController's messages, and
 * dismiss() cancels that subscription. Every key event goes to keyHandler before normal dialog
 * dispatch.
 */
package app.ui3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import app.ui.binding2.FrameImageBinding
import app.resources4.AppScope
import javax.inject.Inject
import app.model4.LoadingState
import app.model4.ScanState
import reactive3.Observable
import app.ui2.Notifier

abstract class BindingDialog<T : ViewBinding>(
    context: Context,
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T,
    topImageResource: Int? = null
) : AppCompatDialog(context) {

    private val frameBinding: FrameImageBinding
    protected val contentBinding: T

    @Inject
    lateinit var scanController: Notifier
    private val keyHandler: KeyEventHandler
    /**
     * Stays null until show() runs, so the safe call in dismiss() also covers a dialog that was
     * never shown.
     */
    private var scanSubscription: Observable.Subscription? = null

    // Closes the dialog as soon as the scan state is no longer LOADING_UNKNOWN.
    private fun onScanStateChanged(subscription: Observable.Subscription, scanState: ScanState) {
        if (scanState.scanState != LoadingState.LOADING_UNKNOWN) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        scanSubscription?.cancel()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        keyHandler.handleKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun show() {
        super.show()
        scanSubscription =
            scanController.messages().subscribeOn(this::onScanStateChanged)
    }

    init {
        frameBinding = FrameImageBinding.inflate(LayoutInflater.from(context), null, false)
        contentBinding = bindingInflater(LayoutInflater.from(context), null, false)
        // Injection has to happen before show() reads the lateinit scanController; otherwise that
        // read throws UninitializedPropertyAccessException.
        AppScope.get().injectMembers(this)
        keyHandler = KeyEventHandler()

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        setContentView(frameBinding.rootLayout)

        if (topImageResource != null) {
            frameBinding.imageView.setImageResource(topImageResource)
        } else {
            frameBinding.imageView.setVisibility(View.GONE)
        }

        frameBinding.contentLayout.addView(contentBinding.getRoot())

        // Copies the current window attributes so that only width and height change.
        val layoutParams = WindowManager.LayoutParams()
        window?.run {
            layoutParams.copyFrom(attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
    }
}
