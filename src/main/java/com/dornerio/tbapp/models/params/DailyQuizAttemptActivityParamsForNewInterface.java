package com.dornerio.tbapp.models.params;

import android.os.Bundle;

/** The extras a quiz attempt was started with. */
public class DailyQuizAttemptActivityParamsForNewInterface {
    public Bundle extras;
}
