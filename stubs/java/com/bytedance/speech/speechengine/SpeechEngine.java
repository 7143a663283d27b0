// Stand-in for com.bytedance.speech.speechengine.SpeechEngine (ByteDance speech SDK; not served by Maven Central).
package com.bytedance.speech.speechengine;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A cloud speech recognition engine ("asr") driven by directives, reporting through its listener
 * on its own thread. The recognition service cannot be reached here: a session starts and stops
 * as asked and takes the audio fed to it, but its final result has no text.
 */
public class SpeechEngine {

    /**
     * Receives the engine's messages: a type, and data of len bytes (UTF-8 text, often JSON).
     */
    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private static final int DIRECTIVE_START_ENGINE = 1000;
    private static final int DIRECTIVE_STOP_ENGINE = 1001;
    private static final int DIRECTIVE_FINISH_TALKING = 1100;
    private static final int DIRECTIVE_SYNC_STOP_ENGINE = 2001;

    private static final int MESSAGE_ENGINE_START = 1001;
    private static final int MESSAGE_ENGINE_STOP = 1002;
    private static final int MESSAGE_ASR_FINAL_RESULT = 1204;

    private static final int ERR_NOT_READY = -1;

    private final Map<String, Object> options = new HashMap<>();
    private ExecutorService worker;
    private SpeechListener listener;
    private boolean initialized;
    private volatile boolean started;

    SpeechEngine() {
    }

    public void createEngine() {
        worker = Executors.newSingleThreadExecutor();
    }

    /**
     * The stand-in keeps no files or devices, so it needs no context.
     */
    public void setContext(Context context) {
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setOptionString(String key, String value) {
        options.put(key, value);
    }

    public void setOptionInt(String key, int value) {
        options.put(key, value);
    }

    public void setOptionBoolean(String key, boolean value) {
        options.put(key, value);
    }

    /**
     * Returns 0 when the engine has been created and its "engine_name" option is "asr", the only
     * engine there is.
     */
    public int initEngine() {
        if (worker == null || !"asr".equals(options.get("engine_name"))) {
            return ERR_NOT_READY;
        }
        initialized = true;
        return 0;
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    /**
     * Start (1000) opens a session; stop (1001) closes it; finish talking (1100) ends the audio,
     * which yields the final result and closes the session; sync stop (2001) closes it before
     * returning. Other directives are accepted without effect. Returns 0, or a negative code
     * before initEngine succeeded.
     */
    public int sendDirective(int directive, String data) {
        if (!initialized) {
            return ERR_NOT_READY;
        }
        switch (directive) {
            case DIRECTIVE_START_ENGINE:
                started = true;
                post(MESSAGE_ENGINE_START, "");
                break;
            case DIRECTIVE_STOP_ENGINE:
                if (started) {
                    started = false;
                    post(MESSAGE_ENGINE_STOP, "");
                }
                break;
            case DIRECTIVE_FINISH_TALKING:
                if (started) {
                    started = false;
                    post(MESSAGE_ASR_FINAL_RESULT, "{\"result\":[{\"text\":\"\"}]}");
                    post(MESSAGE_ENGINE_STOP, "");
                }
                break;
            case DIRECTIVE_SYNC_STOP_ENGINE:
                if (started) {
                    started = false;
                    try {
                        worker.submit(() -> deliver(MESSAGE_ENGINE_STOP, "")).get();
                    } catch (ExecutionException | InterruptedException e) {
                        return ERR_NOT_READY;
                    }
                }
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * Takes len bytes of PCM audio from a stream recorder. Returns 0, or a negative code when no
     * session is running.
     */
    public int feedAudio(byte[] data, int len) {
        return started ? 0 : ERR_NOT_READY;
    }

    public void destroyEngine() {
        started = false;
        initialized = false;
        if (worker != null) {
            worker.shutdown();
            worker = null;
        }
    }

    private void post(int type, String text) {
        worker.execute(() -> deliver(type, text));
    }

    private void deliver(int type, String text) {
        SpeechListener l = listener;
        if (l != null) {
            byte[] bytes = text.getBytes();
            l.onSpeechMessage(type, bytes, bytes.length);
        }
    }
}
