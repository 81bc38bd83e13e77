/*
 * ViewHolder that looks up views of its item by resource id and caches them in a SparseArray, so
 * repeated lookups for the same id skip findViewById. getView and getTextView both go through that
 * cache.
 */
package com.cn.nordenor.activity.sku;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class SkuViewHolder extends RecyclerView.ViewHolder {

  private Context context;
  private SparseArray<View> views;

  public SkuViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    views = new SparseArray<>();
  }

  private <T extends View> T findCachedView(int resId) {
    View view = views.get(resId);
    if (view == null) {
      view = itemView.findViewById(resId);
      views.put(resId, view);
    }
    // The unchecked cast means a wrong view type only fails with ClassCastException where the
    // caller uses the result.
    return (T) view;
  }

  public View getView(int resId) {
    return findCachedView(resId);
  }

  public TextView getTextView(int resId) {
    return (TextView) getView(resId);
  }
}
