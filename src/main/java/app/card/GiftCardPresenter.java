/*
 * Drives the checkout gift card section: the user opens it, enters a code and PIN, verifies the
 * balance, then applies or removes the card through the checkbox and remove row. The constructor
 * builds every view model, stores each in a field and hands it to the card builder, then wires two
 * observers. Each server call runs as a ResultSource tied to the session, and its result is routed
 * to a handler that updates the shared models. The state subject moves from CLOSED to
 * CHECK_BALANCE to APPLY_CARD, and closeAndReset returns it to CLOSED.
 */
package app.card;

import account.OrderDetails;

import app.account.CartPriceService;
import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.api.giftcard.AddGiftCardResponseData;
import app.api.giftcard.CheckGiftCardBalanceResponse;
import app.card.CardPresenter.CardState;
import app.cart.model.CartTotal;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.fields.CheckboxModel;
import app.fields.CheckboxProperties;
import app.fields.CheckboxState;
import app.magento.rest.ErrorMessageResolver;
import app.model.AssetKey;
import app.model4.CartDisplayData;
import app.model4.DismissState;
import app.model4.GiftCardDialog;
import app.model4.NoticeType;
import app.row.Row;
import app.row.RowModel;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultSource;
import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;
import app.ui.form.IconTitleItem;
import app.ui.form.IconTitleModel;
import app.ui.form.LabelPair;
import app.ui.form.LabelPairView;
import app.ui.form.LabeledFieldModel;
import app.ui.form.TextField2;
import app.util2.DateUtils;
import app.util2.StringUtils;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import i18n.Translator;
import storage.KeyValueStorage;
import reactive3.Observables;
import reactive3.ReplayValueSubject;
import reactive3.SkipCounter;
import textfield.InputType;
import textfield.ReturnKeyType;
import textview.TextModel;
import textview.TextViewModel;

import java.util.Date;
import java.util.List;

public class GiftCardPresenter extends CardPresenterImpl {

  /**
   * Set from the add response and cleared once a removal succeeds; removeGiftCard only calls the
   * API while this is non-null.
   */
  private Integer giftCardId = null;

  /**
   * Code and PIN captured only when a balance check succeeds; addGiftCard sends these, not the
   * live field text, and closeAndReset nulls both.
   */
  private String cardCode = null;
  private String cardPin = null;

  // Models to update in View
  private TextViewModel errorLabel;
  private TextViewModel cardCodeTitle;
  private IconTitleItem cardPinTitle;
  private LabelPairView totalBalanceLabel;
  private Boolean giftCardAvailable;
  private CheckboxModel applyBalanceCheckbox;

  private TextField2 cardCodeField;
  private TextField2 cardPinField;
  private ActionButton verifyCardButton;
  private Row openSectionButton;
  private Row removeGiftCardButton;
  /**
   * Starts CLOSED and is handed to the view through withStateFlow; the open row moves it to
   * CHECK_BALANCE and a loaded balance moves it to APPLY_CARD.
   */
  final ReplayValueSubject<CardState> state = Observables.createWithValue(CardState.CLOSED);

  /**
   * Last non-null values from onTransactionResult, kept so onBalanceLoaded can redo the checkbox
   * text with a new balance.
   */
  private CartDisplayData balanceToApply = null;
  private CartTotal orderTotal = null;
  /**
   * Stays 0.0 until a balance check succeeds, so the min() in onTransactionResult yields 0 before
   * then.
   */
  private double cardBalance = 0.0;
  private final Translator localizer;
  private final ValueFormatter currencyFormatter;
  private final CartPriceService giftCardApi;
  private final PurchaseView eventBus;
  private final ErrorMessageResolver messageFormatter;
  private final KeyValueStorage preferences;
  private final CheckoutRules clock;
  private final PaymentSettings featureFlags;

  public GiftCardPresenter(Translator localizer, CartPriceService giftCardApi, PaymentSettings featureFlags, ValueFormatter currencyFormatter, PurchaseView eventBus, ErrorMessageResolver messageFormatter, KeyValueStorage preferences, CheckoutRules clock) {
    this.localizer = localizer;
    this.giftCardApi = giftCardApi;
    this.currencyFormatter = currencyFormatter;
    this.eventBus = eventBus;
    this.messageFormatter = messageFormatter;
    this.preferences = preferences;
    this.clock = clock;
    this.featureFlags = featureFlags;
    // Each create method assigns its field as well as returning the model, so this chain must run
    // before the calls below, which read applyBalanceCheckbox and the other fields.
    newBuilder()
        .withPhone(createCardTitle())
        .withTitle(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_TITLE))
        .withDueDate(createConditionsButton())
        .withBalanceDue(createOpenSectionButton())
        .withAddress(createCardCodeTitle())
        .withBalance(createCardCodeField())
        .withCard(createCardPinTitle())
        .withLimit(createCardPinField())
        .withExpiry(createVerifyButton())
        .withPaymentPlan(createTotalBalanceLabel())
        .withTotals(createApplyCheckbox())
        .withAmountDue(createRemoveButton())
        .withStateFlow(state)
        .commit();
    // Sets giftCardAvailable before anything else reaches setHidden, which unboxes it.
    refreshCard();
    observeApplyBalance();
    observeGiftCardWarning();
  }

  private void onAddGiftCardSuccess(AddGiftCardResponseData response) {
    giftCardId = response.getId();
    clearErrors();
    notifyListenerRefresh();
  }

  /**
   * The fields are disabled while the check runs, so the text read here is the code and PIN that
   * were verified.
   */
  private void onBalanceLoaded(CheckGiftCardBalanceResponse response){
    cardBalance = response.getBalance();
    cardCode = cardCodeField.getText();
    cardPin = cardPinField.getText();
    String balanceFormatted = currencyFormatter.formatPercent(response.getBalance());
    totalBalanceLabel.setValueLabel(ComponentFactory.textOf(balanceFormatted));
    // Replays the cached cart values so the checkbox amount reflects the new balance; it returns
    // early if no cart result has arrived yet.
    onTransactionResult(balanceToApply, orderTotal);
    clearErrors();
    verifyCardButton.setIsHidden(true);
    state.emitValue(CardState.APPLY_CARD);
  }

  private void closeAndReset() {
    clearInputFields();
    clearErrors();
    // Undoes the disabling done by checkBalance.
    cardCodeField.setEnabled(true);
    cardPinField.setEnabled(true);
    cardCode = null;
    cardPin = null;
    // CLOSED is emitted before the checkbox is unchecked, so if that uncheck reaches
    // observeApplyBalance it reads CLOSED and only clears loading instead of starting another
    // removal.
    state.emitValue(CardState.CLOSED);
    applyBalanceCheckbox.setOn(false);
  }

  private void observeApplyBalance(){
    // The checkbox's current IS_ON value is skipped; each later check or uncheck is acted on, with
    // the state read once at that moment.
    applyBalanceCheckbox.observeValue(CheckboxProperties.IS_ON)
        .filter(new SkipCounter<>(1))
        .doOnNext(getSession(), this, (isApplied, presenter) -> presenter.state.serialize2()
            .doOnNext(getSession(), this, (currentState, p) -> {
              // The spinner is set on every toggle; each branch below or its result handler is
              // what clears it.
              p.setListenerLoading(true);

              if (isApplied) {
                p.addGiftCard();
              } else if (currentState == CardState.APPLY_CARD) {
                // Unchecking only removes the card once a balance was verified; in other states it
                // just stops the spinner.
                p.removeGiftCard(true);
              } else {
                p.setListenerLoading(false);
              }
            }));
  }

  /**
   * Remembers when the gift card warning was last acknowledged.
   */
  private void observeGiftCardWarning() {
    eventBus.getStatus()
        .subscribeNext(getSession(), event -> {
          // Only an acknowledged GIFT_CARD_WARNING is stored; the open-section tap compares
          // against this timestamp.
          if (event.type() == NoticeType.GIFT_CARD_WARNING &&
              event.getResolution() == DismissState.ACKNOWLEDGED) {
            Date today = clock.now();
            preferences.putLong("gift_card_warning_last_seen", today.getTime());
          }
        });
  }

  private void addGiftCard() {
    // Both are null until a balance check succeeds, so applying an unverified card shows the
    // generic add error.
    if (cardCode == null || cardPin == null) {
      errorLabel.setHidden(false);
      errorLabel.setText(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_GENERIC_ADD_ERROR_MESSAGE));
      setListenerLoading(false);
    } else {
      ResultSource<AddGiftCardResponseData> source = giftCardApi.addGiftCard(cardCode, cardPin);
      source.start();
      // Adding the source to the session ties its lifetime and its result subscription to the
      // presenter's session.
      getSession().add(source);
      source.getResults()
          .serialize2()
          .doOnNext(getSession(), this, (r, p) -> p.onAddGiftCardResult(r, p));
    }
  }

  private void checkBalance() {
    // On invalid input the fields stay enabled and no spinner is started.
    if (!validateInputs()) {
      return;
    }
    // The spinner and disabled fields are undone by onCheckBalanceResult and showBalanceError
    // respectively.
    verifyCardButton.setIsLoading(true);
    cardCodeField.setEnabled(false);
    cardPinField.setEnabled(false);
    String code = cardCodeField.getText();
    String pin = cardPinField.getText();
    ResultSource<CheckGiftCardBalanceResponse> source = giftCardApi.checkBalance(code, pin);
    source.start();
    getSession().add(source);
    source.getResults()
        .serialize2()
        .doOnNext(getSession(), this, (r, p) -> p.onCheckBalanceResult(r, p));
  }

  /**
   * Runs whenever the card is hidden: a verified card keeps masked text, and any other state wipes
   * both fields.
   */
  private void updateCardFields() {
    clearErrors();
    if (state.getValue().equals(CardState.APPLY_CARD) ){
      String code = cardCodeField.getText();
      String pin = cardPinField.getText();
      if(!StringUtils.isEmpty2(code) && !StringUtils.isEmpty2(pin)){ // if fields are not empty when hidden we modify them
        maskCardFields(code, pin);
      }
    }else{
      clearInputFields();
    }
  }

  private void notifyListenerRefresh() {
    GiftCardView view = getValue();
    if (view != null) {
      view.dismiss();
    }
  }

  /**
   * showSpinner is true when the uncheck path calls this, leaving the section open after removal,
   * and false from the remove row, which then fully resets.
   */
  private void removeGiftCard(boolean showSpinner) {
    if (this.giftCardId != null) {
      ResultSource<?> source = giftCardApi.removeGiftCard(giftCardId.toString());
      source.start();
      getSession().add(source);
      source.getResults()
          .serialize2()
          .doOnNext(getSession(), this, (r, p) -> p.onRemoveResult(r, p, showSpinner));
    } else {
      setListenerLoading(false);
    }
  }

  /**
   * We use this method to mask applied gift card fields
   */
  private void maskCardFields(String code, String pin){
    cardPinField.setText(pin.replaceAll(".", "*"));
    // Codes shorter than 10 characters are masked completely, for example "12345" becomes "*****".
    if (code.length() < 10) {
      cardCodeField.setText(code.replaceAll(".", "*"));
    } else {
      // Masks each digit followed by at least ten more digits, then the final digit; for
      // "1234567890123456" the first step gives "******7890123456" and the second gives
      // "******789012345*".
      String regex = "\\d(?=\\d{10})";
      code = code.replaceAll(regex, "*");
      regex = "\\d$";
      code = code.replaceAll(regex, "*");
      cardCodeField.setText(code);
    }
  }

  private void clearErrors(){
    errorLabel.setHidden(true);
    errorLabel.setText("");
    cardCodeField.setHasError(false);
    cardPinField.setHasError(false);
  }

  private void showBalanceCheckboxText(double balance){
    applyBalanceCheckbox.setCheckboxText(localizer.translate(
        ResourceKey.CHECKOUT_GIFT_CARD_CHECKBOX_TEXT, currencyFormatter.formatPercent(balance)));
  }

  private CheckboxState createApplyCheckbox(){
    applyBalanceCheckbox = ComponentFactory.createCheckbox(false, "");
    return applyBalanceCheckbox;
  }

  /**
   * Editing the field clears its error flag straight away, without waiting for the next
   * validation.
   */
  private LabeledFieldModel createCardCodeField(){
    cardCodeField = TextField2.builder()
        .setEnabled(true)
        .onTextChanged(() -> cardCodeField.setHasError(false))
        .inputType(InputType.NUMBER)
        .returnKeyType(ReturnKeyType.NEXT)
        .build();
    return cardCodeField;
  }

  private TextModel createCardCodeTitle(){
    cardCodeTitle = ComponentFactory.textOf(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_CODE_TITLE));
    return cardCodeTitle;
  }

  private LabeledFieldModel createCardPinField(){
    cardPinField = TextField2.builder()
        .setEnabled(true)
        .onTextChanged(() -> cardPinField.setHasError(false))
        .inputType(InputType.NUMBER)
        .returnKeyType(ReturnKeyType.DONE)
        .build();
    return cardPinField;
  }

  private IconTitleModel createCardPinTitle(){
    // Tapping the help icon posts a GIFT_CARD dialog item on eventBus.
    cardPinTitle = ComponentFactory.createIconTitleItem(
        localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_PIN_TITLE),
        localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_TOOLTIP_ACCESSIBILITY),
        false,
        it -> this.eventBus.setItem(new GiftCardDialog(NoticeType.GIFT_CARD)),
        AssetKey.ICN_FILLED_QUESTION_MARK);
    return cardPinTitle;
  }

  private ActionButtonModel createVerifyButton(){
    verifyCardButton = ActionButton.builder()
        .setIsHidden(false)
        .setTitle(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_VERIFY_CARD_LABEL))
        .setIsLoading(false)
        .setTap(this::checkBalance)
        .build();
    return verifyCardButton;
  }

  private RowModel createConditionsButton(){
    return Row.builder()
        .setTitle(localizer.translate(ResourceKey.MY_OFFERS_OFFER_CONDITIONS))
        .setTap(() -> {
          GiftCardView listener = getValue();
          if (listener != null) {
            listener.showMessage(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_TERMS_URL));
          }
        })
        .build();
  }

  private TextModel createCardTitle() {
    // The model returned here is the error label, built hidden and shown only by the error paths.
    errorLabel = TextViewModel.builder().hidden(true).build();
    return errorLabel;
  }

  private RowModel createOpenSectionButton() {
    openSectionButton = ComponentFactory.createTitleRow(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_OPEN_SECTION_TITLE));
    openSectionButton.setTap(() -> {
      state.emitValue(CardState.CHECK_BALANCE);
      verifyCardButton.setIsHidden(false);
      Date today = clock.now();
      // Show the gift card warning again once a day has passed since it was last acknowledged.
      long timeMillis = preferences.getLong("gift_card_warning_last_seen", 0);
      Date dateLastSeen = new Date(timeMillis);
      // With no stored timestamp the default 0 maps to the Unix epoch, and the result is compared
      // against a threshold of one day.
      long daysPassed = DateUtils.daysBetween(dateLastSeen, today);
      if (daysPassed >= 1) {
        eventBus.setItem(new GiftCardDialog(NoticeType.GIFT_CARD_WARNING));
      }
    });
    return openSectionButton;
  }

  private void setListenerLoading(boolean loading) {
    GiftCardView view = getValue();
    if (view != null) {
      view.setLoading(loading);
    }
  }

  private RowModel createRemoveButton(){
    removeGiftCardButton = ComponentFactory.createActionRow(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_REMOVE_GIFT_CARD), () -> {
      // An applied card must be removed on the server first, and onRemoveResult resets once that
      // succeeds; otherwise only local state is reset.
      if (applyBalanceCheckbox.getOn()){
        removeGiftCard(false);
      }else{
        closeAndReset();
      }
    });

    return removeGiftCardButton;
  }

  private LabelPair createTotalBalanceLabel(){
    totalBalanceLabel = ComponentFactory.createLabelPair(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_TOTAL_BALANCE_LABEL), "");
    return totalBalanceLabel;
  }

  /* Logic helpers */
  private boolean validateInputs(){
    boolean hasErrors = false;

    if (StringUtils.isEmpty2(cardCodeField.getText()) || StringUtils.isEmpty2(cardPinField.getText())){
      hasErrors = true;
    }

    cardCodeField.setHasError(StringUtils.isEmpty2(cardCodeField.getText()));
    cardPinField.setHasError(StringUtils.isEmpty2(cardPinField.getText()));

    if (hasErrors){
      errorLabel.setText(localizer.translate(ResourceKey.CHECKOUT_GIFT_CARD_INPUT_ERROR_LABEL));
      errorLabel.setHidden(false);
    } else {
      clearErrors();
    }

    return !hasErrors;
  }

  private void clearInputFields(){
    cardCodeField.setText("");
    cardPinField.setText("");
  }

  /**
   * A terminal result is treated as success; any other result goes to the error path with its
   * error list.
   */
  private void onAddGiftCardResult(Result<AddGiftCardResponseData> response, GiftCardPresenter viewModel) {
    if (response.isTerminal()) {
      viewModel.onAddGiftCardSuccess(response.getValue());
    } else {
      viewModel.showAddError(response.getErrors());
    }
  }

  private void onCheckBalanceResult(Result<CheckGiftCardBalanceResponse> response, GiftCardPresenter p) {
    if (response.isTerminal()){
      p.onBalanceLoaded(response.getValue());
    }else {
      p.showBalanceError(response.getErrors());
    }
    // Runs for both outcomes so the verify button never keeps its spinner.
    p.verifyCardButton.setIsLoading(false);
  }

  private void showAddError(List<OperationError> error) {
    String message = messageFormatter.resolveLocalizedMessage(error, ResourceKey.CHECKOUT_GIFT_CARD_GENERIC_ADD_ERROR_MESSAGE);
    errorLabel.setText(message);
    errorLabel.setHidden(false);
    // Unchecking returns the checkbox to match the failed add; that toggle is also seen by
    // observeApplyBalance.
    applyBalanceCheckbox.setOn(false);
    setListenerLoading(false);
  }

  private void showBalanceError(List<OperationError> error){
    cardCodeField.setEnabled(true);
    cardPinField.setEnabled(true);
    String message = messageFormatter.resolveLocalizedMessage(error, ResourceKey.CHECKOUT_GIFT_CARD_GENERIC_BALANCE_ERROR_MESSAGE);
    errorLabel.setText(message);
    errorLabel.setHidden(false);
  }

  private void onRemoveResult(Result<?> response, GiftCardPresenter viewModel, boolean showSpinner) {
    // With showSpinner true the card is detached but the section stays in its current state with
    // the verified code kept.
    if (response.isTerminal()) {
      viewModel.giftCardId = null;
      clearErrors();
      notifyListenerRefresh();
      if (!showSpinner){
        viewModel.closeAndReset();
        return;
      }
    } else if (!response.isTerminal()){
      viewModel.showRemoveError(response.getErrors());
    }
  }

  private void showRemoveError(List<OperationError> error){
    String message = messageFormatter.resolveLocalizedMessage(error, ResourceKey.CHECKOUT_GIFT_CARD_GENERIC_REMOVE_ERROR_MESSAGE);
    errorLabel.setText(message);
    errorLabel.setHidden(false);
    setListenerLoading(false);
  }

  @Override
  public void refreshCard() {
    // Availability depends on a GIFT_CARD setting existing and its isGiftWrapped flag; a missing
    // setting hides the card.
    OrderDetails settings = featureFlags.getSetting(PaymentSettingKind.GIFT_CARD);
    boolean giftCardIsAvailable = (settings != null && settings.isGiftWrapped());
    giftCardAvailable = giftCardIsAvailable;
    setHidden(!giftCardIsAvailable);
  }

  @Override
  public void onTransactionResult(CartDisplayData applicationResult, CartTotal cartTotal) {
    if (applicationResult == null || cartTotal == null){
      return;
    }
    balanceToApply = applicationResult;
    orderTotal = cartTotal;
    // Amounts at or below 0.000001 count as zero; then the checkbox offers the lesser of card
    // balance and grand total, for example balance 50 and total 30 shows 30.
    if (applicationResult.getGiftCardAmount() > 0.000001){
      showBalanceCheckboxText(applicationResult.getGiftCardAmount());
    }else{
      showBalanceCheckboxText(Math.min(cardBalance, cartTotal.getGrandTotal().doubleValue()));
    }
  }

  @Override
  public double getAmountValue() {
    return this.cardBalance;
  }

  @Override
  public void setHidden(Boolean isHidden) {
    // While the feature is unavailable the card is hidden whatever is requested, but field
    // clean-up still follows the requested value.
    super.setHidden(giftCardAvailable ? isHidden : true);
    if (isHidden) { updateCardFields(); }
  }
}
