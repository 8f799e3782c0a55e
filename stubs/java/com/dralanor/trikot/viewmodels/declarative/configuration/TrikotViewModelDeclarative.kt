// Stand-in for the maker's declarative view-model library (not served by any registry): its
// start-up configuration, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.configuration

import android.content.Context
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/** Gives the drawable id of an image resource, or null where there is none. */
interface VMDImageProvider {
    fun resourceIdForResource(resource: VMDImageResource, context: Context): Int?
}

object TrikotViewModelDeclarative {
    lateinit var imageProvider: VMDImageProvider
        private set

    /** The app's own dependencies are kept for the screens; the library itself reads none. */
    var dependencies: Any? = null
        private set

    fun initialize(imageProvider: VMDImageProvider, dependencies: Any? = null) {
        this.imageProvider = imageProvider
        this.dependencies = dependencies
    }
}
