// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the screen-lock button was pressed.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
