/*
 * Keeps one hidden host fragment per MainSection in a FragmentManager, tagged with the section's
 * name(), and switches which one is visible. addPage must register a section before navigation can
 * show it. The first navigation just shows the page; later ones cross-fade from the current page
 * to the target and hide the old one when the fade ends. currentSection and the transitioning flag
 * are the shared state, and cancelAnimations stops the stored animators.
 */
package app.navigation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import app.fragment.ToolbarRefreshable;

import com.norvabex.android.common.view.ToolbarView;

import java.util.Arrays;

public class MainFragmentContainer {

    private final FragmentManager fragmentManager;
    private final FragmentFactory fragmentFactory;
    private final Context context;
    private final int containerId;
    private final ToolbarView toolbar;
    private MainSection currentSection;
    /**
     * Set when a cross-fade starts and cleared in its end listener; while true,
     * navigateWithTransition returns false instead of starting another.
     */
    private boolean transitioning;
    private Animator fadeInAnimator, fadeOutAnimator;

    public MainFragmentContainer(FragmentManager fragmentManager, int containerId, ToolbarView toolbar) {
        this.fragmentManager = fragmentManager;
        this.fragmentFactory = new FragmentFactory();
        this.containerId = containerId;
        this.toolbar = toolbar;
        this.context = toolbar.getContext();
    }

    /**
     * Fades the view while sliding it by 1.5% of its measured height: up goes from alpha 0 to 1
     * and from that offset to 0, otherwise from 1 to 0 and from 0 down to the offset. An 800 px
     * view moves 12 px; an unmeasured view does not move.
     */
    private AnimatorSet createFadeAnimatorSet(View view, boolean up) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, up ? 0.0f : 1.0f, up ? 1.0f : 0.0f);

        float height = view.getMeasuredHeight();
        float travelDistance = 0.015f * height;
        ObjectAnimator translationAnimation =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, up ? travelDistance : 0f, up ? 0f : travelDistance);

        final AnimatorSet as = new AnimatorSet();
        as.playTogether(Arrays.asList(animator, translationAnimation));

        return as;
    }

    private Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(currentSection.name());
    }

    /**
     * Needs currentSection to be set, and throws IllegalStateException when the fragment under its
     * tag is absent or not a CardTransitionFragment.
     */
    private CardTransitionFragment getCurrentPage() {
        final Fragment fragment = getCurrentFragment();

        if (!(fragment instanceof CardTransitionFragment)) {
            throw new IllegalStateException("Unknown fragment at root of main: " + fragment);
        }

        return (CardTransitionFragment) fragment;
    }

    /**
     * Stops both stored fades and drops their references, then stops the current page's own
     * animations. Cancelling the fade-in still runs its end listener, so the old page is hidden
     * and transitioning is cleared.
     */
    public void cancelAnimations() {
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }

        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }

        getCurrentPage().cancelAnimations();
    }

    public MainSection getCurrentSection() {
        return currentSection;
    }

    public CardTransitionFragment findPage(final MainSection page) {
        return (CardTransitionFragment) fragmentManager.findFragmentByTag(page.name());
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        final Fragment fragment = getCurrentFragment();

        if (fragment instanceof CardTransitionFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean popPage() {
        final CardTransitionFragment transitionFragment = getCurrentPage();
        return transitionFragment.onToolbarAction(toolbar);
    }

    /**
     * The host for returnSection receives the fragment; the shared element and toolbar are passed
     * only when that section is the current one, otherwise both are null.
     */
    public void pushFragment(Fragment fragment, MainSection returnSection, View sharedElement) {
        final Fragment returnFragment = fragmentManager.findFragmentByTag(returnSection.name());
        if (!(returnFragment instanceof TransitionHost)) {
            throw new IllegalStateException("Main fragments must implement PushableFragment");
        }

        final TransitionHost host = (TransitionHost) returnFragment;
        if (currentSection == returnSection) {
            host.transitionTo(fragment, sharedElement, toolbar);
        } else {
            host.transitionTo(fragment, null, null);
        }
    }

    /**
     * Creates a new CardTransitionFragment host, adds it hidden under the section's tag and runs
     * the transaction at once, so the host is attached before transitionTo places the given
     * fragment in it.
     */
    public void addPage(Fragment fragment, MainSection page) {
        final CardTransitionFragment mainFragment = (CardTransitionFragment) fragmentFactory.instantiate(context.getClassLoader(), CardTransitionFragment.class.getName());

        fragmentManager.beginTransaction()
                       .add(containerId, mainFragment, page.name())
                       .hide(mainFragment)
                       .commit();
        fragmentManager.executePendingTransactions();
        mainFragment.transitionTo(fragment, null, null);
    }

    public void refreshCurrentPage() {
        if (getCurrentFragment() != null && getCurrentFragment() instanceof ToolbarRefreshable) {
            final CardTransitionFragment transitionFragment = getCurrentPage();
            if (transitionFragment != null) {
                transitionFragment.setupToolbar(toolbar);
            }
        }
    }

    public boolean navigateTo(MainSection section) {
        return navigateWithTransition(section, false);
    }

    public boolean navigateWithTransition(MainSection section, Boolean pagerIsNavigating) {
        // Reselecting the current section only refreshes its toolbar and counts as success.
        if (section == currentSection) {
            final Fragment fragment = getCurrentFragment();

            if (fragment instanceof ToolbarRefreshable) {
                ((ToolbarRefreshable) fragment).onToolbarRefresh(toolbar, null);
            }

            return true;
        }

        // First navigation: nothing is visible yet, so the page is shown without any fade.
        if (currentSection == null) {
            final Fragment fragment = fragmentManager.findFragmentByTag(section.name());
            fragmentManager.beginTransaction()
                           .show(fragment)
                           .commit();

            currentSection = section;

            if (fragment instanceof ToolbarRefreshable) {
                ((ToolbarRefreshable) fragment).setupToolbar(toolbar);
            }

            return true;
        }

        // transition between one fragment to another
        final Fragment from = getCurrentFragment();
        final Fragment to = fragmentManager.findFragmentByTag(section.name());

        final View fromView = from.getView();
        final View toView = to.getView();

        if (fromView == null || toView == null || transitioning) {
            return false;
        }

        if (to instanceof ToolbarRefreshable) {
            ((ToolbarRefreshable) to).setupToolbar(toolbar);
        }

        // The incoming page starts invisible, so showing it in the transaction below does not
        // flash it before the fade-in.
        toView.setAlpha(0f);
        transitioning = true;

        // currentSection switches before the fade runs, so getCurrentSection already reports the
        // target during the animation.
        currentSection = section;

        fragmentManager.beginTransaction()
                       .show(to)
                       .commit();

        fadeOutAnimator = createFadeAnimatorSet(fromView, false);
        fadeInAnimator = createFadeAnimatorSet(toView, true);

        // A pager-driven switch sets both values to 0, so the pages swap without a visible fade.
        // Otherwise the outgoing page fades for 150 ms and the incoming one starts 100 ms later,
        // so the two fades overlap for 50 ms.
        long animationDuration = (pagerIsNavigating) ? 0L : 150L;
        long delay = (pagerIsNavigating) ? 0L : 100L;

        fadeOutAnimator.setDuration(animationDuration);
        fadeOutAnimator.start();

        fadeInAnimator.setDuration(animationDuration);
        fadeInAnimator.setStartDelay(delay);
        fadeInAnimator.start();

        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The old page is hidden only after the fade-in ends, so both pages stay drawn
                // while they overlap.
                fragmentManager.beginTransaction()
                               .hide(from)
                               .commit();
                transitioning = false;
                fromView.setLayerType(View.LAYER_TYPE_NONE, null);
                toView.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        });

        return true;
    }

}
