/*
 * Runs the checkout payment screen. onCreate binds the payment form layout to a
 * PaymentFormModelBase view model, subscribes to its title, checkbox and sales-agreement values,
 * and asks the Google Pay client whether the device can pay. When showAmounts is called, the
 * activity opens the Google Pay sheet and keeps the given PaymentCallback, which onActivityResult
 * later completes with a token, a cancel or a failure. Back navigation, by the system back action
 * or the toolbar up button, goes ahead only while the view model's validateFields is not false.
 * The binding must be set in onCreate before any other method reads it.
 */
package com.norvabex.android.checkout

import app.payment.PaymentConfirmationContext
import app.account.NativePaymentService
import app.click.ClickAction
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import checkout.NavigationRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import app.core2.CrashReporter
import app.ui.binding2.ToolbarScreenBinding
import app.ui.extensions.enableLinkMovement
import app.ui.extensions.escapeSpans
import app.ui.extensions.startActivityWithTransition
import app.fields.FieldState
import injectors.CardNumberWatcher
import injectors.ExpiryDateWatcher
import injectors.ItemsAdapter
import injectors.PaymentsHelper
import app.model4.ProductScreen
import org.json.JSONException
import org.json.JSONObject
import app.payment.CheckoutPaymentProperties
import app.payment.InspirePointsPaymentModel
import app.payment.PaymentCallback
import app.payment.PaymentFormModelBase
import app.payment.PaymentView
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import com.norvabex.android.R
import app.row.RowModel
import app.session2.SessionError
import app.imagemapping.FontSpans
import app.task.MainThreadScheduler
import viewmodel.get
import visibility.VisibilityEvents

class PaymentActivity : CheckoutBaseActivity(), PaymentView {


    /**
     * handleReadyToPayResult uses this to record whether saved-card payment is possible. Because
     * it is lateinit, it must be assigned before the ready-to-pay task completes.
     */
    lateinit var nativePaymentService: NativePaymentService

    /**
     * Receives payment-processing errors from handlePaymentSuccess when the payment data is null
     * or its JSON cannot be parsed.
     */
    lateinit var crashReportingService: CrashReporter

    /**
     * This required extra is assigned by PaymentActivity$$ExtraInjector. onCreate passes it to the
     * view model lookup, so it must be injected before onCreate runs.
     */
    lateinit var checkoutFlowContext: NavigationRequest

    /**
     * Assigned in onCreate. Every setup step, observer and callback below reads it, so none of
     * them may run earlier.
     */
    private lateinit var binding: ToolbarScreenBinding

    /**
     * Set by showAmounts and read by the result handlers. While it is null, cancels, errors and
     * successes from the payment sheet are dropped without notice.
     */
    private var nativePaymentResult: PaymentCallback? = null

    /**
     * Created on first access, which is checkReadyToPay during onCreate. The helper is therefore
     * not asked for a client while the activity is still being constructed.
     */
    private val paymentsClientHolder: PaymentsClient by lazy {
        paymentsHelper.createPaymentsClient()
    }

    private val paymentsClient: PaymentsClient
        get() = this.paymentsClientHolder

    /**
     * Built with the activity at construction time. It supplies the client and both request
     * objects used here.
     */
    private val paymentsHelper = PaymentsHelper(this)

    companion object


    /**
     * Rebinds the summary checkbox whenever the view model emits a new state for the Inspire
     * Points checkbox field, skipping null states. Observing on the main thread lets the view be
     * touched here.
     */
    private fun observeInspirePointsCheckbox() {
        val model = binding.viewModel

        model?.paymentMethodType?.observeValue(InspirePointsPaymentModel.PAY_WITH_INSPIRE_POINTS_CHECKBOX)
            ?.observeOn(MainThreadScheduler.newInstance())
            ?.subscribe(subscriptionManager, object : SimpleObserver<FieldState>() {
                override fun onNext(value: FieldState?) {
                    if (value != null) {
                        binding.toolbarLayout.summary.formCheckbox.bind(value)
                    }
                }
            })
    }



    private fun observeLoadingState() {
        VisibilityEvents.setListener(this, this::updateLoadingState)
    }

    /**
     * A true value hides both the address view and the total text. A false value shows the address
     * view again but leaves the total text as it was.
     */
    private fun updateLoadingState(visible: Boolean) {
        val root: View = binding.toolbarLayout.addressView.root
        root.visibility = if (visible) View.GONE else View.VISIBLE
        if (visible) {
            binding.toolbarLayout.totalText.visibility = View.GONE
        }
    }

    private fun setupItemsAdapter() {
        binding.toolbarLayout.couponView.recyclerView.adapter = ItemsAdapter()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The view model pushes the title. A null emission keeps the previous toolbar title.
        binding.viewModel?.observeValue(CheckoutPaymentProperties.TITLE)
            ?.observeOn(MainThreadScheduler.newInstance())
            ?.subscribe(subscriptionManager, object : SimpleObserver<String>() {
                override fun onNext(value: String?) {
                    if (value != null) {
                        binding.toolbar.title = value
                    }
                }
            })
    }

    private fun addCardNumberWatcher() {
        // The card form binds the number field to the EditText its binding names expiryInput.
        binding.toolbarLayout.footer.expiryInput.addTextChangedListener(CardNumberWatcher())
    }

    private fun addExpiryWatcher() {
        binding.toolbarLayout.footer.cardFormSection.secondEditText.addTextChangedListener(ExpiryDateWatcher())
    }

    /**
     * The row title goes through escapeSpans with a tap span and a bold font span, using "_" as
     * the marker argument. Link movement must be enabled, or the TextView never delivers taps to
     * the ClickableSpan.
     */
    private fun showLinkText(initialText: String, tapAction: ClickAction?) {
        val tapActionSpan: ClickableSpan = TapActionSpan(tapAction)
        val fontSpan: Any = FontSpans.buildFontSpan(this, R.font.bold)
        val onlineSalesAgreementTextView = binding.toolbarLayout.footer.cardTitleText

        onlineSalesAgreementTextView.text = initialText.escapeSpans(listOf(tapActionSpan,fontSpan),"_")
        onlineSalesAgreementTextView.enableLinkMovement()
    }

    /**
     * Called once from onCreate. The two watchers are added with addTextChangedListener, so a
     * second call would stack duplicate watchers on the same fields.
     */
    private fun setupViews() {

        addCardNumberWatcher()
        addExpiryWatcher()
        observeOnlineSalesAgreement()
        observeInspirePointsCheckbox()
    }


    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while card data
        // is on screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Order matters from here. The binding and its view model must exist before the setup
        // calls, because each reads binding.viewModel through a safe call and would quietly
        // subscribe to nothing if it were still null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_step)
        binding.viewModel =
            get<PaymentFormModelBase>(viewModelComponentFactory, checkoutFlowContext, lifecycle)
        binding.viewModel?.setValue(this)
        this.setupItemsAdapter()
        this.setupToolbar()
        this.setupViews()
        this.observeLoadingState()
        // Starts the asynchronous Google Pay readiness check, whose outcome arrives later in
        // handleReadyToPayResult.
        this.checkReadyToPay()

        // When validation passes, or there is no view model, the callback disables itself before
        // re-dispatching. The dispatcher then runs the default back behaviour instead of calling
        // this callback again, and it is never re-enabled. A failed validation consumes the press
        // and keeps the user on the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.viewModel?.validateFields != false) {
                    isEnabled = false

                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

    }

    /**
     * Returns true without inflating a menu of its own.
     */
    override fun onCreateOptionsMenuWithSubscriptions(menu: Menu, subscriptionManager: CompositeCancellable): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Follows the same rule as the back callback. When validateFields is false, false
                // is returned and the up press is left unhandled.
                if (binding.viewModel?.validateFields != false) {
                    super.onOptionsItemSelected(item)
                }
                else {
                    return false
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }



    override fun onResumeWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onResumeWithSubscriptions(subscriptionManager)
        // Runs on every resume, not only the first one.
        this.observeEmptyCart()
    }

    override fun shouldAnimateFinish(): Boolean {
        return false
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)
        // Runs on every start, so returning to this screen from another activity repeats this
        // navigate call.
        this.navigate(ProductScreen.CHECKOUT_PAYMENT)
    }

    override fun showAmounts(subTotal: Double, shippingTotal: Double,
        total: Double,
        countryCode: String?,
        currencyCode: String?,
        onNativePaymentResult: PaymentCallback?) {
        // The callback is stored before the request is built. If the helper returns no request,
        // the sheet is not shown and this path never invokes the stored callback.
        nativePaymentResult = onNativePaymentResult
        // The payment sheet result comes back through onActivityResult with request code 991
        paymentsHelper.getPaymentDataRequest(total,countryCode,currencyCode)?.let { request ->
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request), this, 991)
        }
    }
    override fun showMessage(url: String) {
        ComponentFactory.createTrackingHelper().openUrl(this, url)
    }


    /**
     * Every finish, whether from back navigation, the up button or elsewhere, sets result code 15
     * for the caller before closing.
     */
    override fun finish() {
        setResult(15)
        super.finish()
    }

    /**
     * Opens the payment confirmation screen with the given context as its extra.
     */
    override fun showCard(context : PaymentConfirmationContext) {
        val intent = Henson.with(this)
            .paymentConfirmation()
            .context(context)
            .build()
        this.startActivityWithTransition(intent, 0)
    }
    @Deprecated("Deprecated in Java")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        when (requestCode) {

            991 -> when (resultCode) {

                Activity.RESULT_OK -> intent?.let { intent ->
                    val paymentData = PaymentData.getFromIntent(intent)
                    paymentData?.let {
                        handlePaymentSuccess(paymentData)
                    }
                }

                Activity.RESULT_CANCELED -> {
                    nativePaymentResult?.onCancel()
                }

                AutoResolveHelper.RESULT_ERROR -> {
                    AutoResolveHelper.getStatusFromIntent(intent)?.let { status ->
                        handleLoadPaymentDataError(status.statusCode)
                    }
                }
            }
        }
    }

    /**
     * Example: status code 405 is logged as "Error code: 405" under the tag "loadPaymentData
     * failed", then the callback receives onConfirm(false, null, null, null).
     */
    private fun handleLoadPaymentDataError(statusCode: Int) {
        val  errorMessage = String.format("Error code: %d", statusCode)
        Log.w("loadPaymentData failed", errorMessage)
        nativePaymentResult?.onConfirm(false,null, null,null)
    }

    /**
     * Reads the token from the PaymentData JSON. For example,
     * {"paymentMethodData":{"info":{"cardNetwork":"VISA"},"tokenizationData":{"token":"t1"}}}
     * leads to onConfirm(true, "t1", "VISA", null). A missing key throws JSONException, which is
     * reported and logged before the callback is called with true and no token or network.
     */
    private fun handlePaymentSuccess(paymentData: PaymentData?) {

        // A null argument is only reported. The let below then does nothing, so the callback is
        // not called.
        if (paymentData == null) {
            crashReportingService.notifyError(SessionError.payment_processing_error, "PaymentData is null")
        }

        paymentData?.toJson()?.let { paymentInformation ->
            try {
                val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")

                val cardNetwork = paymentMethodData.getJSONObject("info").getString("cardNetwork")
                val paymentMethodToken = paymentMethodData.getJSONObject("tokenizationData").getString("token")

                nativePaymentResult?.onConfirm(true,paymentMethodToken, cardNetwork, null)

            } catch (e: JSONException) {
                crashReportingService.notifyError(SessionError.payment_processing_error, "failed to parse payment data : " + e)
                Log.e("handlePaymentSuccess", "Error: $e")

                nativePaymentResult?.onConfirm(true, null, null, null)
            }
        }
    }
    /**
     * If the helper returns no request JSON, the check is skipped and the saved-cards state is
     * left unset.
     */
    private fun checkReadyToPay() {
        val isReadyToPayJson: JSONObject = paymentsHelper.getIsReadyToPayRequest()?: return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

        val task = paymentsClient.isReadyToPay(request)

        task.addOnCompleteListener { completedTask ->
            handleReadyToPayResult(completedTask)
        }
    }

    /**
     * A task that failed with an ApiException is rethrown by getResult and caught below, which
     * stores false. A successful null result leaves the state unchanged, while true or false is
     * stored as is.
     */
    private fun handleReadyToPayResult(completedTask: Task<*>) {
        try {
            val result = (completedTask.getResult(ApiException::class.java) as Boolean?)
            result?.let {
                nativePaymentService.setSaveCardsState(it)
            }
        } catch (exception: ApiException) {
            Log.w("isReadyToPay failed", exception)
            nativePaymentService.setSaveCardsState(false)
        }
    }

    /**
     * Each emitted row model replaces the agreement text, with its title as the text and its tap
     * action as the click handler. Null rows are ignored.
     */
    private fun observeOnlineSalesAgreement() {
        binding.viewModel?.observeValue(CheckoutPaymentProperties.ONLINE_SALES_CONDITIONS_AGREEMENT_LABEL)
            ?.observeOn(MainThreadScheduler.newInstance())
            ?.subscribe(subscriptionManager, object : SimpleObserver<RowModel>() {
                override fun onNext(value: RowModel?) {
                    if (value != null) {
                            val rowModel = value
                            showLinkText(rowModel.title.toString(), rowModel.tap)
                    }
                }
            })
    }
}
