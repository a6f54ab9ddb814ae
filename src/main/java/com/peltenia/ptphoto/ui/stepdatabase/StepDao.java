package com.peltenia.ptphoto.ui.stepdatabase;

import androidx.room.Dao;

/** The step database's queries; {@link RoomStepDao} carries them out. */
@Dao
public interface StepDao {
    Long countSteps();

    StepRecord findByDate(String date);

    int sumStepsBetween(String startDate, String endDate);

    StepRecord findLatest();

    void insert(StepRecord step);

    void update(StepRecord step);
}
