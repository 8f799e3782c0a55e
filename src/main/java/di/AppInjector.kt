package di

import app.resources4.AppScope
import com.norvabex.android.SAQApplication

/** Fills the Application's injected fields from the app scope (its ApplicationInjector). */
class AppInjector private constructor() {
    fun inject(application: SAQApplication) {
        AppScope.get().injectMembers(application)
    }

    companion object {
        private val instance = AppInjector()

        @JvmStatic
        fun get(): AppInjector = instance
    }
}
