/*
 * Holds the fixed text and icons of a gift-card dialog, resolved once in the constructor and then
 * served through the GiftCardDialogContent getters. Text comes from ResourceKey entries translated
 * by injectedScope, the Translator that GiftCardDialogInjector assigns from its Scope, while the
 * icons are constant AssetKey values. Only the title varies with the NoticeType passed in.
 */
package app.model4;

import app.di4.ResourceKey;
import app.model.AssetKey;
import app.images.ImageSource;
import app.store.RegisteredSerializable;
import i18n.Translator;

public class GiftCardDialog extends RegisteredSerializable implements GiftCardDialogContent {
  /**
   * Transient, so the Translator is not written when the dialog is serialized, while the already
   * translated final strings are.
   */
  transient Translator injectedScope;

  private final NoticeType dialogType;
  private final String title;
  private final ImageSource topIcon;
  private final ImageSource warningIcon;
  private final ImageSource helpIcon;
  private final String warningTitle;
  private final String helpTitle;
  private final String findPinText;
  private final String warningText;
  private final String helpText;
  private final String buttonText;

  public GiftCardDialog(NoticeType noticeType) {
    this.dialogType = noticeType;
    // NoticeType.GIFT_CARD selects GIFT_CARD_DIALOG_TITLE; any other type, including null, selects
    // GIFT_CARD_WARNING_DIALOG_TITLE.
    this.title = injectedScope.translate(noticeType == NoticeType.GIFT_CARD ? ResourceKey.GIFT_CARD_DIALOG_TITLE : ResourceKey.GIFT_CARD_WARNING_DIALOG_TITLE);
    // The three icons are the same for every notice type.
    this.topIcon = AssetKey.GIFT_CARD_POPUP_TOP_ICON;
    this.warningIcon = AssetKey.GIFT_CARD_WARNING_ICON;
    this.helpIcon = AssetKey.GIFT_CARD_HELP_ICON;
    this.warningTitle = injectedScope.translate(ResourceKey.GIFT_CARD_WARNING_DIALOG_WARNING_TITLE);
    this.helpTitle = injectedScope.translate(ResourceKey.GIFT_CARD_DIALOG_HELP_TITLE);
    this.findPinText = injectedScope.translate(ResourceKey.GIFT_CARD_DIALOG_FIND_PIN_TEXT);
    this.warningText = injectedScope.translate(ResourceKey.GIFT_CARD_DIALOG_WARNING_TEXT);
    this.helpText = injectedScope.translate(ResourceKey.GIFT_CARD_DIALOG_HELP_TEXT);
    this.buttonText = injectedScope.translate(ResourceKey.GIFT_CARD_DIALOG_BUTTON_TEXT);
  }

  @Override
  public String getWarningText() {
    return warningText;
  }

  @Override
  public String getFindPinText() {
    return findPinText;
  }

  @Override
  public ImageSource getWarningIcon() {
    return warningIcon;
  }

  @Override
  public String getHelpText() {
    return helpText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getWarningTitle() {
    return warningTitle;
  }

  @Override
  public ImageSource getTopIcon() {
    return topIcon;
  }

  @Override
  public ImageSource getHelpIcon() {
    return helpIcon;
  }

  @Override
  public NoticeType type() {
    return dialogType;
  }

  @Override
  public String getHelpTitle() {
    return helpTitle;
  }

  @Override
  public String getButtonText() {
    return buttonText;
  }
}
