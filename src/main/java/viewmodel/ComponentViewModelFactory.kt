package viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import binder.ComponentBinder

/**
 * Makes the ViewModelHolder (or LifecycleViewModelHolder) that a ViewModelProvider asks for,
 * filled with a new [viewModelClass] from [componentFactory]. A view model that binds data gets
 * [data] bound; a LifecycleViewModelHolder is bound to [lifecycle] when there is one.
 */
class ComponentViewModelFactory @JvmOverloads constructor(
    private val componentFactory: ViewModelComponentFactory,
    private val viewModelClass: Class<*>,
    private val lifecycle: Lifecycle?,
    private val data: Any? = null
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(ViewModelHolder::class.java.isAssignableFrom(modelClass)) { "Not a ViewModelHolder: ${modelClass.name}" }
        val viewModel: Any = componentFactory.create(viewModelClass)
        if (data != null && viewModel is ComponentBinder<*>) {
            (viewModel as ComponentBinder<Any>).bindInitial(data)
        }
        val holder = if (modelClass == LifecycleViewModelHolder::class.java) LifecycleViewModelHolder() else ViewModelHolder()
        holder.setViewModel(viewModel)
        if (holder is LifecycleViewModelHolder && lifecycle != null) {
            holder.bindLifecycle(lifecycle)
        }
        return holder as T
    }
}
