/*
 * Implements Navigator with every method left empty. It can go wherever a Navigator is required
 * when nothing should react to fragment lifecycle, key presses or navigation.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.Fragment
import app.model4.StoreViewData
import app.navigation2.MainSection

class NoOpNavigationListener : Navigator {
    override fun onTransactionCommitted(section: MainSection) {
    }

    override fun onFragmentResumed(fragment: Fragment) {
    }

    override fun onFragmentStarted(fragment: Fragment) {
    }

    override fun onFragmentCreated(fragment: Fragment) {
    }

    override fun onKeyPressed(storeViewData: StoreViewData) {
    }

    override fun onViewCreated(fragment: Fragment, section: MainSection, originView: View) {
    }

    override fun onBack() {
    }

    /**
     * Navigation requests are dropped without error and open nothing.
     */
    override fun openScreen(route: Screen) {
    }

    override fun onClose() {
    }

    override fun openLink(storeId: String) {
    }

    override fun openUrl(url: String) {
    }

    override fun showMessage(wishlistCode: String) {
    }

}
