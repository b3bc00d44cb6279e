package app.clock.tags;

import java.util.Calendar;

public interface TimeSource {
    /**
     * Time fields for rendering; getHour's flag chooses the hour form.
     */
    int getMinute();

    int getDayOfMonth();

    int getHour(boolean is24Hour);

    int getDayOfWeek();

    int getSecond();

    Calendar getCalendar();

    String formatDigits(int value, int places);

    /** The time being drawn; the same calendar as getCalendar. */
    default Calendar getTime() {
        return getCalendar();
    }
}
