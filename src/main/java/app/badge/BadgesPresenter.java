/*
 * Abstract badge presenter typed on a BadgeListView: it exposes the badge list and label and fills
 * them from a profile through bindBadges.
 */
package app.badge;

import app.dialog.ValueHolder;
import app.dispatch.NodeSource;
import app.statistics.IxneLix;
import textview.TextModel;

import java.util.List;

public abstract class BadgesPresenter extends ValueHolder<BadgeListView> implements NodeSource {

    public abstract List<Badge> getBadges();

    public abstract TextModel getBadgesLabel();

    public abstract void bindBadges(IxneLix profile);

}
