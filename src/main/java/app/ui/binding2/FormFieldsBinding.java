/*
 * Abstract class that only stores fifteen view references for a form layout: four EditText
 * entries, a checkbox, a LinearLayout section and nine TextViews.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public final CheckBox privacyPolicyCheckbox;
    public final EditText edtBirthdate;
    public final EditText edtFirstname;
    public final EditText edtLastname;
    public final EditText edtPostalCode;
    public final LinearLayout sectionPrivacyPolicy;
    public final TextView tvBirthdateError;
    public final TextView tvBirthdateLabel;
    public final TextView tvFirstnameError;
    public final TextView tvFirstnameLabel;
    public final TextView tvLastnameError;
    public final TextView tvLastnameLabel;
    public final TextView tvPostalCodeError;
    public final TextView tvPostalCodeLabel;
    public final TextView privacyPolicyText;

    /**
     * Arguments are assigned by position, not by name. The LinearLayout argument named rootLayout
     * goes to sectionPrivacyPolicy. The TextViews alternate error and label for birthdate, first
     * name, last name and postal code, and the ninth goes to privacyPolicyText. Swapping two
     * arguments of the same type still compiles but swaps the views.
     */
    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox, EditText firstEditText, EditText secondEditText, EditText thirdEditText
        , EditText fourthEditText, LinearLayout rootLayout, TextView firstLabel, TextView secondLabel
        , TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel
        , TextView seventhLabel, TextView eighthLabel, TextView ninthLabel
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacyPolicyCheckbox = checkBox;
        this.edtBirthdate = firstEditText;
        this.edtFirstname = secondEditText;
        this.edtLastname = thirdEditText;
        this.edtPostalCode = fourthEditText;
        this.sectionPrivacyPolicy = rootLayout;
        this.tvBirthdateError = firstLabel;
        this.tvBirthdateLabel = secondLabel;
        this.tvFirstnameError = thirdLabel;
        this.tvFirstnameLabel = fourthLabel;
        this.tvLastnameError = fifthLabel;
        this.tvLastnameLabel = sixthLabel;
        this.tvPostalCodeError = seventhLabel;
        this.tvPostalCodeLabel = eighthLabel;
        this.privacyPolicyText = ninthLabel;
    }

}
