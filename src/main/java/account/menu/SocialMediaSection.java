/*
 * Builds the more-info menu section: a title, a card header made by ViewModelComponentFactory, a
 * follow-us label, five fixed social-link rows and a list of menu items that reloads from the
 * LinkProvider. Each emitted list of Screen objects becomes fresh SocialMediaItem models. Every
 * child, items and header alike, gets this section's DalleLiaView, both when it is created and
 * through the setValue override. Tapping a social row records the share on CheckoutTracker and
 * then tells the view.
 */
package account.menu;

import app.analytics3.CheckoutTracker;
import viewmodel.ViewModelComponentFactory;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdater;
import app.model.AssetKey;
import reactive3.CallbackObserver;
import app.row.RowModel;
import app.ui2.Screen;
import app.ui2.LinkProvider;
import i18n.Translator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocialMediaSection extends SocialMediaBindingImpl {
    private final LinkProvider socialRepository;
    private final CheckoutTracker analytics;
    private final ViewModelComponentFactory bindingFactory;

    /**
     * Current item models; replaced wholesale on each load and walked by setValue, which is why it
     * starts as an empty list rather than null.
     */
    private List<SocialMediaItem> items;
    /**
     * Kept so setValue can forward later views to the header; null until createHeaderSection runs.
     */
    private DalleLiaBinding headerSectionBinding;

    public SocialMediaSection(LinkProvider repository, Translator resources,
                              ViewModelComponentFactory bindingFactory, CheckoutTracker checkoutTracker) {
        items = new ArrayList<>();
        this.socialRepository = repository;
        this.bindingFactory = bindingFactory;
        this.analytics = checkoutTracker;

        // Subscribes before the edit chain, and the chain reads the items field when it runs, so a
        // list loaded straight away is what gets put rather than the empty starting list.
        repository.getMenuItems().doOnEachState(getSubscriptions(), this, new ItemsListener());

        edit()
            .setTitle(resources.translate(ResourceKey.MORE_INFO_TITLE))
            .setHeaderSection(createHeaderSection())
            .setFollowUsLabel(ComponentFactory
                    .textOf(resources.translate(ResourceKey.MORE_INFO_FOLLOW_US)))
            .setItemList(items)
            .setSocialMediaList(createSocialMediaList())
            .apply();
    }

    private DalleLiaBinding createHeaderSection() {
        headerSectionBinding =
                bindingFactory.create(
                        DalleLiaBinding.class,
                        Boolean.TRUE
                );
        // Copies the view held at this moment; views set later reach the header through setValue.
        headerSectionBinding.setValue(getValue());
        return headerSectionBinding;
    }

    private List<RowModel> createSocialMediaList() {
        // Five rows in fixed order: Facebook, X tracked as TWITTER, Instagram, YouTube, LinkedIn.
        // Links are read once here, so each listener keeps the URL current at construction.
        // Arrays.asList returns a fixed-size list.
        return Arrays.asList(
                ComponentFactory
                    .createActionRow(null,
                        new SocialLinkClickListener(this,
                                this.socialRepository.getFacebookLink(),
                                CheckoutTracker.SocialNetwork.FACEBOOK),
                        AssetKey.ICN_FACEBOOK),
                ComponentFactory
                        .createActionRow(null,
                                new SocialLinkClickListener(this,
                                        this.socialRepository.getXLink(),
                                        CheckoutTracker.SocialNetwork.TWITTER),
                                AssetKey.ICN_TWITTER),
                ComponentFactory
                    .createActionRow(null,
                        new SocialLinkClickListener(this,
                                this.socialRepository.getInstagramLink(),
                                CheckoutTracker.SocialNetwork.INSTAGRAM),
                            AssetKey.ICN_INSTAGRAM),
                ComponentFactory
                    .createActionRow(null,
                        new SocialLinkClickListener(this,
                                this.socialRepository.getYoutubeLink(),
                                CheckoutTracker.SocialNetwork.YOUTUBE),
                            AssetKey.ICN_YOUTUBE),
                ComponentFactory
                    .createActionRow(null,
                        new SocialLinkClickListener(this,
                                this.socialRepository.getLinkedinLink(),
                                CheckoutTracker.SocialNetwork.LINKEDIN),
                            AssetKey.ICN_LINKEDIN)
        );
    }

    /**
     * Gives the static click listener access to the section's tracker.
     */
    static CheckoutTracker getAnalytics(SocialMediaSection presenter) {
        return presenter.analytics;
    }

    private static class SocialLinkClickListener extends ValueUpdater<SocialMediaSection, DalleLiaView> {
        final String link;
        final CheckoutTracker.SocialNetwork network;

        public SocialLinkClickListener(SocialMediaSection owner,
                                String link, CheckoutTracker.SocialNetwork network) {
            super(owner);
            this.link = link;
            this.network = network;
        }

        /**
         * Records the share on the tracker first, then passes the link to the view's
         * trackSocialClick.
         */
        @Override
        protected void onValueChanged(SocialMediaSection owner,
                                      DalleLiaView value) {
            getAnalytics(owner).trackSocialShare(link, network);
            value.trackSocialClick(link);
        }
    }

    static void onItemsLoaded(SocialMediaSection presenter, List<Screen> data) {
        presenter.loadItems(data);
    }

    /**
     * Receives each emitted screen list with the section and forwards it to loadItems through
     * onItemsLoaded.
     */
    private static class ItemsListener
            extends CallbackObserver<List<Screen>, SocialMediaSection> {
        @Override
        public void onValue(List<Screen> data,
                            SocialMediaSection presenter) {
            onItemsLoaded(presenter, data);
        }
    }

    /**
     * One item per Screen, in the same order, each given the section's current view; an empty list
     * publishes an empty item list, and a null list throws NullPointerException in the loop. The
     * field is replaced before setItemList, so a later setValue reaches the new items.
     */
    private void loadItems(List<Screen> data) {
        ArrayList<SocialMediaItem> newList = new ArrayList<>();
        for (Screen moduleData : data) {
            SocialMediaItem item =
                    bindingFactory.create(
                            SocialMediaItem.class,
                            moduleData
                    );
            item.setValue(getValue());
            newList.add(item);
        }
        this.items = newList;
        setItemList(newList);
    }

    @Override
    public void setValue(DalleLiaView dalleLiaView) {
        super.setValue(dalleLiaView);

        for (SocialMediaItem item : items) {
            item.setValue(dalleLiaView);
        }
        if (headerSectionBinding != null) {
            headerSectionBinding.setValue(dalleLiaView);
        }

    }
}
