package app.clock.tags;

import java.util.Calendar;

public interface TimeSource {
    /**
     * Time fields for rendering; getHour's flag chooses the hour form.
     */
    int getHour24();

    int getUtcHour24();

    int getHour(boolean is24Hour);

    int getHour12();

    int getUtcHour12();

    Calendar getCalendar();

    String formatDigits(int value, int places);

    /** The time being drawn; the same calendar as getCalendar. */
    default Calendar getTime() {
        return getCalendar();
    }
}
