// Stand-in for PictureSelector (com.luck.picture.lib): scale, centre and orientation of a long
// image view, as subsampling-scale-image-view keeps them.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState extends com.davemorrissey.labs.subscaleview.ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
        super(scale, center, orientation);
    }
}
