/*
 * String constants for the push setup: app keys, secrets and IDs that
 * PushHelper.registerDevicePush passes to the vendor register calls, plus a channel name and a
 * message secret.
 */
package com.raldador.aibookkeeping.push;

public class PushConstants {


    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";

    public static final String MI_KEY = "YOUR_MI_APP_KEY";
    public static final String MI_ID = "YOUR_MI_APP_ID";

    public static final String MEI_ZU_ID = "";
    public static final String MEI_ZU_KEY = "";

    public static final String CHANNEL = "aibookkeeping";

    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
}
