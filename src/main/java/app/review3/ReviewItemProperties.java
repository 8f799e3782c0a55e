/*
 * Declares the property keys of a review row model and hands all of them to BaseItem. Each key
 * pairs a property name, given twice, with its setter name and value class. allProperties lists
 * every key in one unmodifiable list, in declaration order.
 */
package app.review3;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReviewItemProperties extends BaseItem<ReviewReasonModelBase> {
    /**
     * Unlike the header item, the rating here is an Integer value rather than an image item.
     */
    public static final ParameterizedKey<Integer> rating = new ParameterizedKey<Integer>("rating", "rating", "setRating", Integer.class);
    public static final ParameterizedKey<TextModel> title = new ParameterizedKey<TextModel>("title", "title", "setTitle", TextModel.class);
    public static final ParameterizedKey<TextModel> review = new ParameterizedKey<TextModel>("review", "review", "setReview", TextModel.class);
    public static final ParameterizedKey<TextModel> author = new ParameterizedKey<TextModel>("author", "author", "setAuthor", TextModel.class);
    public static final ParameterizedKey<RowModel> report = new ParameterizedKey<RowModel>("report", "report", "setReport", RowModel.class);
    public static final ParameterizedKey<RowModel> block = new ParameterizedKey<RowModel>("block", "block", "setBlock", RowModel.class);
    public static final ParameterizedKey<RowModel> seeMoreButton = new ParameterizedKey<RowModel>("seeMoreButton", "seeMoreButton", "setSeeMoreButton", RowModel.class);
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * The constructor passes this list to BaseItem, so a new key must also be added here to be
     * among the properties it receives; the list cannot be changed at run time.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[] {
        ReviewItemProperties.rating,
        ReviewItemProperties.title,
        ReviewItemProperties.review,
        ReviewItemProperties.author,
        ReviewItemProperties.report,
        ReviewItemProperties.block,
        ReviewItemProperties.seeMoreButton,
        ReviewItemProperties.isHidden
    }));

    public ReviewItemProperties(ReviewReasonModelBase model, boolean bindingEnabled, boolean batchEnabled) {
        super(model, bindingEnabled, batchEnabled, allProperties);
    }
}
