/*
 * Implements the Account interface on top of SessionService, CustomerApiContract and the injected
 * message helpers. It turns their error lists or Result values into ValueHolder or
 * InspireErrorMatcher responses. Login, account creation, account update and profile loading each
 * return a SessionService Observable mapped through one of three private converters:
 * toErrorResult, toLoginResult or toBannerResult. changePassword instead builds its own
 * ValueSubject, subscribes it to the API request's results and only then starts the request.
 * requestReset checks the email format locally and returns a single value.
 */
package app.data.impl;

import app.account.CustomerApiContract;
import app.account.SessionService;
import app.di4.ResourceKey;
import app.magento.rest.ErrorMessageResolver;
import app.model.AccountDataBase;
import app.model.Section;
import app.model4.AccountInfo;
import app.model4.AccountResponse;
import app.model4.EditableUserProfile;
import app.model4.EmailCheckResponse;
import app.model4.ProductLabels;
import app.request.ChangePasswordRequestBody;
import app.response2.SuccessResponse;
import app.store.InspireErrorMatcher;
import app.store.ProductItem;
import app.store.ProductLabelsImpl;
import app.store.StatusMessage;
import app.store.StoreCatalog;
import app.store.UserProfile;
import app.store.ValueHolder;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultSource;
import app.ui2.Account;
import app.util.LanguageCodes;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import payment.PaymentSettingKind;
import payment.PaymentSettings;

import i18n.Translator;

import passwordcheck.CheckFactory;
import passwordcheck.FormField;

import reactive3.CompositeCancellable;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ValueSubject;

import java.util.List;

public class AccountRepository implements Account {
  private final CustomerApiContract apiClient;
  private final SessionService sessionStore;
  private final ErrorMessageResolver messageFactory;
  /**
   * Translates the ResourceKey messages returned by requestReset and changePassword.
   */
  private final Translator passwordFilter;
  /**
   * Supplies the EMAIL field check used by requestReset.
   */
  private final CheckFactory emailValidator;
  private final StoreCatalog accountStore;
  /**
   * Source of the string getAccountId returns.
   */
  private final PaymentSettings textRepository;

  public AccountRepository(CustomerApiContract apiClient,
    SessionService sessionStore,
    ErrorMessageResolver messageFactory,
    Translator passwordFilter,
    CheckFactory emailValidator,
    StoreCatalog accountStore,
    PaymentSettings textRepository) {
    this.apiClient = apiClient;
    this.sessionStore = sessionStore;
    this.messageFactory = messageFactory;
    this.passwordFilter = passwordFilter;
    this.emailValidator = emailValidator;
    this.accountStore = accountStore;
    this.textRepository = textRepository;
  }

  /**
   * An empty error list gives ValueHolder(true). Otherwise the result is the first error's message
   * when it is non-empty, or else a message resolved from the whole list by resolveErrorCode. For
   * example, errors holding one OperationError with message "x" yield ValueHolder("x").
   */
  private EmailCheckResponse<Boolean> toErrorResult(List<OperationError> errors) {

    if (CollectionUtils.isNotEmptyList(errors)) {
      // Only the first error's message is read; the other entries matter only for the
      // resolveErrorCode fallback.
      String message = errors.get(0).getMessage();
      if (StringUtils.isNotEmpty(message)) {
        return new ValueHolder<>(message);
      } else {
        return new ValueHolder<>(this.messageFactory.resolveErrorCode(errors));
      }
    } else {
      return new ValueHolder<>(true);
    }
  }

  /**
   * A null or empty list means success, InspireErrorMatcher(true). Otherwise the response carries
   * both the resolved error message and a StatusMessage built from the resolved error code.
   */
  private AccountResponse toLoginResult(List<OperationError> errors) {

    return (errors == null || errors.isEmpty()) ?
      new InspireErrorMatcher(true) :
      new InspireErrorMatcher(
        this.messageFactory.resolveErrorMessage(errors),
        new StatusMessage(this.messageFactory.resolveErrorCode(errors))
      );
  }

  /**
   * Fails with a message resolved from the result's errors whenever errors exist or the value is
   * null, even if a value is present alongside errors. On success it wraps the value, plus the
   * language LanguageCodes derives from familyMembers, in a ProductItem.
   */
  private EmailCheckResponse<AccountInfo> toBannerResult(Result<AccountDataBase> result,
    Integer familyMembers) {
    return (result.hasErrors() || result.getValue() == null) ?
      new ValueHolder<>(this.messageFactory.resolveErrorCode(result.getErrors())) :
      new ValueHolder<>(
        new ProductItem(result.getValue(), LanguageCodes.languageFromCode(familyMembers)
        ));
  }

  @Override
  public boolean isGuest() {
    // Returns the session's isLoggedIn state directly.
    return this.sessionStore.isLoggedIn();
  }

  @Override
  public void logout() {
    this.sessionStore.logout();
  }

  @Override
  public void clearCache() {
    // Delegates to sessionStore.login().
    this.sessionStore.login();
  }

  @Override
  public Observable<Boolean> observeLoggedIn() {
    return this.sessionStore.isSubscribed();
  }

  @Override
  public String getAccountId() {
    // Reads the CONFIDENTIALITY_POLICY entry from PaymentSettings and returns that string.
    return this.textRepository.getString(PaymentSettingKind.CONFIDENTIALITY_POLICY);
  }

  @Override
  public Observable<EmailCheckResponse<Boolean>> login(String email,
    String password,
    CompositeCancellable compositeCancellable) {

    // Each error list emitted by searchItems becomes one response through toErrorResult, so an
    // empty list yields ValueHolder(true).
    return this.sessionStore.searchItems(email, password, compositeCancellable)
      .map(new Mapper<List<OperationError>, EmailCheckResponse<Boolean>>() {
        @Override
        public EmailCheckResponse<Boolean> apply(List<OperationError> errors) {
          return AccountRepository.this.toErrorResult(errors);
        }
      });
  }

  @Override
  public Observable<AccountResponse> createAccount(EditableUserProfile accountData) {
    // The cast requires a UserProfile, such as one from toAccountInfo or getPrimaryAccount; any
    // other EditableUserProfile throws ClassCastException.
    UserProfile userAccount = (UserProfile) accountData;

    // getListings registers the customer (createCustomer); getHistory updates the profile.
    return this.sessionStore.getListings(userAccount.getRequestBody(), new CompositeCancellable())
      .map(errors -> AccountRepository.this.toLoginResult(errors));
  }

  @Override
  public EditableUserProfile toAccountInfo(AccountInfo accountItem) {
    // Throws ClassCastException unless accountItem is a ProductItem, as built by toBannerResult.
    // Its product and pricing are copied into a new UserProfile.
    ProductItem productItem = (ProductItem) accountItem;
    return new UserProfile(
      productItem.getProduct(),
      productItem.getPricing()
    );
  }

  @Override
  public Observable<EmailCheckResponse<Boolean>> requestReset(String email) {
    // Validates the address locally and emits one value: ValueHolder(true) when the EMAIL check
    // passes, otherwise the translated ERROR_INVALID_EMAIL text.
    return Observables.just(
      this.emailValidator.createFieldCheck(FormField.EMAIL).verify(email) ?
        new ValueHolder<>(true) :
        new ValueHolder<>(
          this.passwordFilter.translate(ResourceKey.ERROR_INVALID_EMAIL)
        )
    );
  }

  @Override
  public ProductLabels getConfig() {
    // Wraps the session's current preferences in a new ProductLabelsImpl on every call.
    return new ProductLabelsImpl(this.sessionStore.getPreferences());
  }

  @Override
  public Observable<EmailCheckResponse<Boolean>> changePassword(
    String currentPassword,
    String newPassword
  ) {
    // Subject handed back to the caller; every result the request reports is emitted into it.
    ValueSubject<EmailCheckResponse<Boolean>> result = new ValueSubject<>(true);

    ChangePasswordRequestBody body = ChangePasswordRequestBody.builder()
      .withCurrentPassword(currentPassword)
      .withNewPassword(newPassword)
      .build();

    ResultSource<SuccessResponse> request = apiClient.changePassword(body);

    request.getResults().serialize2().subscribeOn(
      new Observable.Sink<Result<SuccessResponse>>() {
        @Override
        public void emit(Observable.Subscription subscription,
          Result<SuccessResponse> response) {

          // Success needs both a terminal result and getSuccess() true. A non-terminal result
          // without a 401 falls through to the resolveErrorCode branch.
          boolean isTerminal = response.isTerminal();

          // Only the first error's code is compared with 401.
          boolean unauthorized = CollectionUtils.isNotEmptyList(response.getErrors())
            && response.getErrors().get(0).getCode() == 401;

          boolean success =
            response.getValue() != null
              && response.getValue().getSuccess() != null
              && response.getValue().getSuccess();

          // Priority is terminal success, then 401 (the translated wrong-password text), then a
          // message resolved from the errors. Example: a terminal response whose value reports
          // success=false and whose first error code is 500 yields resolveErrorCode of its errors.
          EmailCheckResponse<Boolean> errorMessage =
            isTerminal && success ?
              new ValueHolder<>(response.getValue().getSuccess()) :
              unauthorized ?
                new ValueHolder<>(
                  AccountRepository.this.passwordFilter.translate(
                    ResourceKey.CREATE_NEW_PASSWORD_WRONG_PASSWORD
                  )) :
                new ValueHolder<>(AccountRepository.this.messageFactory.resolveErrorCode(
                  response.getErrors()));

          // Emits once for each result the request delivers, terminal or not.
          result.emitValue(errorMessage);
        }
      });

    // The sink is attached before the request starts, so it receives results from the start.
    request.start();

    return result;
  }

  @Override
  public EditableUserProfile getPrimaryAccount() {
    // A UserProfile with both product and pricing null.
    return new UserProfile(null, null);
  }

  @Override
  public Observable<AccountResponse> updateAccount(EditableUserProfile accountData,
    CompositeCancellable compositeCancellable) {
    // Same cast rule as createAccount; each error list from getHistory maps through toLoginResult.
    UserProfile userAccount = (UserProfile) accountData;
    return this.sessionStore.getHistory(userAccount.getRequestBody())
      .map(new Mapper<List<OperationError>, AccountResponse>() {
        @Override
        public AccountResponse apply(List<OperationError> errors) {
          return AccountRepository.this.toLoginResult(errors);
        }
      });
  }

  @Override
  public Observable<EmailCheckResponse<AccountInfo>> observeProfiles() {

    // For each purchases result, this subscribes to getLocations and pairs every locations result
    // with that purchases result, producing one profile response per locations emission.
    return this.sessionStore.getPurchases()
      .flatMap(new Mapper<Result<AccountDataBase>, Observable<EmailCheckResponse<AccountInfo>>>() {
        @Override
        public Observable<EmailCheckResponse<AccountInfo>> apply(Result<AccountDataBase> result) {
          return AccountRepository.this.sessionStore.getLocations()
            .map(new Mapper<Result<Section>, EmailCheckResponse<AccountInfo>>() {
              @Override
              public EmailCheckResponse<AccountInfo> apply(Result<Section> result2) {
                Section locations = result2.getValue();
                // A missing Section value gives -1, which toBannerResult passes to
                // LanguageCodes.languageFromCode.
                Integer familyMembers = locations != null ? locations.getMaxCount() : -1;
                return AccountRepository.this.toBannerResult(result, familyMembers);
              }
            });
        }
      });
  }

}
