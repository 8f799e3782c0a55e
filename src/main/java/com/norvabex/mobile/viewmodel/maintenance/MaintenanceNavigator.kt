package com.norvabex.mobile.viewmodel.maintenance

/**
 * What the maintenance screen's view model asks of the screen that shows it: the portrait card
 * screen, or the store page to update the app.
 */
interface MaintenanceNavigator {
    fun openPortraitScreen()

    fun openGooglePlay()
}
