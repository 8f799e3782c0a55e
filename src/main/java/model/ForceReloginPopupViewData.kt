package model

import app.model4.NoticeType
import app.model4.Typed

/**
 * The notice that asks the user to log in again, with the text that the relogin prompt shows.
 */
class ForceReloginPopupViewData(private val content: String) : Typed {
    fun reloginContent(): String = content

    override fun type(): NoticeType = NoticeType.FORCE_RELOGIN
}
