/*
 * Holds the list of countries and the selected country and province. The constructor starts with a
 * single country "CA" whose only region has id "76" and code "QC", selects both, then subscribes
 * to AppContext's countries. Each non-null list that arrives is copied, sorted with CA first,
 * wrapped as CountryRegion entries and swapped in. When CA is present, it and its QC region are
 * selected again.
 */
package app.store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.account.AppContext;
import app.model4.CountryRegion;
import app.model4.Described;
import catalog.country.Country;
import catalog.country.CountryData;
import catalog.country.CountryRegionData;
import reactive3.CompositeCancellable;
import reactive3.ParentedSubscriber;

public class StoreCatalog {
    /**
     * Passed to each CountriesSubscriber as its parent bus.
     */
    private final CompositeCancellable bus = new CompositeCancellable();
    /**
     * Empty until the first non-null list arrives, though the selection is set from the start.
     */
    private List<CountryRegion> countries = new ArrayList<>();
    private CountryRegion selectedCountry;
    private Described selectedProvince;

    public StoreCatalog(AppContext appContext) {
        final CountryRegionData qc = CountryRegionData.newBuilder()
                .withId("76")
                .withCode("QC")
                .build();
        // Load the Quebec selection to start with
        selectedCountry = new CategoryListImpl(CountryData.newBuilder()
                .withId("CA")
                .withAvailableRegions(Collections.singletonList(qc))
                .build()
        );
        selectedProvince = new ProductCategoryImpl(qc);

        // The subscriber holds this catalog as its parent and forwards each list to
        // onCountriesLoaded.
        appContext.getCountries().subscribeOn(new CountriesSubscriber(bus, this));
    }

    private static class CountriesSubscriber extends ParentedSubscriber<List<Country>, StoreCatalog> {

        public CountriesSubscriber(CompositeCancellable parentBus, StoreCatalog parent) {
            super(parentBus, parent);
        }

        @Override
        protected void onValueWithParent(List<Country> value, StoreCatalog parent) {
            // A null emission is ignored, which keeps the previous list and selection.
            if (value != null) {
                onCountriesLoaded(parent, value);
            }
        }
    }

    static void onCountriesLoaded(StoreCatalog parent, List<Country> countries) {
        parent.setCountries(countries);
    }

    private void setCountries(List<Country> list) {
        // Sorting a copy leaves the caller's list untouched.
        final ArrayList<Country> copy = new ArrayList<>(list);
        Collections.sort(copy, new CountryOrderComparator());

        final List<CountryRegion> done = new ArrayList<>();
        // The selection changes only when a "CA" entry is present. In that case the province
        // becomes the region whose code is "QC" (getRegion matches codes, findRegion ids), or null.
        for (Country country : copy) {
            final CountryRegion converted = new CategoryListImpl(country);
            done.add(converted);

            // Auto-select Quebec
            if (Objects.equals(country.getId(), "CA")) {
                selectedCountry = converted;
                selectedProvince = converted.getRegion("QC");
            }
        }
        // The new list is assigned only after every entry is wrapped.
        countries = done;
    }

    public List<CountryRegion> getCountries() {
        return countries;
    }

    public CountryRegion findCountry(String code) {
        // A null code throws here, and an empty one gives null without a scan; otherwise the first
        // country with an equal code wins.
        if (code.isEmpty()) {
            return null;
        }

        for (CountryRegion country : countries) {
            if (code.equals(country.getCode())) {
                return country;
            }
        }
        return null;
    }

    public CountryRegion getSelectedCountry() {
        return selectedCountry;
    }

    public Described getSelectedProvince() {
        return selectedProvince;
    }

    /**
     * Nameless countries go last, then id "CA" (in any case) goes first, then the rest sort by
     * name: France, a nameless one, CA and Belgium sort as CA, Belgium, France and the nameless
     * one.
     */
    private static class CountryOrderComparator implements Comparator<Country>, Serializable {
        @Override
        public int compare(Country o1, Country o2) {
            if (o1.name() == null && o2.name() == null) {
                return 0;
            } else if (o1.name() == null) {
                return 1;
            } else if (o2.name() == null) {
                return -1;
            } else if (o1.getId().equalsIgnoreCase("CA")) {
                return -1;
            } else if (o2.getId().equalsIgnoreCase("CA")) {
                return 1;
            } else {
                return o1.name().compareTo(o2.name());
            }
        }
    }
}
