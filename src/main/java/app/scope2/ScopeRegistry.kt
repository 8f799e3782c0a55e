/*
 * Tracks known instance keys in a set and scopes in a map by id, both seeded at construction with
 * a root scope under the "_root_" qualifier.
 */
package app.scope2

import app.container.Koin
import app.module.Module
import app.platform.MapFactory
import app.qualifier.InstanceKey
import app.qualifier.QualifierFactory
import com.dralanor.itch.core.Scope

class ScopeRegistry(private val koin: Koin) {
    private val modules = hashSetOf<InstanceKey>()

    private val scopes: MutableMap<String, Scope> = MapFactory.createMap()
    val root = Scope(rootQualifier, "_root_", true, koin)

    init {
        // Registered in init so the root key and scope exist before any module is loaded.
        modules.add(root.key)
        scopes[root.id] = root
    }

    private fun addModule(module: Module) {
        modules.addAll(module.keys)
    }

    /**
     * Adds each module's keys to the set; any duplicate keys are ignored by the hash set.
     */
    fun loadModules(modules: Set<Module>) {
        modules.forEach { addModule(it) }
    }

    companion object {
        val rootQualifier = QualifierFactory.create("_root_")
    }
}
