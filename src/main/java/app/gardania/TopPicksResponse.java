/*
 * Mutable page of top picks: a list of items plus a total count. It is filled either through the
 * setters, as the converter does, or by copying another TopPicksPageData. Copying builds a new
 * list of TopPick copies, so later edits to the source list do not reach this one. Equality and
 * hashing compare the list and the total through the interface getters.
 */
package app.gardania;

import java.util.ArrayList;
import java.util.List;

public class TopPicksResponse implements TopPicksPageData {

    List<TopPickData> items;
    int totalCount;

    public TopPicksResponse(TopPicksPageData data) {
        this();
        copyFrom(data);
    }

    private List<TopPickData> copyItems(List<TopPickData> items) {
        if (items == null) {
            return null;
        }

        List<TopPickData> newItems = new ArrayList<>();
        for (TopPickData item : items) {
            // Null entries stay null and the others are wrapped in a new TopPick; a null list
            // stays null rather than becoming empty.
            newItems.add(item != null ? new TopPick(item) : null);
        }

        return newItems;
    }

    public void setTotalCount(int count) {
        totalCount = count;
    }

    @Override
    public int getTotal() {
        return totalCount;
    }

    /**
     * Returns this unchanged; fromMap calls it after setting both fields.
     */
    public TopPicksResponse build() {
        return this;
    }

    public void copyFrom(TopPicksPageData data) {
        items = copyItems(data.getTopPicks());
        totalCount = data.getTotal();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so another TopPicksPageData type holding the same
        // data is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        TopPicksPageData that = (TopPicksPageData) o;

        if (getTopPicks() != null ? !getTopPicks().equals(that.getTopPicks()) : that.getTopPicks() != null)
            return false;
        return getTotal() == that.getTotal();

    }

    public void setItems(List<TopPickData> items) {
        this.items = items;
    }

    @Override
    public List<TopPickData> getTopPicks() {
        return items;
    }

    @Override
    public int hashCode() {
        // Example: null items and a total of 5 give 0 * 31 + 5 = 5.
        int result = getTopPicks() != null ? getTopPicks().hashCode() : 0;
        result = 31 * result + getTotal();
        return result;
    }

    @Override
    public String toString() {
        return "TopPicksResponse{" +
                "items=" + items +
                ", total=" + totalCount +
                '}';
    }

    public TopPicksResponse() {
    }
}
