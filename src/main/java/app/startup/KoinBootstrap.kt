package app.startup

import app.catalog.AccountViewModelControllerFactory
import app.store.AppModule
import di.dataModule
import identity.AdobeCampaignIdentityService
import identity.DataCollectionBindingService
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import org.koin.ksp.generated.module

object KoinBootstrap : KoinComponent {

    private fun configureKoin(bootstrapPlatform: PlatformDependencies, startKoin: KoinApplication) {
        startKoin.modules(AppModule().module, dataModule)
        loadCommonModules(startKoin, bootstrapPlatform)
    }

    // Resolves these services once, right after Koin has started.
    private fun preloadRepositories() {
        get<DataCollectionBindingService>()
        get<AdobeCampaignIdentityService>()
    }

    fun initialize(bootstrapPlatform: PlatformDependencies): KoinApplication {
        // Koin must be started before preloadRepositories runs, because get() resolves from the
        // global context that startKoin creates. Calling initialize a second time throws, since Koin is
        // already running.
        val koinApplication = startKoin { configureKoin(bootstrapPlatform, this) }
        preloadRepositories()
        return koinApplication
    }

    /**
     * Each call resolves from Koin, so whether a new instance comes back depends on how the type
     * is defined.
     */
    fun controllerFactory(): AccountViewModelControllerFactory {
        return get<AccountViewModelControllerFactory>()
    }
}
