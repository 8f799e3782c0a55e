/*
 * Factory methods that build the image cache, the resource-loading chain and the product
 * repository. AppProviders calls them with dependencies it has already resolved. The chain goes
 * ImageCache to ResourceLoader, then to ResourceRepository (with the task queue and dispatcher),
 * then to CachedRequestLoader, which also takes the converter registry. Each call builds a new
 * object.
 */
package app.di5;

import app.cache2.CachedRequestLoader;
import app.task.Dispatcher;
import app.task.TaskQueue;
import injection.ServiceProvider;
import image.ImageCacheImpl;
import image.ImageCache;
import app.bridges.ProductSearchBridge;
import i18n.Translator;
import app.data.api.ProductRepository;
import resource.ResourceLoader;
import resource.ResourceProvider;
import scratch.Clock;
import scratch.SystemClock2;
import repository.ResourceRepository;

import com.dralanor.itch.core.Scope;

public class AppModule {
    Clock createStatsProvider() {
        return new SystemClock2();
    }

    ImageCache createImageCache() {
        return new ImageCacheImpl();
    }

    ResourceLoader createFileStore(final ImageCache imageCache) {
        return new ResourceLoader(imageCache);
    }

    ResourceRepository createRepository(
            final TaskQueue taskQueue,
            final Dispatcher eventQueue,
            final ResourceLoader loader) {
        return new ResourceRepository(taskQueue, eventQueue, loader);
    }

    /**
     * The registry holds a fixed set of model-class converters.
     */
    ServiceProvider createLocalizer() {
        return new JsonMapperRegistry();
    }

    ResourceProvider createService(
            final ResourceRepository resourceRepository,
            final ImageCache imageCache,
            final ServiceProvider jsonMapperRegistry) {
        return new CachedRequestLoader(resourceRepository, imageCache, jsonMapperRegistry);
    }

    /**
     * The repository reads its strings through the scope's Translator.
     */
    ProductRepository createCredentials(final Scope scope) {
        // Needs a Translator in the scope; AppBindings binds the object from getSessionStore under
        // that type.
        return new ProductSearchBridge(scope.get(Translator.class));
    }
}
