package product.topPick;

import java.io.Serializable;

/**
 * The store whose top picks are shown, and the employee whose picks are selected, if any. It
 * travels as an intent extra and a fragment argument, hence Serializable.
 */
public class GardaNiaContext implements Serializable {

    private final String storeId;
    private final String selectedEmployeeId;
    private final String selectedEmployeeName;

    public GardaNiaContext(String storeId, String selectedEmployeeId, String selectedEmployeeName) {
        this.storeId = storeId;
        this.selectedEmployeeId = selectedEmployeeId;
        this.selectedEmployeeName = selectedEmployeeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSelectedEmployeeId() {
        return selectedEmployeeId;
    }

    public String getSelectedEmployeeName() {
        return selectedEmployeeName;
    }

    /**
     * The tag reported with the top-picks screen: the store shown.
     */
    public String tag() {
        return storeId;
    }
}
