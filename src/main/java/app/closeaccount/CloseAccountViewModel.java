/*
 * Drives the close-account confirmation screen. The constructor builds the loading, image, text
 * and button components once and stores them through the editor. startClosing marks the request as
 * pending and subscribes to the session service. ResponseObserver then forwards each validated
 * result to handleResponse, which picks the success or error state. Both states change the same
 * component objects in place, set the button's title and tap action, and record tracking. On
 * success the session is also logged out and the coordinator stopped. onResume replays the last
 * outcome to the attached view.
 */
package app.closeaccount;

import app.account.ProfileBase;
import app.account.SessionService;
import app.analytics3.CheckoutTracker;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.model.AssetKey;
import app.model.CodedItem;
import app.row.Row;
import app.task.Result;
import app.ui.properties.ImageComponent;
import app.click.ClickAction;
import app.click.ClickHandler;
import i18n.Translator;
import item.LoadingViewModel;
import reactive3.CompositeCancellable;
import reactive3.ValidatedObserver;
import textview.TextViewModel;

public class CloseAccountViewModel
  extends CloseAccountViewImpl  {

  private final SessionService repository;
  private final Translator resources;
  private final CheckoutTracker navigator;
  private final ProfileBase coordinator;
  private final LoadingViewModel loadingIndicator;
  private final LoadingViewModel contentContainer;
  private final ImageComponent topImage;
  private final TextViewModel titleMessage;
  private final TextViewModel message;
  private final Row button;

  /**
   * Null until startClosing sets it to PENDING; handleResponse then sets it to SUCCESS or ERROR.
   */
  private CloseState state;

  CloseAccountViewModel(
    Translator resources, SessionService repository, CheckoutTracker navigator,
    ProfileBase coordinator) {
    this.resources = resources;
    this.repository = repository;
    this.navigator = navigator;
    this.coordinator = coordinator;

    // The two loading models start with opposite flags; both response paths hide loadingIndicator
    // and show contentContainer.
    loadingIndicator = ComponentFactory.createLoadingViewModel(false);
    contentContainer = ComponentFactory.createLoadingViewModel(true);
    topImage = ComponentFactory.createImage(AssetKey.SAQ_LOGO_VERTICAL_COLOR);
    titleMessage = ComponentFactory.createEmptyText();
    message = ComponentFactory.createEmptyText();
    // The button starts with the success title and action; each response path replaces both
    // through button.edit().
    button = ComponentFactory.createActionRow(
      resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_BUTTON),
      createSuccessAction()
    );

    // Stores the components once. Later updates in showSuccessState and showErrorState change
    // these same objects and never call edit() again.
    edit()
      .setLoadingIndicator(loadingIndicator)
      .setContentContainer(contentContainer)
      .setTopImage(topImage)
      .setTitleMessage(titleMessage)
      .setMessage(message)
      .setButton(button)
      .commit();
  }

  private void handleResponse(Result<CodedItem> response) {
    // Success needs a terminal result and an enabled value; anything else, including a
    // non-terminal result, takes the error path. Because && short-circuits, getValue is read only
    // when isTerminal is true.
    if (response.isTerminal() && response.getValue().isEnabled()) {
      showSuccessState();
      return;
    }
    showErrorState();
  }

  private void showSuccessState() {
    state = CloseState.SUCCESS;
    loadingIndicator.setHidden(true);
    contentContainer.setHidden(false);
    topImage.setImageResource(AssetKey.SAQ_LOGO_VERTICAL_COLOR);
    titleMessage.setText(resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_TITLE));
    message.setText(resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_MESSAGE));
    button.edit()
      .setTitle(resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_SUCCESS_BUTTON))
      .setTap(createSuccessAction())
      .apply();
    // The UI is updated first, then tracking is recorded, the session is logged out and the
    // coordinator stopped, in that order; the error path records tracking only.
    navigator.trackMenuOpened();
    repository.logout();
    coordinator.onStop();
  }

  private void showErrorState() {
    state = CloseState.ERROR;
    loadingIndicator.setHidden(true);
    contentContainer.setHidden(false);
    topImage.setImageResource(AssetKey.ICN_ERROR);
    titleMessage.setText(resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_ERROR_TITLE));
    message.setText(resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_ERROR_MESSAGE));
    button.edit()
      .setTitle(resources.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_ERROR_BUTTON))
      .setTap(createErrorAction())
      .apply();
    navigator.trackNavigationReset();
  }

  /**
   * The handler is built with this model and reads the view from its value holder when clicked, so
   * a null view makes the click do nothing.
   */
  private ClickAction createSuccessAction() {
    return new ClickHandler<CloseAccountViewModel>(this) {
      @Override
      protected void onClick(CloseAccountViewModel model) {
        CloseAccountView target = model.value.get();
        if (target != null) {
          target.showSuccess();
        }
      }
    };
  }

  private ClickAction createErrorAction() {
    return new ClickHandler<CloseAccountViewModel>(this) {
      @Override
      protected void onClick(CloseAccountViewModel model) {
        CloseAccountView target = model.value.get();
        if (target != null) {
          target.showError();
        }
      }
    };
  }

  @Override
  public void startClosing() {
    // PENDING is set before the request starts, so an onResume arriving before the response does
    // not replay an earlier outcome.
    state = CloseState.PENDING;
    load();
  }

  private void load() {
    // This model's disposables are passed both to the request and to the observer.
    repository.getCurrentUser(getEventBus()).subscribeOn(new ResponseObserver(getEventBus(), this));
  }

  public void onResume() {
    CloseAccountView target = value.get();
    // Before startClosing, state is null, which is neither PENDING nor SUCCESS, so an attached
    // view receives showError.
    if (target != null && state != CloseState.PENDING) {
      if (state == CloseState.SUCCESS) {
        target.showSuccess();
      } else {
        target.showError();
      }
    }
  }

  @Override
  public String getTitle() {
    return resources.translate(ResourceKey.CLOSE_ACCOUNT_TITLE);
  }

  /**
   * As a static nested class it holds no implicit reference to the outer model; the target goes to
   * ValidatedObserver, which decides when onValidated runs.
   */
  private static class ResponseObserver
    extends ValidatedObserver<Result<CodedItem>, CloseAccountViewModel> {
    public ResponseObserver(CompositeCancellable subscriptions, CloseAccountViewModel target) {
      super(subscriptions, target);
    }

    protected void onValidated(Result<CodedItem> response, CloseAccountViewModel target) {
      CloseAccountViewModel.onResponse(target, response);
    }
  }

  /**
   * Forwards to handleResponse on the given model.
   */
  static void onResponse(CloseAccountViewModel target, Result<CodedItem> response) {
    target.handleResponse(response);
  }

  /**
   * Outcome of the close request; PENDING is set while a response is awaited.
   */
  private enum CloseState {
    PENDING,
    SUCCESS,
    ERROR
  }
}
