package app.weldetia.monitor.utils;

public class MusicUtils {
   public static final int MAX_PROGRESS = 10000;


    /**
     * Function to get Progress percentage
     *
     * @param currentDuration
     * @param totalDuration
     */
    public int getProgressSeekBar(long currentDuration, long totalDuration) {
        // Scales to 0..MAX_PROGRESS, so 30000 of 120000 ms gives 2500. A zero total gives NaN (0)
        // or Infinity (Integer.MAX_VALUE).
        Double percentage = 0.0;

        // calculating percentage
        percentage = (((double) currentDuration / totalDuration) * MAX_PROGRESS);

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to change progress to timer
     *
     * @param progress - progress in seekbar
     * @param totalDuration
     * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // The total is cut to whole seconds first, so results are multiples of 1000; progress 2500
        // of 125500 ms gives 31000.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / MAX_PROGRESS) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * Function to convert milliseconds time to timer format In "Hours:Minutes:Seconds"
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // adding hour if any, and then the minutes take two digits
        if (hours > 0) {
            finalTimerString = hours + ":" + (minutes < 10 ? "0" : "");
        }

        // prepending 0 to seconds if seconds is less than 10
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
}
