// Stand-in for PictureSelector (com.luck.picture.lib): a tap on a PhotoView.
package com.luck.picture.lib.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
