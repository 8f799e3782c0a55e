/*
 * Supplies ViewPager pages for a list of promotions, each an inflated banner whose image Glide
 * loads from the item's URL with a cross-fade. setItems replaces the list and notifies the pager,
 * and getCount follows the list's size. Each page's root view serves as its own key object, which
 * isViewFromObject compares by identity and destroyItem removes from the container. Tapping a
 * banner image reports the item and that ImageView to the OnItemClickListener.
 */
package com.norvabex.android.home.legacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

import app.util2.CollectionUtils;

import app.resources4.IntegerIds;
import app.resources4.ResourceIds;
import app.resources4.ViewIds;

import app.model4.PromotionViewData;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final OnItemClickListener listener;

    private List<PromotionViewData> items;

    public HomeBannerPagerAdapter(final Context context, final OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    private void dispatchClick(PromotionViewData item, ImageView imageView, View view) {
        // The clicked view is this same ImageView, because the listener is set on ivBanner, so
        // passing ivBanner reports the view that was tapped.
        listener.onPromotionClicked(item, imageView);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final PromotionViewData item = items.get(position);
        final View rootView = inflater.inflate(ResourceIds.homeBannerItem, container, false);

        ImageView ivBanner = rootView.findViewById(ViewIds.bannerImage);
        Glide.with(context)
                .load(item.getImageUrl())
                .transition(DrawableTransitionOptions.withCrossFade(context.getResources().getInteger(IntegerIds.crossFadeDuration)))
                .into(ivBanner);

        // The lambda captures item and ivBanner, so each page reports its own promotion.
        ivBanner.setOnClickListener(view -> dispatchClick(item, ivBanner, view));

        // PagerAdapter requires the adapter itself to add the page to the container. The returned
        // root view is the key passed back to isViewFromObject and destroyItem.
        container.addView(rootView);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    public PromotionViewData getItem(final int position) {
        return items.get(position);
    }

    public void setItems(final List<PromotionViewData> items) {
        // Keeps the caller's list instance, which getItem and instantiateItem read directly.
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onPromotionClicked(PromotionViewData item, View view);
    }

}
