/*
 * Getter-only view of a profile section: its labels, image and a secondary flag, plus the
 * NodeSource behaviour.
 */
package app.badge;

import app.dispatch.NodeSource;
import app.ui.form.ImageItemBase;
import textview.TextModel;

public interface ProfileSectionView extends NodeSource {

    TextModel getTitleLabel();

    ImageItemBase getImage();

    boolean isHidden2();

    TextModel getPreferredProductsLabel();

    TextModel getSubtitleLabel();

    TextModel getDescriptionLabel();

    TextModel getActionLabel();

    TextModel getBadgesLabel();

}
