/*
 * Defines the binding keys of a review header item whose backing model is an
 * AbstractRatingViewModel, and hands them to BaseItem as one fixed list. Each key is built from
 * three name strings, the last in setter form, plus the value class. The keys cover the header
 * view, text labels, the title and review text fields with their character counters, two rows, the
 * save button, a title string and an ErrorType value. The list keeps the declaration order of the
 * keys.
 */
package app.review3;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.row.RowModel;
import app.ui.form.ActionButtonModel;
import app.ui.form.TextFieldModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReviewHeaderProperties extends BaseItem<AbstractRatingViewModel> {

    public static final ParameterizedKey<ReviewHeaderView> header = new ParameterizedKey<>(
        "header",
        "header",
        "setHeader",
        ReviewHeaderView.class
    );

    public static final ParameterizedKey<TextModel> ratingLabel = new ParameterizedKey<>(
        "ratingLabel",
        "ratingLabel",
        "setRatingLabel",
        TextModel.class
    );

    public static final ParameterizedKey<TextModel> titleLabel = new ParameterizedKey<>(
        "titleLabel",
        "titleLabel",
        "setTitleLabel",
        TextModel.class
    );

    public static final ParameterizedKey<TextFieldModel> titleTextField = new ParameterizedKey<>(
        "titleTextField",
        "titleTextField",
        "setTitleTextField",
        TextFieldModel.class
    );

    public static final ParameterizedKey<TextModel> titleCharacterCount = new ParameterizedKey<>(
        "titleCharacterCount",
        "titleCharacterCount",
        "setTitleCharacterCount",
        TextModel.class
    );

    public static final ParameterizedKey<TextModel> reviewLabel = new ParameterizedKey<>(
        "reviewLabel",
        "reviewLabel",
        "setReviewLabel",
        TextModel.class
    );

    public static final ParameterizedKey<TextFieldModel> reviewTextField = new ParameterizedKey<>(
        "reviewTextField",
        "reviewTextField",
        "setReviewTextField",
        TextFieldModel.class
    );

    public static final ParameterizedKey<TextModel> reviewCharacterCount = new ParameterizedKey<>(
        "reviewCharacterCount",
        "reviewCharacterCount",
        "setReviewCharacterCount",
        TextModel.class
    );

    /**
     * Unlike the twelve other keys, whose second string repeats the property name, this key's
     * second string is written in getter form.
     */
    public static final ParameterizedKey<RowModel> createFavoriteList = new ParameterizedKey<>(
        "createFavoriteList",
        "getCreateFavoriteList",
        "setCreateFavoriteList",
        RowModel.class
    );

    public static final ParameterizedKey<RowModel> termsAndConditionButton = new ParameterizedKey<>(
        "termsAndConditionButton",
        "termsAndConditionButton",
        "setTermsAndConditionButton",
        RowModel.class
    );

    public static final ParameterizedKey<ActionButtonModel> saveButton = new ParameterizedKey<>(
        "saveButton",
        "saveButton",
        "setSaveButton",
        ActionButtonModel.class
    );

    public static final ParameterizedKey<String> title = new ParameterizedKey<>(
        "title",
        "title",
        "setTitle",
        String.class
    );

    public static final ParameterizedKey<ErrorType> messageViewData =
        new ParameterizedKey<>(
            "messageViewData",
            "messageViewData",
            "setMessageViewData",
            ErrorType.class
    );

    /**
     * The list is wrapped with Collections.unmodifiableList, so callers cannot add or remove keys
     * at run time. A new key must be declared above and also added here, otherwise it is never
     * passed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> properties =
        Collections.unmodifiableList(Arrays.asList(
            header,
            ratingLabel,
            titleLabel,
            titleTextField,
            titleCharacterCount,
            reviewLabel,
            reviewTextField,
            reviewCharacterCount,
            createFavoriteList,
            termsAndConditionButton,
            saveButton,
            title,
            messageViewData
        ));

    /**
     * Passes the shared properties list, so every instance binds the same thirteen keys. The
     * editable and observable flags go to BaseItem unchanged.
     */
    public ReviewHeaderProperties(AbstractRatingViewModel item, boolean editable, boolean observable) {
        super(item, editable, observable, properties);
    }

}
