// Stand-in for the shop's backend: the actions of each area (shopping, account, seller, video/live/chat),
// asked in turn for an action StandInActions doesn't answer; each answers null for an action not its own.
package com.cn.nordenor.standin;

final class StandInAreas {
    private StandInAreas() {
    }

    static String answer(StandInStore store, StandInRequest r) {
        String a;
        if ((a = StandInShoppingActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInAccountActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInSellerActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInThemeActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInBrowseActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInCouponActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInMessageActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInShopActions.answer(store, r)) != null) {
            return a;
        }
        if ((a = StandInPromoActions.answer(store, r)) != null) {
            return a;
        }
        return StandInMediaActions.answer(store, r);
    }
}
