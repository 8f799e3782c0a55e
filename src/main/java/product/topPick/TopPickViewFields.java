/*
 * Declares the seven bindable keys of a top-pick header: employee name, store name, comment, the
 * view-more and view-employee-picks rows, comment date and hidden flag. Each key has a property
 * name, getter and setter names and a value type. All of them are handed to BaseItem with the
 * model and the tracking and notification flags.
 */
package product.topPick;

import app.binding.BaseItem;

import app.row.RowModel;

import app.scope.ParameterizedKey;

import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TopPickViewFields extends BaseItem<HeaderModel> {

	public static final ParameterizedKey<TextModel> employeeName;

	public static final ParameterizedKey<TextModel> storeName;

	public static final ParameterizedKey<TextModel> comment;

	public static final ParameterizedKey<RowModel> viewMoreButton;

	public static final ParameterizedKey<RowModel> viewEmployeeTopPicksButton;

	public static final ParameterizedKey<TextModel> commentDate;

	public static final ParameterizedKey<Boolean> hiddenFlag;

	public static final List<? extends ParameterizedKey> allFields;

	static {
		employeeName = new ParameterizedKey("employeeName", "getEmployeeName",
				"setEmployeeName", TextModel.class);
		storeName = new ParameterizedKey("storeName", "getStoreName",
				"setStoreName", TextModel.class);
		comment = new ParameterizedKey<>("comment", "getComment",
				"setComment", TextModel.class);
		viewMoreButton = new ParameterizedKey<>("viewMoreButton", "getViewMoreButton",
				"setViewMoreButton", RowModel.class);
		viewEmployeeTopPicksButton = new ParameterizedKey("viewEmployeeTopPicksButton",
				"getViewEmployeeTopPicksButton", "setViewEmployeeTopPicksButton", RowModel.class);
		commentDate = new ParameterizedKey<>("commentDate",
				"getCommentDate", "setCommentDate", TextModel.class);
		// The key name isHidden is the same string used by ShippingMethodFields, but the two key
		// objects are separate instances.
		hiddenFlag = new ParameterizedKey<>("isHidden", "isHidden",
				"setIsHidden", Boolean.class);
		// BaseItem receives only what is listed here, so a new key must be added both as a field
		// and to this list.
		allFields = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{employeeName, storeName,
				comment, viewMoreButton, viewEmployeeTopPicksButton, commentDate, hiddenFlag}));
	}

	public TopPickViewFields(HeaderModel model, boolean trackChanges, boolean notifyInitially) {
		super(model, trackChanges, notifyInitially, allFields);
	}
}
