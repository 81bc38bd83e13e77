/*
 * Holds the cart item count and the unread message count in a lazily created singleton so several
 * screens read the same numbers. Only getInstance is synchronized; the getters and setters are
 * plain field accesses.
 */
package com.cn.nordenor.utils;

/**
 * 购物车件数与未读消息数，首页、消息页与主界面角标共用。
 */
public class CartManager {
    private static CartManager instance;
    private int count;
    private int msgCount;

    public static synchronized CartManager getInstance() {
        if (instance == null) {
            instance = new CartManager();
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
