/*
 * Declares one reactive query returning journal entries between two date strings.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.JournalEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IGetJournalService {
    Observable<List<JournalEntity>> doGetJournalDatasByDate(String beginDate, String endDate);
}
