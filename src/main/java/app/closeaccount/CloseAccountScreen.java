/*
 * Builds the close-account screen and keeps its wording in step with the user's registration. The
 * constructor creates every text, checkbox and button view model, places them through an edit()
 * chain, and only then starts two observers. The first, on host.loadProfile(), passes each
 * Registration through CloseAccountUpdater to onStateChanged, which shows or hides the inspire
 * section and rewrites three texts. The second follows the confirmation checkbox, so the confirm
 * button is enabled only while it is ticked. The cancel and confirm buttons hand control to the
 * object held in the inherited value.
 */
package app.closeaccount;

import app.account.ProfileBase;
import app.analytics3.CheckoutTracker;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.fields.CheckboxModel;
import app.fields.CheckboxProperties;
import app.model.AssetKey;
import app.model.Registration;
import app.row.Row;
import closeaccount.PromoItem;
import i18n.Translator;
import item.LoadingViewModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.click.ClickAction;
import app.click.ClickHandler;
import viewmodel.ViewModelComponentFactory;
import reactive3.CallbackObserver;
import textview.TextModel;
import textview.TextViewModel;

public class CloseAccountScreen extends CloseAccountState
{
    /**
     * Keys for the two rows of the inspire advantages list, shown in this order.
     */
    private final List<ResourceKey> closeAccountInspireAdvantageTypes = Arrays.asList(ResourceKey.CLOSE_ACCOUNT_INSPIRE_ADVANTAGES_1, ResourceKey.CLOSE_ACCOUNT_INSPIRE_ADVANTAGES_2);

    /**
     * Keys for the four rows of the general advantages list, shown in this order.
     */
    private final List<ResourceKey> closeAccountAdvantageTypes = Arrays.asList(ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_1, ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_2, ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_3, ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_4);

    /**
     * The fields below are kept after construction because onStateChanged and bindCheckbox change
     * them later.
     */
    private final TextViewModel topMessage;
    private final TextViewModel inspireAdvantagesTitle;
    private final LoadingViewModel inspireAdvantagesView;
    private final TextViewModel advantagesTitle;
    private final CheckboxModel confirmationCheckbox;
    private final Row confirmButton;
    private final ProfileBase host;
    private final Translator localizer;
    /**
     * Analytics tracker passed in as tracker, used from the checkbox observer.
     */
    private final CheckoutTracker closer;

    CloseAccountScreen(ProfileBase host, ViewModelComponentFactory repository, Translator localizer, CheckoutTracker tracker)
    {
        super();

        this.host = host;
        this.localizer = localizer;
        this.closer = tracker;

        // Until the first Registration arrives, texts that need a type label use the registered
        // variant, typeLabel(true).
        topMessage = ComponentFactory.textOf(localizer.translate(ResourceKey.CLOSE_ACCOUNT_TOP_MESSAGE, typeLabel(true)));
        inspireAdvantagesTitle = ComponentFactory.textOfKeyWithFlag(localizer, ResourceKey.CLOSE_ACCOUNT_INSPIRE_ADVANTAGES_TITLE, true);
        inspireAdvantagesView = ComponentFactory.createLoadingViewModel(true);
        advantagesTitle = ComponentFactory.textOfKey(localizer, ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_TITLE);
        confirmationCheckbox = ComponentFactory.createCheckbox(false, localizer.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_CHECKBOX, typeLabel(true)));

        // The confirm row is kept in a field so the checkbox observer can enable or disable it.
        confirmButton = ComponentFactory.createActionRow(localizer.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRM_BUTTON), confirmAction());

        // Slot names differ from field names: topMessage is the footer text, the inspire title is
        // the description, and the checkbox goes in the icon slot.
        edit().setTopImage(ComponentFactory.createImage(AssetKey.SAQ_LOGO_VERTICAL_COLOR))
            .setFooterText(topMessage)
            .setBanner(repository.create(PromoItem.class))
            .setDescription(inspireAdvantagesTitle)
                .setLoadingIndicator(inspireAdvantagesView)
                .setFooterItems(buildAdvantages(closeAccountInspireAdvantageTypes))
            .setTitle(advantagesTitle).setDetails(buildAdvantages(closeAccountAdvantageTypes))
            .setIcon(confirmationCheckbox)
            .setSecondaryButton(confirmButton)
            .setPrimaryButton(ComponentFactory.createActionRow(localizer.translate(ResourceKey.CLOSE_ACCOUNT_CANCEL_BUTTON),cancelAction()))
            .commit();

        // Both observers start after commit(), so their callbacks only change components that are
        // already placed.
        observeState();
        bindCheckbox();
    }

    /**
     * Returns the translated account-type label: the inspire label when true and the SAQ label
     * when false.
     */
    private String typeLabel(boolean isInspire)
    {
        return localizer.translate(isInspire ? ResourceKey.CLOSE_ACCOUNT_TYPE_INSPIRE : ResourceKey.CLOSE_ACCOUNT_TYPE_SAQ);
    }

    private void bindCheckbox()
    {
        // The confirm button follows the checkbox state
        confirmationCheckbox.observeValue(CheckboxProperties.IS_ON)
            .doOnNext(getEventBus(),this, (value,screen)->{
                // Ticking enables the confirm button and unticking disables it.
                screen.confirmButton.setEnabled(value);

                if(value)
                {
                    screen.closer.trackBackPressed();
                }
            });
    }

    /**
     * Makes one TextModel per key, in list order. An empty key list gives an empty list.
     */
    private List<TextModel> buildAdvantages(List<ResourceKey> advantageTypes)
    {
        ArrayList<TextModel> advantages = new ArrayList<>();

        for(ResourceKey advantageType : advantageTypes)
        {
            advantages.add(ComponentFactory.textOfKey(localizer,advantageType));
        }

        return advantages;
    }

    private ClickAction cancelAction()
    {
        return new ClickHandler<CloseAccountScreen>(this)
        {
            @Override
            protected void onClick(CloseAccountScreen screen)
            {
                // The click handler gets the screen as an argument and calls cancel on the object
                // in its value.
                screen.value.get().cancel();
            }
        };
    }


    private ClickAction confirmAction()
    {
        return new ClickHandler<CloseAccountScreen>(this)
        {
            @Override
            protected void onClick(CloseAccountScreen screen)
            {
                // Confirming calls onFinished on the same held object that cancel uses.
                screen.value.get().onFinished();
            }
        };
    }

    private void observeState()
    {
        // Every state of the profile load goes through getEventBus(), and CloseAccountUpdater
        // turns each value into a call to onStateChanged.
        host.loadProfile()
            .doOnEachState(getEventBus(),this, new CloseAccountUpdater());
    }

    /**
     * When isRegistered() is false, the inspire title and its loading view are hidden and texts
     * switch to the SAQ label and ADVANTAGES_TITLE_ALT. When true, both are shown and the inspire
     * label and the default title are used.
     */
    public void onStateChanged(Registration registration)
    {
        boolean hasRegistration = registration.isRegistered();

        inspireAdvantagesTitle.setHidden(!hasRegistration);
        inspireAdvantagesView.setHidden(!hasRegistration);

        topMessage.setText(localizer.translate(ResourceKey.CLOSE_ACCOUNT_TOP_MESSAGE,typeLabel(hasRegistration)));
        advantagesTitle.setText(localizer.translate(hasRegistration ? ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_TITLE : ResourceKey.CLOSE_ACCOUNT_ADVANTAGES_TITLE_ALT));
        confirmationCheckbox.setCheckboxText(localizer.translate(ResourceKey.CLOSE_ACCOUNT_CONFIRMATION_CHECKBOX,typeLabel(hasRegistration)));
    }

    @Override
    public String getTitle()
    {
        return localizer.translate(ResourceKey.CLOSE_ACCOUNT_TITLE);
    }

    /**
     * Static observer that is handed the screen with each value, so it holds no reference to the
     * screen itself.
     */
    private static class CloseAccountUpdater extends CallbackObserver<Registration, CloseAccountScreen>
    {
        @Override
        public void onValue(Registration registration, CloseAccountScreen screen)
        {
            screen.onStateChanged(registration);
        }
    }
}
