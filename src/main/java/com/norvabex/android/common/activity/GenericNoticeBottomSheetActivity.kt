/*
 * Presents a bottom-sheet notice built from SheetNoticePopupViewData carried in the intent, with
 * this activity acting as the popup's WebBannerNavigation. The view model decodes that data
 * through Koin, so onCreate finishes early when the extra is absent. Opening a web page does not
 * navigate from here. It hands the URL back to the caller as an activity result and closes.
 */
package com.norvabex.android.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import com.norvabex.android.common.view.GenericNoticeBottomSheetView
import com.norvabex.mobile.common.viewmodels.shared.PopupViewModel
import com.norvabex.mobile.common.viewmodels.shared.WebBannerNavigation
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import itemlist.BannerData
import app.store2.SheetNoticePopupViewData
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("UNUSED", "UnsafeCallOnNullableType")
class GenericNoticeBottomSheetActivity : PilotActivity<PopupViewModel, WebBannerNavigation>(), WebBannerNavigation {
    /**
     * Decoding happens when Koin first creates the view model, after onCreate has confirmed that
     * the extra exists.
     */
    private val viewModel: PopupViewModel by viewModel(parameters = {
        PopupViewModel.fromViewData(
            Json.decodeFromString(SheetNoticePopupViewData.serializer(), getSerializedData())
        )
    })

    @Composable
    override fun Content(viewModel: PopupViewModel) {
        GenericNoticeBottomSheetView(viewModel = viewModel)
    }

    override fun getScreenViewModel(): PopupViewModel = viewModel

    override fun close() {
        finish()
    }

    override fun showWebPage(url: String, bannerData: BannerData?) {
        val intent = Intent()
        intent.putExtra("EXTRA_DEEPLINK_URL", url)
        // The banner is attached as JSON only when present, so callers must treat the banner extra
        // as optional.
        bannerData?.let { banner ->
            intent.putExtra("EXTRA_DEEPLINK_BANNER", Json.encodeToString(banner))
        }
        // The caller reads the URL and the banner from the returned intent under result code 7523.
        setResult(7523, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Nothing can be shown without the notice data
        if (!hasSerializedData()) {
            finish()

            super.onCreate(savedInstanceState)

            return
        }
        super.onCreate(savedInstanceState)

        // A low dim amount keeps the content behind the sheet mostly visible.
        this.window.setDimAmount(0.1f)
    }

    companion object {
        fun newIntent(context: Context, sheetNoticePopupViewData: SheetNoticePopupViewData): Intent {
            val intent = Intent(context, GenericNoticeBottomSheetActivity::class.java)
            return intent.putSerializedData(sheetNoticePopupViewData, SheetNoticePopupViewData.serializer())
        }
    }
}
