/*
 * Receives the loaded list on the main thread, stores it as the owner's mList and triggers a full
 * redraw.
 */
package com.zentatix.pandaForestFire.common.command;

import com.zentatix.pandaForestFire.model.entity.DisasterEntity;

import io.reactivex.functions.Consumer;

import java.util.List;

class DisasterListConsumer implements Consumer<List<DisasterEntity>> {
    private final BaseDisasterCommand owner;

    DisasterListConsumer(BaseDisasterCommand owner) {
        this.owner = owner;
    }

    @Override
    public void accept(List<DisasterEntity> disasterEntities) throws Exception {
        // Must come before draw(), because the redraw reads mList.
        owner.mList = disasterEntities;
        owner.draw();
    }
}
