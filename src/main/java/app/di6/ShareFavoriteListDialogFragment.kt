/*
 * Shows a Compose dialog for sharing a favorite list and carries out the view model's share
 * requests on Android. newInstance stores the navigation data with its serializer, and
 * createViewModelParams decodes it when the view model is first read. onCreate injects the
 * translator, then reads the view model to pass it the error delegate. shareByEmail opens the
 * share helper with a translated title, copyLink passes the URL to the tracking helper, and close
 * dismisses the dialog.
 */
package app.di6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.favorite.share.ShareFavoriteListDialog
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogViewModel
import app.fragment.PilotDialogFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import app.imagemapping.ShareHelper
import app.resources4.AppScope
import app.di4.ResourceKey
import app.ui.giftcard.PilotDialogView
import com.norvabex.android.ComponentFactory
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import i18n.Translator
import javax.inject.Inject
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class ShareFavoriteListDialogFragment(private val errorNavigationDelegate: MessageListener? = null) :
    PilotDialogFragment<ShareFavoriteListDialogViewModel, ShareFavoriteListDialog>(),
    ShareFavoriteListDialog {

    companion object {
        fun newInstance(
            navigationData: ShareFavoriteListDialogNavigationData,
            errorNavigationDelegate: MessageListener
        ): DialogFragment {
            return ShareFavoriteListDialogFragment(errorNavigationDelegate).withNavigationData(
                navigationData,
                ShareFavoriteListDialogNavigationData.serializer()
            ) as DialogFragment
        }
    }

    /**
     * Filled by the AppScope injection in onCreate; because it is lateinit, reading it before that
     * throws.
     */
    @Inject
    lateinit var stringSource: Translator

    private val shareViewModel: ShareFavoriteListDialogViewModel by viewModel(parameters = ::createViewModelParams)

    override fun getDialogViewModel() = shareViewModel

    override fun shareByEmail(
        url: String,
        listId: String,
        listName: String,
        emailSubject: String,
        emailBody: String
    ) {
        // The elvis return drops the share without any message when the fragment has no context.
        // The share type is fixed to "favorite", and listId is used as the item id.
        ShareHelper.shareContent(
            context = context ?: return,
            title = stringSource.translate(ResourceKey.SHARE_TITLE),
            shareType = "favorite",
            itemId = listId,
            shareUrl = url,
            emailSubject = emailSubject,
            emailBody = emailBody
        )
    }

    override fun copyLink(url: String) {
        // requireActivity throws if the fragment is not attached, whereas shareByEmail simply
        // returns in that case.
        ComponentFactory.createTrackingHelper().openUrl(requireActivity(), url)
    }

    override fun close() {
        dismiss()
    }

    @Composable
    override fun renderDialog(viewModel: ShareFavoriteListDialogViewModel) {
        PilotDialogView(viewModel) {
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any shareByEmail call, since that reads stringSource.
        AppScope.get().injectMembers(this)
        shareViewModel.errorNavigationDelegate = errorNavigationDelegate
    }

    private fun createViewModelParams(): ParametersHolder {
        return ShareFavoriteListDialogViewModel.create(
            Json.decodeFromString(
                ShareFavoriteListDialogNavigationData.serializer(),
                getNavigationData()
            )
        )
    }
}
