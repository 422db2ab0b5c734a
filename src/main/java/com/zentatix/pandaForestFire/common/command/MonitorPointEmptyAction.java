/*
 * Completion callback for the monitoring-point request in MonitorPointCommand.initData; it does
 * nothing.
 */
package com.zentatix.pandaForestFire.common.command;

import io.reactivex.functions.Action;

class MonitorPointEmptyAction implements Action {

    final MonitorPointCommand owner;

    MonitorPointEmptyAction(MonitorPointCommand inOwner) {
        this.owner = inOwner;
    }

    @Override
    public void run() throws Exception {
    }
}
