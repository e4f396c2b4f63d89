/*
 * Static form of the interface's default text-style method.
 */
package com.beltetor.petelves.android.views;

public abstract class TimeViewListener$$CC {
    /**
     * times {9,1,2,3} gives ["1",":","2",":","3",""]; index 0 is ignored.
     */
    public static  String[] getTextStyle(TimeViewListener _this, int[] times){
        return new String[]{times[1] + "", ":", times[2] + "", ":", times[3] + "", ""};
    }
}
