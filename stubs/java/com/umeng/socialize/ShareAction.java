// Stand-in for com.umeng.socialize.ShareAction (UMeng share SDK; not served by Maven Central).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares text and a web link to one platform's app through ACTION_SEND. When that app is not
 * installed, the listener's onError is called.
 */
public class ShareAction {

    private final Activity activity;
    private String text;
    private UMWeb web;
    private UMShareListener listener;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.getPackageName());
        String body = text;
        if (web != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            body = TextUtils.isEmpty(web.getDescription())
                    ? web.getUrl() : web.getDescription() + "\n" + web.getUrl();
        }
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, new Throwable(platform + " is not installed", e));
            }
            return;
        }
        // onResult is called as soon as the target app's screen has been started, before the user
        // has shared anything, unlike UMeng, which reports the result only once the target app
        // hands control back.
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
