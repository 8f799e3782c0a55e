/*
 * DiffUtil callback that compares two item lists by equals, counting a null list as empty.
 */
package app.ui.list;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import app.model4.Item;

public class ListDiffCallback extends DiffUtil.Callback {

    private final List<Item> oldList;
    private final List<Item> newList;

    public ListDiffCallback(List<Item> oldList, List<Item> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size 0, so DiffUtil never asks for positions in it and the get calls
        // below never see the null.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        return oldList.get(oldPos).equals(newList.get(newPos));
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        // Identity and content use the same equals test, so a changed item shows as a removal plus
        // an insertion, never as a change; areContentsTheSame is only reached after this returned
        // true, so it always returns true.
        return oldList.get(oldPos).equals(newList.get(newPos));
    }
}
