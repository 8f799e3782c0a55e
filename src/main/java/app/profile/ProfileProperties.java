/*
 * Declares the property keys of ProfileState. Each ParameterizedKey names the property, its
 * getter, its setter and its value type, and the full list is passed to BaseItem.
 */
package app.profile;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;

import app.click.ClickCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Collection of parameters on a BaseItem model for {@link ProfileState}.
 */
public class ProfileProperties extends BaseItem<ProfileState> {
    public static final ParameterizedKey<TextModel> TITLE =
            new ParameterizedKey<>("title", "title", "setTitle", TextModel.class);
    public static final ParameterizedKey<RowModel> LINK =
            new ParameterizedKey<>("link", "link", "setLink", RowModel.class);
    public static final ParameterizedKey<TextModel> SEGMENT =
            new ParameterizedKey<>("segment", "segment", "setSegment", TextModel.class);
    public static final ParameterizedKey<RowModel> INFORMATION =
            new ParameterizedKey<>("information", "information", "setInformation", RowModel.class);
    /**
     * Its getter and setter names match ProfileState.getSegmentCode and setSegmentCode.
     */
    public static final ParameterizedKey<String> SEGMENT_CODE =
            new ParameterizedKey<>("segmentCode", "getSegmentCode", "setSegmentCode", String.class);
    /**
     * ClickCallback.class is a raw class literal, so the recorded value type cannot carry the
     * Object type argument. ProfileState.source reads this key, and setTap writes it.
     */
    public static final ParameterizedKey<ClickCallback<Object>> TAP =
            new ParameterizedKey<>("tap", "getTap", "setTap", ClickCallback.class);
    /**
     * Written with a default by ProfileState.initialize and later toggled by ProfilePresenter
     * according to membership status.
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN =
            new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable and holds all seven keys above in declaration order. A new key must also be
     * added here to reach BaseItem.
     */
    public static final List<? extends ParameterizedKey> PROPERTIES =
            Collections.unmodifiableList(Arrays.asList(TITLE, LINK, SEGMENT, INFORMATION, SEGMENT_CODE, TAP, IS_HIDDEN));

    public ProfileProperties(final ProfileState instance, final boolean addToList,
                               final boolean ignoreNullable) {
        super(instance, addToList, ignoreNullable, PROPERTIES);
    }

}
