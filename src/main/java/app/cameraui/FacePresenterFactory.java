/*
 * Each get call creates a new FacePresenter.
 */
package app.cameraui;

import app.lazy.ContextualBase;

public final class FacePresenterFactory extends ContextualBase<FacePresenter> {
    @Override
    public FacePresenter get() {
        return new FacePresenter();
    }
}
