package app.datetime;

import android.util.Log;

public class DateTimeLog {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Writes at the verbose level under the fixed tag DateTimeLog.
     */
    public static void log(String msg) {
        Log.v("DateTimeLog", msg);
    }
}
