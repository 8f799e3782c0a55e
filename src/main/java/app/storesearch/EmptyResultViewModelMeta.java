/*
 * Declares the empty-result view model's property keys. Each key carries the property name, getter
 * and setter names and value type, and the complete key list goes to BaseItem.
 */
package app.storesearch;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EmptyResultViewModelMeta extends BaseItem<EmptyResultViewModelImpl> {
  public static final ParameterizedKey<BindableComponent> EMPTY_SEARCH_RESULT_IMAGE =
      new ParameterizedKey<>("emptySearchResultImage", "getEmptySearchResultImage", "setEmptySearchResultImage", BindableComponent.class);
  public static final ParameterizedKey<TextModel> TITLE_LABEL =
      new ParameterizedKey<>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
  public static final ParameterizedKey<TextModel> SUBTITLE_LABEL =
      new ParameterizedKey<>("subtitleLabel", "getSubtitleLabel", "setSubtitleLabel", TextModel.class);
  public static final ParameterizedKey<Boolean> IS_HIDDEN =
      new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  /**
   * Fixed, unmodifiable list of all four keys. A new key must also be added here for BaseItem to
   * receive it.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          EMPTY_SEARCH_RESULT_IMAGE,
          TITLE_LABEL,
          SUBTITLE_LABEL,
          IS_HIDDEN
      )
  );

  /**
   * Both flags are passed unchanged to BaseItem along with the key list.
   */
  public EmptyResultViewModelMeta(EmptyResultViewModelImpl item, boolean includeHidden,
                                  boolean skipHidden) {
    super(item, includeHidden, skipHidden, ALL_PROPERTIES);
  }
}
