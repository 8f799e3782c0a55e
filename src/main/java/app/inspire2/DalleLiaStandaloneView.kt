/*
 * Renders a full-screen wallet screen driven by a WalletViewModel: a balance card, a card panel
 * with a Code 128 barcode of the raw card number, and an add-to-wallet button. Each section
 * collects its own StateFlow from the view model and draws nothing while that flow holds null.
 * While the screen is composed, ForceMaxBrightness raises the window brightness and hands a
 * BrightnessRestorer to DisposableEffect, so the earlier value returns on dispose. The wallet
 * button appears only after the availability check's first callback sets a flag and both the
 * button model and the request data are present.
 */
package app.inspire2

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.home.UnavailableBalanceView
import app.compose.bridge.ObserveAppearance
import app.compose.bridge.rememberIconPainter
import buttons.ButtonModel
import com.google.android.gms.pay.Pay
import com.simonsickle.compose.barcodes.Barcode
import com.simonsickle.compose.barcodes.BarcodeType
import app.compose.utils.SpacerVertical
import androidx.compose.ui.unit.Dp
import icons.IconModel
import app.ui.modifiers.shimmer
import app.theme.AppTheme
import app.theme.Outline
import app.theme.Regular
import app.theme.ScreenBackground
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.theme.ThemeTokens
import app.theme.TextSize
import ui.components.NoInternetView
import ui.components.ToolbarView
import app.dallelia.Balance
import app.dallelia.InspireBalanceState
import app.dallelia.WalletViewModel

@Composable
fun DalleLiaStandaloneView(viewModel: WalletViewModel) {
    ObserveAppearance(viewModel) {
        AppTheme {
            // Called first inside the theme, so brightness goes up as soon as the screen enters
            // composition and comes back down when it leaves.
            ForceMaxBrightness()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.ScreenBackground)
            ) {
                ToolbarView(viewModel.getLoader())
                NoInternetView(viewModel.getErrorHandler())
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The balance section adds its own 16dp spacer only when it draws, while the
                    // spacer before the wallet button is always present.
                    BalanceSectionView(viewModel)
                    CardSectionView(viewModel)
                    SpacerVertical(16.dp)
                    GoogleWalletButtonView(viewModel)
                }
            }
        }
    }
}

@Composable
private fun BalanceSectionView(viewModel: WalletViewModel) {
    // collectAsState recomposes this section on each new balance state; a null state draws
    // nothing, not even the trailing spacer.
    val inspireBalanceState by viewModel.observeInspireBalance().collectAsState()
    inspireBalanceState?.let { state ->
        Box(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .border(1.dp, Color.Outline, RoundedCornerShape(8.dp))
            .padding(16.dp)
        ) {
            // Loaded balances get the two-column view, and the Unavailable state is handed to the
            // shared UnavailableBalanceView.
            when (state) {
                is InspireBalanceState.InspireBalance -> InspireBalanceView(inspireBalanceState = state)
                is InspireBalanceState.Unavailable -> UnavailableBalanceView(state)
            }
        }
        SpacerVertical(16.dp)
    }
}

@Composable
private fun CardSectionView(viewModel: WalletViewModel) {
    // A null card info hides the whole panel; otherwise the logo, barcode and formatted number are
    // stacked and centered.
    val cardInfo by viewModel.observeCardInfo().collectAsState()
    cardInfo?.let { info ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .border(1.dp, Color.Outline, RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
                Image(
                    painter = rememberIconPainter(info.cardLogo),
                    contentDescription = null,
                    modifier = Modifier.width(70.dp),
                    contentScale = ContentScale.FillWidth,
                )
                SpacerVertical(24.dp)
                // The barcode encodes rawCardNumber while the text below shows
                // formattedCardNumber, so the scanned value and the shown value come from separate
                // fields.
                Code128Barcode(info.rawCardNumber)
                SpacerVertical(16.dp)
                Text(
                    text = info.formattedCardNumber,
                    color = Color.TextPrimary,
                    style = ThemeTokens.typography.body(TextSize.Large, FontWeight.Medium))
        }
    }
}

@Composable
fun Code128Barcode(data: String) {
    // Empty data draws nothing, so no barcode is generated for an empty card number.
    if (data.isNotEmpty()) {
        // Width is the current screen width minus 70dp and height is a quarter of that; a
        // 360dp-wide screen gives 290dp by 72.5dp. The same Dp values go to both the modifier and
        // the Barcode width and height parameters.
        val barcodeWidth: Dp = LocalConfiguration.current.screenWidthDp.dp - 70.dp
        val barcodeHeight = barcodeWidth * 0.25f
        Barcode(
            modifier = Modifier
                .width(barcodeWidth)
                .height(barcodeHeight),
            resolutionFactor = 10,
            width = barcodeWidth,
            height = barcodeHeight,
            type = BarcodeType.CODE_128,
            value = data,
        )
    }
}

@Composable
private fun InspireBalanceView(inspireBalanceState: InspireBalanceState.InspireBalance) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both columns take isLoading as their shimmer flag, so the two labels shimmer together
        // while the balance loads.
        BalanceItemView(
            balance = inspireBalanceState.dollars,
            showDivider = inspireBalanceState.isLoading
        )

        VerticalDivider(
            modifier = Modifier.height(16.dp),
            color = Color.Outline
        )

        BalanceItemView(
            balance = inspireBalanceState.points,
            showDivider = inspireBalanceState.isLoading
        )
    }
}

@Composable
private fun RowScope.BalanceItemView(balance: Balance, showDivider: Boolean) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = balance.label,
            modifier = Modifier.shimmer(showDivider),
            color = Color.TextPrimary,
            style = ThemeTokens.typography.title(TextSize.Large, FontWeight.Bold))
        Text(
            text = balance.value,
            color = Color.TextSecondary,
            style = ThemeTokens.typography.body(TextSize.Large, FontWeight.Regular))
    }
}

@Composable
private fun GoogleWalletButtonView(viewModel: WalletViewModel) {
    val addToWalletButtonState by viewModel.observeAlerts().collectAsState()
    val addToWalletInfoState  by viewModel.observeAddToWalletInfo().collectAsState()

    // Without an Activity context nothing is rendered, because both the pay client and the
    // availability check need one.
    val activity = LocalContext.current as? Activity
    var isPendingRequest by remember { mutableStateOf(false) }

    if (activity != null) {
        // remember keeps one pay client for the life of this composition instead of creating a new
        // one on every recomposition.
        val walletClient = remember { Pay.getClient(activity) }

        // Keyed on Unit, the availability check runs once when this view first enters composition;
        // its first callback shows the button and its second hides it.
        LaunchedEffect(Unit) {
            activity.checkWalletAvailability(
                { isPendingRequest = true },
                { isPendingRequest = false }
            )
        }

        // Copied into a local val so the smart cast to non-null works after the null check below,
        // which a delegated property does not allow.
        val btn = addToWalletButtonState

        if (isPendingRequest && btn != null && addToWalletInfoState != null) {
            AddToWalletButton(
                button = btn,
                onClick = {
                    val launcher = WalletLauncher(activity, walletClient)
                    launcher.launchWallet(activity, addToWalletInfoState!!, 1001)
                }
            )
        }
    }
}

@Composable
fun AddToWalletButton(
    button: ButtonModel<IconModel>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading the locales recomposes the button when the configuration changes
    LocalConfiguration.current.locales
    // The image and content description come from the button's content StateFlow, so both update
    // whenever it emits.
    val appearance by button.content.collectAsState()
    Box(
        modifier = modifier
            .padding(8.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .clickable { onClick() }
    ) {
        // ContentScale.None draws the icon at its intrinsic size, centered inside the 48dp-high
        // rounded clickable box.
        Image(
            painter = rememberIconPainter(appearance.image),
            contentDescription = appearance.contentDescription,
            alignment = Alignment.Center,
            contentScale = ContentScale.None,
        )
    }
}

// Raises the window brightness while shown and restores the previous value on dispose
@Composable
private fun ForceMaxBrightness(screenBrightness: Float = 1f) {
    val activity = LocalContext.current as? Activity
    // Keyed on Unit, the brightness change is applied once on entering composition, and the
    // returned result's dispose runs when the effect leaves composition.
    DisposableEffect(Unit) {
        if (activity == null) {
            // Without an Activity there is nothing to change, so a result whose dispose does
            // nothing is returned.
            return@DisposableEffect NoOpDisposable()
        }
        val window = activity.window
        val attributes = window.attributes
        // The previous brightness is read before it is overwritten so the restorer can put it
        // back.
        val originalBrightness = attributes.screenBrightness
        attributes.screenBrightness = screenBrightness
        // Assigning the params back to the window is what applies the change; editing the params
        // object alone does not update the window.
        window.attributes = attributes
        // The restorer keeps the same window and params object and resets the brightness on
        // dispose.
        BrightnessRestorer(window, attributes, originalBrightness)
    }
}
