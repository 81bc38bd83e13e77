/*
 * Receives a tap on a TransformersLayout cell as that cell's position.
 */
package com.cn.nordenor.view.transformerslayout.listener;

public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
