/*
 * Declares the eight typed keys for drop-down values, each naming the value, an accessor, a
 * mutator and the value class, and passes all of them to BaseItem through ALL_PROPERTIES.
 * DropDownModel reads, writes and defaults its values through these same constants.
 */
package app.fields;

import app.click.ClickAction;
import app.binding.BaseItem;
import app.images.ImageSource;
import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keys under which the drop-down properties are kept in the key-value store.
 */
public class DropDownProperties extends BaseItem<DropDownModel> {

  public static final ParameterizedKey<String> TITLE =
      new ParameterizedKey<>("title", "getTitle", "setTitle", String.class);

  /**
   * The raw List class is cast through Class<?> because no class literal exists for
   * List<DropDownOption>; at run time the key's class is plain List, so nothing using this class
   * object can see the element type.
   */
  public static final ParameterizedKey<List<DropDownOption>> DROP_DOWN_OPTIONS =
      new ParameterizedKey<>(
          "dropDownOptions",
          "getDropDownOptions",
          "setDropDownOptions",
          (Class<List<DropDownOption>>) (Class<?>) List.class
      );

  public static final ParameterizedKey<DropDownOption> SELECTED_OPTION =
          new ParameterizedKey<>("selectedOption", "getSelectedOption", "setSelectedOption", DropDownOption.class);

  public static final ParameterizedKey<ImageSource> BACKGROUND_IMAGE =
      new ParameterizedKey<>(
          "backgroundImage",
          "getBackgroundImage",
          "setBackgroundImage",
          ImageSource.class
      );

  public static final ParameterizedKey<Boolean> ALLOWS_EMPTY_SELECTION =
          new ParameterizedKey<>(
              "allowsEmptySelection",
              "allowsEmptySelection",
              "setAllowsEmptySelection",
              Boolean.class
          );

  public static final ParameterizedKey<ClickAction> ON_SELECTED_OPTION_CHANGED =
      new ParameterizedKey<>(
          "onSelectedOptionChanged",
          "getOnSelectedOptionChanged",
          "setOnSelectedOptionChanged",
          ClickAction.class
      );

  //is Boolean
  public static final ParameterizedKey<Boolean> IS_ENABLED = new ParameterizedKey<>(
      "isEnabled",
      "isEnabled",
      "setIsEnabled",
      Boolean.class
  );

  public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>(
      "isHidden",
      "isHidden",
      "setIsHidden",
      Boolean.class
  );


  /**
   * Unmodifiable and in declaration order; a key left out of this list is never passed to
   * BaseItem, even if the model uses it.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          TITLE,
          DROP_DOWN_OPTIONS,
          SELECTED_OPTION,
          BACKGROUND_IMAGE,
          ALLOWS_EMPTY_SELECTION,
          ON_SELECTED_OPTION_CHANGED,
          IS_ENABLED,
          IS_HIDDEN
      )
  );

  /**
   * Both flags are forwarded unchanged to BaseItem together with the full key list.
   */
  public DropDownProperties(
      DropDownModel model, boolean preserveProperties, boolean clearOnRetain) {
    super(model, preserveProperties, clearOnRetain, ALL_PROPERTIES);
  }
}
