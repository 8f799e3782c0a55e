/*
 * Abstract model of the social-media section, exposing its follow-us label and embedded card
 * header.
 */
package account.menu;

import app.dialog.Model;
import app.dialog.ValueHolder;
import textview.TextModel;

public abstract class SocialMediaBinding extends ValueHolder<DalleLiaView> implements Model {

    public abstract TextModel getFollowUsLabel();

    public abstract DalleLiaBinding getHeaderSection();

}
