package consent.dialog

/**
 * Where the consent dialog's answer goes: the screen that opened it acts on approve or decline.
 */
interface ConsentCallback {
    fun openUrl(url: String)
    fun onApprove()
    fun onDecline()
}
