/*
 * Handles a navigation request and returns an Observable of requests.
 */
package checkout;

import reactive3.Observable;

public interface NavigationHandler {
    Observable<NavigationRequest> navigate(NavigationRequest request);
}
