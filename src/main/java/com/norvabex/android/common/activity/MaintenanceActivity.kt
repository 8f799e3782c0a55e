/*
 * Runs the maintenance screen. onCreateWithSubscriptions obtains a MaintenanceModeViewModel
 * through a ViewModelProvider, binds it to the activity_maintenance layout and registers the
 * activity as its MaintenanceNavigator. The navigator overrides turn the view model's decisions
 * into navigation to a portrait screen, the main screen or the Play Store. A subscription to the
 * dalleLia value switches the logo and title top margins between a small set and a regular set.
 */
package com.norvabex.android.common.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.norvabex.android.R
import app.ui.binding2.ActivityMaintenanceBinding
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setMarginTop
import com.dralanor.coffeeshop.util.IntentUtil
import com.norvabex.android.Henson
import com.norvabex.mobile.viewmodel.maintenance.DalleLiaKeys
import app.cart.CartViewModel as MaintenanceModeViewModel
import com.norvabex.mobile.viewmodel.maintenance.MaintenanceNavigator
import barcode.BarcodeData as HeaderViewModel
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import app.task.MainThreadScheduler
import app.imagemapping.ActivityIntents
import viewmodel.ComponentViewModelFactory
import viewmodel.LifecycleViewModelHolder
import viewmodel.ViewModelHolder

@Suppress("UNUSED", "UnsafeCallOnNullableType")
class MaintenanceActivity : BaseActivity(), MaintenanceNavigator {
    private lateinit var binding: ActivityMaintenanceBinding
    /**
     * A plain public field, so MaintenanceActivity$$ExtraInjector can assign it from the intent
     * extra. It stays false until that happens.
     */
    @JvmField
    var isAppOutdated: kotlin.Boolean = false

    override fun onCreateWithSubscriptions(
        savedInstanceState: Bundle?,
        subscriptionManager: CompositeCancellable
    ) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        val viewModelClass = MaintenanceModeViewModel::class.java
        val jsonParam = isAppOutdated

        val lifecycle = this.lifecycle
        // The factory receives isAppOutdated as its parameter. The provider keys the holder by the
        // class's canonical name, so an activity recreated after a configuration change gets the
        // same holder back.
        val viewModelProvider: ViewModelProvider = ViewModelProviders.of(this, ComponentViewModelFactory(viewModelComponentFactory, viewModelClass, lifecycle, jsonParam))
        val canonicalName = viewModelClass.getCanonicalName()
        val viewModel: MaintenanceModeViewModel
        if (lifecycle == null) {
            viewModel = viewModelProvider[canonicalName ?: "", ViewModelHolder::class.java].getViewModel() as MaintenanceModeViewModel
        } else {
            // The holder keeps the view model bound to the activity lifecycle
            val factory: LifecycleViewModelHolder =
                viewModelProvider.get(canonicalName ?: "", LifecycleViewModelHolder::class.java)
            factory.bindLifecycle(lifecycle)
            viewModel = factory.getViewModel() as MaintenanceModeViewModel
        }
        // The binding must exist before observeDalleLia, which reads the view model through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_maintenance) as ActivityMaintenanceBinding
        // Registers this activity so that the view model's navigation requests reach the overrides
        // below.
        viewModel.setNavigator(this)
        binding.viewModel = viewModel
        observeDalleLia()
    }

    override fun openPortraitScreen() {
        // Starts the dalleLia screen with reverse off and portrait allowed.
        ActivityIntents.startActivity(this, Henson.with(this).dalleLia().reverse(false).allowPortrait(true).build())
    }

    override fun checkAppOutdated(isInMaintenanceMode: Boolean?, isAppOutdated: Boolean?) {
        // Opens the main screen only when both flags are known and false. For example, (false,
        // false) navigates, while (true, false) or any null does nothing.
        if (isInMaintenanceMode != null && isAppOutdated != null && !isInMaintenanceMode && !isAppOutdated) {
            startActivity(Henson.with(this).main().build())
        }
    }

    override fun openGooglePlay() {
        val intent: Intent = IntentUtil.buildGooglePlayIntent(this)
        startActivity(intent)
    }

    private fun observeDalleLia() {
        // The chain is null-safe, so nothing subscribes if the binding has no view model. Updates
        // move to the main thread because they change the view layout.
        binding.viewModel?.observeValue(DalleLiaKeys.dalleLia)
            ?.observeOn(MainThreadScheduler.newInstance())
            ?.subscribe(
                subscriptionManager,
                object : SimpleObserver<HeaderViewModel>() {

                    override fun onNext(value: HeaderViewModel?) {
                        // Null values are ignored, and the margins stay as they were.
                        if (value != null) {
                            applyMargins(
                                !value.isHidden()
                            )
                        }
                    }
                }
            )
    }

    private fun applyMargins(isSmallMargins: kotlin.Boolean) {
        // A visible header (isHidden false) gets the small margins and a hidden one gets the
        // regular margins, each applied to both the logo and the title.
        if (isSmallMargins) {
            binding.logoView.setMarginTop(resDimen(R.dimen.maintenance_balloons_margin_top_small))
            binding.titleText.setMarginTop(resDimen(R.dimen.maintenance_title_margin_top_small))
        } else {
            binding.logoView.setMarginTop(resDimen(R.dimen.maintenance_balloons_margin_top))
            binding.titleText.setMarginTop(resDimen(R.dimen.maintenance_title_margin_top))
        }
    }
}
