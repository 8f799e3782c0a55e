package app.imagemapping

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Static view helpers that binders and adapters share.
 */
object ProductEventHelper {

    /**
     * Loads the image at url into the view with Glide. A null url clears the view.
     */
    @JvmStatic
    fun loadImageUrl(url: String?, view: ImageView, context: Context) {
        Glide.with(context).load(url).into(view)
    }

    /**
     * Shows text in the view, or hides the view when there is none.
     */
    @JvmStatic
    fun bindText(view: TextView?, text: String?) {
        view ?: return
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
