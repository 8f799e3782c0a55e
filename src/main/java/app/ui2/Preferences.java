/*
 * Declares an observable enabled switch plus storing and removing Boolean flags by key.
 */
package app.ui2;

import reactive3.Observable;

public interface Preferences {

    Observable<Boolean> observeEnabled();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void putFlag(String key, Boolean value);

    void removeFlag(String key);
}
