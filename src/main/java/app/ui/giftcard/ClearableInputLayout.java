/*
 * Extends the material text input layout with an icon that empties its EditText when tapped and is
 * shown or hidden as the text changes. Construction injects the translator, reads the icon
 * dimensions and then prepares the icon. The icon is inserted into the layout's first child only
 * after a global layout pass, once that frame exists. The text watcher is attached in addView,
 * when the first EditText child arrives.
 */
package app.ui.giftcard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.coffeeshop.util.view.ViewHelper;

import app.resources4.AppScope;
import app.Dimens;
import app.ui.resources.Drawables;
import i18n.Translator;
import app.di4.ResourceKey;

/**
 * A {@code TextInputLayout} that adds a "clear" icon over its {@link android.widget.EditText},
 * shown only while the text is not empty.
 */
public class ClearableInputLayout extends TextInputLayout
{
    /**
     * Set by ClearableInputLayoutInjector during injectMembers; it must be set before
     * initClearIcon, which reads it.
     */
    Translator strings;
    int iconSize;
    int iconBottomMargin;
    int endPadding;
    /**
     * Field initializers run after the superclass constructor returns, so getContext already holds
     * the context here.
     */
    final ImageView clearIcon = new ImageView(getContext());

    public ClearableInputLayout(Context context)
    {
        this(context, null);
    }

    public ClearableInputLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ClearableInputLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Injection must come before initClearIcon, which reads strings for the content
        // description.
        AppScope.get().injectMembers(this);

        // These pixel sizes are read before initClearIcon. iconSize and iconBottomMargin go into
        // the layout params, and endPadding is used later when the icon is added.
        iconSize = getResources().getDimensionPixelSize(Dimens.clearIconSize);
        iconBottomMargin = getResources().getDimensionPixelSize(Dimens.clearIconBottomMargin);
        endPadding = getResources().getDimensionPixelSize(Dimens.clearIconEndPadding);
        initClearIcon();
    }

    private void initClearIcon()
    {
        clearIcon.setImageResource(Drawables.clearIcon);
        clearIcon.setScaleType(ImageView.ScaleType.CENTER);
        // Starts hidden; the text watcher shows it once the text is non-empty.
        clearIcon.setVisibility(GONE);
        clearIcon.setContentDescription(strings.translate(ResourceKey.SEARCH_FILTER_CLEAR));
        // Square icon of iconSize anchored at the bottom right, raised from the bottom by
        // iconBottomMargin.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize,
                                                                                   Gravity.RIGHT | Gravity.BOTTOM);
        layoutParams.setMargins(0, 0, 0, iconBottomMargin);

        // Can't add the params to the layout at this point, because the frame layout inside the input layout
        // is not yet populated. Wait for that to happen
        ViewHelper.onGlobalLayout(getChildAt(0), () -> addClearIconToLayout(layoutParams));

        // Tapping clears the text, which fires the watcher and hides the icon again.
        clearIcon.setOnClickListener(this::onClearIconClicked);
    }

    /**
     * Casts the first child to FrameLayout and inserts the icon at index 1, after the view at
     * index 0. It then sets the EditText's right padding to endPadding, leaving room for the icon,
     * and keeps the other paddings.
     */
    private void addClearIconToLayout(FrameLayout.LayoutParams layoutParams)
    {
        ((FrameLayout) getChildAt(0)).addView(clearIcon, 1, layoutParams);
        final EditText editText = getEditText();
        // getEditText is null if no EditText child has been added, and the padding is then left
        // alone.
        if (editText != null)
        {
            editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(),
                                endPadding, editText.getPaddingBottom());
        }
    }

    private void onClearIconClicked(View view)
    {
        if (getEditText() != null)
        {
            getEditText().setText("");
        }
    }

    /**
     * Only afterTextChanged acts: it shows the icon for non-empty text and hides it for empty
     * text.
     */
    private void setEditTextWatcher(EditText editText)
    {
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                ViewHelper.setVisibilityAnimated(clearIcon, s.length() > 0);
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        // The check runs before super.addView registers the child as the layout's edit text. Only
        // the first EditText gets a watcher, because getEditText is non-null for any later one.
        if (child instanceof EditText && getEditText() == null)
        {
            setEditTextWatcher((EditText) child);
        }
        super.addView(child, index, params);
    }

}
