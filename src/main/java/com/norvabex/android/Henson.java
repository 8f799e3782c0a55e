/*
 * Creates activity intent builders from one Android Context: with(context) wraps the context in an
 * ActivityNavigator, and each navigator method constructs a new builder, passing that same
 * context. Nothing is cached, so two calls to the same method give two independent builders. Most
 * builders are top-level $$IntentBuilder classes imported from feature packages; one is a nested
 * $IntentBuilder class, and EntryActivity$$IntentBuilder needs no import because it resolves from
 * this package.
 */
package com.norvabex.android;

import android.content.Context;

import com.norvabex.android.account.CloseAccountActivity$$IntentBuilder;
import com.norvabex.android.account.CloseAccountConfirmationActivity$$IntentBuilder;
import com.norvabex.android.account.CreateAccountActivity$$IntentBuilder;
import com.norvabex.android.account.ProfileActivity$$IntentBuilder;
import com.norvabex.android.checkout.AddressVerificationActivity$$IntentBuilder;
import com.norvabex.android.checkout.CheckoutSummaryActivity$$IntentBuilder;
import com.norvabex.android.checkout.ChooseDeliveryActivity$$IntentBuilder;
import com.norvabex.android.checkout.ChooseHomeDeliveryActivity$$IntentBuilder;
import com.norvabex.android.checkout.PaymentActivity$$IntentBuilder;
import com.norvabex.android.checkout.PaymentConfirmationActivity$$IntentBuilder;
import com.norvabex.android.checkout.SearchStoreByPostalCodeActivity$$IntentBuilder;
import com.norvabex.android.common.activity.GenericTextActivity$$IntentBuilder;
import com.norvabex.android.common.activity.MaintenanceActivity$$IntentBuilder;
import com.norvabex.android.common.activity.WebBrowserActivity$$IntentBuilder;
import com.norvabex.android.inspire.DalleLiaActivity$$IntentBuilder;
import com.norvabex.android.inspire.InspirePointDetailsActivity$$IntentBuilder;
import com.norvabex.android.inspire.ManageDalleLiaActivity$$IntentBuilder;
import com.norvabex.android.login.CreateNewPasswordActivity$$IntentBuilder;
import com.norvabex.android.login.LoginActivity$$IntentBuilder;
import com.norvabex.android.main.MainActivity$$IntentBuilder;
import com.norvabex.android.moreinfo.MoreInfoActivity$$IntentBuilder;
import com.norvabex.android.moreinfo.SettingsActivity$$IntentBuilder;
import com.norvabex.android.myoffers.OfferDetailActivity$$IntentBuilder;
import com.norvabex.android.productdetails.ProductDetailsActivity$$IntentBuilder;
import com.norvabex.android.productdetails.ProductImageActivity$$IntentBuilder;
import com.norvabex.android.ixnelix.IxneLixActivity$$IntentBuilder;
import com.norvabex.android.recipe.RecipeDetailActivity$$IntentBuilder;
import com.norvabex.android.scan.ScanProductActivity$$IntentBuilder;
import com.norvabex.android.search.filters.FiltersStandaloneListActivity$$IntentBuilder;
import com.norvabex.android.shippingaddress.EditShippingAddressActivity$$IntentBuilder;
import com.norvabex.android.shippingaddress.ShippingAddressesActivity$$IntentBuilder;
import com.norvabex.android.shippingaddress.ShippingAndBillingAddressFormActivity;
import com.norvabex.android.shoppingcart.LegalNotesActivity$$IntentBuilder;
import com.norvabex.android.shoppingcart.ShoppingCartActivity$$IntentBuilder;
import com.norvabex.android.storelocator.StoreLocatorStandaloneActivity$$IntentBuilder;
import com.norvabex.android.toppicks.GardaNiaActivity$$IntentBuilder;

public class Henson {
    /**
     * Private, so Henson is used only through its static with method.
     */
    private Henson() {
    }

    public static ActivityNavigator with(Context context) {
        return new ActivityNavigator(context);
    }

    /**
     * Only Henson.with can create one, through the private constructor at the end of this class.
     */
    public static class ActivityNavigator {
        /**
         * Shared by every builder this navigator creates; it is not null-checked, so whatever
         * with() received is passed on.
         */
        private Context context;

        /**
         * Builder class comes from the checkout package.
         */
        public SearchStoreByPostalCodeActivity$$IntentBuilder searchStoreByPostalCode() {
            return new SearchStoreByPostalCodeActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the moreinfo package.
         */
        public SettingsActivity$$IntentBuilder settings() {
            return new SettingsActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the shippingaddress package.
         */
        public ShippingAddressesActivity$$IntentBuilder shippingAddresses() {
            return new ShippingAddressesActivity$$IntentBuilder(context);
        }

        /**
         * Unlike the others, this builder is a nested class of the activity itself, so the
         * activity class is imported instead of a separate builder.
         */
        public ShippingAndBillingAddressFormActivity.$IntentBuilder shippingAndBillingAddressForm() {
            return new ShippingAndBillingAddressFormActivity.$IntentBuilder(context);
        }

        /**
         * Builder class comes from the shoppingcart package.
         */
        public ShoppingCartActivity$$IntentBuilder shoppingCart() {
            return new ShoppingCartActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the storelocator package.
         */
        public StoreLocatorStandaloneActivity$$IntentBuilder storeLocatorStandalone() {
            return new StoreLocatorStandaloneActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the toppicks package.
         */
        public GardaNiaActivity$$IntentBuilder gardaNia() {
            return new GardaNiaActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the common.activity package.
         */
        public WebBrowserActivity$$IntentBuilder webBrowser() {
            return new WebBrowserActivity$$IntentBuilder(context);
        }

        /**
         * Checkout package, like the next three builders.
         */
        public AddressVerificationActivity$$IntentBuilder addressVerification() {
            return new AddressVerificationActivity$$IntentBuilder(context);
        }

        public CheckoutSummaryActivity$$IntentBuilder checkoutSummary() {
            return new CheckoutSummaryActivity$$IntentBuilder(context);
        }

        public ChooseDeliveryActivity$$IntentBuilder chooseDelivery() {
            return new ChooseDeliveryActivity$$IntentBuilder(context);
        }

        public ChooseHomeDeliveryActivity$$IntentBuilder chooseHomeDelivery() {
            return new ChooseHomeDeliveryActivity$$IntentBuilder(context);
        }

        /**
         * The only builder taken from this same package, hence no import for it.
         */
        public EntryActivity$$IntentBuilder entry() {
            return new EntryActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the search.filters package.
         */
        public FiltersStandaloneListActivity$$IntentBuilder filtersStandaloneList() {
            return new FiltersStandaloneListActivity$$IntentBuilder(context);
        }

        /**
         * Account package, shared with the next two builders and with profile().
         */
        public CloseAccountActivity$$IntentBuilder closeAccount() {
            return new CloseAccountActivity$$IntentBuilder(context);
        }

        public CloseAccountConfirmationActivity$$IntentBuilder closeAccountConfirmation() {
            return new CloseAccountConfirmationActivity$$IntentBuilder(context);
        }

        public CreateAccountActivity$$IntentBuilder createAccount() {
            return new CreateAccountActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the login package, as does login().
         */
        public CreateNewPasswordActivity$$IntentBuilder createNewPassword() {
            return new CreateNewPasswordActivity$$IntentBuilder(context);
        }

        /**
         * Shippingaddress package, alongside shippingAddresses().
         */
        public EditShippingAddressActivity$$IntentBuilder editShippingAddress() {
            return new EditShippingAddressActivity$$IntentBuilder(context);
        }

        /**
         * Common.activity package, alongside webBrowser() and maintenance().
         */
        public GenericTextActivity$$IntentBuilder genericText() {
            return new GenericTextActivity$$IntentBuilder(context);
        }

        /**
         * Inspire package, shared with the next builder and manageDalleLia().
         */
        public DalleLiaActivity$$IntentBuilder dalleLia() {
            return new DalleLiaActivity$$IntentBuilder(context);
        }

        public InspirePointDetailsActivity$$IntentBuilder inspirePointDetails() {
            return new InspirePointDetailsActivity$$IntentBuilder(context);
        }

        /**
         * Shoppingcart package, alongside shoppingCart().
         */
        public LegalNotesActivity$$IntentBuilder legalNotes() {
            return new LegalNotesActivity$$IntentBuilder(context);
        }

        public LoginActivity$$IntentBuilder login() {
            return new LoginActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the main package.
         */
        public MainActivity$$IntentBuilder main() {
            return new MainActivity$$IntentBuilder(context);
        }

        public MaintenanceActivity$$IntentBuilder maintenance() {
            return new MaintenanceActivity$$IntentBuilder(context);
        }

        public ManageDalleLiaActivity$$IntentBuilder manageDalleLia() {
            return new ManageDalleLiaActivity$$IntentBuilder(context);
        }

        /**
         * Moreinfo package, alongside settings().
         */
        public MoreInfoActivity$$IntentBuilder moreInfo() {
            return new MoreInfoActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the myoffers package.
         */
        public OfferDetailActivity$$IntentBuilder offerDetail() {
            return new OfferDetailActivity$$IntentBuilder(context);
        }

        /**
         * Checkout package, as is the payment confirmation builder below.
         */
        public PaymentActivity$$IntentBuilder payment() {
            return new PaymentActivity$$IntentBuilder(context);
        }

        public PaymentConfirmationActivity$$IntentBuilder paymentConfirmation() {
            return new PaymentConfirmationActivity$$IntentBuilder(context);
        }

        /**
         * Productdetails package, shared with productImage().
         */
        public ProductDetailsActivity$$IntentBuilder productDetails() {
            return new ProductDetailsActivity$$IntentBuilder(context);
        }

        public ProductImageActivity$$IntentBuilder productImage() {
            return new ProductImageActivity$$IntentBuilder(context);
        }

        public ProfileActivity$$IntentBuilder profile() {
            return new ProfileActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the ixnelix package.
         */
        public IxneLixActivity$$IntentBuilder ixneLix() {
            return new IxneLixActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the recipe package.
         */
        public RecipeDetailActivity$$IntentBuilder recipeDetail() {
            return new RecipeDetailActivity$$IntentBuilder(context);
        }

        /**
         * Builder class comes from the scan package.
         */
        public ScanProductActivity$$IntentBuilder scanProduct() {
            return new ScanProductActivity$$IntentBuilder(context);
        }

        /**
         * Private, yet callable from Henson.with because an outer class may use a nested class's
         * private constructor.
         */
        private ActivityNavigator(Context context) {
            this.context = context;
        }
    }
}
