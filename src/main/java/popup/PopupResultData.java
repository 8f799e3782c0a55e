/*
 * Serializable read-only view of a popup outcome: its notice type and dismiss state.
 */
package popup;

import java.io.Serializable;

import app.model4.DismissState;
import app.model4.NoticeType;

public interface PopupResultData
        extends Serializable {

    NoticeType type();

    DismissState getResolution();
}
