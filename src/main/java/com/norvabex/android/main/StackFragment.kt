/*
 * Hosts a stack of child fragments in a single FrameLayout. The layout's id is generated once and
 * then saved and restored, so the restored children refer to a container that exists again. Pushes
 * replace the fragment in that container and add a back stack entry. Pops remove one entry at a
 * time, and the logo comes back when none remain.
 */
package com.norvabex.android.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.navigation2.TransitionHost
import com.norvabex.android.common.view.ToolbarView

/**
 * A container that stacks screens in its child fragment manager: each push goes on the back
 * stack, so the host pops them one by one. The toolbar shows the logo only at the root.
 */
class StackFragment : Fragment(), TransitionHost {

    /**
     * Unique only among ids generated in this process, which is why it is saved rather than
     * regenerated.
     */
    private var containerId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the id is in place before the child fragments are
        // restored.
        containerId = savedInstanceState?.getInt("stack_container_id", containerId) ?: containerId
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("stack_container_id", containerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun transitionTo(fragment: Fragment, sharedElement: View?, toolbar: ToolbarView?) {
        pushFragment(fragment, sharedElement, toolbar)
    }

    fun pushFragment(fragment: Fragment, viewClicked: View?, toolbarView: ToolbarView?) {
        val transaction = childFragmentManager.beginTransaction()
        val transitionName = viewClicked?.let { ViewCompat.getTransitionName(it) }
        if (viewClicked != null && transitionName != null) {
            // Shared-element transitions need reordering allowed. A clicked view without a
            // transition name gets a plain replace.
            transaction.setReorderingAllowed(true).addSharedElement(viewClicked, transitionName)
        }
        // Each push records one back stack entry that popFragment can undo. The commit runs
        // asynchronously.
        transaction.replace(containerId, fragment).addToBackStack(null).commit()
        toolbarView?.setShowLogo(false)
    }

    fun popFragment(toolbarView: ToolbarView?) {
        // The pop runs synchronously, so the count read next already reflects it. On an empty
        // stack nothing is popped.
        childFragmentManager.popBackStackImmediate()
        if (childFragmentManager.backStackEntryCount == 0) toolbarView?.setShowLogo(true)
    }
}
