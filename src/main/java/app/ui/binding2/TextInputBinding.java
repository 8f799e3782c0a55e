/*
 * Abstract binding exposing a Material TextInputLayout and its TextInputEditText; the constructor
 * stores both and passes localFieldCount to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {

	public final TextInputEditText inputField;
	public final TextInputLayout inputLayout;

	/**
	 * The edit field comes before its layout in the argument order, and both are stored unchanged.
	 */
	protected TextInputBinding(Object bindingComponent, View root, int localFieldCount,
			TextInputEditText inputField, TextInputLayout inputLayout) {
		super(bindingComponent, root, localFieldCount);
		this.inputField = inputField;
		this.inputLayout = inputLayout;
	}
}
