/*
 * Callback for selecting or deselecting an attribute, each given arrays of attribute value ids and
 * values.
 */
package com.cn.nordenor.activity.sku;

public interface SkuAttributeListener {
    /**
     * 选中某个属性
     */
    void selectedAttribute(String[] attValueIds, String[] attValueList);

    /**
     * 反选某个属性
     */
    void uncheckAttribute(String[] attValueIds, String[] attValueList);
}
