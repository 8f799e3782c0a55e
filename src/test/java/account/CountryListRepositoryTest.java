/*
 * Tests a country list repository built from proxy stubs, an in-memory cache keyed by resource
 * key, and a list of pending API requests that the test answers by hand. Each repository() call
 * gives a new repository that shares the same stored map and request list, so a later repository
 * sees what an earlier one cached. last() reads whatever an observable delivers while it is being
 * subscribed.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.CheckoutRules;
import app.account.ProductViewData;
import app.magento.rest.RetailApi;
import app.task.ResultSubject;
import app.task.ScratchError;
import catalog.country.Country;
import connectivity.ConnectionTypeProvider;
import descriptor.Resource;
import i18n.Translator;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import reactive3.Observable;
import reactive3.ValueSubject;
import resource.ResourceProvider;
import resource.ValueResult;

/** The country list of the account forms: fetched at most once a day per language, and kept when an answer is empty or fails. */
public class CountryListRepositoryTest {
    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * The fixed time that the CheckoutRules clock stub answers and that saved entries are stamped
     * with, so cache ages are exact.
     */
    private final long now = 1_700_000_000_000L;
    /**
     * Cache contents by resource key, shared by every repository the test builds.
     */
    private final Map<String, ValueResult<?>> stored = new HashMap<>();
    /**
     * Each RetailApi call appends a new unanswered subject, so the size counts network requests
     * and the test decides when and how each one answers.
     */
    private final List<ResultSubject<List<Country>>> requests = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type, java.util.function.Function<String, Object> answer) {
        // The proxy answers every method from its name alone and ignores the arguments.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (p, m, a) -> answer.apply(m.getName()));
    }

    private final ResourceProvider cache = new ResourceProvider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> Observable<ValueResult<T>> fetch(Resource descriptor, Class<T> type) {
            // A key that was never stored gives a ValueResult built from 0L rather than null.
            ValueResult<T> entry = (ValueResult<T>) stored.getOrDefault(descriptor.getKey(), new ValueResult<T>(0L));
            return new ValueSubject<>(true, entry);
        }

        @Override
        public <T> Observable<app.task.Result<T>> fetchOrDefault(Resource descriptor, T value, Class<T> type, boolean data) {
            // Saving stamps the value with now, so a repository built later finds it cached today.
            stored.put(descriptor.getKey(), ValueResult.of(value, now));
            return new ValueSubject<>(true);
        }
    };

    private CountryListRepository repository() {
        RetailApi api = stub(RetailApi.class, name -> {
            ResultSubject<List<Country>> request = new ResultSubject<>();
            requests.add(request);
            return request;
        });
        // The Translator stub answers fr to every method, which puts the language into the key
        // all_countries_fr; the CheckoutRules stub answers now as the date.
        return new CountryListRepository(api, stub(Translator.class, name -> "fr"),
                stub(ConnectionTypeProvider.class, name -> new ValueSubject<>(true)), cache,
                stub(CheckoutRules.class, name -> new Date(now)),
                stub(ProductViewData.class, name -> new ValueSubject<String>(true)), "/cache");
    }

    /**
     * Subscribes and returns the last value delivered during that call, or null when nothing was
     * delivered yet.
     */
    private static <T> T last(Observable<T> observable) {
        Object[] value = new Object[1];
        observable.subscribeOn((subscription, v) -> value[0] = v);
        @SuppressWarnings("unchecked") T result = (T) value[0];
        return result;
    }

    /**
     * The country stubs answer null to everything; only the size of the list is checked.
     */
    private List<Country> countries(int count) {
        List<Country> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(stub(Country.class, name -> null));
        }
        return list;
    }

    @Test
    public void fetchesOnceADayPerLanguage() {
        CountryListRepository first = repository();
        Observable<Boolean> loaded = first.load(false);
        assertEquals(1, requests.size());
        // Answering the pending request with two countries completes the load with true and fills
        // the list.
        requests.get(0).emitValue(countries(2));
        assertTrue(last(loaded));
        assertEquals(2, last(first.getCountries()).size());
        assertTrue(stored.containsKey("all_countries_fr"));

        // Cached today: no request.
        CountryListRepository second = repository();
        // Same language, and the stored entry is zero milliseconds old: the load succeeds from the
        // cache, and the request count stays at one.
        assertTrue(last(second.load(false)));
        assertEquals(1, requests.size());
        assertEquals(2, last(second.getCountries()).size());

        // Cached yesterday: fetched again.
        stored.put("all_countries_fr", ValueResult.of(stored.get("all_countries_fr").getValue(), now - DAY - 1));
        // The entry is stamped 86,400,001 ms before now, one millisecond past a day, so it counts
        // as stale.
        repository().load(false);
        assertEquals(2, requests.size());
    }

    @Test
    public void emptyOrFailedAnswerReportsFailure() {
        CountryListRepository repository = repository();
        Observable<Boolean> loaded = repository.load(false);
        // An empty list counts as a failure and leaves the countries unset.
        requests.get(0).emitValue(countries(0));
        assertFalse(last(loaded));
        assertNull(last(repository.getCountries()));

        CountryListRepository other = repository();
        // The index is 1 because both repositories append to the same request list; an error
        // answer also gives false.
        Observable<Boolean> failed = other.load(true);
        requests.get(1).emitError(new ScratchError(500, "down"));
        assertFalse(last(failed));
    }
}
