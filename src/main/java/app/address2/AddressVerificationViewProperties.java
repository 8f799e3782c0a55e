/*
 * Describes the bindable properties of an AddressBlock view as a fixed list of keys that BaseItem
 * receives on construction. Each key pairs a property name with a getter name, a setter name and a
 * value type.
 */
package app.address2;

import app.binding.BaseItem;

import app.dialog.DialogModel;

import app.model4.ErrorType;

import app.scope.ParameterizedKey;

import textview.TextModel;

import app.ui.form.ActionButtonModel;

import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddressVerificationViewProperties extends BaseItem<AddressBlock> {
  
  public static final ParameterizedKey<ItemModel> loadingIndicator = new ParameterizedKey("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);
  public static final ParameterizedKey<TextModel> addressVerificationTitle = new ParameterizedKey("addressVerificationTitle", "getAddressVerificationTitle", "setAddressVerificationTitle", TextModel.class);
  public static final ParameterizedKey<TextModel> explanation = new ParameterizedKey("explanation", "getExplanation", "setExplanation", TextModel.class);
  public static final ParameterizedKey<ActionButtonModel> nextButton = new ParameterizedKey("nextButton", "getNextButton", "setNextButton", ActionButtonModel.class);
  public static final ParameterizedKey<CardSection> userProvidedAddressViewModel = new ParameterizedKey("userProvidedAddressViewModel", "getUserProvidedAddressViewModel", "setUserProvidedAddressViewModel", CardSection.class);
  public static final ParameterizedKey<CardSection> addressSuggestionsViewModel = new ParameterizedKey("addressSuggestionsViewModel", "getAddressSuggestionsViewModel", "setAddressSuggestionsViewModel", CardSection.class);
  public static final ParameterizedKey<DialogModel> errorPage = new ParameterizedKey("errorPage", "getErrorPage", "setErrorPage", DialogModel.class);
  /**
   * Unlike the keys above, title and messageViewData use the bare property name as the getter
   * name, without a get prefix.
   */
  public static final ParameterizedKey<String> title = new ParameterizedKey("title", "title", "setTitle", String.class);
  public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
  /**
   * Lists all nine keys in declaration order; the list is unmodifiable and shared by every
   * instance.
   */
  public static final List<? extends ParameterizedKey> properties = Collections.unmodifiableList(Arrays.asList(loadingIndicator,addressVerificationTitle,explanation,nextButton,userProvidedAddressViewModel,addressSuggestionsViewModel,errorPage,title,messageViewData));
  
  /**
   * Passes the block, the enabled and hidden flags and the shared key list straight to BaseItem.
   */
  public AddressVerificationViewProperties(AddressBlock result, boolean enabled, boolean hidden) {
	super(result, enabled, hidden, properties);
  }
}
