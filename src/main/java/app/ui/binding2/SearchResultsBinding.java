/*
 * Gives typed, final access to the search results screen's views, each assigned once by the
 * constructor in parameter order. The searchResult field and its setter are left for a subclass to
 * fill and act on.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import account.menu.SocialMediaBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.SaqNestedScrollView;
import com.norvabex.android.common.view.SaqRecyclerView;
import com.norvabex.android.common.view.ToolbarView;

/**
 * Base type for the search results screen. It exposes the toolbar, header, footer, filter list and
 * result list, and holds the bound SocialMediaBinding.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SaqNestedScrollView scrollView;

  @NonNull
  public final SaqRecyclerView resultsList;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final SaqRecyclerView filterList;

  @NonNull
  public final ToolbarView toolbar;

  protected SocialMediaBinding searchResult;

  protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleText, ConstraintLayout headerLayout,
      SaqNestedScrollView scrollView, SaqRecyclerView resultsList, ConstraintLayout footerLayout,
      SaqRecyclerView filterList, ToolbarView toolbar) {
    // localFieldCount is the number of observable slots a subclass may register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.resultsList = resultsList;
    this.footerLayout = footerLayout;
    this.filterList = filterList;
    this.toolbar = toolbar;
  }

  /**
   * Declared abstract, so each subclass decides how the value is stored and when the views are
   * rebound; the annotation allows null.
   */
  public abstract void setSearchResult(@Nullable SocialMediaBinding searchResult);
}
