package app.navigation2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvabex.android.common.view.ToolbarView;

public interface TransitionHost {

    /**
     * sharedElement and toolbar may be null. MainFragmentContainer passes both as null when the host is
     * not the current section.
     */
    void transitionTo(Fragment fragment, View sharedElement, ToolbarView toolbar);

}
