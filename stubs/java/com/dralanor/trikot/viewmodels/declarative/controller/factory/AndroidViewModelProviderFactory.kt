// Stand-in for the maker's declarative view-model library (not served by any registry): gets a
// screen's controller from the application's controller factory, written from the app's callers.
package com.dralanor.trikot.viewmodels.declarative.controller.factory

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory

interface ViewModelControllerFactoryProvidingApplication {
    val viewModelControllerFactory: VMDViewModelControllerFactory
}

/**
 * A controller is made by the factory method that returns its class: with the navigation data
 * where the method takes one argument, without where it takes none.
 */
class AndroidViewModelProviderFactory(
    private val controllerFactory: VMDViewModelControllerFactory,
    private val navigationData: Any?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val method = controllerFactory.javaClass.methods.firstOrNull {
            modelClass.isAssignableFrom(it.returnType) &&
                (it.parameterTypes.isEmpty() || (it.parameterTypes.size == 1 && navigationData != null &&
                    it.parameterTypes[0].isInstance(navigationData)))
        } ?: throw IllegalArgumentException("${controllerFactory.javaClass.name} makes no ${modelClass.name}")
        val controller = if (method.parameterTypes.isEmpty()) method.invoke(controllerFactory) else method.invoke(controllerFactory, navigationData)
        return modelClass.cast(controller)!!
    }

    companion object {
        fun with(activity: ComponentActivity, navigationData: Any? = null): ViewModelProvider =
            with(activity, activity.application, navigationData)

        fun with(owner: ViewModelStoreOwner, application: android.app.Application, navigationData: Any? = null): ViewModelProvider =
            ViewModelProvider(
                owner,
                AndroidViewModelProviderFactory(
                    (application as ViewModelControllerFactoryProvidingApplication).viewModelControllerFactory,
                    navigationData
                )
            )
    }
}
