/*
 * Maps a list to its first element through CollectionUtils.firstOrNull.
 */
package app.mapper;

import app.util2.CollectionUtils;
import reactive3.Mapper;

import java.util.List;

public class FirstItemMapper<T> implements Mapper<List<T>, T> {
    @Override
    public T apply(List<T> ts) {
        return CollectionUtils.firstOrNull(ts);
    }
}
