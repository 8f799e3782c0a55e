/*
 * Abstract badge-section presenter typed on a BadgeListView that supplies the error page, badge
 * label, loading indicator, profile view, badges presenter and tap action.
 */
package app.badge;

import app.dialog.DialogModel;
import app.dialog.Model;
import app.dialog.ValueHolder;
import app.profile.ProfileViewModel;
import item.ItemModel;
import textview.TextModel;

public abstract class BadgeSectionPresenter extends ValueHolder<BadgeListView> implements Model {

    public abstract DialogModel getErrorPage();

    public abstract TextModel getBadgesLabel();

    public abstract ItemModel getLoadingIndicator();

    public abstract ProfileModel getView();

    public abstract BadgesPresenter getBadgesPresenter();

    public abstract ProfileViewModel getTapAction();

}
