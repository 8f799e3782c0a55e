/*
 * Declares the typed keys for BadgeListModel's label, badge list, tap callback and hidden flag,
 * passed together to BaseItem.
 */
package app.badge;

import app.click.ClickCallback;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BadgeListProperties extends app.binding.BaseItem<BadgeListModel> {

    public static final ParameterizedKey<TextModel> badgesLabel =
            new ParameterizedKey<TextModel>("badgesLabel", "getBadgesLabel", "setBadgesLabel", TextModel.class);

    public static final ParameterizedKey<List<Badge>> badges =
            new ParameterizedKey<List<Badge>>("badges", "getBadges", "setBadges", List.class);

    /**
     * The raw ClickCallback class is passed, so the Object type argument is not checked at
     * runtime; BadgeListModel.source reads this key.
     */
    public static final ParameterizedKey<ClickCallback<Object>> tap =
            new ParameterizedKey<ClickCallback<Object>>("tap", "getTap", "setTap", ClickCallback.class);

    public static final ParameterizedKey<Boolean> isHidden =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable list of all four keys in declaration order, handed to BaseItem by the
     * constructor.
     */
    public static final List<? extends ParameterizedKey> allProperties =
            Collections.unmodifiableList(Arrays.asList(
                    badgesLabel,
                    badges,
                    tap,
                    isHidden
            ));

    public BadgeListProperties(BadgeListModel value, boolean disposable, boolean cancellable) {
        super(value, disposable, cancellable, allProperties);
    }

}
