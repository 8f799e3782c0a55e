package model

import app.model4.NoticeType
import app.model4.ProductViewData
import app.model4.Typed

/**
 * The lottery-process notice: its texts, the page that its button opens and the product under
 * which its showing is tracked.
 */
class LotteryViewData(
    val title: String?,
    val subtitle: String?,
    val caption: String?,
    val closeButtonLabel: String?,
    private val trackingId: ProductViewData,
    private val url: String
) : Typed {
    fun trackingId(): ProductViewData = trackingId

    fun url(): String = url

    override fun type(): NoticeType = NoticeType.LOTTERY_PROCESS
}
