package consent.dialog;

import binder.ComponentBinder;

/**
 * The consent dialog's model: the language and entry point it was opened with, and the callback
 * that receives the answer. Made per dialog through ViewModelComponentFactory.create(class, args).
 */
public class ConsentDialogBase implements ComponentBinder<ConsentArgs> {

    private ConsentArgs args;
    private ConsentCallback callback;

    public ConsentDialogBase(ConsentArgs args) {
        this.args = args;
    }

    /** A caller's own language and entry point (settings, profile) replace the current language's. */
    @Override
    public void bind(ConsentArgs args) {
        this.args = args;
    }

    public ConsentArgs getArgs() {
        return args;
    }

    public ConsentCallback getCallback() {
        return callback;
    }

    public void setCallback(ConsentCallback callback) {
        this.callback = callback;
    }

    /** An answer given before a callback is set is dropped. */
    public void approve() {
        if (callback != null) {
            callback.onApprove();
        }
    }

    public void decline() {
        if (callback != null) {
            callback.onDecline();
        }
    }
}
