// Stand-in for the PhotoView library's callback for a tap beside the photo
// (com.github.chrisbanes.photoview, served by no registry).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
