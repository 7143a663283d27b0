/*
 * Shares a web link to a single social platform through the share SDK. shareTypeWeb builds a UMWeb
 * from the title, description and URL, adds a drawable thumbnail unless thumbResId is -1, and
 * passes it to a ShareAction that is sent at once. The text of that action is the app name. One
 * lazily built listener, kept in the companion, receives the callbacks for every share.
 */
package com.raldador.aibookkeeping.umeng

import android.app.Activity
import android.content.Intent
import android.os.Handler
import com.raldador.aibookkeeping.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class UMengShareHelper {

    companion object {

        /**
         * Built on the first share and reused after that; because it lives in the companion, it
         * lasts for the whole process rather than for one Activity.
         */
        private val shareListener by lazy {
            object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {}

                override fun onResult(platform: SHARE_MEDIA) {
                    // Handler() with no argument binds to the looper of the thread on which the
                    // result callback runs.
                    Handler().postDelayed({
                    }, 50)
                }

                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    if (t.message?.contains("2004") == true) {
                    }
                }

                override fun onCancel(platform: SHARE_MEDIA) {
                }
            }
        }

        /**
         * Kept in the companion, so a value assigned here stays until it is reassigned.
         */
        var splashShareIntent: Intent? = null

        fun shareTypeWeb(
            activity: Activity?, title: String?, description: String?, url: String?, thumbResId: Int = -1,
            platform: SHARE_MEDIA
        ) {
            // A null activity makes the call do nothing: no share is started and the listener gets
            // no callback.
            activity ?: return
            val web = UMWeb(url)
            web.setTitle(title)
            web.setDescription(description)
            // -1 is the default and means no thumbnail; any other value is passed to UMImage as a
            // drawable resource id.
            if (thumbResId != -1) {
                val localImage = UMImage(activity, thumbResId)
                web.setThumb(localImage)
            }
            ShareAction(activity).apply {
                // The text is always the app_name string, whatever title and description are
                // passed.
                withText(activity.getString(R.string.app_name))
                withMedia(web)
                setCallback(shareListener)
                setPlatform(platform)
                share()
            }
        }
    }

}
