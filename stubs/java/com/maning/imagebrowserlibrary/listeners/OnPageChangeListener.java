/*
 * Stand-in for the com.maning.imagebrowserlibrary image browser (not served by any registry): told
 * when the browser pages to another picture.
 */
package com.maning.imagebrowserlibrary.listeners;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
