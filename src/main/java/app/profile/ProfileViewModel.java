/*
 * Abstract view model that holds a ProfileView through ValueHolder, acts as a NodeSource and a
 * Boolean ComponentBinder, and exposes row and text models plus loadData.
 */
package app.profile;

import app.dialog.ValueHolder;
import app.dispatch.NodeSource;
import app.row.RowModel;

import binder.ComponentBinder;

import textview.TextModel;

public abstract class ProfileViewModel extends ValueHolder<ProfileView> implements NodeSource,
        ComponentBinder<Boolean>{
    public abstract RowModel getInformation();

    public abstract RowModel getLink();

    public abstract TextModel getSegment();

    public abstract TextModel getTitle();

    public abstract void loadData();
}
