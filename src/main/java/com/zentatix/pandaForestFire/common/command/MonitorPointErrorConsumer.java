/*
 * Error callback for the monitoring-point request: it logs the throwable through DLog, then runs
 * the caller's error runnable.
 */
package com.zentatix.pandaForestFire.common.command;

import com.zentatix.pandaForestFire.common.utils.DLog;

import io.reactivex.functions.Consumer;

class MonitorPointErrorConsumer implements Consumer<Throwable> {

    final MonitorPointCommand owner;
    final Runnable error;

    MonitorPointErrorConsumer(MonitorPointCommand inOwner, Runnable inError) {
        this.owner = inOwner;
        this.error = inError;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        DLog.e(throwable);

        // A null runnable only skips the notification; the throwable is still logged.
        if (error != null) {
            error.run();
        }
    }
}
