/*
 * Tests that a value stored through one CachedRequestLoader is read back by a second one built
 * from scratch, and that a key with nothing stored yields a result without a value. newLoader
 * builds a new ImageCacheImpl and ResourceRepository on each call, both on DirectScheduler, so the
 * reading loader does not reuse the writing loader's caches.
 */
package repository;

import app.cache.CacheConfig;
import app.cache2.CachedRequestLoader;
import app.converter.OfferListConverter;
import app.task.DirectScheduler;
import catalog.country.CountryData;
import catalog.country.CountryList;
import http.AbstractRequestBuilder;
import image.ImageCacheImpl;
import injection.ServiceProvider;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import resource.ResourceLoader;
import resource.ValueResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The local storage cache as the app scope joins it: a value stored through one loader is read
 * back from its file by the loader of the next start.
 */
public class ResourceRepositoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static CachedRequestLoader newLoader() {
        ImageCacheImpl cache = new ImageCacheImpl();
        ResourceRepository repository = new ResourceRepository(DirectScheduler.getInstance(),
                DirectScheduler.getInstance(), new ResourceLoader(cache));
        return new CachedRequestLoader(repository, cache, new ServiceProvider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> AbstractRequestBuilder<T> provide(Class<T> type) {
                // Returns an OfferListConverter for whatever type is asked for, through an
                // unchecked cast.
                return (AbstractRequestBuilder<T>) new OfferListConverter();
            }
        });
    }

    private static List<ValueResult<CountryList>> read(CacheConfig key) {
        List<ValueResult<CountryList>> read = new ArrayList<>();
        // read returns the list right after subscribeOn, so the tests expect the first result to
        // arrive during that call.
        newLoader().fetch(key, CountryList.class).subscribeOn((subscription, value) -> read.add(value));
        return read;
    }

    @Test
    public void storedValueIsReadBackAfterARestart() {
        CacheConfig key = new CacheConfig(folder.getRoot().getPath(), "countries", "country_list");
        CountryList countries = new CountryList(Collections.singletonList(CountryData.newBuilder().withId("CA").build()));

        // Stored through one loader and read in the assertion through another, built by read.
        newLoader().fetchOrDefault(key, countries, CountryList.class, true);

        assertEquals("CA", read(key).get(0).getValue().getCountries().get(0).getId());
    }

    @Test
    public void nothingStoredGivesNoValue() {
        // A null second argument and an unused name: one result still arrives, with hasValue
        // false.
        CacheConfig key = new CacheConfig(folder.getRoot().getPath(), null, "missing");

        assertFalse(read(key).get(0).hasValue());
    }
}
