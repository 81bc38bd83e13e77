/*
 * Base view holder for one TransformersLayout cell: child views are looked up once in initView and
 * filled for each item in bindData.
 */
package com.cn.nordenor.view.transformerslayout.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * TransformersLayout 的一格：创建时 initView 找控件，bindData 填数据。
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        // initView runs inside this constructor, before the subclass's own field initializers run,
        // so a field initializer in the subclass would overwrite what initView assigned.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindData(Context context, T data);
}
