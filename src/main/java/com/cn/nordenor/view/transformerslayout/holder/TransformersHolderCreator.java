/*
 * Factory for cells that supplies the layout id and builds a Holder for a given item view.
 */
package com.cn.nordenor.view.transformerslayout.holder;

import android.view.View;

public interface TransformersHolderCreator<T> {
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
