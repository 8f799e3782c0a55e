/*
 * Builds each binding class on a layout inflated under the app's theme in Robolectric, then checks
 * its views through reflection and through their texts. For the text tests, a translator that
 * answers every key with its own tag is installed into StringResolver, so a view's text names the
 * key it was bound to; install(null) is called after each test. assertViewsBound walks the
 * binding's class chain and requires every public view field to be set.
 */
package app.ui.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.norvabex.android.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.ComponentFactory;
import app.storesearch.EmptyResultViewModelImpl;
import i18n.LocaleHolder;
import i18n.Translator;
import strings.StringResolver;

/**
 * Each binding class finds its views in its layout by the tags and ids that mapBindings reads; a
 * view missing from the layout leaves a field null, and a wrong tag throws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /** Answers each key with its own tag, so the test sees which key a view was bound to. */
    private static final Translator KEYS = new Translator() {
        // Both translate and lookup ignore their arguments and locale and return the key's tag.
        @Override public String translate(LocaleHolder key, Object... args) { return key.getLocaleTag(); }
        @Override public String getLocale() { return "en"; }
        @Override public String lookup(String locale, LocaleHolder key, Object... args) { return key.getLocaleTag(); }
        @Override public void setLocale(String locale) { }
        @Override public Set<String> getAvailableLocales() { return Set.of("en"); }
    };

    @After
    public void uninstall() {
        StringResolver.install(null);
    }

    private static View inflate(int layout) {
        // Material views (the login form's text fields) need the app's Material theme.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        // With no parent and attachToRoot false, the layout's own root view is returned, not
        // attached anywhere.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    /** Every public view field of the binding and its bases holds a view of its layout. */
    private static void assertViewsBound(ViewDataBinding binding) throws IllegalAccessException {
        // Walks from the concrete class through its superclasses and stops before ViewDataBinding,
        // so fields declared in a generated base and in an Impl subclass are both checked.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only public fields typed as View or a subclass are checked; other fields are
                // skipped.
                if (Modifier.isPublic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                    // The message names class and field, so a failure shows which view was
                    // missing.
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    @Test
    public void storeLocatorConsentWarningShowsItsTexts() throws Exception {
        StringResolver.install(KEYS);
        View root = inflate(R.layout.view_store_locator_consent_warning);

        LocatorConsentWarningBinding binding = new LocatorConsentWarningBinding(null, root);
        // Runs the pending bindings now, so the texts are set before the asserts read them.
        binding.executePendingBindings();

        assertViewsBound(binding);
        // Each expected text and content description is a key's tag as echoed by KEYS, showing
        // which key each view got.
        assertEquals("locator_consent_warning_description", binding.titleView.getText().toString());
        assertEquals("locator_consent_warning_link", binding.labelView.getText().toString());
        assertEquals("button_close", binding.iconView.getContentDescription().toString());
        // The binding tags are cleared once the views are mapped.
        assertNull(binding.titleView.getTag());
        // The binding keeps the root view it was given.
        assertEquals(root, binding.getRoot());
    }

    @Test
    public void emptyStatesShowTheirTitleAboveTheirText() {
        StringResolver.install(KEYS);
        ScanHistoryEmptyBinding scans = new ScanHistoryEmptyBinding(null, inflate(R.layout.view_empty_scan_history));
        scans.executePendingBindings();
        assertEquals("scan_history_empty_title", scans.title.getText().toString());
        assertEquals("scan_history_empty_content", scans.subtitle.getText().toString());

        // The subtitle comes from the builder and the title from a setter after build; both reach
        // the views once the bindings run.
        EmptyResultViewModelImpl noStores = EmptyResultViewModelImpl.builder().setSubtitleLabel(ComponentFactory.textOf("Try another postal code")).build();
        noStores.setTitleLabel(ComponentFactory.textOf("No store found"));
        ViewNoStoresWithPostalCodeBindingImpl stores = new ViewNoStoresWithPostalCodeBindingImpl(null, inflate(R.layout.view_no_stores_with_postal_code));
        stores.setViewModel(noStores);
        stores.executePendingBindings();
        assertEquals("No store found", stores.titleView.getText().toString());
        assertEquals("Try another postal code", stores.subtitleView.getText().toString());
    }

    @Test
    public void layoutsJoinTheirBindings() throws Exception {
        // These bindings are only checked for set view fields; no translator is installed.
        assertViewsBound(new LoginBinding(null, inflate(R.layout.activity_login)));
        assertViewsBound(new FrameStackBinding(null, inflate(R.layout.view_modal_activity_container)));
        assertViewsBound(new ConstraintSectionBinding(null, inflate(R.layout.item_home_offers_placeholder)));
        assertViewsBound(new ConstraintPanelBinding(null, inflate(R.layout.item_product_summary_placeholder_grid)));
        assertViewsBound(new ImageGridBinding(null, inflate(R.layout.item_home_promotion_banner)));
        assertViewsBound(new ItemStoreBindingImpl(null, inflate(R.layout.item_store)));
        assertViewsBound(new FrameTextBinding(null, inflate(R.layout.item_my_offers_section_header)));
        assertViewsBound(new ConstraintFrameBinding(null, inflate(R.layout.item_review_placeholder)));
        assertViewsBound(new ConstraintGroupBinding(null, inflate(R.layout.item_review_placeholder_small)));
        assertViewsBound(new InspirePointsBinding(null, inflate(R.layout.view_home_inspire_banner_square)));
    }
}
