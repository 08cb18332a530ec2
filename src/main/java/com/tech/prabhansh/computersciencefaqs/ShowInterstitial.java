/*
 * Rate-limits interstitial ads with a shared static timestamp. The first call only starts the
 * clock and returns false. Later calls return true at most once per minute, and each true result
 * restarts the clock.
 */
package com.tech.prabhansh.computersciencefaqs;

public class ShowInterstitial {
    private static final String APP_PNAME = "com.tech.prabhansh.computersciencefaqs"; // Package Name
    private static final int Q_UNTIL_PROMPT = 10;
    private static final int MINUTE_UNTIL_PROMPT = 1; // Minutes between interstitial ads
    private static boolean enabled = true; // Enables or disables the interstitial ad
    static long timeCount;

     public static boolean isThisShowTime(){
         if(timeCount == 0){
             timeCount = System.currentTimeMillis();
             return false;
         }else{
             long elapsed = System.currentTimeMillis() - timeCount;
            // The threshold is 60000 ms. At 59999 ms the result is false and the old timestamp
            // stays.
            if (enabled && elapsed >= 60000*MINUTE_UNTIL_PROMPT  ) {
                timeCount = System.currentTimeMillis();
                return true;
            } else return false;
         }
    }

}
