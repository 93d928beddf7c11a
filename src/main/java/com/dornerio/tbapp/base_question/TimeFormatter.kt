package com.dornerio.tbapp.base_question

class TimeFormatter {
    companion object {
        /**
         * Formats as mm:ss, e.g. 125 gives "02:05"; minutes above 99 simply grow wider.
         */
        private fun formatClock(timeInSec: Int): String {
            val min = timeInSec / 60
            val sec = timeInSec % 60
            var timerString = if (min < 10) "0$min" else "$min"
            timerString += ":"
            if (sec < 10) {
                timerString += "0"
                timerString += sec
            } else {
                timerString += sec
            }
            return timerString
        }

        /**
         * Drops the minutes part under one minute, e.g. 45 gives "45sec" and 125 gives "2min
         * 5sec".
         */
        private fun formatDuration(timeInSec: Int): String {
            val min = timeInSec / 60
            val sec = timeInSec % 60
            var timerString = if (min > 0) "${min}min ${sec}sec" else "${sec}sec"
            return timerString
        }

        /**
         * Calculate and return string representing given seconds value
         * @param timeInSec Time in seconds
         */
        fun formatTime(timeInSec: Int, toDuration: Boolean): String {
            return if (toDuration) formatDuration(timeInSec) else formatClock(timeInSec)
        }

        /** The time spent that the last question header build recorded, as formatTime shows it. */
        var lastRecordedTime: String = ""
            private set

        fun recordTimeSpent(timeInSec: Int, toDuration: Boolean) {
            lastRecordedTime = formatTime(timeInSec, toDuration)
        }
    }
}
