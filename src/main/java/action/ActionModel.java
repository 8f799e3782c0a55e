package action;

import app.row.RowModel;
import textview.TextModel;

/**
 * The data of the two-button warning dialog card: three texts, an icon button and two buttons.
 */
public interface ActionModel {

    RowModel getSecondaryButton();

    TextModel getSubtitle();

    TextModel getTitle();

    TextModel getBody();

    RowModel getCta();

    RowModel getIcon();
}
