/*
 * Runs the app's main screen: four section pages in the shared container, a Compose bottom
 * navigation bar, a more-info menu item, deep link handling and back navigation through the
 * container's page stack. Tab taps and activity results go through the tracker's
 * onTransactionCommitted. The section listener writes the resulting section into Compose state,
 * and that state drives the selected tab. Dialog messages from the screen controller appear as a
 * tooltip on the bar's scan button until the user dismisses them. The base class builds the layout
 * and the container, so this class uses binding and the container only after calling super.
 */
package com.norvabex.android.main

import app.ui2.Account
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import account.AvailabilityState
import ui.components.SaqBottomNavigationBar
import ui.components.ScanTooltipData
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.MessageHelper
import com.norvabex.android.myoffers.MyOffersFragment
import app.ui.binding2.ToolbarScrollBinding
import deeplink.DeepLinkHelper
import app.home.HomeFragment
import app.ui3.applyAppBarPadding
import app.ui3.enableEdgeToEdgeDialog
import kotlinx.coroutines.launch
import app.injection8.LimitationChecker
import app.navigation.Navigator
import app.model4.DismissState
import app.model4.NoticeType
import org.koin.android.ext.android.inject
import com.norvabex.android.R
import app.deeplink.DeeplinkResolver
import searchhome.SearchHomeFragment
import app.navigation2.HomeSectionListener
import app.navigation2.MainNavigator
import app.navigation2.MainFragmentContainer
import app.navigation2.MainSection
import startup.ActivityStartup
import storelocator2.ProductDetailsHost
import storelocator2.StoreLocatorContainerFragment
import app.di4.ResourceKey
import reactive3.CompositeCancellable

class MainActivity : BaseMainActivity(), ProductDetailsHost {

        lateinit var userAccountController: Account

        lateinit var offerTracker: LimitationChecker

        lateinit var imageLoader: AvailabilityState

        override fun createPresenter(): Navigator {
                // The base class builds this lazily after the container exists.
                // userAccountController must already be set by then, or the lateinit read throws.
                return MainNavigator(mainFragmentContainer, getSectionListener(), this, userAccountController)
        }

        private lateinit var deepLinkHelper: DeepLinkHelper

        val isTabletLayout: Boolean by lazy {
                readTabletFlag()
        }

        /**
         * Resolved lazily through Koin on first access, which happens in onPostCreate when the
         * deep link helper is built.
         */
        private val userAccount: DeeplinkResolver by inject()

        /**
         * Compose state read by the bottom bar, so setting either value recomposes it. A non-null
         * alertMessage shows the scan tooltip.
         */
        private var alertMessage by mutableStateOf<ScanTooltipData?>(null)
        /**
         * Separate from the base class's saved section. Only sectionListener updates it.
         */
        private var currentSection by mutableStateOf(MainSection.SECTION_HOME)
        /**
         * Saved across recreation under "latestSupportsSplitView". While it is null, nothing is
         * written to the bundle.
         */
        private var supportsSplitView: Boolean? = null
        val bottomBarHeight: Int by lazy {
                readBottomBarHeight()
        }

        /**
         * Each page is tied to one MainSection; these are the sections that navigation and the
         * bottom bar can select.
         */
        override fun registerSections(mainFragmentContainer: MainFragmentContainer) {
                with(mainFragmentContainer) {
                        addPage(HomeFragment.newInstance(), MainSection.SECTION_HOME)
                        addPage(MyOffersFragment.createFragment(), MainSection.SECTION_MY_OFFERS)
                        addPage(StoreLocatorContainerFragment.newInstance(), MainSection.SECTION_STORE_LOCATOR)
                        addPage(SearchHomeFragment.create(), MainSection.SECTION_SEARCH)
                }
        }

        override fun getBinding(): ToolbarScrollBinding {
                return binding.includedToolbar
        }

        override fun createScreenController(): MessageHelper {
                return super.createScreenController().apply {
                        // Routes the controller's dialog requests into alertMessage, so they
                        // appear as the scan tooltip.
                        setDialogListener { title, message ->
                                showAlert(title, message)
                        }
                }
        }

        private val sectionListener: HomeSectionListener = object : HomeSectionListener {
                override fun onSectionSelected(section: MainSection) {
                        currentSection = section
                }
        }

        override fun getSectionListener(): HomeSectionListener {
                return sectionListener
        }

        override fun getSharedView(): View {
                return binding.appBar
        }

        override fun onNewIntent(intent: Intent) {
                super.onNewIntent(intent)

                // Replaces the stored intent so that getIntent inside the coroutine returns this
                // new one. The coroutine is cancelled along with the activity's lifecycle.
                setIntent(intent)

                lifecycleScope.launch {
                        deepLinkHelper.handleDeepLinkFromIntent(this@MainActivity.getIntent())
                }
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                        R.id.moreInfo -> {
                                // Started through resultLauncher so that the returned code reaches
                                // handleActivityResult.
                                resultLauncher.launch(Henson.with(this).moreInfo().build())
                                true
                        }
                        else -> {
                                // invoke the superclass to handle it
                                super.onOptionsItemSelected(item)
                        }
                }
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {
                super.onPostCreate(savedInstanceState)

                // Built after the base class has selected the starting section, so a deep link is
                // handled on top of that section.
                deepLinkHelper = DeepLinkHelper(this, createTracker(), userAccount)

                // Only a fresh start handles the launch intent; otherwise a recreated activity
                // would handle the same link again.
                if (savedInstanceState == null) {
                        lifecycleScope.launch {
                                deepLinkHelper.handleDeepLinkFromIntent(getIntent())
                        }
                }
        }

        override fun onPrepareOptionsMenu(menu: Menu): Boolean {
                // Sets the item title from a translation key each time the menu is prepared.
                setMenuItemTitle(menu, R.id.moreInfo, ResourceKey.MORE_INFO_TITLE)
                return super.onPrepareOptionsMenu(menu)
        }

        /**
         * Registered during construction, because the activity result API requires registration
         * before the activity is started.
         */
        private val resultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        handleActivityResult(it)
                }

        override fun onSaveInstanceState(outState: Bundle) {
                super.onSaveInstanceState(outState)
                supportsSplitView?.let {
                        outState.putBoolean("latestSupportsSplitView", it)
                }
        }

        override fun onCreateWithSubscriptions(
                savedInstanceState: Bundle?,
                subscriptionManager: CompositeCancellable,
        ) {
                // Called before super, so it runs ahead of the base class's layout and container
                // setup.
                ActivityStartup.install(this)

                super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)

                // Reads the saved flag back. It is replaced a few lines below by the current
                // resource value.
                if (savedInstanceState?.containsKey("latestSupportsSplitView") == true) {
                        supportsSplitView = savedInstanceState.getBoolean("latestSupportsSplitView")
                }

                // The bottom bar is drawn with Compose and follows the selected section.
                binding.composeView.apply {
                        // Keeps the composition until the view tree's lifecycle is destroyed, not
                        // merely until the view detaches.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                                SaqBottomNavigationBar(
                                        selectedSection = currentSection,
                                        stringSource = stringSource,
                                        scanTooltip = alertMessage,
                                        onScanTooltipDismissed = ::acknowledgeTooltip,
                                        onTabSelected = ::selectSection,
                                        onScannerClicked = ::openLinkedActivity,
                                )
                        }
                }

                // Keeps the content clear of the bar on every layout pass. A visible bar moves the
                // content container down by bottomBarHeight and pads its bottom by the same
                // amount; for example, a height of 56 pixels gives translationY 56 and bottom
                // padding 56. A hidden or gone bar resets both to zero.
                getContentContainer()?.let {
                        getBottomNavigation().viewTreeObserver.addOnGlobalLayoutListener {
                                if (getBottomNavigation().visibility == View.VISIBLE) {
                                        it.animate().translationY(bottomBarHeight.toFloat()).start()
                                        it.setPadding(0, 0, 0, bottomBarHeight)
                                } else {
                                        it.setPadding(0, 0, 0, 0)
                                        it.animate().translationY(0f).start()
                                }
                        }
                }

                // Store initial state
                supportsSplitView = isTabletLayout

                // popPage returns whether the container went back a page. If it did not,
                // animations are cancelled, this callback is disabled and the press is dispatched
                // again so the next handler or the default behaviour runs. Once disabled, the
                // callback stays disabled.
                onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                                val consumed = mainFragmentContainer.popPage()

                                if (!consumed) {
                                        mainFragmentContainer.cancelAnimations()
                                        isEnabled = false
                                        onBackPressedDispatcher.onBackPressed()
                                } else {
                                        navigationRouter.trackBackPressed()
                                }
                        }
                })
        }

        override fun setupInsets() {
                // Then pads the root for the app bar against the sections list. That view may be
                // absent, so it is looked up as nullable.
                enableEdgeToEdgeDialog()

                val root = findViewById<ViewGroup>(android.R.id.content)
                root?.let {
                        it.applyAppBarPadding(findViewById<View?>(R.id.genericSectionsRecyclerView))
                }
        }

        private fun acknowledgeTooltip() {
                // Clearing the state hides the tooltip, and the dismissal is then reported as
                // acknowledged for the scan tooltip notice.
                alertMessage = null

                screenController.messageController.report(
                        NoticeType.TABBAR_SCAN_TOOLTIP,
                        DismissState.ACKNOWLEDGED,
                )
        }

        private fun selectSection(section: MainSection) {
                // Tab taps are handed to the tracker, the same path that activity results use.
                createTracker().onTransactionCommitted(section)
        }

        companion object

        private fun showAlert(title: String, message: String) {
                alertMessage = ScanTooltipData(title, message)
        }

        /**
         * The Compose bottom bar; its visibility decides the content's bottom padding.
         */
        private fun getBottomNavigation(): View = binding.composeView

        private fun readTabletFlag(): Boolean {
                return resources.getBoolean(R.bool.isTablet)
        }

        /**
         * getDimension returns pixels, and toInt drops any fraction.
         */
        private fun readBottomBarHeight(): Int = resources.getDimension(R.dimen.bottomBarHeight).toInt()

        private fun openLinkedActivity() {
                // The scanner is started without waiting for a result, unlike the more-info
                // screen.
                val intent = Henson.with(this).scanProduct().build()
                startActivity(intent)
        }

        private fun handleActivityResult(result: ActivityResult) {
                when (result.resultCode) {
                        // Result code 654 selects search whatever data comes back.
                        654 -> {
                                createTracker().onTransactionCommitted(MainSection.SECTION_SEARCH)
                        }
                        RESULT_OK -> {
                                // A RESULT_OK carrying "result" 311 selects my offers. A missing
                                // extra yields the default 399 and missing data yields null;
                                // neither selects anything. Any other result code is ignored.
                                val achievement: Int? = result.data?.getIntExtra("result", 399)

                                achievement?.let {
                                        when (achievement) {
                                                311 -> {
                                                        createTracker().onTransactionCommitted(
                                                                MainSection.SECTION_MY_OFFERS,
                                                        )
                                                }
                                        }
                                }
                        }
                }
        }
}
