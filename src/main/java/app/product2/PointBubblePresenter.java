/*
 * Binds a Portrait into a point bubble. The constructor sets the default hidden flag, and bind
 * writes every property through one builder and commits it.
 */
package app.product2;

import app.dialog.ComponentFactory;
import app.model.AssetKey;
import app.model.Portrait;

public class PointBubblePresenter extends AbstractPointBubble {

    public PointBubblePresenter() {
        applyDefaults();
    }

    @Override
    public void bind(Portrait value) {
        // The rectangle flags follow value(). For a value of 2, the left and middle flags are
        // false and the right one is true. For 0 all three are true, and for 3 or more none are.
        newBuilder()
                .setName(ComponentFactory.textOf(value.name()))
                .setText(ComponentFactory.textOf(value.getText()))
                .setValue(value.value())
                .setLeftRectangle(ComponentFactory.createImageComponent(AssetKey.PORTRAIT_LEFT_RECTANGLE, value.value() < 1))
                .setMiddleRectangle(ComponentFactory.createImageComponent(AssetKey.PORTRAIT_MIDDLE_RECTANGLE, value.value() < 2))
                .setRightRectangle(ComponentFactory.createImageComponent(AssetKey.PORTRAIT_RIGHT_RECTANGLE, value.value() < 3))
                .setHidden(false)
                .commit();
    }
}
