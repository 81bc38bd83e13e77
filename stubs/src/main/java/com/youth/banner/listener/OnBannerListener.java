// Stand-in for youth Banner 1.4 (com.youth.banner): a click on a page, by its image position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
