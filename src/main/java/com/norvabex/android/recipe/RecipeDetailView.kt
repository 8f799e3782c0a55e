/*
 * Shows a recipe's details inside a FrameLayout whose layout is inflated through data binding.
 * bind gets a view model from the injected factory and subscribes to its property streams,
 * delivered on the main thread, which fill two HTML web-view sections, the custom tab labels and
 * the image-versus-text layout. Ingredients and steps share one area, and a two-tab TabLayout
 * switches between them through selectTab. Layout variants may lack the sections, tab layout,
 * content frame or sticky header, so each of these is null-checked before use. The listener must
 * be set before bind, activate, deactivate or any scroll, and bind must run before reloadData.
 */
package com.norvabex.android.recipe

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import app.resources4.AppScope
import app.ui.resources.Drawables
import app.ids2.LayoutIds as Layouts
import app.Strings
import com.google.android.material.tabs.TabLayout
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.activity.BaseActivity
import app.ui.binding2.ErrorPageBinding
import app.ui.binding2.TitledContainerBinding
import javax.inject.Inject
import kotlin.math.min
import app.model4.ProductViewData
import reactive3.CompositeCancellable
import reactive3.SimpleObserver
import recipe.RecipeProperties
import recipe.RecipeProperties.cookingTimeProperty
import recipe.RecipeProperties.ingredientsProperty
import recipe.RecipeProperties.preparationTimeProperty
import recipe.RecipeProperties.servingsProperty
import recipe.RecipeProperties.stepsProperty
import recipe.RecipeScreenBase
import recipe.RecipeView
import app.scope.ScopeContext
import app.task.MainThreadScheduler
import ui.visibility.setViewHidden
import viewmodel.ViewModelComponentFactory

class RecipeDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecipeView {
    /**
     * The cast throws ClassCastException if the view is inflated with a Context that is not a
     * BaseActivity, such as a wrapper.
     */
    private val activity: BaseActivity = context as BaseActivity
    val binding: ErrorPageBinding = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.recipeDetailView, this, true)
    /**
     * Read only by updateHeaderOpacity and cached on first read, so later resizes of the image are
     * not reflected. For example, a 660 px image under a 168 px action bar gives 492.
     */
    private val imageHeightLazy = lazy {
        binding.imageView.height - actionBarHeight
    }

    /**
     * updateImageHeight sets this on both of its branches, so the screen-height sizing is applied
     * at most once per instance.
     */
    private var heightSet = false
    /**
     * False when either ingredients or steps is hidden, and selectTab then leaves both sections
     * and the tab backgrounds as they are.
     */
    private var hasContent: Boolean = true
    /**
     * Set by activate and deactivate, and cleared by notifyListenerIfReady once it fires.
     */
    private var readyToNotify: Boolean = false
    /**
     * Comes from bind and is never cleared here, so the ready notification also waits for bind.
     */
    private var firstImageToBeLoaded: Boolean = false
    private var title: String? = null

    private lateinit var ingredientTab: TitledContainerBinding
    private lateinit var stepTab: TitledContainerBinding

    @Inject
    lateinit var viewModelComponentFactory: ViewModelComponentFactory

    private lateinit var listener: RecipeDetailListener
    private lateinit var viewModel: RecipeScreenBase

    companion object {}

    init {
        // Injection must come first, because bind uses viewModelComponentFactory.
        AppScope.get().injectMembers(this)

        updateImageHeight()
        setupScrollListener()
        applyWebViewStyles()
    }

    fun getBaseActivity(): BaseActivity = activity

    fun setRecipeDetailListener(listener: RecipeDetailListener) {
        this.listener = listener
    }

    private fun showImageView() {
        binding.imageView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    private val actionBarHeight: Int
        get() {
            val tv = TypedValue()
            // If the theme does not resolve actionBarSize, the height counts as 0.
            val actionBarHeight = if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else 0
            return actionBarHeight
        }

    private val imageHeightUnderneathToolbar: Int
        get() = imageHeightLazy.value

    // Shows the image once any of the given labels wraps onto more than one line; a label the
    // layout variant lacks (null) is skipped.
    private fun setCorrectLayoutByChecking(vararg textView: TextView?) {
        textView.filterNotNull().forEach {
            ViewHelper.onGlobalLayout(it) {
                if (it.lineCount > 1)
                    showImageView()
            }
        }
    }

    private fun observeIngredients(subscriptionManager: CompositeCancellable) {
        // Emits a ScopeContext holding the three timing and servings properties. A null emission
        // is ignored.
        viewModel.observeChildren(arrayListOf(preparationTimeProperty, cookingTimeProperty, servingsProperty))
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<ScopeContext?>() {
                    override fun onNext(fields: ScopeContext?) {
                        fields?.let { graph ->
                            val preparationTime = graph.getValue(preparationTimeProperty).valueLabel.text ?: ""
                            val cookingTime = graph.getValue(cookingTimeProperty).valueLabel.text ?: ""
                            val servings = graph.getValue(servingsProperty).valueLabel.text ?: ""
                            // The labels are checked for wrapping only when at least one of the
                            // three values has text.
                            if (preparationTime.isNotEmpty() || cookingTime.isNotEmpty() || servings.isNotEmpty()) {
                                setCorrectLayoutByChecking(binding.titleText,
                                        binding.detailText,
                                        binding.footerText)
                            }
                        }
                    }
                })
    }

    private fun applyWebViewStyles() {
        // Each web view gets its own call, which builds a new stylesheet string with the font
        // paths read from string resources.
        binding.headerSection?.webView?.style = buildHtmlStyle()
        binding.fourthSection?.webView?.style = buildHtmlStyle()

        binding.secondSection?.webView?.style = buildHtmlStyle()
        binding.thirdSection?.webView?.style = buildHtmlStyle()
    }

    private fun showIngredientsTab() {
        binding.headerSection?.rootLayout?.visibility = View.VISIBLE
        // Only the ingredients section is visible at the start, and selectTab(0) then styles the
        // tabs if both kinds of content exist.
        binding.fourthSection?.rootLayout?.visibility = View.GONE

        selectTab(0)
    }

    private fun setupTabs(subscriptionManager: CompositeCancellable) {
        // The views are inflated with attachToParent false because setCustomView hands each root
        // to its tab.
        ingredientTab = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.recipeTabItem, binding.tabLayout, false)
        stepTab = DataBindingUtil.inflate(LayoutInflater.from(context), Layouts.recipeTabItem, binding.tabLayout, false)

        binding.tabLayout?.apply {
            // Clearing the tabs first keeps a repeated bind from adding a second pair.
            removeAllTabs()
            // The tags 0 and 1 are what selectTab receives: 0 selects ingredients and any other
            // value selects steps.
            val ingredientsTab = newTab().setTag(0)
            addTab(ingredientsTab.setCustomView(ingredientTab.root))
            val stepsTab = newTab().setTag(1)
            addTab(stepsTab.setCustomView(stepTab.root))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    selectTab(tab?.tag as Int)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        }

        viewModel.observeChildren(arrayListOf(RecipeProperties.ingredientTabProperty, RecipeProperties.stepTabProperty))
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<ScopeContext?>() {
                    override fun onNext(fields: ScopeContext?) {
                        fields?.let { graph ->
                            ingredientTab.setVariable(7, graph.getValue(RecipeProperties.ingredientTabProperty))
                            stepTab.setVariable(7, graph.getValue(RecipeProperties.stepTabProperty))
                        }
                    }
                })

        viewModel.observeChildren(arrayListOf(ingredientsProperty, stepsProperty))
                .observeOn(MainThreadScheduler.newInstance())
                .subscribe(subscriptionManager, object : SimpleObserver<ScopeContext?>() {
                    override fun onNext(fields: ScopeContext?) {
                        fields?.let { graph ->
                            hasContent = !graph.getValue(ingredientsProperty).isHidden() && !graph.getValue(stepsProperty).isHidden()

                            binding.headerSection?.rootLayout?.apply {
                                setViewHidden(graph.getValue(ingredientsProperty).isHidden())
                            }
                            binding.headerSection?.webView?.apply {
                                text = graph.getValue(ingredientsProperty).text
                            }

                            binding.fourthSection?.rootLayout?.apply {
                                setViewHidden(graph.getValue(stepsProperty).isHidden())
                            }
                            binding.fourthSection?.webView?.apply {
                                text = graph.getValue(stepsProperty).text
                            }

                            // Every emission of the content returns the view to the ingredients
                            // tab.
                            selectTab(0)
                        }
                    }
                })
    }

    /**
     * This is CSS for the HTML web views. Fonts load from the app's assets folder using paths from
     * string resources. Because list-style is none, ordered items get their number and period from
     * a CSS counter, and unordered items get an inline marker in a 1em box pulled 16px to the
     * left.
     */
    private fun buildHtmlStyle() = """
                @font-face {
                    font-family: Regular; src: url("file:///android_asset/${context?.resources?.getString(Strings.regularFontPath)}")
                }
                @font-face {
                    font-family: Bold; src: url("file:///android_asset/${context?.resources?.getString(Strings.boldFontPath)}")
                }
                body{
                    background-color: transparent;
                    color: #000000;
                    font-family: Regular;
                    font-size: 14px;
                }
                ul, ol {
                    margin: 0 0 0em;
                    padding: 0;
                    padding-inline-start: 16px;
                    list-style: none;
                }
                li {
                    margin: 0 0 10px 0;
                    padding: 0 0 0 0px;
                    text-indent: 0px;
                    line-height: 22px;
                }
                u {
                    font-family: Bold;
                    color: #650534;
                    font-weight: bold;
                    text-decoration: none;
                }
                p {
                    margin-block-start: 0em;
                    margin: 0 0 12px 0;
                    padding: 0 0 0 0px;
                    text-indent: 0px;
                    line-height: 25px;
                }
                ol {
                    margin: 0 0 1.5em;
                    padding: 0;
                    counter-reset: item;
                }
                ol > li {
                    margin: 0 0 20px 0;
                    padding: 0 0 0 18px;
                    text-indent: -20px;
                    list-style-type: none;
                    counter-increment: item;
                }
                ol > li:before {
                    display: inline-block;
                    width: 1em;
                    padding-right: 0.5em;
                    font-weight: bold;
                    text-align: right;
                    content: counter(item) ".";
                }
                ul li:before{
                    content: "\2022";
                    font-size: 8pt;
                    display: inline-block;
                    width: 1em;
                    margin-left: -16px
                }
                """


    /**
     * This fires only when bind has passed a true firstImageToBeLoaded and activate or deactivate
     * has run. Clearing the flag makes each activate or deactivate produce at most one
     * onReadyToShow.
     */
    private fun notifyListenerIfReady() {
        if (readyToNotify && firstImageToBeLoaded) {
            readyToNotify = false
            listener.onReadyToShow()
        }
    }

    private fun setupScrollListener() {
        // The opacity callback is wired only in layouts without a sticky header, matching the
        // early return in updateHeaderOpacity.
        if (binding.stickyHeader == null) {
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                updateHeaderOpacity()
            })
        }
    }

    private fun updateImageHeight() {
        // Only layouts with a content frame resize the image. For example, a 2000 px tall display
        // gives 0.33 × 2000 = 660 px.
        if (binding.contentFrame != null && !heightSet) {
            @Suppress("DEPRECATION") val screenHeight = DisplayMetrics().apply {
                activity.windowManager.defaultDisplay.getMetrics(this)
            }.heightPixels
            val imageHeight = (0.33 * screenHeight).toInt()
            binding.imageView.setHeight(imageHeight)
            heightSet = true
        } else {
            heightSet = true
        }
    }

    private fun selectTab(tabTag: Int) {
        val isIngredient = tabTag == 0
        // Layouts without a tab layout never switch sections here.
        if (binding.tabLayout != null) {
            if (isIngredient && hasContent) {
                binding.headerSection?.rootLayout?.visibility = View.VISIBLE
                binding.fourthSection?.rootLayout?.visibility = View.GONE

                ingredientTab.container.background = resDrawable(Drawables.tabSelectedBackground)
                stepTab.container.background = resDrawable(Drawables.tabUnselectedBackground)

            } else if (hasContent) {
                binding.headerSection?.rootLayout?.visibility = View.GONE
                binding.fourthSection?.rootLayout?.visibility = View.VISIBLE
                ingredientTab.container.background = resDrawable(Drawables.tabUnselectedBackground)
                stepTab.container.background = resDrawable(Drawables.tabSelectedBackground)
            }
        }
    }

    override fun activate() {
        // Sets the same flag as deactivate, so either call can release a pending ready
        // notification.
        readyToNotify = true
        notifyListenerIfReady()
    }

    override fun showIngredients(pairingFamily: List<String>, parentName: String) {
        // Forwards the request to the host as onPairingSelected with the same arguments.
        listener.onPairingSelected(pairingFamily, parentName)
    }

    override fun deactivate() {
        readyToNotify = true
        notifyListenerIfReady()
    }

    override fun showImage(productViewData: ProductViewData, shareUrl: String) {
        // Forwards to the host as a share request, passing the product data and URL unchanged.
        listener.onShareRequested(productViewData, shareUrl)
    }

    // The toolbar's recipe item brings the recipe's tabs (ingredients, steps) into view.
    fun focus() {
        binding.scrollView.smoothScrollTo(0, binding.tabLayout?.top ?: 0)
    }

    fun reloadData() {
        // Needs a prior bind, because viewModel is lateinit.
        viewModel.openRecipe()
    }

    fun bind(productViewData: ProductViewData, subscriptionManager: CompositeCancellable, firstImageToBeLoaded: Boolean) {
        this.firstImageToBeLoaded = firstImageToBeLoaded
        // A new view model is created on every bind, and the subscriptions below are tied to the
        // caller's subscriptionManager.
        viewModel = viewModelComponentFactory.create(RecipeScreenBase::class.java, productViewData)
        viewModel.setValue(this)

        // The view model has to be assigned before the setup calls below, which subscribe to it.
        binding.setViewState(viewModel)

        // With no name, bind stops here, so no tabs, observers or ready notification are set up.
        title = productViewData.name() ?: return
        setupTabs(subscriptionManager)
        showIngredientsTab()
        observeIngredients(subscriptionManager)

        // Covers the case where activate or deactivate ran before bind.
        notifyListenerIfReady()
    }

    fun updateHeaderOpacity() {
        // Scroll-driven opacity applies only to layouts without a sticky header.
        if (binding.stickyHeader != null) {
            return
        }
        val yScroll = binding.scrollView.scrollY.toFloat()
        // Scroll is measured as a fraction of the image height below the toolbar, capped at 1.
        val percent = min(yScroll / imageHeightUnderneathToolbar, 1f)
        // Maps that fraction onto alpha from 127 to 255. For example, scrolling half the image
        // gives 255 × 0.75 = 191, and scrolling past it gives 255.
        val alpha = (255 * (percent * .5f + .5f)).toInt()
        listener.onHeaderOpacityChanged(alpha)
    }

    /**
     * The host implements these callbacks to receive readiness, pairing, header-opacity and share
     * events.
     */
    interface RecipeDetailListener {
        fun onReadyToShow()

        fun onPairingSelected(pairingFamily: List<String>, parentName: String)

        fun onHeaderOpacityChanged(opacity: Int)

        fun onShareRequested(productViewData: ProductViewData, shareUrl: String)
    }
}
