/*
 * Creates a DefaultServiceFactory through its no-argument constructor by reflection, casts it to
 * ScratchConfiguration.Configurator and installs it with ScratchConfiguration.configure.
 * Reflection failures are rethrown as a RuntimeException; ScratchConfiguration.getConfigurator
 * calls this when nothing is configured.
 */
package scratch.configuration;

import providers.DefaultServiceFactory;

/**
 * Loads the default configuration used when none was configured, such as in tests.
 */
public final class DefaultConfiguratorLoader {

    public static void loadDefault() {
        try {
            final ScratchConfiguration.Configurator configurator = (ScratchConfiguration.Configurator) DefaultServiceFactory.class
                    .newInstance();
            ScratchConfiguration.configure(configurator);
        } catch (final ReflectiveOperationException exception) {
            throw new RuntimeException("Unable to create default configurator for tests. Please call "
                    + "SCRATCHConfiguration.configure() before using SCRATCHConfiguration.", exception);
        }
    }

}
