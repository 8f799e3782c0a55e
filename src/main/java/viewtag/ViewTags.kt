package viewtag

import android.view.View

/** Keeps helper objects (such as a text watcher to remove later) on a view under a resource id key. */
object ViewTags {
    @JvmStatic
    fun setTag(view: View, tag: Any?, key: Int) {
        view.setTag(key, tag)
    }

    @JvmStatic
    fun getTag(view: View, key: Int): Any? = view.getTag(key)
}
