package app.log;

import galronor.config.ConfigBase;

/**
 * The status lines shown to the user, kept in the application log.
 */
public class StatusLog {
    public static void write(String status) {
        // The prefix sets status lines apart from the other lines of the log.
        ConfigBase.log("Status: " + status);
    }
}
