package com.dornerio.tbapp.models.misc;

import java.util.List;

/**
 * The student's practice streaks: the finished daily streaks and the coins they earned.
 */
public class StudentStreaks {

    public Practise practise;
    public int coins;

    public int getTotalCoins() {
        return coins;
    }

    public static class Practise {
        public List<FinishedDailyStreak> conversions;
    }

    public static class FinishedDailyStreak {
        public int count;
    }
}
