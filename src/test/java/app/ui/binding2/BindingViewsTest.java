package app.ui.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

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

import i18n.LocaleHolder;
import i18n.Translator;
import strings.StringResolver;

/**
 * The bindings of the P-Z layouts find each view by the tag or id that mapBindings reads: a view
 * missing from its layout leaves a field null, a view of the wrong kind throws on the cast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingViewsTest {

    /** Answers each key with its own tag, so the test sees which key a view was bound to. */
    private static final Translator KEYS = new Translator() {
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

    /** The app's theme, as an activity has it: the Material views need it. */
    private static Context context() {
        return new ContextThemeWrapper(ApplicationProvider.<Context>getApplicationContext(), R.style.AppTheme);
    }

    private static View inflate(int layout) {
        return LayoutInflater.from(context()).inflate(layout, null, false);
    }

    private static void assertViewsBound(ViewDataBinding binding) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && View.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }

    @Test
    public void passwordFieldDescribesItsVisibilityToggle() throws Exception {
        StringResolver.install(KEYS);
        View root = inflate(R.layout.password_edit_text);

        PasswordFieldBindingImpl binding = new PasswordFieldBindingImpl(null, root);
        binding.executePendingBindings();

        assertViewsBound(binding);
        assertEquals("toggle_password_visibility_description", binding.clearButton.getContentDescription().toString());
        // The edit text sits in its input layout, which is what TextInputLayout works from.
        assertSame(binding.inputLayout.getEditText(), binding.inputText);
        assertNull(binding.clearButton.getTag());
        assertSame(root, binding.getRoot());
    }

    @Test
    public void storeSectionLinkShowsItsKey() throws Exception {
        StringResolver.install(KEYS);
        ViewHomeStoreSectionBindingImpl binding = new ViewHomeStoreSectionBindingImpl(null, inflate(R.layout.view_home_store_section));
        binding.executePendingBindings();

        assertViewsBound(binding);
        assertEquals("top_picks_store_view_all", binding.linkText.getText().toString());
    }

    @Test
    public void cardRowAndDialogLayoutsJoinTheirBindings() throws Exception {
        StringResolver.install(KEYS);
        ViewDataBinding[] bindings = {
            new PriceBinding(null, inflate(R.layout.view_review_confirmation_popup_dialog)),
            new ProductPricesBindingImpl(null, inflate(R.layout.item_my_offers_promotion)),
            new ProfileScrollBinding(null, inflate(R.layout.view_contingency_popup_dialog)),
            // Its footer is a plain view-binding include, found by id and bound on the spot.
            new ProfileHeaderBinding(null, inflate(R.layout.view_product_details_online_quantity)),
            new SectionHeaderBinding(null, inflate(R.layout.item_product_summary_placeholder)),
            new SettingsRowsBinding(null, inflate(R.layout.item_store_top_pick_placeholder)),
            new SignUpFormBinding(null, inflate(R.layout.view_account_personal_informations)),
            new SimpleRowBinding(null, inflate(R.layout.view_my_offer)),
            new StoreLocatorListBinding(null, inflate(R.layout.item_store_header)),
            new ViewAlertDialogPasswordBindingImpl(null, inflate(R.layout.view_alert_dialog_password)),
        };
        for (ViewDataBinding binding : bindings) {
            binding.executePendingBindings();
            assertViewsBound(binding);
        }
        // The button bar's title and message fields hold the views of those ids.
        ButtonBarBinding bar = new ButtonBarBinding(null, inflate(R.layout.view_system_parameter_notice_dialog));
        assertEquals(R.id.buttonBarTitle, bar.titleView.getId());
        assertEquals(R.id.buttonBarMessage, bar.subtitleView.getId());
    }

    @Test
    public void storeSearchClearButtonIsDescribed() throws Exception {
        // The store locator's clear button is the one view its binding finds by tag, and the one
        // that carries the clear-text description.
        StringResolver.install(KEYS);
        ViewStoreLocatorBindingImpl binding = new ViewStoreLocatorBindingImpl(null, inflate(R.layout.view_store_locator));
        binding.executePendingBindings();

        assertEquals("accessibility_clear_text", binding.mImage.getContentDescription().toString());
        assertNull(binding.mImage.getTag());
    }

    @Test
    public void mergedLayoutBindsEveryRootView() throws Exception {
        // A merge layout has no single root: its views land in the parent, and the binding maps
        // each of them.
        FrameLayout parent = new FrameLayout(context());
        LayoutInflater.from(context()).inflate(R.layout.view_labelled_spinner, parent, true);
        View[] roots = new View[parent.getChildCount()];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(i);
        }

        ViewLabelledSpinnerBindingImpl binding = new ViewLabelledSpinnerBindingImpl(null, roots);
        binding.executePendingBindings();

        assertViewsBound(binding);
        assertSame(roots[0], binding.getRoot());
    }
}
