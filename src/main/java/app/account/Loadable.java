/*
 * Exposes a boolean Observable from loadHidden, plus a reload trigger.
 */
package app.account;

import reactive3.Observable;

public interface Loadable {
    Observable<Boolean>  loadHidden();

    void reload();
}
