package visibility

import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Soft keyboard visibility of an activity's window. The listener hears true when the keyboard
 * opens and false when it closes (each change once, read on every layout pass of the content
 * view), until the activity is destroyed.
 */
object VisibilityEvents {

    fun setListener(activity: ComponentActivity, listener: (Boolean) -> Unit) {
        val content: View = activity.findViewById(android.R.id.content)
        var visible = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val open = ViewCompat.getRootWindowInsets(content)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            if (open != visible) {
                visible = open
                listener(open)
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
