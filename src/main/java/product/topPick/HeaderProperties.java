/*
 * Describes the header's bindable properties as ParameterizedKeys. Each key names a property, its
 * getter and setter names and its value type, and the full list is handed to BaseItem for a
 * StoreDeliveryOption value.
 */
package product.topPick;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.attribute.Employee;
import app.binding.BaseItem;
import app.fields.DropDownState;
import app.scope.ParameterizedKey;
import textview.TextModel;

public class HeaderProperties extends BaseItem<StoreDeliveryOption> {

    public static final ParameterizedKey<TextModel> BANNER_NAME = new ParameterizedKey<>("bannerName",
            "getBannerName", "setBannerName", TextModel.class);

    public static final ParameterizedKey<TextModel> STORE_NAME = new ParameterizedKey<>("storeName",
            "getStoreName", "setStoreName", TextModel.class);

    public static final ParameterizedKey<DropDownState> EMPLOYEE_FILTER = new ParameterizedKey<>("employeeFilter",
            "getEmployeeFilter", "setEmployeeFilter", DropDownState.class);

    /**
     * Typed as Employee rather than as a display model, unlike the text and dropdown keys above
     * it.
     */
    public static final ParameterizedKey<Employee> SELECTED_EMPLOYEE_FILTER = new ParameterizedKey<>("selectedEmployeeFilter",
            "getSelectedEmployeeFilter", "setSelectedEmployeeFilter", Employee.class);

    public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>("isHidden",
            "isHidden", "setIsHidden", Boolean.class);

    /**
     * Holds all five keys in a read-only list that the constructor passes to BaseItem, so a new
     * key must be added here too.
     */
    public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
            BANNER_NAME,
            STORE_NAME,
            EMPLOYEE_FILTER,
            SELECTED_EMPLOYEE_FILTER,
            IS_HIDDEN
    ));

    public HeaderProperties(
            StoreDeliveryOption valueKey,
            boolean isScroll,
            boolean hasListener
    ) {
        super(valueKey, isScroll, hasListener, ALL_PROPERTIES);
    }
}
