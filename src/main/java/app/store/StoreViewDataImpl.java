/*
 * Turns one store record, a PromotionView, into the store-list view: coordinates, address, status
 * and hours text, quantity and favorite state. Time answers use the injected checkoutRules.now()
 * in the America/Montreal zone. getCurrentHours picks the special-hours entry whose date equals
 * today's ISO-formatted date, else the regular entry for today's weekday. isOpen, getStatusText
 * and getAddressText build on getCurrentHours. Presenters set distance, quantity and the two
 * favorite fields after construction. Equality and hash use only the store record, so these
 * mutable fields never affect them.
 */
package app.store;

import app.account.CheckoutRules;
import app.account.DataGateway;
import app.account.OfferService;
import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.attribute.MagentoAdditionalInfo;
import app.attribute.StoreDailySchedule;
import app.attribute.StoreSchedule;
import app.bridges.EnvironmentConfig;
import app.di4.ResourceKey;
import app.model.PromotionView;
import app.model4.Selectable;
import app.model4.StoreViewData;
import app.util2.StringUtils;
import i18n.Translator;
import reactive3.Observable;
import stream.ObjectStream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class StoreViewDataImpl
    extends RegisteredSerializable
    implements StoreViewData {

    /**
     * Fallback coordinates, used when the record's latitude or longitude text is blank or not a
     * number.
     */
    private static final double DEFAULT_LONGITUDE = -73.5673;
    private static final double DEFAULT_LATITUDE = 45.5017;

    private final PromotionView storeItem;

    /**
     * Stays null until setDistance is called; getDistanceText and getDirectionsLabel then leave
     * the distance out.
     */
    private Float distance = null;
    /**
     * setQuantity clamps to zero or more, but setQuantityValue stores any int as given.
     */
    private int quantity = 0;

    transient Translator translator;
    transient CheckoutRules checkoutRules;
    transient OfferService offerService;
    transient DataGateway dataGateway;
    transient EnvironmentConfig config;

    private String note;
    //favorite
    private boolean favorite;
    /**
     * isFavorite returns favoriteFlag alone, and ProductListPresenter's sort reads it. The
     * favorite field is written by both setFavorite and setInventoryLoaded, so whichever runs last
     * wins.
     */
    private boolean favoriteFlag;

    private String productId;

    @Override
    public void setInventoryLoaded(boolean inventoryLoaded) {
        // favorite is what gates the quantity text in getQuantityText.
        this.favorite = inventoryLoaded;
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public Observable<Boolean> getAvailability() {
        // Availability is asked by store id, which is the record's title.
        return dataGateway.isAvailable(getStoreId());
    }

    public StoreViewDataImpl(PromotionView succursaleListItem) {
        this.storeItem = succursaleListItem;
        this.note = "";
        this.favorite = false;
    }

    private boolean hasAvailableStock() {
        // True when every regular day has both formatted hours null, meaning no posted hours.
        // isClosed treats that as closed.
        return ObjectStream.of(storeItem.getPriceRange().getRegularHours())
                .allMatch((storeDailySchedule) ->
                        storeDailySchedule.getOpenHourFormatted() == null && storeDailySchedule.getCloseHourFormatted() == null);
    }

    /**
     * Reads minutes from characters 3 and 4 of an "HH:MM" text. Example: "09:30" gives 30. "9:30"
     * is shorter than five characters and gives 0, as does any non-numeric pair.
     */
    private int parseMinutes(final String hour) {
        if (hour.length() < 5) {
            return 0;
        }

        try {
            return Integer.parseInt(hour.substring(3, 5));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private StoreDailySchedule getCurrentHours() {

        // Today's date in the offer service's ISO format; a special-hours entry must equal it
        // exactly to win over the regular hours.
        String currentDay = offerService.formatIsoDate(checkoutRules.now());

        // special hours for the current date take precedence
        for (StoreDailySchedule schedule : storeItem.getPriceRange().getSpecialHours()) {
            if (schedule.getDate().equals(currentDay)) {
                return schedule;
            }
        }
        return getTodayHours();
    }

    private Double parseDouble(final String hour) {
        try {
            return Double.parseDouble(hour);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String getDirectionsUrl() {
        return storeItem.getImage() != null && !StringUtils.isEmpty2(storeItem.getImage().getLabel()) ? storeItem.getImage().getLabel() : null;
    }

    private Calendar getStoreCalendar() {
        // Store times are computed in this zone whatever the device's zone is.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Montreal"));
        calendar.setTime(checkoutRules.now());
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        return calendar;
    }

    /**
     * Builds today's date in the store zone at the parsed hour and minute with seconds zeroed.
     * Milliseconds stay those of now. isOpen uses it for opening times as well as closing times.
     */
    private Date parseCloseTime(final String hour) {
        final Calendar calendar = getStoreCalendar();

        calendar.set(Calendar.HOUR_OF_DAY, parseHour(hour));
        calendar.set(Calendar.MINUTE, parseMinutes(hour));
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTime();
    }


    private StoreDailySchedule getTodayHours() {
        final Calendar cal = getStoreCalendar();
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so the regular-hours list needs
        // seven entries starting with Sunday at index 0.
        return storeItem.getPriceRange().getRegularHours().get(cal.get(Calendar.DAY_OF_WEEK) - 1);
    }

    private String getTodayLabel() {
        // Returns today's formatted closing hour, which getStatusText places in the open text.
        final StoreDailySchedule schedule = getCurrentHours();
        return schedule.getCloseHourFormatted();
    }

    private List<String> getCategories() {
        List<String> list = new ArrayList<>();
        list.add(storeItem.getIdentifier());
        return list;
    }

    /**
     * Reads the hour from the first two characters. Example: "21:00" gives 21. "9:30" reads "9:",
     * fails to parse and gives 0. Texts under three characters also give 0.
     */
    private int parseHour(final String hour) {
        if (hour.length() < 3) {
            return 0;
        }

        try {
            return Integer.parseInt(hour.substring(0, 2));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String getTodayClosing() {
        // Returns today's formatted opening hour, which getStatusText shows when the store opens
        // later today.
        final StoreDailySchedule schedule = getCurrentHours();
        return schedule.getOpenHourFormatted();
    }

    @Override
    public String getStoreUrl() {
        // Joins the platform name, the translator's locale, "store" and the store id with slashes.
        return config.getPlatformName() + "/" + translator.getLocale() + "/" + "store/" + getStoreId();
    }

    @Override
    public String getStatusText() {
        // Checks run in this order: temporarily closed, then open with today's closing time, then
        // closed-today with the opening time if it is still ahead, else plain closed. Example: at
        // 07:00 with an opening text of "09:00", the parsed 09:00 is after now, so the
        // closed-today text with "09:00" is returned.
        if (isClosed()) {
            return translator.translate(ResourceKey.STORE_TEMPORARILY_CLOSED);
        }
        if (isOpen()) {
            return translator.translate(ResourceKey.HOME_STORE_OPEN_TEXT, getTodayLabel());
        } else {
            final String todayClosing = getTodayClosing();
            if (StringUtils.isNotBlank(todayClosing)) {
                final Date parseDate = parseCloseTime(todayClosing);
                if (parseDate.after(checkoutRules.now())) {
                    return translator.translate(ResourceKey.HOME_STORE_CLOSED_TEXT_TODAY, todayClosing);
                }
            }
            return translator.translate(ResourceKey.HOME_STORE_CLOSED_TEXT);
        }

    }

    @Override
    public boolean isFavorite() {
        return favoriteFlag;
    }

    @Override
    public String getPhoneNumber() {
        final MagentoAdditionalInfo image = storeItem.getImage();
        if (image != null) {
            return image.getLabel();
        }
        return null;
    }

    @Override
    public boolean isPickupEnabled() {
        // Pickup is enabled only when the record's quantity is exactly 1; a null quantity gives
        // false.
        final Integer quantity = storeItem.getQuantity();
        if (quantity == null) {
            return false;
        }
        return 1 == quantity;
    }

    @Override
    public double getLatitude() {
        // Latitude is parsed from the record's sku text and longitude from its subtitle text.
        // Example: "45.5" gives 45.5, while "abc" or a blank text gives the default.
        if (StringUtils.isBlank(storeItem.getSku())) {
            return DEFAULT_LATITUDE;
        }

        final Double aDouble = parseDouble(storeItem.getSku());
        if (aDouble != null) {
            return aDouble;
        } else {
            return DEFAULT_LATITUDE;
        }
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }


    @Override
    public ShippingAddress toStoreModel() {
        // Integer.parseInt throws NumberFormatException when the title is not a whole number.
        // Country and region are fixed, the street list holds only the identifier, and the
        // distance text may be null.
        return ShippingAddressData
            .builder()
            .withId(Integer.parseInt(storeItem.getTitle()))
            .withCountryId("CA")
            .withRegionId("76")
            .withRegionName(storeItem.getLabel())
            .withStreet(getCategories())
            .withZipCode(storeItem.getTarget())
            .withTelephone(storeItem.getCode())
            .withCity(storeItem.getType())
            .withCompany(storeItem.name())
            .withDistance(getDistanceText())
            .build();
    }

    @Override
    public String getQuantityText() {
        // Requires favorite plus either a positive quantity or favoriteFlag. Example: the favorite
        // store that ProductListPresenter appends has favorite and favoriteFlag true and quantity
        // 0, so it shows the available-quantity text with 0.
        if (favorite && (quantity > 0 || favoriteFlag)) {
            return translator.translate(ResourceKey.STORE_LOCATOR_AVAILABLE_QUANTITY, quantity);
        }
        return null;
    }

    @Override
    public String getStoreId() {
        return storeItem.getTitle();
    }

    @Override
    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public PromotionView getStoreItem() {
        return storeItem;
    }

    @Override
    public String getAddressText() {
        if (isClosed()) {
            return translator.translate(ResourceKey.STORE_TEMPORARILY_CLOSED);
        } else {

            final StringBuilder builder = new StringBuilder();

            final StoreDailySchedule schedule = getCurrentHours();
            final String openHours = schedule.getOpenHourFormatted();
            final String closeHours = schedule.getCloseHourFormatted();
            // Either formatted hour being blank yields the closed label; otherwise the text reads
            // as the day label, the opening hour, " - " and the closing hour.
            if (StringUtils.isBlank(openHours) || StringUtils.isBlank(closeHours)) {
                return translator.translate(ResourceKey.STORE_LOCATOR_CLOSED);
            }

            return builder
                .append(schedule.getDayLabel())
                .append(" ")
                .append(schedule.getOpenHourFormatted())
                .append(" - ")
                .append(schedule.getCloseHourFormatted())
                .toString();
        }
    }

    @Override
    public boolean isClosed() {
        // Closed when the record's position is 1 or when no regular day has formatted hours.
        return storeItem.getPosition() == 1 || hasAvailableStock();
    }

    @Override
    public String getQuantityString() {
        return Integer.toString(quantity);
    }

    public StoreSchedule getStoreList() {
        return storeItem.getPriceRange();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final StoreViewDataImpl that = (StoreViewDataImpl) o;
        return Objects.equals(storeItem, that.storeItem);
    }

    @Override
    public void setFavoriteFlag(boolean favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(storeItem);
    }

    /**
     * Only special-hours entries with a non-blank date are kept, wrapped with the true flag.
     * getItems wraps every regular day without that flag.
     */
    @Override
    public List<Selectable> getProductItems() {
        List<Selectable> special = new ArrayList<>();
        for (StoreDailySchedule schedule : getStoreList().getSpecialHours()) {
            if (StringUtils.isNotBlank(schedule.getDate())) {
                special.add(new StoreHoursImpl(schedule, true));
            }
        }
        return special;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getStoreName() {
        return storeItem.getIdentifier();
    }

    @Override
    public boolean isOpen() {
        Date today = checkoutRules.now();

        final StoreDailySchedule schedule = getCurrentHours();
        // Uses the raw open and close hours, not the formatted ones the text methods show.
        final String openHours = schedule.getOpenHour();
        final String closeHours = schedule.getCloseHour();
        if (StringUtils.isBlank(openHours) || StringUtils.isBlank(closeHours)) {
            return false;
        }

        final Date openDate = parseCloseTime(openHours);
        final Date closeDate = parseCloseTime(closeHours);

        // The opening instant counts as open and the closing instant does not. Example: open
        // "09:00" and close "21:00" with now at 21:00 gives false.
        if (today.after(openDate) || today.getTime() == openDate.getTime()) {
            if (today.before(closeDate)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public String getStoreCode() {
        return storeItem.getCode();
    }

    @Override
    public double getLongitude() {
        if (StringUtils.isBlank(storeItem.getSubtitle())) {
            return DEFAULT_LONGITUDE;
        }

        final Double aDouble = parseDouble(storeItem.getSubtitle());
        if (aDouble != null) {
            return aDouble;
        } else {
            return DEFAULT_LONGITUDE;
        }
    }

    @Override
    public String getFullName() {
        return ValidityTexts.joinAddress(storeItem.getIdentifier(), storeItem.getType(), null);
    }

    @Override
    public boolean isOnline() {
        // Online only when the record's url text is exactly "1".
        return "1".equals(storeItem.getUrl());
    }

    @Override
    public void setQuantity(String quantity) {
        if (quantity == null) {
            this.quantity = 0;
            return;
        }
        try {
            // Example: "12" gives 12, "-3" gives 0, and "x" gives 0 through the catch.
            this.quantity = Math.max(Integer.parseInt(quantity), 0);
        } catch (NumberFormatException e) {
            this.quantity = 0;
        }
    }

    @Override
    public String name() {
        return storeItem.name();
    }

    @Override
    public List<MagentoAdditionalInfo> getProductList() {
        return storeItem.getImages();
    }

    @Override
    public boolean isAvailable() {
        return storeItem.isActive();
    }

    @Override
    public String getDistanceText() {
        if (this.distance != null) {
            return ValidityTexts.formatDistance(distance);
        }

        return null;
    }

    @Override
    public void setQuantityValue(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "StoreViewDataImpl{" +
            "succursaleListItem=" + storeItem +
            '}';
    }

    @Override
    public List<Selectable> getItems() {
        List<Selectable> list = new ArrayList<>();
        for (StoreDailySchedule schedule : getStoreList().getRegularHours()) {
            list.add(new StoreHoursImpl(schedule));
        }
        return list;
    }

    @Override
    public String getDirectionsLabel() {
        final String distanceText = this.getDistanceText();
        if (distanceText != null) {
            // The translated directions text, followed by " • " and the distance when one is set.
            return translator.translate(ResourceKey.STORE_LOCATOR_DIRECTION) + " \u2022 " + distanceText;
        }
        return translator.translate(ResourceKey.STORE_LOCATOR_DIRECTION);
    }

    @Override
    public String getNote() {
        return note;
    }

    // A temporarily closed store carries the long closure notice.
    @Override
    public String getNotice() {
        return isClosed() ? translator.translate(ResourceKey.STORE_TEMPORARILY_CLOSED_LONG) : null;
    }

    @Override
    public String getNoticeTitle() {
        return translator.translate(ResourceKey.STORE_TEMPORARILY_CLOSED);
    }

    @Override
    public boolean isLoading() {
        // The hour-based methods dereference this schedule and its regular hours, so they need
        // isLoading to be false.
        final StoreSchedule schedule = storeItem.getPriceRange();
        return schedule == null || schedule.getRegularHours() == null;
    }
}
