/*
 * Lists the five binding keys of a ReviewModel and passes them to BaseItem in declaration order.
 * ReviewModel reads and writes its values through these same keys.
 */
package app.review3;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.click.ClickCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReviewModelProperties extends BaseItem<ReviewModel> {

    public static final ParameterizedKey<TextModel> description = new ParameterizedKey<>(
        "description",
        "description",
        "setDescription",
        TextModel.class
    );

    public static final ParameterizedKey<Boolean> selected = new ParameterizedKey<>(
        "",
        "",
        "",
        Boolean.class
    );

    /**
     * Read by isEnabled and given a TRUE default in ReviewModel.initDefaults; all three of its
     * name strings use the isEnabled form.
     */
    public static final ParameterizedKey<Boolean> enabled4 = new ParameterizedKey<>(
        "isEnabled",
        "isEnabled",
        "setIsEnabled",
        Boolean.class
    );

    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey<>(
        "isHidden",
        "isHidden",
        "setIsHidden",
        Boolean.class
    );

    public static final ParameterizedKey<ClickCallback<Object>> listener = new ParameterizedKey<>(
        "",
        "",
        "",
        ClickCallback.class
    );

    public static final List<? extends ParameterizedKey> properties =
        Collections.unmodifiableList(Arrays.asList(
            description,
            selected,
            enabled4,
            hidden,
            listener
        ));

    /**
     * Every instance binds the same unmodifiable list: description, selected, enabled4, hidden and
     * listener.
     */
    public ReviewModelProperties(ReviewModel item, boolean editable, boolean observable) {
        super(item, editable, observable, properties);
    }

}
