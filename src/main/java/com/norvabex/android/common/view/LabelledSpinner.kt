/*
 * Wraps a Spinner in a vertical layout with a title TextView and an error TextView, all taken from
 * an inflated data-binding layout. Either constructor inflates the layout first and then reads XML
 * attributes for the label text, widget color and an optional item list, so the binding-backed
 * properties work only after prepareLayout has run. The view registers itself as the spinner's
 * selection listener, records the chosen position and forwards each event to onItemChosenListener.
 * The setItemsArray overloads build an ArrayAdapter from a resource array, a CharSequence array or
 * a List, and setErrorState swaps backgrounds and toggles the error line.
 */
package com.norvabex.android.common.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dralanor.coffeeshop.extensions.resColor
import core.BackgroundIds
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.resources4.StyleableIds
import app.ui.binding2.SpinnerTextBinding
import com.norvabex.android.R

class LabelledSpinner : LinearLayout, AdapterView.OnItemSelectedListener {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initializeLayout(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initializeLayout(context, attrs)
    }

    /**
     * Reads through the lateinit binding, so accessing label, spinner or errorLabel before
     * prepareLayout assigns it throws UninitializedPropertyAccessException.
     */
    val label: TextView
        get() = binding.titleView

    val spinner: Spinner
        get() = binding.spinner

    val errorLabel: TextView
        get() = binding.subtitleView

    /**
     * Shown in errorLabel whenever setErrorState(true) is called; the empty default leaves the
     * error line blank unless a caller sets it.
     */
    var defaultErrorText: CharSequence? = ""

    /**
     * Holds a resolved color int, not a resource id; getColor returns it.
     */
    private var widgetColor: Int = 0

    /**
     * Written only in onItemSelected, so it stays 0 until the spinner reports a selection.
     */
    var currentSelectedIndex: Int = 0

    var onItemChosenListener: OnItemChosenListener? = null

    private lateinit var binding: SpinnerTextBinding

    /**
     * Inflates first because label and spinner read from binding; the TypedArray is recycled only
     * after every value has been taken from it.
     */
    private fun initializeLayout(context: Context, attrs: AttributeSet?) {
        prepareLayout(context)

        val attributesArray = context.obtainStyledAttributes(attrs, StyleableIds.labelledSpinner, 0, 0)
        val labelText = attributesArray.getString(StyleableIds.labelledSpinnerLabelText)

        // Falls back to defaultWidgetColor when the attribute is absent in XML.
        widgetColor = attributesArray.getColor(StyleableIds.labelledSpinnerWidgetColor, context.resColor(R.color.defaultWidgetColor))

        label.text = labelText
        // Routing selections through this view lets onItemSelected update currentSelectedIndex
        // before onItemChosenListener is called.
        spinner.onItemSelectedListener = this
        label.setTextColor(widgetColor)
        val choicesArray = attributesArray.getTextArray(StyleableIds.labelledSpinnerItems)
        // The items attribute is optional; without it the spinner has no adapter until a
        // setItemsArray overload or setCustomAdapter supplies one.
        if (choicesArray != null) {
            setItemsArray(choicesArray)
        }

        attributesArray.recycle()
    }

    private fun prepareLayout(context: Context) {
        // Passing this with attachToParent true adds the inflated hierarchy as a child of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_labelled_spinner, this, true)
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stored before notifying, so a listener reading currentSelectedIndex inside onItemChosen
        // sees the new position.
        currentSelectedIndex = position
        onItemChosenListener?.onItemChosen(this,parent, view, position, id)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        onItemChosenListener?.onNothingChosen(this, parent)
    }

    /**
     * Takes a color resource id and resolves it; only the label is recolored, not the spinner.
     */
    fun setColor(colorRes : Int) {
        widgetColor = context.resColor(colorRes)
        label.setTextColor(widgetColor)
    }

    fun setCustomAdapter(adapter: SpinnerAdapter) {
        spinner.adapter = adapter
    }

    fun getColor(): Int {
        return widgetColor
    }

    /**
     * Both branches replace the spinner background and padding is reapplied afterwards, since a
     * new background drawable can change the view's padding.
     */
    fun setErrorState(errorState: Boolean) {
        if(errorState) {
            errorLabel.text = defaultErrorText
            binding.spinner.setBackgroundResource(BackgroundIds.spinnerErrorBackground)
        }
        else {
            errorLabel.text = " "
            binding.spinner.setBackgroundResource(BackgroundIds.spinnerBackground)
        }
        val padding = resources.getDimensionPixelSize(DrawableIds.spinnerPadding)
        binding.spinner.setPadding(padding, padding, padding, padding)
        // subtitleView is the same view as errorLabel; GONE removes it from layout, so the block
        // shrinks when there is no error.
        binding.subtitleView.visibility = if(errorState) VISIBLE else GONE
    }

    fun setLabelText(labelTextId: Int) {
        label.text = resources.getString(labelTextId)
    }

    fun setSelection(position: Int) {
        spinner.setSelection(position)
    }

    fun setSelection(position: Int, animate: Boolean) {
        spinner.setSelection(position, animate)
    }

    /**
     * Each overload builds a new ArrayAdapter and replaces whatever adapter is set, including one
     * from setCustomAdapter.
     */
    @JvmOverloads
    fun setItemsArray(arrayResId: Int,
                      spinnerItemRes: Int = android.R.layout.simple_spinner_item,
                      dropdownViewRes: Int = android.R.layout.simple_spinner_dropdown_item) {
        val adapter = ArrayAdapter.createFromResource(context, arrayResId, spinnerItemRes)
        adapter.setDropDownViewResource(dropdownViewRes)
        spinner.adapter = adapter
    }

    @JvmOverloads
    fun setItemsArray(itemsArray: Array<CharSequence>,
                      spinnerItemRes: Int = android.R.layout.simple_spinner_item,
                      dropdownViewRes: Int = android.R.layout.simple_spinner_dropdown_item) {
        val adapter = ArrayAdapter(context, spinnerItemRes, itemsArray)
        adapter.setDropDownViewResource(dropdownViewRes)
        spinner.adapter = adapter
    }

    @JvmOverloads
    fun setItemsArray(list: List<*>,
                      spinnerItemRes: Int = android.R.layout.simple_spinner_item,
                      dropdownViewRes: Int = android.R.layout.simple_spinner_dropdown_item) {
        // ArrayAdapter shows each list element by its toString text in the item layout.
        val adapter = ArrayAdapter(context, spinnerItemRes, list)
        adapter.setDropDownViewResource(dropdownViewRes)
        spinner.adapter = adapter
    }

    /**
     * Callbacks receive this view as labelledSpinner plus the underlying spinner's AdapterView
     * arguments unchanged.
     */
    interface OnItemChosenListener {
        fun onItemChosen(labelledSpinner: View, adapterView: AdapterView<*>?, itemView: View?, position: Int, id: Long)
        fun onNothingChosen(labelledSpinner: View, adapterView: AdapterView<*>)
    }
}
