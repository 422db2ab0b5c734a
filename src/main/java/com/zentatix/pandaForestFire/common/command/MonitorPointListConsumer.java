/*
 * Success callback for the monitoring-point request: stores the received list on its owner and
 * redraws the overlay from it.
 */
package com.zentatix.pandaForestFire.common.command;

import com.zentatix.pandaForestFire.model.entity.MonitorPointEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

class MonitorPointListConsumer implements Consumer<List<MonitorPointEntity>> {

    final MonitorPointCommand owner;

    MonitorPointListConsumer(MonitorPointCommand inOwner) {
        this.owner = inOwner;
    }

    @Override
    public void accept(List<MonitorPointEntity> mData) throws Exception {
        // Assigned before draw(), which iterates mList, so the markers always reflect this list.
        owner.mList = mData;
        owner.draw();
    }


}
