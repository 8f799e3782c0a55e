/*
 * Shows one translated text message inside a container, fading it in on show and out on dismiss.
 * The constructor stores the container and asks AppScope to inject members, which fills
 * textFormatter before show uses it. show always dismisses first, so messageView tracks at most
 * one message; the old view leaves the container only when its fade-out ends.
 */
package app.navigation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di4.ResourceKey;

import app.resources4.AppScope;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;

import i18n.Translator;

/**
 * Displays an inline message inside the given container, fading it in and out.
 */
public class InlineMessageView extends BaseMessageView {

    /**
     * Package-visible so InlineMessageViewInjector can assign it.
     */
    Translator textFormatter;

    private final ViewGroup container;
    private View messageView;

    public InlineMessageView(ViewGroup container) {
        super(container);
        this.container = container;
        AppScope.get().injectMembers(this);
    }

    @Override
    public void show(ResourceKey messageResId) {
        dismiss();

        if (container != null) {
            messageView = LayoutInflater.from(container.getContext())
                                    .inflate(ResourceIds.inline_message, container, false);
            TextView msg = (TextView) messageView.findViewById(ResourceIdBlockA.inline_message_text);
            msg.setText(textFormatter.translate(messageResId));
            container.addView(messageView, messageView.getLayoutParams());
            messageView.setAlpha(0f);
            messageView.animate().alpha(1f).setDuration(50).start();
        }

    }

    @Override
    public void dismiss() {
        if (container != null && messageView != null) {
            final View dismissedView = messageView;
            dismissedView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(dismissedView);
                    // show may already have put a newer view in messageView while this fade ran,
                    // so only the matching view is cleared and the newer one is kept.
                    if (messageView == dismissedView) {
                        messageView = null;
                    }
                }
            }).start();
        }
    }

}
