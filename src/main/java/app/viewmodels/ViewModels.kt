package app.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ComponentViewModelFactory
import viewmodel.LifecycleViewModelHolder
import viewmodel.ViewModelComponentFactory
import viewmodel.ViewModelHolder

/**
 * The [T] that [factory] makes for [owner], with [data] bound to it. It is kept in the owner's
 * view model store under T's name, so a recreated screen gets the same one back; with a
 * [lifecycle] its holder is bound to it.
 */
inline fun <reified T : Any> getViewModel(
    owner: ViewModelStoreOwner,
    factory: ViewModelComponentFactory,
    data: Any?,
    lifecycle: Lifecycle?
): T {
    val provider = ViewModelProvider(owner, ComponentViewModelFactory(factory, T::class.java, lifecycle, data))
    val key = T::class.java.canonicalName ?: ""
    val holder = if (lifecycle == null) provider.get(key, ViewModelHolder::class.java) else provider.get(key, LifecycleViewModelHolder::class.java)
    return holder.getViewModel() as T
}
