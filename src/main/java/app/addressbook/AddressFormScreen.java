/*
 * Builds and runs a form for entering or editing one address, saves it through
 * CartRepositorySource, and can then navigate onward with the saved address. bind reads the
 * options and the store defaults, creates the text fields and the linked country and region
 * dropdowns (prefilled from an existing address when one is given), and hands the rows, titles,
 * two save buttons and a busy indicator to the base view-model builder. Dropdown selections reach
 * the screen through observers; these swap the region list, switch between the region dropdown and
 * the free-text province, retitle labels and resync the default-shipping checkbox. A save click
 * clears errors, validates every field and sends the address. On a terminal result that carries an
 * id, the screen keeps the id, navigates with the address when a source request exists, refreshes
 * sessionState and rebuilds the rows.
 */
package app.addressbook;

import app.account.PurchaseView;
import app.account.CartRepositorySource;
import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.analytics3.CheckoutTracker;
import app.click.ClickHandler;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.fields.CheckboxModel;
import app.fields.DropDownModel;
import app.fields.DropDownOption;
import app.fields.DropDownProperties;
import app.fields.FormField;
import app.fields.FormModel;
import app.fields.TextFormFieldImpl;
import item.ItemModel;
import item.LoadingViewModel;
import app.model.AssetKey;
import app.model.CustomAttribute;
import app.model.ProfileField;
import app.model.RegionInfoImpl;
import app.model.RegionInfo;
import app.model4.CountryRegion;
import app.model4.Described;
import app.row.Row;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.store.StatusMessage;
import app.store.StoreCatalog;
import app.task.Result;
import app.ui.form.TextField2;
import app.util.PhoneFormatter;
import app.util.PostalCodes;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import checkout.NavigationHandler;
import checkout.NavigationRequest;
import checkout.PageType;
import checkout.shipping.ShippingAddressRequestBody;
import i18n.Translator;
import passwordcheck.CheckFactory;
import passwordcheck.CredentialVerifier;
import app.fields.FieldType;
import reactive3.CallbackObserver;
import reactive3.Observable;
import reactive3.SkipCounter;
import textfield.InputType;
import textfield.ReturnKeyType;
import textview.TextModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Form screen for creating or editing one address. A null existingAddress means a new address. All
 * field and dropdown models are built in bind, so no other method may run before it.
 */
public class AddressFormScreen extends BaseAddressFormViewModel {


    private final Translator messages;
    private final StoreCatalog addressBook;
    private final NavigationHandler addressGateway;
    private final CartRepositorySource sessionState;
    private final CheckFactory validatorFactory;
    private final PurchaseView notifier;
    private final CheckoutTracker analytics;
    /**
     * The store's selected country and province, read in bind; they seed new forms, decide which
     * labels apply, and gate the shipping checkbox and the postal-code check.
     */
    private CountryRegion defaultCountry;
    private Described defaultRegion;
    /**
     * Id of the address being edited, or of the one just saved; every built address carries it, so
     * for a new address it is null until the first save returns an id.
     */
    private Integer addressId;
    private ShippingAddress existingAddress;
    private boolean showShippingSection;
    private boolean showBillingSection;
    /**
     * From options.allowEdit: when set, the default layout disables the region dropdown and hides
     * the country dropdown.
     */
    private boolean showRegionDropdown;
    /**
     * From options.requireValidation: when set, no default-address checkboxes are added, and the
     * checkboxes of a new address start from this value.
     */
    private boolean hideSummaryRows;

    private TextField2 firstNameField;
    private TextField2 lastNameField;
    private TextField2 companyField;
    private TextField2 addressLineField;
    private TextField2 cityField;

    /**
     * Free-text province, visible only while the selected country has no region list;
     * provinceInput is its form-row wrapper, kept so its label can be retitled.
     */
    private TextField2 provinceText;
    private TextFormFieldImpl provinceInput;
    private CheckboxModel shippingCheckbox;
    private CheckboxModel billingCheckbox;
    private DropDownModel countryDropdown;
    private DropDownModel regionDropdown;
    /**
     * Form row wrapping regionDropdown; each buildFormItems call creates it again.
     */
    private FormModel provinceDropdown;
    /**
     * From options.skipValidation; sent as the skip_address_verification_key parameter of the
     * onward navigation.
     */
    private boolean skipVerification;
    /**
     * Destination of the source request; null when bind gets no request, which selects the default
     * layout and the create-new title.
     */
    private PageType formType;
    private TextField2 phoneField;
    private TextField2 addressLine2Field;
    private TextField2 postalCodeText;
    /**
     * Navigation request the screen was opened with; a successful save navigates onward only when
     * it is set, and submitAddressRequest puts parameters onto it.
     */
    private NavigationRequest sourceRequest = null;
    private TextFormFieldImpl postalCodeInput;
    /**
     * Busy indicator created in bind; each save shows it, and every path that finishes a save
     * hides it again.
     */
    private LoadingViewModel saveAction;

    public AddressFormScreen(Translator messages,
                             StoreCatalog addressBook,
                             NavigationHandler addressGateway, CartRepositorySource sessionState,
                             PurchaseView notifier,
                             CheckoutTracker analytics,
                             CheckFactory validatorFactory) {
        this.messages = messages;
        this.addressBook = addressBook;
        this.addressGateway = addressGateway;
        this.sessionState = sessionState;
        this.notifier = notifier;
        this.analytics = analytics;
        this.validatorFactory = validatorFactory;
        initialize();
    }


    /**
     * Default field order: names, company, phone, the two street lines, city, country, region
     * dropdown, free-text province, postal code. Both province rows are always added; the hidden
     * flags set from the selected country decide which one shows.
     */
    private List<FormField> addDefaultFields(List<FormField> collector) {
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_FIRST_NAME, firstNameField, true));
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_LAST_NAME, lastNameField, true));
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_ENTERPRISE, companyField));
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_PHONE, phoneField, true));
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_NUMBER_AND_STREET, addressLineField, true));
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_APPARTMENT, addressLine2Field));
        collector.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_CITY, cityField, true));
        collector.add(ComponentFactory.createDropDownForm(messages, ResourceKey.FORM_FIELD_COUNTRY, countryDropdown, true));
        collector.add(createProvinceDropdown());
        collector.add(createProvinceField());
        if (showRegionDropdown) {
            styleDropdown(regionDropdown, false);
            countryDropdown.setHidden(true);
        }
        collector.add(createPostalCodeField());
        return collector;
    }

    /**
     * Passing true gives the drop-down background and enables the control; passing false removes
     * the background and disables it.
     */
    private void styleDropdown(DropDownModel control, boolean editable) {
        control.setBackgroundImage(editable ? AssetKey.DROP_DOWN_BACKGROUND : null);
        control.setEnabled(editable);
    }

    /**
     * One option per country the store offers, in the store's order, labelled with the country's
     * name().
     */
    private List<DropDownOption> buildCountryOptions() {
        List<DropDownOption> list = new ArrayList<>();
        for (CountryRegion c : addressBook.getCountries()) {
            list.add(new DropDownOption(c, c.name()));
        }
        return list;
    }

    /**
     * Secondary-button row that saves through saveShippingAddress; its flag is true when an
     * existing address is being edited, the reverse of createAddAction.
     */
    private RowModel createUpdateAction() {
        return ComponentFactory.createActionRow(messages.translate(ResourceKey.SHIPPING_ADDRESS_SAVE), new ShippingSaveAction(this), existingAddress != null);
    }

    /**
     * Retitles only rows that have been built: provinceInput stays null on the shipping-form
     * layout, which never creates the free-text province row. Every label gets the required
     * marker.
     */
    private void updateFieldLabels(CountryRegion selectedOption) {
        // The default country's labels apply when nothing or the default country is selected
        boolean canada = selectedOption == null || selectedOption.equals(defaultCountry);
        if (postalCodeInput != null) {
            postalCodeInput.setTitleLabel(ComponentFactory.textOf(ComponentFactory.titleWithRequiredMarker(true, canada ? ResourceKey.FORM_FIELD_POSTAL_CODE : ResourceKey.FORM_FIELD_POSTAL_CODE_NON_CANADA, messages)));
        }
        if (provinceDropdown != null) {
            provinceDropdown.setTitleLabel(ComponentFactory.textOf(ComponentFactory.titleWithRequiredMarker(true, canada ? ResourceKey.FORM_FIELD_PROVINCE : ResourceKey.FORM_FIELD_PROVINCE_NON_CANADA, messages)));
        }
        if (provinceInput != null) {
            provinceInput.setTitleLabel(ComponentFactory.textOf(ComponentFactory.titleWithRequiredMarker(true, canada ? ResourceKey.FORM_FIELD_PROVINCE : ResourceKey.FORM_FIELD_PROVINCE_NON_CANADA, messages)));
        }
    }

    /**
     * Primary (next-step) row that saves through saveBillingAddress; its flag is true for a new
     * address.
     */
    private RowModel createAddAction() {
        return ComponentFactory.createActionRow(messages.translate(ResourceKey.SHIPPING_ADDRESS_SAVE), new BillingSaveAction(this), existingAddress == null);
    }

    /**
     * Keeps the default-shipping checkbox usable only while the store's default country and
     * province are both selected. Otherwise it is disabled and turned off, so buildAddressFromForm
     * then sends false for the shipping default. Example: switching from the default province to
     * another one unticks it. The billing checkbox is left as it is.
     */
    private void syncDefaultCheckboxes() {
        if (shippingCheckbox == null) {
            return;
        }
        // A null region selection (a country without regions) counts as no match, and this check
        // also guards the getValue call on the next line.
        boolean sameCountry = regionDropdown.getSelectedOption() != null && countryDropdown.getSelectedOption().getValue().equals(defaultCountry);
        boolean sameShipping = sameCountry && regionDropdown.getSelectedOption().getValue().equals(defaultRegion);
        if (sameShipping) {
            shippingCheckbox.setEnabled(true);
        } else {
            Boolean isSelected = Boolean.FALSE;
            shippingCheckbox.setEnabled(isSelected);
            shippingCheckbox.setOn(isSelected);
        }
    }

    /**
     * Runs the validator built for formField on the field's text; on failure it flags the field
     * and shows the validator's getValue() as the error message.
     */
    private boolean validateField(TextField2 field, passwordcheck.FormField formField) {
        CredentialVerifier check = validatorFactory.createFieldCheck(formField);
        if (!check.verify(field.getText())) {
            field.setHasError(true);
            field.setErrorMessage(check.getValue());
            return false;
        }
        return true;
    }

    /**
     * The shipping-form layout puts the postal code before the province, locks the region
     * dropdown, hides the country dropdown and has no free-text province row. Any other form type,
     * or none, uses addDefaultFields.
     */
    private List<FormField> buildFormItems() {
        List<FormField> items = new ArrayList<>();
        if (formType == null) {
            items = addDefaultFields(items);
        } else if (formType == PageType.FORM_SHIPPING_ADDRESS) {
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_FIRST_NAME, firstNameField, true));
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_LAST_NAME, lastNameField, true));
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_ENTERPRISE, companyField));
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_PHONE, phoneField, true));
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_NUMBER_AND_STREET, addressLineField, true));
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_APPARTMENT, addressLine2Field));
            items.add(ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_CITY, cityField, true));
            items.add(createPostalCodeField());
            styleDropdown(regionDropdown, false);
            items.add(createProvinceDropdown());
            countryDropdown.setHidden(true);
            items.add(ComponentFactory.createDropDownForm(messages, ResourceKey.FORM_FIELD_COUNTRY, countryDropdown, true));
        } else {
            items = addDefaultFields(items);
        }
        // Needs a non-null country selection; labels are set only after the rows exist because
        // updateFieldLabels retitles those row objects.
        CountryRegion initialSelection = (CountryRegion) countryDropdown.getSelectedOption().getValue();
        updateFieldLabels(initialSelection);
        items = addSummaryRows(items);
        return items;
    }

    /**
     * Blank text always fails. Non-blank text is format-checked, on its normalized value, only
     * when requiresPostalValidation holds, so other countries and provinces accept any non-blank
     * text. Only the format failure also posts a status message.
     */
    private boolean validatePostalCode() {
        if (StringUtils.isBlank(postalCodeText.getText())) {
            postalCodeText.setHasError(true);
            return false;
        } else if (requiresPostalValidation()) {
            if (!PostalCodes.isValidPostalCode(getPostalCodeValue())) {
                postalCodeText.setHasError(true);
                notifier.setOrder(new StatusMessage.Builder(messages.translate(ResourceKey.FORM_FIELD_POSTAL_CODE_NOT_IN_QUEBEC)).withVisible(false).build());
                return false;
            }
        }
        return true;
    }

    /**
     * For an existing address the edit title is used. For a new one the title follows formType:
     * none gives the create title, the shipping form the home-shipping title, and any other type
     * the billing-address title.
     */
    private TextModel createTitleComponent() {
        if (existingAddress == null) {
            if (formType == null) {
                return ComponentFactory.textOf(messages.translate(ResourceKey.ADDRESSES_CREATE_NEW_FORM_TITLE));
            } else if (formType == PageType.FORM_SHIPPING_ADDRESS) {
                return ComponentFactory.textOf(messages.translate(ResourceKey.SHOPPING_CART_SUMMARY_HOME_SHIPPING_TITLE));
            } else {
                return ComponentFactory.textOf(messages.translate(ResourceKey.SHOPPING_CART_SUMMARY_BILLING_ADDRESS));
            }
        } else {
            return ComponentFactory.textOf(messages.translate(ResourceKey.ADDRESSES_EDIT_FORM_TITLE));
        }
    }

    /**
     * The free-text province is required only while it is visible; when it is hidden the region
     * dropdown supplies the value and this check passes.
     */
    private boolean validateProvince() {
        if (!provinceText.isHidden() && StringUtils.isBlank(provinceText.getText())) {
            provinceText.setHasError(true);
            return false;
        }
        return true;
    }

    /**
     * Kept in saveAction so the saves and the result callbacks can show and hide it.
     */
    private ItemModel createBusyIndicator() {
        saveAction = ComponentFactory.createLoadingViewModel(true);
        return saveAction;
    }

    /**
     * The wrapper row is kept so updateFieldLabels can retitle it; the cast relies on the factory
     * returning a TextFormFieldImpl, as in createProvinceField.
     */
    private TextFormFieldImpl createPostalCodeField() {
        postalCodeInput = (TextFormFieldImpl) ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_POSTAL_CODE, postalCodeText, true);
        return postalCodeInput;
    }

    private FormModel createProvinceDropdown() {
        provinceDropdown = ComponentFactory.createDropDownForm(messages, ResourceKey.FORM_FIELD_PROVINCE, regionDropdown, true);
        return provinceDropdown;
    }

    private TextFormFieldImpl createProvinceField() {
        provinceInput = (TextFormFieldImpl) ComponentFactory.createTextViewField(messages, ResourceKey.FORM_FIELD_PROVINCE, provinceText, true);
        return provinceInput;
    }

    /**
     * One option per region of the given country, labelled with name(); the list is empty for a
     * country without regions.
     */
    private List<DropDownOption> buildRegionOptions(CountryRegion selected) {
        List<DropDownOption> opts = new ArrayList<>();
        for (Described r : selected.getRegions()) {
            opts.add(new DropDownOption(r, r.name()));
        }
        return opts;
    }

    private List<String> collectStreetLines() {
        List<String> lines = new ArrayList<>();
        lines.add(addressLineField.getText());
        if (addressLine2Field != null && StringUtils.isNotBlank(addressLine2Field.getText())) {
            lines.add(addressLine2Field.getText());
        }
        return lines;
    }

    /**
     * Screen title, separate from the address-selection title row: create for a new address, edit
     * for an existing one.
     */
    private String resolveTitleText() {
        if (existingAddress == null) {
            return messages.translate(ResourceKey.ADDRESSES_CREATE_NEW_TITLE);
        } else {
            return messages.translate(ResourceKey.ADDRESSES_EDIT_TITLE);
        }
    }

    /**
     * Both dropdowns start from the store's selected country and province, so neither default may
     * be null. Each observer skips its dropdown's current selection and delivers every later one.
     */
    private void initCountrySelectors() {
        countryDropdown = ComponentFactory.createDropDown(new DropDownOption(defaultCountry, defaultCountry.name()), buildCountryOptions());
        DropDownModel countryControl = countryDropdown;
        ParameterizedKey<DropDownOption> selectedOption = DropDownProperties.SELECTED_OPTION;
        // The observers run on getScheduler() and reach onCountrySelected and onRegionSelected
        // through static callbacks that receive this screen.
        countryControl.observeValue(selectedOption).filter(new SkipCounter<>(1)).doOnEachState(getScheduler(), this, new CountrySelectedCallback());
        regionDropdown = ComponentFactory.createDropDown(new DropDownOption(defaultRegion, defaultRegion.name()), buildRegionOptions(defaultCountry));
        regionDropdown.observeValue(selectedOption).filter(new SkipCounter<>(1)).doOnEachState(getScheduler(), this, new RegionSelectedCallback());
    }

    /**
     * Rebuilds both dropdowns from the saved country and region ids. An unknown country falls back
     * to the store defaults. A country with regions selects the saved region, or the first region
     * if the id is not among them, and hides the free-text province. A country without regions
     * keeps the default country's region list but hides the dropdown with no selection, and shows
     * the free-text province. provinceText and shippingCheckbox must exist before this runs.
     */
    private void populateFromAddress(ShippingAddress existingAddress) {
        CountryRegion countryRegion = addressBook.findCountry(existingAddress.getCountryId());
        if (countryRegion != null) {
            countryDropdown = ComponentFactory.createDropDown(new DropDownOption(countryRegion, countryRegion.name()), buildCountryOptions());
            if (!countryRegion.getRegions().isEmpty()) {
                Described regionInfo = countryRegion.findRegion(existingAddress.getRegionId());
                if (regionInfo == null) {
                    regionInfo = countryRegion.getRegions().get(0);
                }
                regionDropdown = ComponentFactory.createDropDown(new DropDownOption(regionInfo, regionInfo.name()), buildRegionOptions(countryRegion));
                regionDropdown.setHidden(false);
                provinceText.setHidden(true);
            } else {
                regionDropdown = ComponentFactory.createDropDown(new DropDownOption(defaultRegion, defaultRegion.name()), buildRegionOptions(defaultCountry));
                regionDropdown.setHidden(true);
                regionDropdown.setSelectedOption(null);
                provinceText.setHidden(false);
            }
            DropDownModel country = countryDropdown;
            ParameterizedKey<DropDownOption> selectedOption = DropDownProperties.SELECTED_OPTION;
            // Same skip-one observers as in initCountrySelectors, attached to the dropdowns built
            // here.
            country.observeValue(selectedOption).filter(new SkipCounter<>(1)).doOnEachState(getScheduler(), this, new CountrySelectedCallback());
            regionDropdown.observeValue(selectedOption).filter(new SkipCounter<>(1)).doOnEachState(getScheduler(), this, new RegionSelectedCallback());
        } else {
            initCountrySelectors();
        }
        // Applies the checkbox rule to the restored selection; for example, an address outside the
        // default province gets its shipping checkbox disabled and turned off.
        syncDefaultCheckboxes();
    }

    /**
     * Normalized through PostalCodes only when the format check applies; otherwise returned as
     * typed.
     */
    private String getPostalCodeValue() {
        if (requiresPostalValidation()) {
            return PostalCodes.normalizePostalCode(postalCodeText.getText());
        } else {
            return postalCodeText.getText();
        }
    }

    /**
     * Called only after a successful save while sourceRequest is set. It puts the form's address,
     * built without validation so that the province text travels as region name, onto the request:
     * under "shipping" for the shipping form and under "billing" for the billing form. A billing
     * form opened from the shopping cart navigates instead to a delivery-options copy of the
     * request. Other destinations get no address, and the skip flag goes on whichever request is
     * sent.
     */
    private Observable<NavigationRequest> submitAddressRequest() {
        NavigationRequest resultRequest = sourceRequest;
        // Fallback request from the address book to the shipping form, used when no source request
        // is set.
        if (sourceRequest == null) {
            resultRequest = new NavigationRequest.NavigationRequestBuilder()
                    .setSource(PageType.ADDRESS_BOOK)
                    .setDestination(PageType.FORM_SHIPPING_ADDRESS)
                    .build();
        }
        if (resultRequest.getDestination() == PageType.FORM_SHIPPING_ADDRESS) {
            ShippingAddress shipping = buildAddressFromForm(false);
            resultRequest.putParameter("shipping", shipping);
        } else if (resultRequest.getDestination() == PageType.FORM_BILLING_ADDRESS) {
            ShippingAddress billing = buildAddressFromForm(false);
            resultRequest.putParameter("billing", billing);
            if (resultRequest.getSource() == PageType.SHOPPING_CART) {
                // The copy is built after the billing parameter has been put on resultRequest.
                NavigationRequest deliveryRequest = new NavigationRequest.NavigationRequestBuilder(resultRequest)
                        .setDestination(PageType.DELIVERY_OPTIONS)
                        .build();
                if (skipVerification) {
                    deliveryRequest.putParameter("skip_address_verification_key", Boolean.TRUE);
                }
                return addressGateway.navigate(deliveryRequest);
            }
        }
        if (skipVerification) {
            resultRequest.putParameter("skip_address_verification_key", true);
        }
        return addressGateway.navigate(resultRequest);
    }

    /**
     * Region name for a validated save: the free-text province when it is visible, otherwise the
     * selected dropdown option's label, which must then be non-null.
     */
    private RegionInfo buildVerificationRequest() {
        String name;
        if (!provinceText.isHidden()) {
            name = provinceText.getText();
        } else {
            name = regionDropdown.getSelectedOption().getLabel();
        }
        return RegionInfoImpl.builder().withRegion(name).build();
    }

    /**
     * Region id sent with the address: the selected region's getTitle(), or null when no region is
     * selected, as happens for countries without regions.
     */
    private String getRegionCode() {
        DropDownOption option = regionDropdown.getSelectedOption();
        if (option != null && option.getValue() != null) {
            return ((Described) option.getValue()).getTitle();
        }
        return null;
    }

    /**
     * Any result that is not terminal with an id unlocks the form and reports the result's errors.
     * On success the id is kept for later builds. With a source request the indicator stays up
     * until notifyAddressSaved; otherwise the form is unlocked at once. In both cases sessionState
     * is refreshed and the rows are rebuilt.
     */
    private void onAddressSaved(Result<Integer> result) {
        Integer idMaybe = result.getValue();
        if (!result.isTerminal() || idMaybe == null) {
            saveAction.setHidden(true);
            ((Row) getSecondaryButton()).setEnabled(true);
            ((Row) getPrimaryButton()).setEnabled(true);
            notifier.updateHistory(result.getErrors(), false);
        } else {
            addressId = idMaybe;
            if (sourceRequest != null) {
                submitAddressRequest().doOnEachState(getScheduler(), this, new AddressResultCallback());
            } else {
                saveAction.setHidden(true);
                ((Row) getSecondaryButton()).setEnabled(true);
                ((Row) getPrimaryButton()).setEnabled(true);
            }
            sessionState.refresh();
            refreshFormFields();
        }
    }

    /**
     * Stores the new country, then either loads its regions with the first one selected or, when
     * it has none, hides the region dropdown and shows the free-text province. Example: picking a
     * non-default country disables and unticks the shipping default and switches to the
     * non-default postal-code and province labels.
     */
    private void onCountrySelected(DropDownOption selectedItem) {
        countryDropdown.setSelectedOption(selectedItem);
        CountryRegion selected = (CountryRegion) selectedItem.getValue();
        if (!selected.getRegions().isEmpty()) {
            populateRegions(selected);
        } else {
            clearRegions();
        }
        syncDefaultCheckboxes();
        updateFieldLabels(selected);
    }

    /**
     * The first region is selected so that the selection comes from the new list and not from the
     * previous country's.
     */
    private void populateRegions(CountryRegion selected) {
        regionDropdown.setDropDownOptions(buildRegionOptions(selected));
        if (!selected.getRegions().isEmpty()) {
            Described value = CollectionUtils.first((selected.getRegions()));
            regionDropdown.setSelectedOption(new DropDownOption(value, value.name()));
        }
        regionDropdown.setHidden(false);
        provinceText.setHidden(true);
    }

    /**
     * With the selection cleared, getRegionCode returns null and requiresPostalValidation returns
     * false.
     */
    private void clearRegions() {
        regionDropdown.setHidden(true);
        regionDropdown.setSelectedOption(null);
        provinceText.setHidden(false);
    }

    /**
     * When validation fails, the errors stay on the fields and nothing is sent. Otherwise the
     * indicator shows before the request, and SaveResultCallback(false) records the
     * confirmation-result event on a terminal result.
     */
    private void saveShippingAddress() {
        clearErrors();
        if (!validateForm()) {
            return;
        }
        saveAction.setHidden(false);
        ((Row) getSecondaryButton()).setEnabled(false);
        ShippingAddressRequestBody body = ShippingAddressRequestBody
                .builder()
                .address(buildAddressFromForm(true))
                .build();
        // The save a new address offers (createUpdateAction): the address is added to the book.
        sessionState.addItemWithOptions(body).doOnEachState(getScheduler(), this, new SaveResultCallback(false));
    }

    /**
     * Keeps the new region and reapplies the shipping-checkbox rule.
     */
    private void onRegionSelected(DropDownOption selectedItem) {
        regionDropdown.setSelectedOption(selectedItem);
        syncDefaultCheckboxes();
    }

    /**
     * Same flow as saveShippingAddress, but it calls addItem, and SaveResultCallback(true) records
     * the delivery-method event instead.
     */
    private void saveBillingAddress() {
        clearErrors();
        if (!validateForm()) {
            return;
        }
        saveAction.setHidden(false);
        ((Row) getPrimaryButton()).setEnabled(false);
        ShippingAddressRequestBody body = ShippingAddressRequestBody
                .builder()
                .address(buildAddressFromForm(true))
                .build();
        // The save an existing address offers (createAddAction): it is updated under its id.
        sessionState.addItem(body).doOnEachState(getScheduler(), this, new SaveResultCallback(true));
    }

    /**
     * Empty fields for a new address; phone and postal code get their formatters, and the
     * checkboxes start from hideSummaryRows. The dropdowns come from the store defaults, and
     * provinceText starts hidden to match the region dropdown built for the default country.
     */
    private void initNewAddressFields() {
        firstNameField = ComponentFactory.createDefaultLayout();
        lastNameField = ComponentFactory.createDefaultLayout();
        companyField = ComponentFactory.createDefaultLayout();

        phoneField = ComponentFactory.createRow(PhoneFormatter::formatPhone);
        addressLineField = ComponentFactory.createDefaultLayout();
        addressLine2Field = ComponentFactory.createDefaultLayout();
        cityField = ComponentFactory.createDefaultLayout();

        postalCodeText = ComponentFactory.createRow(PostalCodes::formatPostalCode);
        shippingCheckbox = ComponentFactory.createCheckbox(hideSummaryRows, messages.translate(ResourceKey.FORM_FIELD_SHIPPING));
        billingCheckbox = ComponentFactory.createCheckbox(hideSummaryRows, messages.translate(ResourceKey.FORM_FIELD_BILLING));
        initCountrySelectors();
        provinceText = ComponentFactory.createDefaultLayout();
        provinceText.setHidden(true);
    }

    private void populateFromExisting(ShippingAddress existingAddress) {
        addressId = existingAddress.getId();
        firstNameField = ComponentFactory.createTextField(existingAddress.getFirstName());
        lastNameField = ComponentFactory.createTextField(existingAddress.getLastName());
        companyField = ComponentFactory.createTextField(existingAddress.getCompany());
        phoneField = ComponentFactory.createTranslatedLabel(existingAddress.getTelephone(), PhoneFormatter::formatPhone);
        addressLineField = ComponentFactory.createDefaultLayout();
        addressLine2Field = ComponentFactory.createDefaultLayout();
        if (existingAddress.getStreet().size() >= 1) {
            addressLineField = ComponentFactory.createTextField(existingAddress.getStreet().get(0));
            if (existingAddress.getStreet().size() > 1) {
                addressLine2Field = ComponentFactory.createTextField(existingAddress.getStreet().get(1));
            }
        }
        cityField = ComponentFactory.createTextField(existingAddress.getCity());
        postalCodeText = ComponentFactory.createTranslatedLabel(existingAddress.getZipCode(), PostalCodes::formatPostalCode);

        if (existingAddress.getRegionContainer() != null) {
            provinceText = ComponentFactory.createTextField(existingAddress.getRegionContainer().getRegion());
        } else if (existingAddress.getRegionName() != null) {
            provinceText = ComponentFactory.createTextField(existingAddress.getRegionName());
        } else {
            provinceText = ComponentFactory.createDefaultLayout();
        }
        shippingCheckbox = ComponentFactory.createCheckbox(isShippingDefault(existingAddress), messages.translate(ResourceKey.FORM_FIELD_SHIPPING));
        billingCheckbox = ComponentFactory.createCheckbox(isBillingDefault(existingAddress), messages.translate(ResourceKey.FORM_FIELD_BILLING));
        // Runs last because it hides or shows provinceText and calls syncDefaultCheckboxes, which
        // need the fields and checkboxes created above.
        populateFromAddress(existingAddress);
    }

    /**
     * True only when a region is selected, it is the store's default province, and the dropdown
     * rather than the free-text province is in use; this gates both the postal-code format check
     * and its normalization.
     */
    private boolean requiresPostalValidation() {
        DropDownOption selected = regionDropdown.getSelectedOption();
        return selected != null && selected.getValue().equals(defaultRegion) && provinceText.isHidden();
    }

    /**
     * A null flag counts as false, which avoids unboxing a null Boolean; isShippingDefault works
     * the same way.
     */
    private boolean isBillingDefault(ShippingAddress existingAddress) {
        if (existingAddress.getDefaultBilling() == null) {
            return false;
        } else {
            return existingAddress.getDefaultBilling();
        }
    }

    private boolean isShippingDefault(ShippingAddress existingAddress) {
        if (existingAddress.getDefaultShipping() == null) {
            return false;
        } else {
            return existingAddress.getDefaultShipping();
        }
    }

    /**
     * Limits are 40 characters for the name, company, city, province and street fields, 20 for
     * phone and 12 for postal code. The postal code, the last field, gets the DONE key and every
     * other field NEXT. This runs in bind after the fields are created.
     */
    private void applyFieldLimits() {
        firstNameField.setMaximumLength(40);
        firstNameField.setReturnKeyType(ReturnKeyType.NEXT);
        firstNameField.setInputType(InputType.PERSON_NAME);

        lastNameField.setMaximumLength(40);
        lastNameField.setReturnKeyType(ReturnKeyType.NEXT);
        lastNameField.setInputType(InputType.PERSON_NAME);

        companyField.setMaximumLength(40);
        companyField.setReturnKeyType(ReturnKeyType.NEXT);
        companyField.setInputType(InputType.TEXT_CAP_WORDS);

        cityField.setMaximumLength(40);
        cityField.setReturnKeyType(ReturnKeyType.NEXT);
        cityField.setInputType(InputType.TEXT_CAP_WORDS);

        provinceText.setMaximumLength(40);
        provinceText.setReturnKeyType(ReturnKeyType.NEXT);

        addressLineField.setMaximumLength(40);
        addressLineField.setReturnKeyType(ReturnKeyType.NEXT);
        addressLineField.setInputType(InputType.TEXT_CAP_WORDS);

        addressLine2Field.setMaximumLength(40);
        addressLine2Field.setReturnKeyType(ReturnKeyType.NEXT);

        phoneField.setMaximumLength(20);
        phoneField.setReturnKeyType(ReturnKeyType.NEXT);
        phoneField.setInputType(InputType.NUMBER);

        postalCodeText.setReturnKeyType(ReturnKeyType.DONE);
        postalCodeText.setMaximumLength(12);
        postalCodeText.setInputType(InputType.TEXT_ALL_CAPS);
    }

    /**
     * In the shopping-cart-to-shipping-form flow the billing checkbox is dropped; the change to
     * showBillingSection lasts through later rebuilds.
     */
    private void updateSummaryVisibility() {
        if (sourceRequest != null && sourceRequest.getSource() == PageType.SHOPPING_CART && sourceRequest.getDestination() == PageType.FORM_SHIPPING_ADDRESS) {
            showBillingSection = false;
        }
    }

    /**
     * Nothing is added when hideSummaryRows is set. With both sections the rows are shipping,
     * separator, billing. With one section only that checkbox is added and the address-selection
     * title is set to match it. With neither section nothing is added.
     */
    private List<FormField> addSummaryRows(List<FormField> collector) {
        if (!hideSummaryRows) {
            updateSummaryVisibility();
            if (showShippingSection && showBillingSection) {
                collector.add(ComponentFactory.createCheckboxField(shippingCheckbox));
                collector.add(ComponentFactory.createSeparator());
                collector.add(ComponentFactory.createCheckboxField(billingCheckbox));
            } else if (showShippingSection) {
                collector.add(ComponentFactory.createCheckboxField(shippingCheckbox));
                setAddressSelection(ComponentFactory.textOf(messages.translate(ResourceKey.SHOPPING_CART_SUMMARY_HOME_SHIPPING_TITLE)));
            } else if (showBillingSection) {
                collector.add(ComponentFactory.createCheckboxField(billingCheckbox));
                setAddressSelection(ComponentFactory.textOf(messages.translate(ResourceKey.SHOPPING_CART_SUMMARY_BILLING_ADDRESS)));
            }
        }
        return collector;
    }

    /**
     * Ends a save that navigated: unlocks the form and hands the navigation result to the listener
     * from getValue(), if there is one.
     */
    private void notifyAddressSaved(NavigationRequest addressPayload) {
        saveAction.setHidden(true);
        ((Row) getSecondaryButton()).setEnabled(true);
        ((Row) getPrimaryButton()).setEnabled(true);
        AddressSelectionListener2 listener = getValue();
        if (listener != null) {
            listener.onAddressSelected(addressPayload);
        }
    }

    /**
     * Uses the non-short-circuit & so every validator runs and flags its own field, even after an
     * earlier one has failed.
     */
    public boolean validateForm() {
        boolean ok = true;
        ok = ok & validateField(firstNameField, passwordcheck.FormField.FIRST_NAME);
        ok = ok & validateField(lastNameField, passwordcheck.FormField.LAST_NAME);
        ok = ok & validateField(phoneField, passwordcheck.FormField.PHONE_NUMBER_HOME);
        ok = ok & validateField(addressLineField, passwordcheck.FormField.ADDRESS_LINE1);
        ok = ok & validateField(cityField, passwordcheck.FormField.CITY);
        ok = ok & validatePostalCode();
        ok = ok & validateProvince();
        return ok;
    }

    /**
     * Needs a country selection. The phone loses whitespace and hyphens ("555 010-2000" becomes
     * "5550102000"). The postal code loses only spaces ("A1A 1A1" becomes "A1A1A1") and is taken
     * as typed, not normalized.
     */
    public ShippingAddress buildAddressFromForm(boolean validate) {
        CountryRegion country = (CountryRegion) countryDropdown.getSelectedOption().getValue();

        ShippingAddressData.ShippingAddressDataBuilder requestBuilder = ShippingAddressData.builder()
                .withId(addressId)
                .withFirstName(firstNameField.getText())
                .withLastName(lastNameField.getText())
                .withCompany(companyField.getText())
                .withTelephone(phoneField.getText().replaceAll("[\\s-]", ""))
                .withStreet(collectStreetLines())
                .withCity(cityField.getText())
                .withZipCode(postalCodeText.getText().replaceAll(" ", ""))
                .withCountryId(country.getCode())
                .withRegionId(getRegionCode())
                .withDefaultBilling(billingCheckbox.getOn())
                .withDefaultShipping(shippingCheckbox.getOn());
        // The save calls pass true and get a region container from buildVerificationRequest; the
        // navigation payload passes false and sends the province text as region name, even when
        // that field is hidden.
        if (validate) {
            requestBuilder.withRegionContainer(buildVerificationRequest());
        } else {
            requestBuilder.withRegionContainer(null).withRegionName(provinceText.getText());

        }
        requestBuilder.withCustomAttributes(Arrays.asList(new ProfileField[]{new CustomAttribute.Builder()
                .withCode(ProfileField.VerificationField.ADDRESS_VERIFICATION_ID.getKey())
                .withValue("")
                .build()}));
        return requestBuilder.build();
    }

    /**
     * The postal-code and province fields get only their flag reset, because their checks never
     * set a message.
     */
    public void clearErrors() {
        firstNameField.setHasError(false);
        firstNameField.setErrorMessage(null);
        lastNameField.setHasError(false);
        lastNameField.setErrorMessage(null);
        phoneField.setHasError(false);
        phoneField.setErrorMessage(null);
        addressLineField.setHasError(false);
        addressLineField.setErrorMessage(null);
        cityField.setHasError(false);
        cityField.setErrorMessage(null);
        postalCodeText.setHasError(false);
        provinceText.setHasError(false);
    }

    /**
     * Rebuilds only the form rows, reusing the current field models and selections.
     */
    public void refreshFormFields() {
        toBuilder()
                .withSameAddressOption(buildFormItems())
                .apply();
    }

    /**
     * Copies the options into fields, reads the store defaults, builds the fields for a new or an
     * existing address, applies the input limits, then installs the titles, rows, both save
     * buttons and the indicator.
     */
    @Override
    public void bind(AddressFormOptions options) {
        this.existingAddress = options.address;
        this.showShippingSection = options.allowShipping;
        this.showBillingSection = options.allowBilling;
        this.showRegionDropdown = options.allowEdit;
        this.hideSummaryRows = options.requireValidation;
        this.skipVerification = options.skipValidation;
        this.sourceRequest = options.addressForm;
        // The defaults are read before any field is built because both field builders create the
        // dropdowns from them.
        defaultCountry = addressBook.getSelectedCountry();
        defaultRegion = addressBook.getSelectedProvince();
        if (options.addressForm != null) {
            formType = options.addressForm.getDestination();
        }
        if (existingAddress == null) {
            initNewAddressFields();
        } else {
            populateFromExisting(existingAddress);
        }
        applyFieldLimits();

        toBuilder()
                .withTitle(resolveTitleText())
                .withAddressSelection(createTitleComponent())
                .withSameAddressOption(buildFormItems())
                // Each save turns its own button off while it runs: the new address's
                // (saveShippingAddress) the secondary, the existing one's the primary.
                .withNextStepButton(createAddAction())
                .withSecondaryButton(createUpdateAction())
                .withLoadingIndicator(createBusyIndicator())
                .apply();
    }

    /**
     * Click handler for the primary row; ClickHandler passes the screen to onClick.
     */
    private static class BillingSaveAction extends ClickHandler<AddressFormScreen> {
        public BillingSaveAction(AddressFormScreen component) {
            super(component);
        }

        @Override
        protected void onClick(AddressFormScreen component) {
            component.saveBillingAddress();
        }
    }

    /**
     * Click handler for the secondary row.
     */
    private static class ShippingSaveAction extends ClickHandler<AddressFormScreen> {
        public ShippingSaveAction(AddressFormScreen component) {
            super(component);
        }

        @Override
        protected void onClick(AddressFormScreen component) {
            component.saveShippingAddress();
        }
    }

    /**
     * Passes every save result on to onAddressSaved; only terminal results record analytics, and
     * the billing flag chooses the event.
     */
    private static class SaveResultCallback extends CallbackObserver<Result<Integer>, AddressFormScreen> {
        private final boolean billing;

        public SaveResultCallback(boolean billing) {
            this.billing = billing;
        }

        @Override
        public void onValue(Result<Integer> value, AddressFormScreen component) {
            if (value.isTerminal()) {
                if (billing) {
                    component.analytics.trackDeliveryMethodSelected(CheckoutTracker.ConfirmationAction.CONFIRMATION);
                } else {
                    component.analytics.trackConfirmationResult(CheckoutTracker.ConfirmationAction.CONFIRMATION);
                }
            }
            component.onAddressSaved(value);
        }
    }

    /**
     * Passes each later region selection to the screen.
     */
    private static class RegionSelectedCallback extends CallbackObserver<DropDownOption, AddressFormScreen> {
        @Override
        public void onValue(DropDownOption value, AddressFormScreen component) {
            component.onRegionSelected(value);
        }
    }

    /**
     * Passes the navigation result to notifyAddressSaved.
     */
    private static class AddressResultCallback extends CallbackObserver<NavigationRequest, AddressFormScreen> {
        @Override
        public void onValue(NavigationRequest value, AddressFormScreen component) {
            component.notifyAddressSaved(value);
        }
    }

    /**
     * Passes each later country selection to the screen.
     */
    private static class CountrySelectedCallback extends CallbackObserver<DropDownOption, AddressFormScreen> {
        @Override
        public void onValue(DropDownOption value, AddressFormScreen component) {
            component.onCountrySelected(value);
        }
    }

}
