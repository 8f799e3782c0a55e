package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The screen's view model of class [T], as the screens look it up by hand: kept in this owner's
 * ViewModelStore under the class's name, so it outlives a configuration change; made by [factory]
 * with [data] bound the first time, and bound to [lifecycle] when there is one.
 */
inline fun <reified T : Any> ViewModelStoreOwner.get(factory: ViewModelComponentFactory, data: Any?, lifecycle: Lifecycle?): T {
    val provider = ViewModelProvider(this, ComponentViewModelFactory(factory, T::class.java, lifecycle, data))
    val key = T::class.java.canonicalName ?: ""
    val holder = if (lifecycle == null) {
        provider.get(key, ViewModelHolder::class.java)
    } else {
        provider.get(key, LifecycleViewModelHolder::class.java).apply { bindLifecycle(lifecycle) }
    }
    return holder.viewModel as T
}
