package app.account;

import java.util.List;

import catalog.country.Country;
import reactive3.Observable;

/** The countries the account forms offer. */
public interface AppContext {
    Observable<List<Country>> getCountries();
}
