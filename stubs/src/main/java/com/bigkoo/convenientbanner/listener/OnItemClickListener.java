// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a click on a page, by its data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
