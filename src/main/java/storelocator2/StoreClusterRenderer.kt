/*
 * Draws the map markers for store clusters and single stores, building each marker image by hand.
 * Cluster icons come from an inflated layout rendered to a bitmap and are cached per size bucket,
 * with one cache for clusters where no item is highlighted and another for the rest. The two
 * single-pin bitmaps are rasterised once when the renderer is built and reused for every item.
 */
package storelocator2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.VectorDrawable
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvabex.android.R
import app.imagemapping.orFalse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

internal class StoreClusterRenderer(
    map: GoogleMap,
    clusterManager: ClusterManager<StoreClusterItem>,
    private val context: Context
) : DefaultClusterRenderer<StoreClusterItem>(context, map, clusterManager) {

    /**
     * Keyed by the bucket from getBucket, so every cluster in the same bucket reuses one
     * descriptor instead of inflating and drawing the layout again.
     */
    private val openClusterIcons = SparseArray<BitmapDescriptor>()
    private val closedClusterIcons = SparseArray<BitmapDescriptor>()

    /**
     * Built eagerly during construction, so context must already be usable when the renderer is
     * created.
     */
    private val openPinIcon: Bitmap = loadVectorBitmap(context, R.drawable.store_pin_open)
    private val closedPinIcon: Bitmap = loadVectorBitmap(context, R.drawable.store_pin_closed)

    @SuppressLint("InflateParams")
    private fun createClusterIcon(itemCount: Int, allClosedInCluster: Boolean): Bitmap {
        // Inflated without a parent, so there are no parent layout params and the root sizes
        // itself only through the measure call below.
        val icon = LayoutInflater.from(context)
            .inflate(R.layout.store_cluster_marker, null) as ViewGroup
        val drawable = context.getDrawable(if (allClosedInCluster) R.drawable.store_cluster_closed else R.drawable.store_cluster_open)
        icon.background = drawable
        val iconTextView = icon.findViewById<TextView>(R.id.store_cluster_count)
        iconTextView.text = itemCount.toString()
        // UNSPECIFIED lets the view take whatever size its content asks for, which becomes the
        // bitmap size.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        icon.measure(measureSpec, measureSpec)
        val measuredWidth = icon.measuredWidth
        val measuredHeight = icon.measuredHeight
        icon.layout(0, 0, measuredWidth, measuredHeight)
        val r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        // Cleared to transparent so the areas outside the background shape stay see-through on the
        // map.
        r.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(r)
        icon.draw(canvas)
        return r
    }

    private fun loadVectorBitmap(context: Context, drawableResId: Int): Bitmap {
        val vectorDrawable = context.getDrawable(drawableResId) as VectorDrawable
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds match the intrinsic size, so the vector is drawn once at its natural pixel
        // size.
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    private fun getClusterIconCache(allClosedInCluster: Boolean) = when {
        allClosedInCluster -> closedClusterIcons
        else -> openClusterIcons
    }

    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context, R.color.store_cluster)
    }

    override fun onBeforeClusterRendered(cluster: Cluster<StoreClusterItem>, markerOptions: MarkerOptions) {
        // True only when no item is highlighted; an empty item list would also yield true.
        val allClosedInCluster = cluster.items.all { !it.isHighlighted }
        // With the default buckets, sizes under 10 are kept exactly and larger ones are rounded
        // down, so a cluster of 37 gets the icon labelled 20.
        val clusterSize = getBucket(cluster)

        var descriptor = getClusterIconCache(allClosedInCluster)[clusterSize]
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(createClusterIcon(clusterSize, allClosedInCluster))
            getClusterIconCache(allClosedInCluster).put(clusterSize, descriptor)
        }

        markerOptions.icon(descriptor)
    }

    /**
     * Four or more items form a cluster; three or fewer are drawn as separate pins.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<StoreClusterItem>) = cluster.size > 3

    override fun onBeforeClusterItemRendered(item: StoreClusterItem, markerOptions: MarkerOptions) {
        // On any exception the error is logged and the marker keeps whatever options were set
        // before it, so it may have no custom icon or title.
        try {
            markerOptions
                    .icon(BitmapDescriptorFactory.fromBitmap(when (item.isHighlighted.orFalse()) {
                        true -> openPinIcon
                        else -> closedPinIcon
                    }))
                    .title(item.title ?: "")
        } catch (e: Exception) {
            Log.e("StoreClusterRenderer", "failed to create bitmap icon")
        }
    }
}
