/*
 * Turns one ReviewHeaderData into the rating model's values, translating texts through a
 * Translator and setting display flags from the review count, brand, names and language. All build
 * helpers read ratingData, which stays null until bind, so bind must run before setLanguage.
 */
package app.review3;

import app.dialog.ComponentFactory;
import app.dispatch.ValueUpdater;
import app.ui.form.ImageItemBase;
import app.util.Rounding;
import app.di4.ResourceKey;
import app.row.Row;
import app.util2.Joiner;
import app.util2.StringUtils;

import i18n.Translator;

import textview.TextModel;

/**
 * Fills the rating model from ReviewHeaderData. bind rebuilds every value, while
 * setLanguage rebuilds only the other-language row.
 */
public class ReviewRatingPresenter extends AbstractRatingModel {
  private ReviewHeaderData ratingData;
  /**
   * Set by bind from the data and overwritten by setLanguage. Only "fr" changes which language
   * getOtherLanguage offers.
   */
  private String language;
  private final Translator resources;

  /**
   * Click handler for the other-language row. It ignores the presenter and only resets the
   * ReviewsLifecycle it receives.
   */
  private static class OtherLanguageClickAction extends ValueUpdater<ReviewRatingPresenter, ReviewsLifecycle> {
    public OtherLanguageClickAction(
        ReviewRatingPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onValueChanged(
        ReviewRatingPresenter presenter,
        ReviewsLifecycle lifecycle) {
      lifecycle.reset();
    }
  }
  public ReviewRatingPresenter(
      Translator resources) {
    this.resources = resources;
    // Runs in the constructor so that the star rating and hidden defaults exist before the first
    // bind.
    this.init();
  }

  private String buildAccessibilityDescription() {
    Object reviewNote;
    // Uses the same note rules as buildNoReviewLabel. The note is null when neither case applies,
    // for example with 4 reviews and a brand.
    if (this.ratingData.getReviewCount() > 0 &&
        this.ratingData.getBrand() == null &&
        this.ratingData.isInOtherLanguage()) {
      reviewNote = this.resources.translate(ResourceKey.REVIEW_REVIEWS_IN_OTHER_LANGUAGE);
    } else if (this.ratingData.getReviewCount() == 0 &&
        this.ratingData.getBrand() == null) {
      reviewNote = this.resources.translate(ResourceKey.REVIEW_NO_REVIEW);
    } else {
      reviewNote = null;
    }
    String brand;
    // The brand is part of the description only when the data has names.
    if (this.ratingData.hasNames()) {
      brand = this.ratingData.getBrand();
    } else {
      brand = null;
    }
    String ratingText = this.resources.translate(ResourceKey.ACCESSIBILITY_REVIEW_RATING_RESULT,
        new Object[] {
            this.ratingData.getRating()
        });
    String totalText;
    // Counts 0 and 1 both take the singular text; 2 and above take the plural.
    if (this.ratingData.getReviewCount() < 2) {
      totalText = this.resources.translate(ResourceKey.TOTAL_REVIEW_SINGULAR,
          new Object[] {
              this.ratingData.getReviewCount()
          });
    } else {
      totalText = this.resources.translate(ResourceKey.TOTAL_REVIEW_PLURAL,
          new Object[] {
              this.ratingData.getReviewCount()
          });
    }
    // Joins brand, rating, total and note with ", ". Brand and note may be null and are left to
    // the joiner's null handling.
    return Joiner.on(", ").useForNull().join(brand, ratingText, totalText, reviewNote);
  }

  private TextModel buildNoReviewLabel() {
    String label;
    boolean hidden = false;
    // With 3 reviews, no brand and reviews in another language, the other-language text shows.
    // With 0 reviews and no brand, the no-review text shows. Any other mix, such as a brand being
    // present, gives an empty label flagged hidden.
    if (this.ratingData.getReviewCount() > 0 &&
        this.ratingData.getBrand() == null &&
        this.ratingData.isInOtherLanguage()) {
      label = this.resources.translate(ResourceKey.REVIEW_REVIEWS_IN_OTHER_LANGUAGE);
    } else if (this.ratingData.getReviewCount() == 0 &&
        this.ratingData.getBrand() == null) {
      label = this.resources.translate(ResourceKey.REVIEW_NO_REVIEW);
    } else {
      hidden = true;
      label = "";
    }
    return ComponentFactory.createTextWithFlag(label, hidden);
  }

  private TextModel buildNumberOfRating() {
    String text;
    if (this.ratingData.getReviewCount() < 2) {
      text = this.resources.translate(ResourceKey.TOTAL_REVIEW_SINGULAR,
          new Object[] {
              this.ratingData.getReviewCount()
          });
    } else {
      text = this.resources.translate(ResourceKey.TOTAL_REVIEW_PLURAL,
          new Object[] {
              this.ratingData.getReviewCount()
          });
    }
    return ComponentFactory.textOf(text);
  }

  private ImageItemBase buildStarRating() {
    // The item is built from the product name, and its flag is true when the brand is blank; bind
    // stores it as the product image.
    return ComponentFactory.createImageItem(this.ratingData.getName(), null, StringUtils.isBlank(this.ratingData.getBrand()));
  }

  private TextModel buildTextRating() {
    // Brand text whose flag is true when the brand is blank; bind stores it as the product name.
    return ComponentFactory.createTextWithFlag(this.ratingData.getBrand(), StringUtils.isBlank(this.ratingData.getBrand()));
  }

  private Row buildSeeInOtherLanguage() {
    Translator translator = this.resources;
    Object[] arguments = new Object[] {
        this.getOtherLanguage()
    };
    String text = translator.translate(ResourceKey.REVIEW_REVIEWS_SEE_IN_OTHER_LANGUAGE, arguments);
    ValueUpdater<ReviewRatingPresenter, ReviewsLifecycle> action = new OtherLanguageClickAction(this);
    // The flag is true when the data has no names.
    return ComponentFactory.createActionRow(text, action, !this.ratingData.hasNames());
  }

  private double buildStarRatingValue() {
    return Rounding.roundToHalf(this.ratingData.getRating());
  }

  private TextModel buildRatingResultLabel() {
    // Hidden when the count is zero, so a rating with no reviews shows no result text.
    String text = this.resources.translate(ResourceKey.REVIEW_RATING_RESULT, this.ratingData.getRating());
    boolean hidden = false;
    if (this.ratingData.getReviewCount() == 0) {
      hidden = true;
    }
    return ComponentFactory.createTextWithFlag(text, hidden);
  }

  // Offers the language the reviews are not currently shown in.
  private String getOtherLanguage() {
    if ("fr".equals(this.language)) {
      return this.resources.translate(ResourceKey.LANGUAGE_ENGLISH);
    }
    return this.resources.translate(ResourceKey.LANGUAGE_FRENCH);
  }

  @Override
  public void bind(ReviewHeaderData data) {
    // Both fields must be set before the builder chain runs, because its helpers read them.
    this.ratingData = data;
    this.language = data.getLanguage();
    this.createBuilder()
        .withProductImage(this.buildStarRating())
        .withProductName(this.buildTextRating())
        .withStarRating(this.buildStarRatingValue())
        .withNumberOfRating(this.buildNumberOfRating())
        .withTextRating(this.buildRatingResultLabel())
        .withNoReviewLabel(this.buildNoReviewLabel())
        .withSeeInOtherLanguage(this.buildSeeInOtherLanguage())
        .withAccessibilityDescription(this.buildAccessibilityDescription())
        .build();
  }

  @Override
  public void setLanguage(String language) {
    this.language = language;
    // Needs a prior bind, because the row reads ratingData.hasNames().
    this.setSeeInOtherLanguage(this.buildSeeInOtherLanguage());
  }
}
