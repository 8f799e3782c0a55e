package app.scope2

import app.container.Koin
import app.platform.MapFactory

class InstanceRegistry(private val koin: Koin) {
    /**
     * Keyed by string; the map is built through MapFactory rather than a literal.
     */
    private val instances: MutableMap<String, Any> = MapFactory.createMap()
}
