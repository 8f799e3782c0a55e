/*
 * Drives the delivery-date picker. bind sets the title and the error text and watches the selected
 * date. setShippingOption shows or hides the component depending on the carrier. setCheckoutState
 * fetches dates for the address's zip code. Fetched date strings become ShippingDateItem entries
 * with formatted labels, then HomeDeliveryView rows whose toggles write the selected date back
 * into the model. Each change of the selected date runs updateSelection, which turns on only the
 * matching row's toggle. bind has to run before setShippingOption, because the message that bind
 * creates is cast and used there.
 */
package app.checkout.delivery2;

import app.account.CartService;
import app.account.OfferService;
import app.address.ShippingAddress;
import app.checkout.model.ShippingMethodBase;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.model4.Identifiable;
import app.store.ShippingDateItem;
import app.toggle.ToggleFields;
import app.toggle.ToggleModel;
import app.toggle.ToggleState;
import i18n.Translator;
import textview.TextViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class DeliveryDateViewModel extends DeliveryDateModelBase {
    private final Translator repository;
    private ShippingAddress checkoutState;
    private ShippingMethodBase shippingOption;
    /**
     * Despite its name, this is the OfferService that formats each parsed date for display.
     */
    private final OfferService dateFormatter;
    /**
     * The CartService whose fetchSuggestions supplies date strings for a zip code.
     */
    private final CartService dateRepository;
    /**
     * True after a load that found no dates. setShippingOption uses it to decide whether the
     * not-available message shows.
     */
    private Boolean hidden = false;

    /**
     * Calls init, so isHidden is false in the scope as soon as the object exists.
     */
    public DeliveryDateViewModel(Translator repository, CartService cartService, OfferService offerService) {
        this.repository = repository;
        this.dateRepository = cartService;
        this.dateFormatter = offerService;
        init();
    }

    /**
     * Maps each item to a row holding its id, its label as the date text, an empty time text
     * flagged true, and a new toggle from createSelectionHandler. An empty input gives an empty
     * list.
     */
    private List<HomeDeliveryView> toViewItems(List<Identifiable> items) {
        return items.stream().map(payload -> HomeDeliveryViewModel.builder()
                .withId(payload.getId())
                .withDateText(ComponentFactory.textOf(payload.getLabel()))
                .withTimeText(ComponentFactory.createTextWithFlag("", true))
                .withSelectedDateSwitch(this.createSelectionHandler(payload))
                .build()).collect(Collectors.toList());
    }

    /**
     * Turning the toggle on makes this item the selected date. Turning it off does nothing, so a
     * selection is cleared only through updateSelection or setSelectedShippingDate(null). The
     * subscription is registered on getDataSource.
     */
    private ToggleState createSelectionHandler(final Identifiable model) {
        ToggleModel state = ToggleModel.builder().build();
        state.observeValue(ToggleFields.IS_ON)
                .doOnNext(this.getDataSource(), this, (isOn, viewModel) -> {
                    if (isOn) {
                        viewModel.setSelectedShippingDate(model);
                    }
                });
        return state;
    }

    /**
     * Parses each string as yyyy-MM-dd in the default locale and formats it through the
     * OfferService. If parsing or formatting throws, the raw string is used in place of the
     * formatted text. Ids are 1-based positions, so a three-element list gets ids 1, 2 and 3
     * whatever the dates are.
     */
    private List<Identifiable> toDateItems(List<String> values) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        return IntStream.range(0, values.size())
                .mapToObj(index -> {
                    String date = values.get(index);
                    try {
                        Date parsedDate = dateFormat.parse(date);

                        String formattedDate = dateFormatter.formatDeliveryDate(parsedDate);

                        return new ShippingDateItem(index + 1, date, formattedDate);

                    } catch (Exception e) {
                        return new ShippingDateItem(index + 1, date, date);
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Shows the message only when there is no data and the date carrier is chosen. With no data
     * and the date carrier, hidden is !true || false, which is false, so the message shows. The
     * null check covers calls made before bind.
     */
    private void setHiddenState(Boolean isNoDataAvaliable) {
        this.hidden = isNoDataAvaliable;
        if (this.getChosenDateNotAvailableMessage() != null) {
            ((TextViewModel) this.getChosenDateNotAvailableMessage()).setHidden(!isNoDataAvaliable || this.isNoDateSelected());
        }

    }

    /**
     * A non-date carrier clears the rows without touching hidden or calling the service. A missing
     * address or zip code marks no data and clears the rows. Otherwise every emission of the fetch
     * is handled: only a terminal result with a non-empty list shows dates, while a non-terminal
     * or empty result marks no data and empties the rows.
     */
    private void loadShippingDates(ShippingAddress checkoutState) {
        if (this.isNoDateSelected()) {
            this.showDates(new ArrayList<>());
            return;
        }
        if (checkoutState != null && checkoutState.getZipCode() != null) {
            dateRepository.fetchSuggestions(checkoutState.getZipCode())
                    .doOnNext(this.getDataSource(),
                            this,
                            (result, viewModel) -> {

                                if (result.isTerminal() && result.getValue() != null) {
                                    List<String> dates = result.getValue();

                                    if (!dates.isEmpty()) {

                                        List<Identifiable> dateItems = viewModel.toDateItems(dates);
                                        viewModel.setHiddenState(false);
                                        viewModel.showDates(dateItems);
                                    } else {
                                        viewModel.setHiddenState(true);
                                        viewModel.showDates(new ArrayList<>());
                                    }
                                } else {
                                    viewModel.setHiddenState(true);
                                    viewModel.showDates(new ArrayList<>());
                                }
                            });
        } else {
            this.setHiddenState(true);
            this.showDates(new ArrayList<>());
        }
    }

    /**
     * A null selection turns every toggle off. Otherwise only rows whose id equals the selected id
     * are switched on.
     */
    private void updateSelection(final Identifiable selectedDate) {
        this.getShippingDates()
                .forEach(dateModel -> {
                    boolean selected = selectedDate != null && selectedDate.getId() == dateModel.getId();
                    dateModel.getSelectedDateSwitch().setOn(selected);
                });
    }

    // Dates are only offered for the "selecteddateshipping" carrier.
    private boolean isNoDateSelected() {
        // With no shipping option set, the component counts as having no date carrier and stays
        // hidden.
        if (this.shippingOption == null) {
            return true;
        }
        return !this.shippingOption.getCarrierCode().equals("selecteddateshipping");
    }

    /**
     * Writes the rows and the hidden flag in one builder batch, then reconciles the stored
     * selection with the new items.
     */
    private void showDates(List<Identifiable> items) {
        List<HomeDeliveryView> viewItems = this.toViewItems(items);

        this.newBuilder()
                .setShippingDates(viewItems)
                .setIsHidden(this.isNoDateSelected())
                .commit();

        // An empty list, or one that no longer offers the stored date, clears the selection;
        // otherwise the stored selection is re-applied to the new rows' toggles.
        final Identifiable selected = this.getSelectedShippingDate();
        // Labels are compared as well as ids because ids are only list positions. A stored
        // selection with id 2 and label L survives only if the new list again holds id 2 with
        // label L.
        if (viewItems.isEmpty() || (selected != null && items.stream().noneMatch(item ->
                item.getId() == selected.getId() && Objects.equals(item.getLabel(), selected.getLabel())))) {
            this.setSelectedShippingDate(null);
        } else {
            this.updateSelection(this.getSelectedShippingDate());
        }
    }

    /**
     * Resets the title, the message (flagged true) and the rows, then subscribes so that every
     * change of the selected date re-syncs the toggles. Each call adds another such subscription.
     */
    @Override
    public void bind(ShippingAddress shippingAddress) {
        this.checkoutState = shippingAddress;
        this.newBuilder()
                .setChooseDayTitle(ComponentFactory.textOf(this.repository.translate(ResourceKey.CHECKOUT_CHOOSE_DELIVERY_PERIOD)))
                .setChosenDateNotAvailableMessage(ComponentFactory.createTextWithFlag(this.repository.translate(ResourceKey.CHECKOUT_DELIVERY_CHOSEN_DATE_ERROR), true))
                .setShippingDates(new ArrayList<>())
                .commit();

        this.observeValue(DeliveryDateFields.selectedShippingDateKey)
                .doOnNext(this.getDataSource(), this, (selectedDate, viewModel) ->
                        viewModel.updateSelection(selectedDate));
    }

    /**
     * Compares the carrier state before and after the change. Dates are fetched only on a switch
     * from a non-date carrier to the date carrier when an address is already set. For example,
     * going from null to the date carrier with a checkout state loads dates, while going from the
     * date carrier to the date carrier does not.
     */
    @Override
    public void setShippingOption(ShippingMethodBase shippingOption) {
        boolean wasNoDateSelected = this.isNoDateSelected();
        this.shippingOption = shippingOption;
        boolean isNoDateSelected = this.isNoDateSelected();
        this.newBuilder()
                .setIsHidden(isNoDateSelected)
                .commit();

        // Both branches cast the message to TextViewModel, so bind must have run
        // before this call.
        if (shippingOption != null && shippingOption.getCarrierCode().equals("selecteddateshipping")) {
            ((TextViewModel) this.getChosenDateNotAvailableMessage()).setHidden(!this.hidden);
            if (wasNoDateSelected && !isNoDateSelected && this.checkoutState != null) {
                this.loadShippingDates(this.checkoutState);
            }
        } else {
            ((TextViewModel) this.getChosenDateNotAvailableMessage()).setHidden(true);
        }

    }

    /**
     * Keeps the address for later carrier switches and loads at once. With a non-date carrier the
     * load only clears the rows.
     */
    @Override
    public void setCheckoutState(ShippingAddress shippingAddress) {
        this.checkoutState = shippingAddress;
        this.loadShippingDates(shippingAddress);
    }
}
