/*
 * Creates an Android RenderNode with the given debug name.
 */
package app.ui;

import android.graphics.RenderNode;

public final class RenderNodes {
    public static RenderNode createRenderNode(String name) {
        return new RenderNode(name);
    }
}
