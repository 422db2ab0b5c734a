/*
 * Completion handler for the disaster-list load; it does nothing when the stream completes.
 */
package com.zentatix.pandaForestFire.common.command;

import io.reactivex.functions.Action;

class EmptyAction implements Action {
    private final BaseDisasterCommand owner;

    EmptyAction(BaseDisasterCommand owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {

    }
}
