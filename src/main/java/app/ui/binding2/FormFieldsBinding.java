package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a form of four inputs, a checkbox and nine labels. All references are final and set once.
 */
public abstract class FormFieldsBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final EditText thirdEditText;
    public final EditText fourthEditText;
    public final LinearLayout rootLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public final TextView ninthLabel;

    /**
     * Parameters follow field order, not layout order. With four EditText and nine TextView
     * parameters in a row, a swap compiles cleanly and only shows as text appearing in the wrong
     * field.
     */
    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox, EditText firstEditText, EditText secondEditText, EditText thirdEditText
        , EditText fourthEditText, LinearLayout rootLayout, TextView firstLabel, TextView secondLabel
        , TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel
        , TextView seventhLabel, TextView eighthLabel, TextView ninthLabel
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.rootLayout = rootLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
    }

}
