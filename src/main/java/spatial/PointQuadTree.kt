/*
 * Indexes items by their point in a region quadtree so rectangle searches can skip whole regions.
 * Each node is either a leaf holding a set of items or an inner node with four quadrants. add
 * routes a point down to a leaf, an overfull leaf splits and reinserts its items, and search
 * visits only the nodes whose bounds meet the query.
 */
package spatial

import com.google.maps.android.geometry.Bounds
import com.google.maps.android.geometry.Point
import java.util.ArrayList
import java.util.LinkedHashSet

class PointQuadTree<T : PointQuadTree.Bounded> @JvmOverloads constructor(
    private val mBounds: Bounds,
    private val mDepth: Int = 0
) {
    /**
     * Null until the first insert into a leaf, and null again once the node splits.
     */
    private var items: LinkedHashSet<T>? = null
    private var children: MutableList<PointQuadTree<T>>? = null

    constructor(minX: Double, maxX: Double, minY: Double, maxY: Double) : this(Bounds(minX, maxX, minY, maxY))

    fun add(item: T) {
        val point = item.point

        // Points outside this node's bounds are dropped without notice.
        if (mBounds.contains(point.x, point.y)) {
            insertPoint(point.x, point.y, item)
        }
    }

    fun clear() {
        children = null
        items?.clear()
    }

    fun search(searchBounds: Bounds): Collection<T> {
        val results = ArrayList<T>()
        searchInto(searchBounds, results)
        return results
    }

    private fun insertPoint(x: Double, y: Double, item: T) {
        if (children != null) {
            children?.run {
                // Quadrants are ordered top-left, top-right, bottom-left, bottom-right.
                val index = if (y < mBounds.midY) if (x < mBounds.midX) 0 else 1 else if (x < mBounds.midX) 2 else 3
                val child = this[index]
                child.insertPoint(x, y, item)
            }
            return
        }

        val list = items ?: LinkedHashSet<T>().also { items = it }

        list.add(item)
        // A split happens at the 51st distinct item, since the set ignores an item equal to one it
        // already holds. Nodes at depth 40 never split and keep growing.
        if (list.size > MAX_ITEMS && mDepth < MAX_DEPTH) {
            subdivide()
        }
    }

    private fun searchInto(searchBounds: Bounds, results: MutableCollection<T>) {
        if (!mBounds.intersects(searchBounds)) return

        // For an inner node run returns Unit, so the items branch is only taken for a leaf.
        children?.run {
            for (child in this) {
                child.searchInto(searchBounds, results)
            }
        } ?: items?.run {
            if (searchBounds.contains(mBounds)) {
                results.addAll(this)
            } else {
                for (item in this) {
                    if (searchBounds.contains(item.point)) {
                        results.add(item)
                    }
                }
            }
        }
    }

    private fun subdivide() {
        val nextDepth = mDepth + 1
        val quadrants = ArrayList<PointQuadTree<T>>(4).also { children = it }
        quadrants.add(PointQuadTree(Bounds(mBounds.minX, mBounds.midX, mBounds.minY, mBounds.midY), nextDepth))
        quadrants.add(PointQuadTree(Bounds(mBounds.midX, mBounds.maxX, mBounds.minY, mBounds.midY), nextDepth))
        quadrants.add(PointQuadTree(Bounds(mBounds.minX, mBounds.midX, mBounds.midY, mBounds.maxY), nextDepth))
        quadrants.add(PointQuadTree(Bounds(mBounds.midX, mBounds.maxX, mBounds.midY, mBounds.maxY), nextDepth))

        val oldItems = items
        // Once items is null the node is purely inner. Reinserted items may split a child again if
        // they crowd into one quadrant.
        items = null
        oldItems?.run {
            for (item in this) {
                val point = item.point
                insertPoint(point.x, point.y, item)
            }
        }
    }

    interface Bounded {
        val point: Point
    }

    companion object {
        private const val MAX_ITEMS = 50
        private const val MAX_DEPTH = 40
    }
}
