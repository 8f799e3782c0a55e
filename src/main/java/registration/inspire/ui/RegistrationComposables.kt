/*
 * Holds ready-made composable lambdas that render shared view models. Error messages and dialogs
 * are shown inside an animated-visibility scope, and image and text content inside a box scope,
 * each through a shared component. A private lambda builds the registration inspire view from a
 * preview view-model factory.
 */
package registration.inspire.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import androidx.compose.foundation.layout.BoxScope
import preview.PreviewViewModelFactory as ViewModelFactory
import app.theme.fontFamilies as appFontFamily
import ui.components.DialogView
import ui.components.ErrorBox

internal object RegistrationComposables {

    internal val errorMessageLambda: @Composable (AnimatedVisibilityScope.(ErrorMessageViewModel) -> Unit) = { ErrorBox(Modifier.fillMaxWidth(), it) }
    internal val dialogLambda: @Composable (AnimatedVisibilityScope.(DialogViewModel) -> Unit) = { DialogView(it) }
    /**
     * The content's image is wrapped as a local image descriptor before it goes to VMDImage.
     */
    internal val imageLambda: @Composable (BoxScope.(vmodel: VMDImageContent) -> Unit) = { VMDImage(VMDImageDescriptor.Local(it.image)) }
    /**
     * Text content is drawn small (11 sp), medium weight, italic and underlined in the app font
     * family; only the text itself comes from the content.
     */
    internal val textLambda: @Composable (BoxScope.(vmodel: VMDTextContent) -> Unit) = {
        Text(
            text = it.text,
            style = TextStyle(
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                fontStyle = FontStyle.Italic,
                fontFamily = appFontFamily,
                textDecoration = TextDecoration.Underline
            )
        )
    }

    /**
     * Passes false to the factory method; what that flag controls is decided by the factory.
     */
    private val previewLambda: @Composable ((ViewModelFactory) -> Unit) = { it -> RegistrationInspireView(it.createRegistrationInspireViewModel(false)) }
}
