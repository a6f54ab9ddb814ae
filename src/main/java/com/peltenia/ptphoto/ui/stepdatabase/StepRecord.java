package com.peltenia.ptphoto.ui.stepdatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One day's step count, a row of the step database. */
@Entity
public class StepRecord {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String date;
    public int steps;
    public boolean reached;
}
