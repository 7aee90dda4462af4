package quarania.com.sanchar.utils;

/**
 * Process-wide radio state flags, shared by the player screen, RadioPlayer and the notification.
 */
public class CheckValues {

    public static boolean isRadioOn = false;
    public static boolean isRadioPaused = false;
    /**
     * Set when playback was last controlled from the notification panel.
     */
    public static boolean isPlayedFromNotification = false;

    public static void setRadioOn() {
        isRadioOn = true;
        isRadioPaused = false;
    }

    public static void setRadioOff() {
        isRadioOn = false;
    }

    public static void setRadioPaused() {
        isRadioPaused = true;
    }
}
