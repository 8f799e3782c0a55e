/*
 * Declares the typed keys under which the close-account view's values are stored, each built from
 * a property name, an accessor name, a mutator name and a value class. CloseAccountViewImpl reads
 * through these keys, and its editor writes through them when CloseAccountViewModel sets up its
 * components. allProperties gathers all eight keys and hands them to BaseItem, so a binding built
 * over a CloseAccountViewImpl target receives the whole set at once.
 */
package app.closeaccount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import textview.TextModel;

/**
 * Binding properties for a view represented by {@link CloseAccountViewImpl}'s
 */
public class CloseAccountBindings extends BaseItem<CloseAccountViewImpl> {
  /**
   * The accessor and mutator strings name methods on the view side; for example
   * getLoadingIndicator here matches the getter CloseAccountViewImpl uses to read this key.
   */
  public static final ParameterizedKey<ItemModel> loadingIndicator =
      new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);

  public static final ParameterizedKey<ItemModel> contentContainer =
      new ParameterizedKey<>("contentContainer", "getContentContainer", "setContentContainer", ItemModel.class);

  public static final ParameterizedKey<BindableComponent> topImage =
      new ParameterizedKey<>("topImage", "getTopImage", "setTopImage", BindableComponent.class);

  public static final ParameterizedKey<TextModel> titleMessage =
      new ParameterizedKey<>("titleMessage", "getTitleMessage", "setTitleMessage", TextModel.class);

  public static final ParameterizedKey<TextModel> message =
      new ParameterizedKey<>("message", "getMessage", "setMessage", TextModel.class);

  public static final ParameterizedKey<RowModel> button =
      new ParameterizedKey<>("button", "getButton", "setButton", RowModel.class);

  /**
   * Unlike the other keys, the accessor string for this key is "title" rather than a get-prefixed
   * name.
   */
  public static final ParameterizedKey<String> title =
      new ParameterizedKey<>("title", "title", "setTitle", String.class);

  public static final ParameterizedKey<ErrorType> messageViewData =
      new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);


  /**
   * Wrapped with unmodifiableList, so nothing can add or remove keys at run time; a new key must
   * be declared above and also listed here, or BaseItem never receives it.
   */
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
      loadingIndicator,
      contentContainer,
      topImage,
      titleMessage,
      message,
      button,
      title,
      messageViewData
  ));

  /**
   * dispatchUi and remove go to BaseItem unchanged, together with the full key list.
   */
  public CloseAccountBindings(CloseAccountViewImpl target, boolean dispatchUi,
                                     boolean remove) {
    super(target, dispatchUi, remove, allProperties);
  }
}
