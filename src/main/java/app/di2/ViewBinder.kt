package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.ui.binding2.ActivityHiddenConfigBinding
import app.resources4.AppScope
import i18n.Translator
import javax.inject.Inject

/**
 * Base binder giving views access to translation and shared preferences.
 *
 * @param binding Underlying binding used to display the views
 */
open class ViewBinder(private val binding: ActivityHiddenConfigBinding) {
    /**
     * Translator to perform translation
     */
    @Inject
    lateinit var dispatcher: Translator

    /**
     * Shared preferences
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Context of the bound views
     */
    private val context: Context = binding.formContainer.context

    init {
        // Injection runs after the property initializers above and before any subclass init block,
        // so subclasses can use dispatcher and sharedPreferences.
        val initInjector = AppScope.get()
        initInjector.injectMembers(this)
    }
}
