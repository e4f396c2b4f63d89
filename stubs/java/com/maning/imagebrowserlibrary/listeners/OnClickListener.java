/*
 * Stand-in for the com.maning.imagebrowserlibrary image browser (not served by any registry): told
 * when a picture of the browser is tapped (the browser then closes).
 */
package com.maning.imagebrowserlibrary.listeners;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

public interface OnClickListener {
    void onClick(FragmentActivity activity, ImageView imageView, int position, String imageURL);
}
