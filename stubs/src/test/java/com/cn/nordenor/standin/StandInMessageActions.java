// Stand-in for the shop's backend: the messages and chat lists area's actions, computed from the store and the request.
package com.cn.nordenor.standin;

final class StandInMessageActions {
    private StandInMessageActions() {
    }

    /** The answer to an action of this area, or null for an action that is not its own. */
    static String answer(StandInStore store, StandInRequest r) {
        switch (r.action.toLowerCase()) {
            default:
                return null;
        }
    }
}
