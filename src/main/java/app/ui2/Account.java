/*
 * Declares account operations, most returning Observables: guest and login state, login, logout,
 * account creation and update, password reset and change, and profile lookups.
 */
package app.ui2;

import app.model4.ProductLabels;
import app.model4.AccountInfo;
import app.model4.AccountResponse;
import app.model4.EditableUserProfile;
import app.model4.EmailCheckResponse;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public interface Account {

  boolean isGuest();

  void logout();

  void clearCache();

  Observable<Boolean> observeLoggedIn();

  String getAccountId();

  /**
   * Takes a CompositeCancellable alongside the credentials. updateAccount also takes one, while
   * createAccount, requestReset and changePassword do not.
   */
  Observable<EmailCheckResponse<Boolean>> login(String username, String password, CompositeCancellable policy);

  Observable<AccountResponse> createAccount(EditableUserProfile registrationInfo);

  /**
   * Maps an AccountInfo to the EditableUserProfile type that createAccount and updateAccount
   * accept.
   */
  EditableUserProfile toAccountInfo(AccountInfo profile);

  Observable<EmailCheckResponse<Boolean>> requestReset(String username);

  ProductLabels getConfig();

  Observable<EmailCheckResponse<Boolean>> changePassword(String oldPassword, String newPassword);

  EditableUserProfile getPrimaryAccount();

  Observable<AccountResponse> updateAccount(EditableUserProfile registrationInfo, CompositeCancellable subscriptions);


  Observable<EmailCheckResponse<AccountInfo>> observeProfiles();
}
