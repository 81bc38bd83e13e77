// Stand-in for the shop's backend: the thematic activities (their home, lists, coupons, plans) and limit-down area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

final class StandInThemeActions {
    private StandInThemeActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            default:
                return null;
        }
    }
}
