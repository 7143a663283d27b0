// Stand-in for com.umeng.socialize.media.UMImage (UMeng share SDK; not served by Maven Central).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image from the app's resources, used as a web card's thumbnail. The system share sheet that
 * ShareAction uses takes no thumbnail, so nothing is kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
