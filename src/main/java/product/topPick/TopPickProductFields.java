/*
 * Declares the two bindable keys of a top-pick product view, the product summary and the top-pick
 * header, with their getter and setter names and types. Both keys go to BaseItem with the model
 * and the tracking and notification flags.
 */
package product.topPick;

import app.binding.BaseItem;

import app.model4.Item;

import app.scope.ParameterizedKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TopPickProductFields extends BaseItem<TopPickProductViewBase> {

	public static final ParameterizedKey<Item> productSummary;

	public static final ParameterizedKey<HeaderViewModel> topPick;

	public static final List<? extends ParameterizedKey> allFields;

	static {
		productSummary = new ParameterizedKey<>("productSummary", "getProductSummary", "setProductSummary",
				Item.class);
		topPick = new ParameterizedKey<>("topPick", "getTopPick", "setTopPick",
				HeaderViewModel.class);
		allFields = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{productSummary, topPick}));
	}

	public TopPickProductFields(TopPickProductViewBase model, boolean trackChanges, boolean notifyInitially) {
		super(model, trackChanges, notifyInitially, allFields);
	}
}
