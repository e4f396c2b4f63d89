/*
 * Callback type whose default method formats a time array as text.
 */
package com.beltetor.petelves.android.views;

public interface TimeViewListener {

    /**
     * Needs at least four elements; index 0 is skipped.
     */
    default String[] getTextStyle(int[] times){
        return new String[]{times[1] + "", ":", times[2] + "", ":", times[3] + "", ""};
    }

}
