/*
 * Static event-logging hook whose body is empty, so calls have no effect.
 */
package belrinor.lockerlibrary.Utils;

public class AppLockLogEvents {

    public static void logEvents(String screenName, String eventAction, String eventName, String eventLabel) {
    }

}
