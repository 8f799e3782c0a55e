/*
 * Holds a list of store top-pick items and a total count behind its data interface. Unlike the
 * other builders here, build runs initDefaults, which replaces a null list with the list a
 * ListAdapter reads from an empty map. The copy constructor copies each item into a new
 * StoreTopPickItem. equals and hashCode cover both the list and the total.
 */
package app.gardania;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GardaNiaResponse implements GardaNiaResponseData {
    List<StoreTopPickItemData> topPicks;
    /**
     * total is a separate primitive and defaults to 0. Nothing here ties it to the size of
     * topPicks.
     */
    int total;

    public GardaNiaResponse() {
        super();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final GardaNiaResponse body;

        public Builder() {
            body = new GardaNiaResponse();
        }

        public Builder(GardaNiaResponseData value) {
            body = new GardaNiaResponse(value);
        }

        public GardaNiaResponse build() {
            // build applies initDefaults rather than returning the bare body, so the returned
            // response holds the adapter's list when no list was set.
            return body.initDefaults();
        }

        public Builder withTopPicks(List<StoreTopPickItemData> value) {
            body.setTopPicks(value);
            return this;
        }

        public Builder withTotal(int value) {
            body.setTotal(value);
            return this;
        }
    }

    public GardaNiaResponse(GardaNiaResponseData value) {
        this();
        copyFrom(value);
    }

    /**
     * Runs only when the list is null; a list that was set, even an empty one, is kept. For
     * example, a builder given only withTotal(5) yields total 5 and the adapter's list. It returns
     * this, so build can return its result directly.
     */
    public GardaNiaResponse initDefaults() {
        if (getTopPicks() == null) {
            Map map = MapBuilder.builder().build();
            setTopPicks(new ListAdapter().read(List.class, map));
        }
        return this;
    }

    public void copyFrom(GardaNiaResponseData value) {
        setTopPicks(copyTopPicks(value.getTopPicks()));
        setTotal(value.getTotal());
    }

    /**
     * Makes a new list in which each non-null item becomes a new StoreTopPickItem. Null entries
     * stay null, and a null source list returns null.
     */
    private List<StoreTopPickItemData> copyTopPicks(List<StoreTopPickItemData> value) {
        if (value == null) {
            return null;
        }
        List<StoreTopPickItemData> ret = new ArrayList<>();
        for (StoreTopPickItemData item : value) {
            ret.add(item == null ? null : new StoreTopPickItem(item));
        }
        return ret;
    }

    @Override
    public List<StoreTopPickItemData> getTopPicks() {
        return topPicks;
    }

    @Override
    public int getTotal() {
        return total;
    }

    public void setTopPicks(List<StoreTopPickItemData> value) {
        topPicks = value;
    }

    public void setTotal(int value) {
        total = value;
    }

    @Override
    public String toString() {
        return "GardaNiaResponse{" +
                "topPicks=" + topPicks +
                ", total=" + total +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check limits equality to other GardaNiaResponse instances.
        if (o == null || getClass() != o.getClass()) return false;

        GardaNiaResponseData that = (GardaNiaResponseData) o;
        if (getTopPicks() != null ? !getTopPicks().equals(that.getTopPicks()) : that.getTopPicks() != null) return false;
        if (getTotal() != that.getTotal()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 combination. For example, a null list and total 4 hash to
        // 31*0+4=4.
        int result = getTopPicks() != null ? getTopPicks().hashCode() : 0;
        result = 31 * result + getTotal();
        return result;
    }
}
