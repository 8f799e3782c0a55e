/*
 * Requests a permission of a given kind and streams a Boolean state for each kind.
 */
package app.privacy;

import reactive3.Observable;

public interface PrivacyPermissionStore {
    void requestPermission(PermissionKind kind);

    Observable<Boolean> observePermission(PermissionKind kind);
}
