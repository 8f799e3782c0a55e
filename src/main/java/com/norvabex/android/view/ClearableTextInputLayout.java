/*
 * Adds a clear button to a Material text input layout; the button empties the field and is shown
 * only while the field holds text. The constructor creates the button and sets it up after
 * injection, but the button is added to the layout's first child, a FrameLayout, only at that
 * child's first global layout. addView spots the first EditText added and attaches a watcher that
 * animates the button's visibility from the text length.
 */
package com.norvabex.android.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.dralanor.coffeeshop.util.view.ViewHelper;

import app.resources4.AppScope;
import app.Dimens;
import app.ui.resources.Drawables;
import i18n.Translator;
import app.di4.ResourceKey;

public class ClearableTextInputLayout extends TextInputLayout {

  final ImageView clearButton;

  int clearButtonSize;
  int clearButtonMargin;
  int editTextEndPadding;

  Translator stringSource;

  public ClearableTextInputLayout(@NonNull Context context) {
    this(context, null);
  }

  public ClearableTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClearableTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    clearButton = new ImageView(getContext());

    // Must run before setUpClearButton, which reads stringSource for the content description.
    AppScope.get().injectMembers(this);

    clearButtonSize = getResources().getDimensionPixelSize(Dimens.CLEAR_BUTTON_SIZE);
    clearButtonMargin = getResources().getDimensionPixelSize(Dimens.CLEAR_BUTTON_MARGIN);
    editTextEndPadding = getResources().getDimensionPixelSize(Dimens.EDIT_TEXT_END_PADDING);

    setUpClearButton();
  }

  private void setUpClearButton() {
    clearButton.setImageResource(Drawables.CLEAR_ICON);
    clearButton.setScaleType(ImageView.ScaleType.CENTER);
    // Hidden until the watcher sees text in the field.
    clearButton.setVisibility(View.GONE);
    clearButton.setContentDescription(stringSource.translate(ResourceKey.SEARCH_FILTER_CLEAR));

    // A square button of clearButtonSize pixels, pinned to the bottom right corner and raised by
    // clearButtonMargin.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(clearButtonSize, clearButtonSize, Gravity.RIGHT | Gravity.BOTTOM);
    params.setMargins(0, 0, 0, clearButtonMargin);
    // Adding the button waits for the first global layout of the first child rather than happening
    // in the constructor.
    ViewHelper.onGlobalLayout(getChildAt(0), () -> {
      // the first child is the FrameLayout that holds the input field
      addClearButton(params);
    });

    clearButton.setOnClickListener(this::clearText);
  }

  private void addClearButton(FrameLayout.LayoutParams params) {
    FrameLayout layout = ((FrameLayout) getChildAt(0));
    // Index 1 places the button after the frame's first child, so it is drawn above that child.
    layout.addView(clearButton, 1, params);
    EditText editText = getEditText();
    if (editText != null) {
      // Only the right padding changes, to editTextEndPadding; the other three paddings are kept.
      editText.setPadding(
          editText.getPaddingLeft(),
          editText.getPaddingTop(),
          editTextEndPadding,
          editText.getPaddingBottom()
      );
    }
  }

  private void clearText(View clearButton) {
    if (getEditText() != null) {
      // Emptying the text triggers afterTextChanged, which hides the button again.
      getEditText().setText("");
    }
  }

  private void setEditTextWatcher(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the button for any non-empty text and hides it for empty text, for example after
        // clearText.
        ViewHelper.setVisibilityAnimated(clearButton, s.length() > 0);
      }
    });
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // getEditText() is still null for the first EditText because super.addView, which registers
    // it, runs afterwards, so only that first EditText gets a watcher.
    if (child instanceof EditText && getEditText() == null) {
      setEditTextWatcher((EditText) child);
    }
    super.addView(child, index, params);
  }
}
