// Stand-in for com.bytedance.speech.speechengine.SpeechEngineGenerator (ByteDance speech SDK; not served by Maven Central).
package com.bytedance.speech.speechengine;

import android.app.Application;
import android.content.Context;

/**
 * Makes speech engines.
 */
public class SpeechEngineGenerator {

    /**
     * The stand-in has no native libraries to load, so the environment is always ready.
     */
    public static boolean PrepareEnvironment(Context context, Application application) {
        return true;
    }

    public static SpeechEngine getInstance() {
        return new SpeechEngine();
    }
}
