/*
 * Routes the Navigator callbacks into a MainFragmentContainer and reports the chosen section to a
 * HomeSectionListener. The three fragment lifecycle callbacks share one pattern: a non-null
 * fragment is pushed onto the current section, while null resets to search. The reset pops the
 * search stack to its home, switches to search with a transition, marks it selected, then notifies
 * the top SearchHomeFragment. popSearchBackStack is the helper they share, and it is open so
 * subclasses can change how popping is done.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import app.navigation.Navigator
import app.navigation.Screen
import app.model4.StoreViewData
import searchhome.SearchHomeFragment
import prisaRio.PrisaRioDetailsFragment
import android.view.View

open class FragmentNavigator(
    private val fragmentContainer: MainFragmentContainer,
    private val uiNavigation: HomeSectionListener
) : Navigator {
    override fun onFragmentCreated(fragment: Fragment?) {
        // Popping runs first so that the top fragment read below is the search home whenever
        // popping reached it.
        if (fragment == null) {
            popSearchBackStack()

            fragmentContainer.navigateWithTransition(MainSection.SECTION_SEARCH, true)
            uiNavigation.onSectionSelected(MainSection.SECTION_SEARCH)

            // If popping stopped early because state was saved or an exception was caught, the top
            // may not be a SearchHomeFragment, and the type check then skips the notification.
            val searchPageFragment = fragmentContainer.findPage(MainSection.SECTION_SEARCH).topFragment
            if (searchPageFragment is SearchHomeFragment) {
                searchPageFragment.onPushNavigation(shouldAnimatePush = true)
            }
        } else {
            // No origin view is passed, so this push has no shared-element source.
            fragmentContainer.pushFragment(fragment, fragmentContainer.currentSection, null)
        }
    }

    override fun onFragmentStarted(fragment: Fragment?) {
        // Same reset as onFragmentCreated; only the SearchHomeFragment method called at the end
        // differs (onSearchNavigate).
        if (fragment == null) {
            popSearchBackStack()

            fragmentContainer.navigateWithTransition(MainSection.SECTION_SEARCH, true)
            uiNavigation.onSectionSelected(MainSection.SECTION_SEARCH)

            val searchPageFragment = fragmentContainer.findPage(MainSection.SECTION_SEARCH).topFragment
            if (searchPageFragment is SearchHomeFragment) {
                searchPageFragment.onSearchNavigate(shouldAnimatePush = true)
            }
        } else {
            fragmentContainer.pushFragment(fragment, fragmentContainer.currentSection, null)
        }
    }

    override fun onFragmentResumed(fragment: Fragment?) {
        // Same reset again, ending with onPresentNavigation on the search home.
        if (fragment == null) {
            popSearchBackStack()

            fragmentContainer.navigateWithTransition(MainSection.SECTION_SEARCH, true)
            uiNavigation.onSectionSelected(MainSection.SECTION_SEARCH)

            val searchPageFragment = fragmentContainer.findPage(MainSection.SECTION_SEARCH).topFragment
            if (searchPageFragment is SearchHomeFragment) {
                searchPageFragment.onPresentNavigation(shouldAnimatePush = true)
            }
        } else {
            fragmentContainer.pushFragment(fragment, fragmentContainer.currentSection, null)
        }
    }

    override fun onTransactionCommitted(section: MainSection) {
        // The listener is told only when navigateTo returns true, so a false result leaves the
        // selected section in the UI unchanged.
        if (fragmentContainer.navigateTo(section)) {
            uiNavigation.onSectionSelected(section)
        }
    }

    override fun onViewCreated(fragment: Fragment, section: MainSection, originView: View?) {
        fragmentContainer.pushFragment(fragment, section, originView)
        // Unlike onTransactionCommitted, the section is reported as selected without any check
        // after the push.
        uiNavigation.onSectionSelected(section)
    }

    override fun onKeyPressed(storeViewData: StoreViewData?) {

    }

    override fun onBack() {

    }

    override fun openScreen(screen: Screen) {

    }

    override fun openUrl(storeId: String) {

    }

    override fun openLink(url: String) {
    }

    override fun onClose() {
        // A new details fragment is pushed onto whichever section is current, with no origin view.
        fragmentContainer.pushFragment(
            PrisaRioDetailsFragment.create(),
            fragmentContainer.currentSection,
            null
        )
    }

    override fun showMessage(wishlistCode: String) {
    }

    /**
     * Pops the search section's back stack until the search home fragment is on top.
     */
    open fun popSearchBackStack(): Fragment? {
        val page = fragmentContainer.findPage(MainSection.SECTION_SEARCH)
        var topFragment = page.topFragment

        // The loop stops once the top is a SearchHomeFragment or the back stack is empty.
        while (topFragment !is SearchHomeFragment && page.childFragmentManager.backStackEntryCount > 0) {
            try {
                // When the state is saved, popBackStack() runs once and the method returns the
                // fragment read before that call, without reading it again.
                if (page.childFragmentManager.isStateSaved) {
                    // popBackStackImmediate throws once state is saved, so only a queued pop is
                    // possible, and its result cannot be read inside this loop.
                    page.childFragmentManager.popBackStack()
                    return topFragment
                }
                page.childFragmentManager.popBackStackImmediate()
            } catch (ex: IllegalStateException) {
                // An IllegalStateException from the pop ends the loop and returns the last top
                // that was read.
                return topFragment
            }
            // The top is read again after each immediate pop so the loop condition checks the new
            // top.
            topFragment = page.topFragment
        }

        // The result may be null or a non-search fragment if the back stack emptied before a
        // SearchHomeFragment reached the top.
        return topFragment
    }

}
