/*
 * Supplies shared display logic for a product view. Subclasses provide the code, title and prices,
 * and this base turns them into text, bonus bubbles and observable cart, favorite and filter
 * results. Its transient services must be non-null before any method that uses them runs, and most
 * calls key off getCode(). Cart and filter streams are each mapped from a Result into a
 * ValueHolder that carries either data or a status message.
 */
package app.store;

import app.account.CartService;
import app.account.MemberAccessSource;
import app.account.StringMapper;
import app.account.ValueFormatter;
import app.cart.model.CartTotals;
import app.data.api.StringConsumer;
import app.magento.rest.ErrorMessageResolver;
import app.model4.SearchFilterList;
import app.model4.CartDisplayData;
import app.model4.EmailCheckResponse;
import app.model4.OfferRange;
import app.model4.ProductScreen;
import app.model4.ProductSource;
import app.model4.ProductViewData;
import app.task.Result;
import app.util.QuantityFormatter;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.di4.ResourceKey;
import i18n.Translator;
import promotions2.PromotionsResponse;
import reactive3.Mapper;
import reactive3.Observable;
import reactive3.Observables;
import validation2.StringValidator;

public abstract class BaseProduct extends RegisteredSerializable implements ProductViewData {


  private ProductSource quantityFormat;
  transient Translator service;
  transient MemberAccessSource productRepository;
  transient CartService dateFormatter;
  transient ErrorMessageResolver errorFormatter;
  transient StringConsumer favoriteManager;
  transient StringValidator productProvider;
  transient ValueFormatter numberFormatter;
  transient StringMapper textFormatter;

  @Override
  public abstract Double getPrice();
  @Override
  public abstract Double getRegularPrice();
  @Override
  public abstract String getCode();
  public abstract String getSubtitle();
   public abstract String getCategory();
  @Override
  public abstract String getTitle();


  /**
   * Returns null for zero or negative points so callers show no number; 1500 is passed on to
   * formatInt.
   */
  private String formatPoints(int points) {
    if (points > 0) {
      return numberFormatter.formatInt(points);
    }
    return null;
  }


  public void setSource(ProductSource quantityFormat) {
    this.quantityFormat = quantityFormat;
  }

  @Override
  public String formatRange(int n, int q) {
    return textFormatter.transformKey(getCode());
  }

  @Override
  public Observable<Boolean> observeFavorite() {
    // A missing code yields an immediate false without asking the validator.
    if (getCode() == null) {
      return Observables.justFalse();
    }
    return productProvider.validate(getCode());
  }

  protected String formatWithQuantity(String format, int quantity) {
    if (format == null) {
      return null;
    }
    // Spaces become no-break spaces so the volume text does not wrap across lines.
    format = QuantityFormatter.formatVolume(format);
    format = format.replace(" ", "\u00A0");
    // Quantities below 2 show the volume alone; quantity 6 puts "6 x " before it.
    if (quantity < 2) {
      return format;
    }
    return quantity + " x " + format;
  }


  @Override
  public boolean isFeatured() {
    return false;
  }

  protected String formatQuantityText(String rawVolume, String rawQuantity) {
    int quantity = 1;
    // Empty input or the literal text "null" keeps quantity 1; "6.0" gives 6 and "2.9" truncates
    // to 2, while non-numeric text throws NumberFormatException.
    if (!StringUtils.isEmpty2(rawQuantity) && !"null".equals(rawQuantity)) {
      quantity = (int) Float.parseFloat(rawQuantity);
    }

    return formatWithQuantity(rawVolume, quantity);
  }

  @Override
  public String getTransformedKey() {
    return textFormatter.transformKey(getCode());
  }

  protected OfferRange buildBonus(int points, int firstBoostFactor, boolean hasAddBoost) {
    // Points take priority. With points 50 and factor 3 only the points bubble is built; with
    // points 0 and factor 3 the translated multiplier text wraps the formatted 3; when both are
    // zero the result is null.
    if (points > 0) {
      return new BubbleValue.Builder()
          .setHighlighted(hasAddBoost)
          .setType(OfferRange.Kind.POINTS)
          .setText(formatPoints(points))
          .build();
    }
    if (firstBoostFactor > 0) {
      return new BubbleValue.Builder()
          .setHighlighted(hasAddBoost)
          .setType(OfferRange.Kind.MULTIPLIER)
          .setText(service.translate(ResourceKey.PRODUCT_DETAIL_BONUS_POINTS_MULTIPLIER, formatPoints(firstBoostFactor)))
          .build();
    }
    return null;
  }

  /**
   * Joins the first line and the quantity text with " | ". If either is empty only the other is
   * kept, and if both are empty the result is an empty string.
   */
  protected String joinDescriptions(String line1, String textToTransform, String unit) {
    StringBuilder first = new StringBuilder();
    if (StringUtils.isNotEmpty(line1)) {
      first = new StringBuilder(line1);
    }
    if (StringUtils.isNotEmpty(textToTransform)) {
      String text = formatQuantityText(textToTransform, unit);
      if (StringUtils.isEmpty2(first.toString())) {
        first = new StringBuilder(text);
      } else {
        first.append(" | ");
        first.append(text);
      }
    }
    return first.toString();
  }

  protected Observable<EmailCheckResponse<CartDisplayData>> mapToEntries(Observable<Result<CartTotals>> obs) {
    return obs.map(new Mapper<Result<CartTotals>, EmailCheckResponse<CartDisplayData>>() {
      @Override
      public EmailCheckResponse<CartDisplayData> apply(Result<CartTotals> result) {
        // Checks run in order. A finished result with a value becomes an order summary, and one
        // with no value and no errors becomes an empty cart. A first error with code 1234 becomes
        // a status built from its raw message. Anything else becomes a visible status from the
        // resolved error text, and both statuses are prefixed by name().
        if (result.isTerminal() && result.getValue() != null) {
          return new ValueHolder<CartDisplayData>(new OrderSummary(result.getValue(), null));
        } else if (result.getValue() == null && CollectionUtils.isEmptyList(result.getErrors())) {
          return new ValueHolder<CartDisplayData>(new EmptyProductInfo());
        } else if (CollectionUtils.isNotEmptyList(result.getErrors()) && result.getErrors().get(0).getCode() == 1234) {
          return new ValueHolder<CartDisplayData>(new StatusMessage.Builder(name() + " : " + result.getErrors().get(0).getMessage())
              .build());
        } else {
          return new ValueHolder<CartDisplayData>(new StatusMessage.Builder(name() + " : " + errorFormatter.resolveErrorCode(result.getErrors()))
              .withVisible(true)
              .build());
        }
      }
    });
  }

  protected String formatPrice(double price) {
    // Exactly zero shows "---" instead of a formatted amount.
    if (price == 0d) {
      return "---";
    }
    return numberFormatter.formatPercent(price);
  }

  @Override
  public Observable<EmailCheckResponse<CartDisplayData>> observeEntries(int n, ProductScreen screen) {
    // Sends the code and the count n to the CartService addItem call and maps its stream through
    // mapToEntries.
    return mapToEntries(dateFormatter.addItem(getCode(), n, this, screen));
  }

  @Override
  public String getTransformedValue() {
    return textFormatter.transformValue(getCode());
  }

  @Override
  public Observable<EmailCheckResponse<SearchFilterList>> observeFilters() {
    return productRepository.fetchNotice(getCode()).map(new Mapper<Result<PromotionsResponse>, EmailCheckResponse<SearchFilterList>>() {
      @Override
      public EmailCheckResponse<SearchFilterList> apply(Result<PromotionsResponse> result) {
        // A finished result with a value becomes a filter list; anything else carries the resolved
        // error text.
        if (result.isTerminal() && result.getValue() != null) {
          return new ValueHolder<SearchFilterList>(new BubbleListImpl(result.getValue()));
        } else {
          return new ValueHolder<SearchFilterList>(errorFormatter.resolveErrorCode(result.getErrors()));
        }
      }
    });
  }

  @Override
  public void trackSelection() {
    String code = getCode();
    // Null or empty codes are skipped so the consumer only receives real codes.
    if (code != null && !code.isEmpty()) {
      favoriteManager.onValue(code);
    }
  }
}
