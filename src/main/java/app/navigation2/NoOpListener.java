/*
 * Callback whose success and failure handlers both do nothing.
 */
package app.navigation2;

import app.callbacks.Callback;

public class NoOpListener implements Callback {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

}
