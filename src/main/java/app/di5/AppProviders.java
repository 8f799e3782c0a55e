/*
 * Holds one provider class per AppModule factory method. Each provider extends ContextualBase,
 * resolves the method's arguments from the inherited context by class key, then calls the single
 * shared module. The providers for ResourceLoader, ResourceRepository and ResourceProvider ask the
 * context for ImageCache, TaskQueue, Dispatcher, ResourceLoader, ResourceRepository and
 * ServiceProvider, so those must be resolvable there. A fresh InjectionScopeFactory.create() value
 * goes with each lookup.
 */
package app.di5;

import app.lazy.ContextualBase;
import app.task.Dispatcher;
import app.task.TaskQueue;
import app.typekey.TypeKeys;
import image.ImageCache;
import injection.ServiceProvider;
import app.data.api.ProductRepository;
import resource.ResourceLoader;
import resource.ResourceProvider;
import scratch.Clock;
import injection.InjectionScopeFactory;
import repository.ResourceRepository;

public class AppProviders {
    /**
     * AppModule has no fields, so sharing one instance carries no state between provider calls.
     */
    private static AppModule module = new AppModule();

    static AppModule getModule() {
        return module;
    }

    public static class StatsProviderFactory extends ContextualBase<Clock> {
        @Override
        public Clock get() {
            return AppProviders.getModule().createStatsProvider();
        }
    }

    public static class ImageCacheProvider extends ContextualBase<ImageCache> {
        @Override
        public ImageCache get() {
            return AppProviders.getModule().createImageCache();
        }
    }

    public static class FileStoreProvider extends ContextualBase<ResourceLoader> {
        @Override
        public ResourceLoader get() {
            // Each get builds a new ResourceLoader around whatever ImageCache the context returns
            // for that key.
            return AppProviders.getModule().createFileStore(
                    context.get(TypeKeys.forClass(ImageCache.class), InjectionScopeFactory.create()));
        }
    }

    public static class RepositoryProvider extends ContextualBase<ResourceRepository> {
        @Override
        public ResourceRepository get() {
            // Arguments are resolved in the order createRepository expects: task queue, then
            // dispatcher, then loader.
            return AppProviders.getModule().createRepository(
                    context.get(TypeKeys.forClass(TaskQueue.class), InjectionScopeFactory.create()),
                    context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.create()),
                    context.get(TypeKeys.forClass(ResourceLoader.class), InjectionScopeFactory.create())
            );
        }
    }

    public static class LocalizerProvider extends ContextualBase<ServiceProvider> {
        @Override
        public ServiceProvider get() {
            return AppProviders.getModule().createLocalizer();
        }
    }

    public static class ResourceProviderFactory extends ContextualBase<ResourceProvider> {
        @Override
        public ResourceProvider get() {
            return AppProviders.getModule().createService(
                    context.get(TypeKeys.forClass(ResourceRepository.class), InjectionScopeFactory.create()),
                    context.get(TypeKeys.forClass(ImageCache.class), InjectionScopeFactory.create()),
                    context.get(TypeKeys.forClass(ServiceProvider.class), InjectionScopeFactory.create())
            );
        }
    }

    public static class CredentialsProvider extends ContextualBase<ProductRepository> {
        @Override
        public ProductRepository get() {
            // Passes the whole context in as the Scope, and createCredentials looks up Translator
            // from it.
            return AppProviders.getModule().createCredentials(context);
        }
    }
}
