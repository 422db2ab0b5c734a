/*
 * Handles a failed disaster-list load. It logs the throwable, then runs the caller's error
 * callback unless that callback is null or the message is RxJava's null-mapper-result message.
 */
package com.zentatix.pandaForestFire.common.command;

import com.zentatix.pandaForestFire.common.utils.DLog;

import io.reactivex.functions.Consumer;

class ErrorConsumer implements Consumer<Throwable> {
    private final BaseDisasterCommand owner;
    private final Runnable error;

    ErrorConsumer(BaseDisasterCommand owner, Runnable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        DLog.e(throwable);
        if (error!=null&&!"The mapper function returned a null value.".equals(throwable.getMessage())) {
            error.run();
        }
    }
}
