/*
 * View callbacks for showing a badge by count and category name, an item with detail, or a title.
 */
package app.badge;

import app.statistics.PropertyGroup;

public interface BadgeListView {

    void showBadge(Integer count, String categoryName);

    void showItem(PropertyGroup item, Object detail);

    void showTitle(String title);
}
