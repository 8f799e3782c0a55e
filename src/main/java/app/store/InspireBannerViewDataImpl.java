/*
 * Turns an InspireBanner's loyalty data and user profile into banner text: titles, subtitles,
 * points and percentage strings, and whether the balance section shows. The translator and
 * formatter are transient and are set by InspireBannerViewDataMembersInjector. Text getters throw
 * NullPointerException until that injector has run. Every getter reads the source again on each
 * call.
 */
package app.store;

import app.account.ValueFormatter;
import app.di4.ResourceKey;
import app.model.InspireBanner;
import app.model.Registration;
import app.model4.CouponState;
import app.model4.FetchState;
import app.model4.ProductInfo;
import app.util.CardUtils;
import i18n.Translator;
import user.profile.LoginState;
import user.profile.MembershipStatus;

public class InspireBannerViewDataImpl extends RegisteredSerializable implements ProductInfo {
   
   /**
    * Because these fields are transient, both are null after deserialization until injection runs
    * again.
    */
   transient ValueFormatter numberFormatter;
   transient Translator stringProvider;
   private final InspireBanner source;
   private final String label;
   
   public InspireBannerViewDataImpl(final InspireBanner source) {
      this.source = source;
      // Requires getInspireData() and its online data to be non-null.
      label = CardUtils.getPrimaryLabel(source.getInspireData().getOnline());
   }
   
   /**
    * A missing user profile counts as neither closed nor deactivated.
    */
   private boolean isClosed() {
      return (source.getUserProfile() != null && source.getUserProfile().getCustomer() == MembershipStatus.FERME);
   }
   
   private boolean isDeactivated() {
      return (source.getUserProfile() != null && source.getUserProfile().getCustomer() == MembershipStatus.DESACTIVE);
   }
   
   /**
    * All six conditions must hold: logged in, INSCRIT status, activated coupon, online data
    * fetched, and a member who is neither deactivated nor closed.
    */
   @Override public boolean isAvailable() {
      return source.getInspireData().getMode() == LoginState.LOGGED_IN && source.getInspireData().getStatus() == MembershipStatus.INSCRIT
                && source.getInspireData().getSchedule() == CouponState.ACTIVATED && !source.getInspireData().getOnline().isUnableToFetch() && !isDeactivated() && !isClosed();
   }
   
   @Override public String getName() {
      // While the store state is FETCHING, the points read ---. Otherwise the points balance is
      // cast to int before it is formatted.
      return source.getInspireData().getStore() == FetchState.FETCHING ? "---" : numberFormatter.formatInt((int) source.getInspireData().getOnline().getPointsBalance());
   }
   
   @Override public String getBrand() {
      final CouponState coupon = source.getInspireData().getSchedule();
      
      // Checks run in order and the first match wins: not logged in, fetch failure, deactivated
      // member, deactivated coupon, INITIE status, then no coupon. Any other state gives a null
      // subtitle.
      if (source.getInspireData().getMode() == LoginState.NOT_LOGGED_IN)
         return stringProvider.translate(ResourceKey.HOME_INSPIRE_NOT_CONNECTED_SUBTITLE);
      else if (source.getInspireData().getOnline().isUnableToFetch())
         return stringProvider.translate(ResourceKey.HOME_INSPIRE_UNABLE_TO_FETCH);
      else if (isDeactivated())
         return stringProvider.translate(ResourceKey.HOME_INSPIRE_MEMBER_DEACTIVATED);
      else if (coupon == CouponState.DEACTIVATED)
         return stringProvider.translate(ResourceKey.HOME_INSPIRE_CARD_DEACTIVATED);
      else if (source.getInspireData().getStatus() == MembershipStatus.INITIE)
         return stringProvider.translate(ResourceKey.HOME_INSPIRE_INITIE_SUBTITLE);
      else if (coupon == CouponState.NONE) {
         // When there is no coupon, a present profile gives the no-card text and a missing profile
         // falls back to the unable-to-fetch text.
         return source.getUserProfile() != null ? stringProvider.translate(ResourceKey.HOME_INSPIRE_NO_CARD_SUBTITLE)
                                               :
                   stringProvider.translate(ResourceKey.HOME_INSPIRE_UNABLE_TO_FETCH);
      }
      
      return null;
   }
   
   public String getDollarsTitle() {
      return stringProvider.translate(ResourceKey.HOME_INSPIRE_DOLLARS);
   }
   
   @Override public String getDescription() {
      // The inner if/else chain covers the logged-in case, and there a null customer reference is
      // passed as an empty string. The outer else-if handles NOT_LOGGED_IN, and any other mode
      // returns null.
      if (source.getInspireData().getMode() == LoginState.LOGGED_IN)
         if (source.getInspireData().getStore() == FetchState.FETCHING)
            return stringProvider.translate(ResourceKey.HOME_INSPIRE_FETCHING_CARD_INFO);
         else if (source.getUserProfile() != null)
            return stringProvider.translate(ResourceKey.HOME_INSPIRE_CONNECTED_TITLE, source.getUserProfile().getCustomerReference() != null ? source.getUserProfile().getCustomerReference() : "");
         else
            return null;
      else if (source.getInspireData().getMode() == LoginState.NOT_LOGGED_IN)
         return stringProvider.translate(ResourceKey.HOME_INSPIRE_NOT_CONNECTED_TITLE);
      
      return null;
   }
   
   public String getPointsTitle() {
      return stringProvider.translate(ResourceKey.HOME_INSPIRE_POINTS);
   }
   
   @Override public String getImageUrl() {
      if (source.getInspireData().getStore() == FetchState.FETCHING)
         return "---";
      
      // Values below 1 read --- just as they do while fetching. For example, 0 gives --- and 2 is
      // passed to formatPercent.
      return source.getInspireData().getOnline().getPointsEarned() < 1 ? "---" : numberFormatter.formatPercent(source.getInspireData().getOnline().getPointsEarned());
   }
   
   @Override public String toString() {
      // Calls every text getter, so it also needs injection to have run first.
      return "InspireBannerViewDataImpl{" + "\n" +
                "pointsTitle=" + getPointsTitle() + "\n" +
                "points=" + getName() + "\n" +
                "showBalanceSection=" + isAvailable() + "\n" +
                "dollarsTitle=" + getDollarsTitle() + "\n" +
                "dollars=" + getImageUrl() + "\n" +
                "title=" + getDescription() + "\n" +
                "subtitle=" + getBrand() + "}";
   }
   
   @Override public Registration getPriceInfo() {
      return source.getInspireData();
   }
}
