package viewmodel

import binder.ComponentBinder
import com.dralanor.itch.core.Scope
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * Builds view models and other screen components by class. A provider that [scope] binds to the
 * class wins: a component that binds data gets the one argument bound. Then a Koin definition of
 * the class (the arguments are handed on as its parameters); otherwise the public constructor
 * that takes exactly these arguments is used.
 */
open class ViewModelComponentFactory @JvmOverloads constructor(private val scope: Scope? = null) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> create(componentClass: Class<T>, vararg args: Any?): T {
        scope?.get(componentClass)?.let { component ->
            if (args.size == 1 && component is ComponentBinder<*>) {
                (component as ComponentBinder<Any?>).bindInitial(args[0])
            }
            return component
        }
        GlobalContext.getOrNull()?.getOrNull<T>(componentClass.kotlin, null) { parametersOf(*args) }?.let { return it }
        val constructor = componentClass.constructors.firstOrNull { constructor ->
            val types = constructor.parameterTypes
            types.size == args.size && types.indices.all { i -> accepts(types[i], args[i]) }
        } ?: throw IllegalArgumentException("No way to create ${componentClass.name} from ${args.size} argument(s)")
        return componentClass.cast(constructor.newInstance(*args))
    }

    private fun accepts(type: Class<*>, arg: Any?): Boolean = when {
        arg == null -> !type.isPrimitive
        type.isPrimitive -> type.kotlin.javaObjectType.isInstance(arg)
        else -> type.isInstance(arg)
    }
}
