// Stand-in for com.umeng.message.entity.UMessage (UMeng push SDK; not served in the version the code needs).
package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * One push message, read from its JSON: "msg_id", "title", "text", "after_open" ("go_app",
 * "go_url" or "go_activity"), "url" and "activity".
 */
public class UMessage {

    public final String msgId;
    public final String title;
    public final String text;
    public final String afterOpen;
    public final String url;
    public final String activity;

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        msgId = raw.optString("msg_id");
        title = raw.optString("title");
        text = raw.optString("text");
        afterOpen = raw.optString("after_open", "go_app");
        url = raw.optString("url");
        activity = raw.optString("activity");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
