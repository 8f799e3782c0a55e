package appinit

import app.di5.AppBindings
import app.di5.AppComponent

/**
 * Start of the itch side: initialize fills the app scope from the component at launch;
 * onForeground then resolves the eager services, once per process (AppBindings.installModules
 * returns at once on later calls).
 */
object AppInitializer {
    fun initialize(component: AppComponent) {
        AppBindings.configure(component)
    }

    fun onForeground() {
        AppBindings.installModules()
    }
}
