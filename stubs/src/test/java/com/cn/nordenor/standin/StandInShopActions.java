// Stand-in for the shop's backend: the seller's shop (opening, settings, money, promotion, articles, sign-ups, shop coupons) area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

final class StandInShopActions {
    private StandInShopActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            default:
                return null;
        }
    }
}
