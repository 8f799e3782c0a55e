/*
 * Session contract covering login, logout and clearSession, synchronous checks such as isLoggedIn
 * and hasAccess by mode, token, config and preference getters, and Observable queries for
 * subscription, login state, the current user, purchases, locations and OperationError lists.
 * Several queries take the caller's CompositeCancellable. getPrimaryAccount wraps the account in
 * Optional, so an absent account arrives as Optional.empty rather than as null.
 */
package app.account;

import app.model.AccountDataBase;
import app.model.CodedItem;
import app.model.JwtTokenBase;
import app.model.Section;
import app.model.StringPair;

import app.request.UserProfileBody;

import app.task.OperationError;
import app.task.Result;

import java.util.List;
import java.util.Optional;

import reactive3.CompositeCancellable;
import reactive3.Observable;

import user.profile.LoginState;

public interface SessionService {
    void logout();

    void login();

    Observable<Boolean> isSubscribed();

    Observable<List<OperationError>> searchItems(String code, String id, CompositeCancellable cancellable);

    boolean hasAccess(String mode);

    Observable<LoginState> getSession();

    Observable<Result<CodedItem>> getCurrentUser(CompositeCancellable cancellable);

    Observable<List<OperationError>> getListings(UserProfileBody account, CompositeCancellable cancellable);

    Observable<List<OperationError>> getFavorites();

    Observable<List<OperationError>> queryItems(String query, String region, String sku);

    JwtTokenBase getConfig();

    String getToken();

    void clearSession();

    StringPair getPreferences();

    Observable<Result<AccountDataBase>> getPurchases();

    Observable<List<OperationError>> getHistory(UserProfileBody account);

    Observable<Optional<AccountDataBase>> getPrimaryAccount();

    Observable<Result<Section>> getLocations();

    boolean isLoggedIn();
}
