/*
 * Binds a search-style field: a TextFormField gives a title label for a TextView and a
 * LabeledFieldModel for an EditText, and the field's hidden state also switches the outer
 * container's visibility. setQuery, or setVariable with id 7, observes the form field at local
 * field 1; executeBindings then observes its label at field 0 and its text field at field 2. A
 * change in any of the three sets its own dirty bit through onFieldChange, and each pass rebinds
 * only the views those bits affect.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.EditTextBindings;
import app.binding2.TextViewBinderHelper;
import app.fields.TextFormField;
import app.ui.form.LabeledFieldModel;
import textview.TextModel;

public class TextFieldBinding extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    private final LinearLayout container;

    public TextFieldBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, TextFieldBinding.sIncludes, TextFieldBinding.sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeLabel((TextModel) object, fieldId);
            }
            case 1: {
                return this.onChangeItem((TextFormField) object, fieldId);
            }
            case 2: {
                return this.onChangeTextField((LabeledFieldModel) object, fieldId);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 falls in both masks used in executeBindings, so the first pass reads both
            // sub-models and binds every view.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object value) {
        if (7 == variableId) {
            this.setQuery((TextFormField) value);
            return true;
        }
        return false;
    }

    private boolean onChangeItem(final TextFormField textFormField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLabel(final TextModel textModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTextField(final LabeledFieldModel labeledFieldModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuery(final TextFormField query) {
        // Moves the field-1 observer to the new form field, or drops it for null; bit 0x2 then
        // matches both masks, so the label and the text field are both read again.
        this.updateRegistration(1, query);
        this.query = query;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Dirty bits: 0x1 title label, 0x2 item, 0x4 text field, 0x8 invalidate all
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TextFormField query = this.query;
        TextModel titleLabel = null;
        int visibility = 0;
        boolean hidden = false;
        long dirtyFlags2 = 0L;
        // 0xB is 0x1, 0x2 and 0x8, so it reads the title label again; 0xE is 0x2, 0x4 and 0x8, so
        // it reads the text field again. For example, onChangeLabel sets only 0x1, so only the
        // title is rebound.
        final long fieldsDirty = dirtyFlags & 0xFL;
        LabeledFieldModel textField = null;
        if (fieldsDirty != 0L) {
            if ((dirtyFlags & 0xBL) != 0x0L) {
                if (query != null) {
                    titleLabel = query.getTitleLabel();
                }
                // Registering again on each recompute moves the field-0 observer when the form
                // field returns a different label; a null label removes it.
                this.updateRegistration(0, titleLabel);
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                if (query != null) {
                    textField = query.getTextField();
                }
                this.updateRegistration(2, textField);
                // safeUnbox turns null into false, so when the query or its text field is null the
                // container stays visible.
                hidden = ViewDataBinding.safeUnbox(((textField != null) ? textField.isHidden() : null));
                if ((dirtyFlags & 0xEL) != 0x0L) {
                    if (hidden) {
                        dirtyFlags2 = 32L;
                    } else {
                        dirtyFlags2 = 16L;
                    }
                    dirtyFlags |= dirtyFlags2;
                }
                if (hidden) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
            }
        }
        if((dirtyFlags & 0xEL) != 0x0L) {
            // Gets null when the query or its text field is missing.
            EditTextBindings.bindPlainEditText(this.searchInput, textField);
            this.container.setVisibility(visibility);
        }
        if((dirtyFlags & 0xBL) != 0x0L) {
            TextViewBinderHelper.bind(this.resultText, titleLabel);
        }
    }

    private TextFieldBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The local field count of 3 covers the registrations at ids 0, 1 and 2 for the label, the
        // form field and the text field.
        super(bindingComponent, view, 3, (EditText) array[2], (TextView) array[1]);
        this.searchInput.setTag(null);
        this.container = (LinearLayout) array[0];
        this.container.setTag(null);
        this.resultText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
