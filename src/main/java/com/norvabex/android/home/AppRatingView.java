/*
 * Shows a card that asks whether the user enjoys the app, then either thanks them and dismisses
 * itself or asks them to rate the app in the store. onFinishInflate hides the card, inflates its
 * content, injects the translator and shows the first question. The two button handlers then step
 * through a small state machine held in currentState and report to the RatingListener. setListener
 * must be called before any button is clicked, since both handlers call the listener without a
 * null check.
 */
package com.norvabex.android.home;

import i18n.Translator;

import app.di5.AppComponent;
import app.Colors;

import javax.inject.Inject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dralanor.coffeeshop.util.concurrent.ThreadUtil;
import com.dralanor.coffeeshop.util.screen.DimenUtils;
import com.dralanor.coffeeshop.util.view.TextViewHelper;
import com.dralanor.coffeeshop.util.view.ViewHelper;

import databinding.AppRatingBinding;

import app.di4.ResourceKey;

public class AppRatingView extends CardView {

  /**
   * Values of currentState: the view starts in FIRST_QUESTION_STATE, and positiveClick moves it to
   * I_LOVE_IT_STATE.
   */
  private static final int FIRST_QUESTION_STATE = 0;
  private static final int NOT_REALLY_STATE = 1;
  private static final int I_LOVE_IT_STATE = 2;

  @Inject
  Translator stringSource;

  private RatingListener listener;
  private AppRatingBinding binding;
  private int currentState;

  public AppRatingView(Context context) {
    super(context);
  }

  public AppRatingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // On attach, any earlier layout params are replaced with full width, content height and a 6 dp
    // margin on each side, converted to pixels for the screen density.
    LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    cardViewParams.setMargins(
            DimenUtils.getDensityPixels(getContext(), 6),
            DimenUtils.getDensityPixels(getContext(), 6),
            DimenUtils.getDensityPixels(getContext(), 6),
            DimenUtils.getDensityPixels(getContext(), 6));
    setLayoutParams(cardViewParams);
    requestLayout();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Starts hidden, so the code that owns the card has to make it visible.
    setVisibility(GONE);

    binding = AppRatingBinding.inflate(LayoutInflater.from(getContext()), this);
    // Injection must run after inflation and before the translate calls below, which read
    // stringSource.
    AppComponent.get().inject(this);

    setBackgroundColor(getResources().getColor(Colors.BACKGROUND));

    currentState = FIRST_QUESTION_STATE;
    // In the layout editor the translated texts are skipped.
    if (!isInEditMode()) {
      changeText(binding.questionText, stringSource.translate(ResourceKey.APP_RATING_QUESTION_ENJOYING_APP));
      changeText(binding.negativeButton, stringSource.translate(ResourceKey.APP_RATING_ANSWER_ENJOYING_APP_NEGATIVE));
      changeText(binding.positiveButton, stringSource.translate(ResourceKey.APP_RATING_ANSWER_ENJOYING_APP_POSITIVE));
    }

    binding.negativeButton.setOnClickListener(this::negativeClick);
    binding.positiveButton.setOnClickListener(this::positiveClick);
  }

  private void changeText(TextView textView, String text) {
    // Fades from the old text to the new one, passing 300 to the helper as the duration.
    TextViewHelper.crossfadeText(textView, text, 300);
  }

  void negativeClick(View view) {
    // From the first question, a no shows a thank-you, hides both buttons and schedules onDismiss
    // on the UI thread after a delay of 5000; the state itself is left unchanged.
    if (currentState == FIRST_QUESTION_STATE) {
      changeText(binding.questionText, stringSource.translate(ResourceKey.APP_RATING_THANK_YOU));
      ViewHelper.setVisibilityAnimated(binding.negativeButton, false);
      ViewHelper.setVisibilityAnimated(binding.positiveButton, false);
      ThreadUtil.runOnUiThread(() -> listener.onDismiss(), 5000);
    }
    else if(currentState == I_LOVE_IT_STATE || currentState == NOT_REALLY_STATE) {
      // In the store question, a no only dismisses the card.
      listener.onDismiss();
    }
  }

  void positiveClick(View view) {
    if (currentState == FIRST_QUESTION_STATE) {
      changeText(binding.questionText, stringSource.translate(ResourceKey.APP_RATING_QUESTION_RATING_STORE_ANDROID));
      changeText(binding.negativeButton, stringSource.translate(ResourceKey.APP_RATING_ANSWER_RATING_STORE_NEGATIVE));
      changeText(binding.positiveButton, stringSource.translate(ResourceKey.APP_RATING_ANSWER_RATING_STORE_POSITIVE));
      // After this, a second positive click opens the store and then dismisses, while a negative
      // click dismisses without opening it.
      currentState = I_LOVE_IT_STATE;
    }
    else if(currentState == I_LOVE_IT_STATE) {
      listener.openStore();
      listener.onDismiss();
    }
  }

  public void setListener(RatingListener listener) {
    this.listener = listener;
  }

  public interface RatingListener {
    void openStore();

    void onDismiss();
  }
}
