/*
 * Turns one statistics PropertyGroup into the profile screen's state: a translated title, a
 * category label, one section presenter per subgroup and a nested preferred-products model. All of
 * these are written in a single builder pass. Actions raised through onAction are forwarded to the
 * listener this model holds.
 */
package app.badge;

import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.di4.SortAndFilterConstants;
import app.statistics.PropertyGroup;
import app.statistics.StatistiqueSummary;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import stream.ObjectStream;

import java.util.List;

public class CategoryProfileViewModel extends BaseViewModel implements ActionListener {

    private final Translator stringProvider;
    private final ViewModelComponentFactory profileRepository;
    private String categoryId;


    public CategoryProfileViewModel(ViewModelComponentFactory factory, Translator stringProvider) {
        this.profileRepository = factory;
        this.stringProvider = stringProvider;
    }

    /**
     * Sets this model as the section's value, so the section can call back into it.
     */
    private ProfileSectionPresenter createAlcoholProfile(StatistiqueSummary p) {
        ProfileSectionPresenter presenter = profileRepository.create(ProfileSectionPresenter.class, p);
        presenter.setValue(this);
        return presenter;
    }

    /**
     * Only the codes 06, 08 and 05 map to a label; any other code yields null, and a null code
     * makes the string switch throw NullPointerException.
     */
    private String titleForCategory(String categoryId) {
        switch (categoryId) {
            case "06":
                return stringProvider.translate(ResourceKey.PURCHASE_PROFILE_WINE);
            case "08":
                return stringProvider.translate(ResourceKey.PURCHASE_PROFILE_CHAMPAGNE);
            case "05":
                return stringProvider.translate(ResourceKey.PURCHASE_PROFILE_SPIRIT);
        }
        return null;
    }

    @Override
    public void bind(PropertyGroup p) {
        this.categoryId = p.getCode();
        final String categoryTitle = stringProvider.translate(SortAndFilterConstants.categoriesByCode.get(p.getCode()));
        final List<ProfileSectionPresenter> alcoholProfiles = ObjectStream.of(p.getSubgroups()).map(profile -> createAlcoholProfile(profile)).toList();
        // The translated category name and the group's preference ids become the arguments passed
        // to the factory to build the preferred-products model.
        MessageArguments data = new MessageArguments(categoryTitle, p.getPreferenceIds());
        ProfileModel preferredProductsViewModel = profileRepository.create(ProfileModel.class, data);
        builder()
            .title(stringProvider.translate(ResourceKey.PURCHASE_PROFILE_TITLE))
            .titleLabel(ComponentFactory.textOf(titleForCategory(p.getCode())))
            .preferredProductsViewModel(preferredProductsViewModel)
            .alcoholProfiles(alcoholProfiles)
            .apply();
    }

    @Override
    public void onAction() {
        ActionListener listener = getValue();
        // With no listener set, the action is dropped.
        if (listener == null) {
            return;
        }

        // Let the listener handle any actions to be performed
        listener.onAction();
    }
}
