/*
 * Static binding adapters for title lists, images, incentive icons and loading buttons, plus the
 * nested binders they delegate to. With a null model, bindImageViewModel, bindImageResource and
 * bindLoadingRoundedButton leave the view as is, and setItems leaves the layout empty.
 * bindImageData and setEvriRelVisibility hide the view instead. Image resources go through the
 * shared image resolver; when none is installed, resource lookups fall back to id 0 and drawable
 * loads to null.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.BindingAdapters
import app.ui.binding.EnableableViewBinder
import app.ui.binding.ImageResolverHolder
import com.dralanor.coffeeshop.view.LoadingButton
import com.norvabex.android.common.view.LoadingRoundedButton
import app.ui.binding2.TitleBinding
import app.ui.form.AccessibleItem
import app.ui.form.ActionButtonModel
import app.imagemapping.DrawableUtils
import app.imagemapping.ProductEventHelper
import app.model4.Incentive
import app.resources4.ResourceIds
import app.images.ImageSource
import textview.TextModel

object ViewBindings {

    @JvmStatic
    fun setItems(view: LinearLayout, items: List<TextModel>?) {
        // Clears earlier children first, so calling again replaces the list rather than appending
        // to it.
        view.removeAllViews()
        items?.forEach {
            // The parent is given so the row gets its layout params, but attachToParent is false
            // because the row is added by hand below.
            val binding: TitleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(view.context),
                ResourceIds.itemLayout,
                view,
                false,
            )

            binding.setTitle(it)
            view.addView(binding.root)
        }
    }

    @JvmStatic
    fun bindImageViewModel(view: ImageView, imageViewModel: AccessibleItem?) {
        // The content description comes from the model, and the image itself is resolved by
        // BindingAdapters.bindImageResource.
        imageViewModel?.let {
            view.contentDescription = imageViewModel.contentDescription
            BindingAdapters.bindImageResource(view, imageViewModel)
        }
    }

    @JvmStatic
    fun bindImageResource(view: ImageView, imageResource: ImageSource?) {
        imageResource?.let {
            ImageResourceBinder().bind(view, imageResource)
        }
    }

    @JvmStatic
    fun bindImageData(view: ImageView, imageViewData: Incentive?) {
        if (imageViewData != null) {
            // LOCAL resolves the label to a drawable resource id; REMOTE passes the label to
            // loadImageUrl and shows the view straight away.
            when (imageViewData.type()) {
                Incentive.IncentiveScope.LOCAL -> {
                    val drawableResourceId = DrawableUtils.getDrawableResId(
                        imageViewData.label,
                        view.context
                    )

                    // Both null and 0 mean no matching drawable, so the icon is hidden instead of
                    // showing an empty image.
                    if (drawableResourceId != null && drawableResourceId != 0) {
                        view.setImageResource(drawableResourceId)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
                Incentive.IncentiveScope.REMOTE -> {
                    ProductEventHelper.loadImageUrl(imageViewData.label, view, view.context)
                    view.visibility = View.VISIBLE
                }
            }

            // The url value becomes the content description, and returning here keeps the
            // visibility chosen above.
            imageViewData.url?.let {
                view.contentDescription = it
                return
            }
        }
        // Reached when there is no data or no content description for it
        view.visibility = View.GONE
    }

    @JvmStatic
    fun bindLoadingButton(view: LoadingButton, viewModel: ActionButtonModel) {
        // Unlike the rounded variant, this takes a non-null model and always binds.
        LoadingButtonBinder().bind(view, viewModel)
    }

    @JvmStatic
    fun bindLoadingRoundedButton(view: LoadingRoundedButton, viewModel: ActionButtonModel?) {
        viewModel?.let {
            LoadingRoundedButtonBinder().bind(view, viewModel)
        }
    }

    @JvmStatic
    fun setEvriRelVisibility(container: View, evriRelIcon: Incentive?) {
        // Only the presence of the Incentive matters; none of its fields are read.
        container.visibility = if (evriRelIcon != null) View.VISIBLE else View.GONE
    }

    /**
     * Resolves the source to a resource id through the shared resolver and passes 0 when the
     * resolver is missing or returns null.
     */
    open class ImageResourceBinder {

        fun bind(view: ImageView, imageResource: ImageSource) {
            val resourceId = ImageResolverHolder.instance?.getResourceId(imageResource) ?: 0
            view.setImageResource(resourceId)
        }
    }

    /**
     * Binds a loading button: title, selection, click handling gated on the view's enabled state,
     * an optional background and the loading indicator.
     */
    open class LoadingButtonBinder : EnableableViewBinder<LoadingButton, ActionButtonModel> {
        override fun bind(view: LoadingButton, viewModel: ActionButtonModel) {
            super.bind(view, viewModel)
            view.text = viewModel.title
            view.isSelected = viewModel.isSelected!!

            // Branches on the view's enabled state as left by super.bind, not on a model field;
            // disabled buttons lose their listener and are dimmed to 0.3 alpha.
            if (view.isEnabled) {
                view.setOnClickListener {
                    runClick(viewModel)
                }

                view.alpha = 1.0f
            } else {
                view.setOnClickListener(null)
                view.alpha = 0.3f
            }

            viewModel.backgroundImageResource?.let { imageResource ->
                val drawable =
                    ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
                view.background = drawable
            }

            // A null isLoading is treated as not loading.
            view.setLoading(viewModel.isLoading ?: false)
        }

        /**
         * Reads tap at click time, so a tap action replaced after binding is the one that runs.
         */
        private fun runClick(viewModel: ActionButtonModel) {
            viewModel.tap?.run()
        }
    }

    /**
     * Works like LoadingButtonBinder, but always installs the click listener and never changes
     * alpha, whatever the enabled state.
     */
    open class LoadingRoundedButtonBinder : EnableableViewBinder<LoadingRoundedButton, ActionButtonModel> {
        override fun bind(view: LoadingRoundedButton, viewModel: ActionButtonModel) {
            super.bind(view, viewModel)
            view.setText(viewModel.title)
            view.isSelected = viewModel.isSelected!!

            view.setOnClickListener {
                runClick(viewModel)
            }

            viewModel.backgroundImageResource?.let { imageResource ->
                val drawable =
                    ImageResolverHolder.instance?.loadDrawable(view.context, imageResource)
                view.background = drawable
            }

            view.setLoading(viewModel.isLoading ?: false)
        }

        /**
         * Does nothing when the model has no tap action at click time.
         */
        private fun runClick(viewModel: ActionButtonModel) {
            viewModel.tap?.run()
        }
    }
}
