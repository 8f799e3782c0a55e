/*
 * Abstract profile-section presenter typed on an ActionListener that binds StatistiqueSummary
 * values and adds a content list and section title row to ProfileSectionView.
 */
package app.badge;

import app.dialog.ValueHolder;
import app.row.RowModel;
import app.statistics.StatistiqueSummary;
import binder.ComponentBinder;
import content.ContentViewModel;

import java.util.List;

public abstract class ProfileSectionPresenter extends ValueHolder<ActionListener> implements ProfileSectionView, ComponentBinder<StatistiqueSummary> {

    public abstract List<ContentViewModel> getPrisaRio();

    public abstract RowModel getSectionTitle();

}
