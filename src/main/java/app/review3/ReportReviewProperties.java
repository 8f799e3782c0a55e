/*
 * Declares the keys that the report-review item binds, and hands their full list to BaseItem
 * together with the model and two flags.
 */
package app.review3;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.form.ActionButtonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportReviewProperties extends BaseItem<ReviewSectionModelImpl> {

    /**
     * Each key is built from a property name, the same name repeated, a setter name and the value
     * class; the raw constructor leaves the generic type unchecked.
     */
    public static final ParameterizedKey<TextModel> instructionsKey = new ParameterizedKey("instructions", "instructions", "setInstructions", TextModel.class);

    public static final ParameterizedKey<ActionButtonModel> reportButtonKey = new ParameterizedKey("reportButton", "reportButton", "setReportButton", ActionButtonModel.class);

    /**
     * The key records only List.class, so the RatingSummary element type is not part of its
     * runtime type.
     */
    public static final ParameterizedKey<List<RatingSummary>> reportReasonsKey = new ParameterizedKey("reportReasons", "reportReasons", "setReportReasons", List.class);
    public static final ParameterizedKey<String> titleKey = new ParameterizedKey("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageViewDataKey = new ParameterizedKey("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);

    /**
     * The list is unmodifiable, so the key set passed to BaseItem cannot change after the class
     * loads.
     */
    public final static List<? extends ParameterizedKey> allKeys = Collections.unmodifiableList(Arrays.asList(instructionsKey,
            reportButtonKey,
            reportReasonsKey,
            titleKey,
            messageViewDataKey));

    public ReportReviewProperties(ReviewSectionModelImpl model, boolean flag, boolean otherFlag) {
        super(model, flag, otherFlag, allKeys);
    }
}
