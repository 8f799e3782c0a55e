package app.imagemapping

import app.bridges.EnvironmentConfig
import config.AppEnvironment

/**
 * Builds the EnvironmentConfig of a named deployment from the classpath file
 * "/environment/<name>.properties" when the build ships one, else from the defaults; system
 * properties "environment.<key>" override either, so a run can point the services elsewhere.
 */
object EnvironmentConfigFactory {
    @JvmStatic
    fun create(name: String): EnvironmentConfig {
        val input = EnvironmentConfigFactory::class.java.getResourceAsStream("/environment/$name.properties")
        return EnvironmentConfig(if (input != null) AppEnvironment.load(input) else AppEnvironment.fromSystem())
    }
}
