/*
 * Declares the five binding keys that HomeDeliveryViewModel reads and writes, and passes them to
 * BaseItem as allProperties.
 */
package app.checkout.delivery2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.toggle.ToggleState;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class ShippingDateProperties
    extends BaseItem<HomeDeliveryViewModel> {

  /**
   * The getter name is "id" without a "get" prefix. The Integer value is unboxed by getId and set
   * through withId.
   */
  public static final ParameterizedKey<Integer>
      id =
      new ParameterizedKey<>("id", "id", "setId", 
          Integer.class);
  public static final ParameterizedKey<TextModel>
      dateText =
      new ParameterizedKey<>("dateText", "getDateText", "setDateText", 
          TextModel.class);
  public static final ParameterizedKey<TextModel>
      timeText =
      new ParameterizedKey<>("timeText", "getTimeText", "setTimeText", 
          TextModel.class);
  public static final ParameterizedKey<ToggleState>
      selectedDateSwitch =
      new ParameterizedKey<>("selectedDateSwitch", "getSelectedDateSwitch", "setSelectedDateSwitch", 
          ToggleState.class);
  /**
   * Defaults to false through HomeDeliveryViewModel.applyDefaults when no value was set.
   */
  public static final ParameterizedKey<Boolean>
      isHidden =
      new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", 
          Boolean.class);

  /**
   * Any key used by the view model must appear in this list for BaseItem to receive it.
   */
  public static final List<? extends ParameterizedKey> allProperties =
      Collections.unmodifiableList(Arrays.asList(id,
      dateText,
      timeText,
      selectedDateSwitch,
      isHidden));

  public ShippingDateProperties(HomeDeliveryViewModel value,
                                boolean hidden, boolean disabled) {
    super(value, hidden, disabled, allProperties);
  }

}
