/*
 * Screen actions for registration success: continue, plus the inherited dialog navigation members.
 */
package registration.success

import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate

interface RegistrationSuccessActions : DialogNavigationDelegate {
    fun onContinue()
}
