/*
 * Captures microphone audio on its own thread and passes each chunk to every registered speech
 * engine. Start checks the permission, builds and starts an AudioRecord, then launches a worker
 * that reads until mRunning is cleared. Stop clears the flag, waits for the worker, and only then
 * stops and releases the recorder. Start and Stop are synchronized on the instance, while engines
 * can be added or removed from any thread.
 */
package com.raldador.aibookkeeping.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bytedance.speech.speechengine.SpeechEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 语音识别的 Stream 录音机：用 AudioRecord 录制 16kHz 单声道 16 位 PCM，
 * 在录音线程中把数据送给 SetSpeechEngine 登记的引擎。
 */
public class SpeechStreamRecorder {
    private static final String TAG = "SpeechStreamRecorder";
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_NUM = 1;

    /**
     * ConcurrentHashMap lets SetSpeechEngine change the map while the worker iterates over it. It
     * rejects null values, which is why a null engine removes the key instead.
     */
    private final Map<String, SpeechEngine> mEngines = new ConcurrentHashMap<>();
    private AudioRecord mRecorder = null;
    private Thread mWorker = null;
    /**
     * The field is volatile so the worker sees Stop clear it. The worker also clears it itself
     * after a read error, which leaves mRecorder set until the next Start or Stop.
     */
    private volatile boolean mRunning = false;

    public int GetStreamSampleRate() {
        return SAMPLE_RATE;
    }

    public int GetStreamChannel() {
        return CHANNEL_NUM;
    }

    public void SetSpeechEngine(String key, SpeechEngine engine) {
        if (engine == null) {
            mEngines.remove(key);
        } else {
            mEngines.put(key, engine);
        }
    }

    /**
     * 开始录音，已在录音时直接返回 true
     * @return 没有录音权限或录音机无法启动时为 false
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean Start(Activity activity) {
        if (mRunning) {
            return true;
        }
        // This releases a recorder left behind when the worker stopped on a read error, since
        // mRunning is then false but mRecorder is still set.
        Stop();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize <= 0) {
            return false;
        }
        // 每次送 100ms 的数据
        int bufferSize = Math.max(minBufferSize, SAMPLE_RATE * CHANNEL_NUM * 2 / 10);
        AudioRecord recorder;
        try {
            // 16000 samples × 1 channel × 2 bytes ÷ 10 is 3200 bytes, one 100 ms read, unless the
            // device minimum is larger. The recorder's own buffer is four times that, so capture
            // can run ahead while the engines process a chunk.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 4);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.e(TAG, "create AudioRecord failed", e);
            return false;
        }
        // A constructor that does not throw can still leave the recorder uninitialised, so the
        // state is checked and the recorder released.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            return false;
        }
        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "startRecording failed", e);
            recorder.release();
            return false;
        }
        // Start is reported only if the recorder actually entered the recording state; otherwise
        // it is released and Start returns false.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            recorder.release();
            return false;
        }
        mRecorder = recorder;
        mRunning = true;
        final int readSize = bufferSize;
        // The worker uses the local recorder rather than the field. It reuses one buffer, so
        // engines receive data that the next read overwrites.
        mWorker = new Thread(() -> {
            byte[] buffer = new byte[readSize];
            while (mRunning) {
                int len = recorder.read(buffer, 0, buffer.length);
                // A read of 0 bytes just loops again; a negative value is an error code and ends
                // the loop.
                if (len > 0) {
                    for (SpeechEngine engine : mEngines.values()) {
                        engine.feedAudio(buffer, len);
                    }
                } else if (len < 0) {
                    Log.e(TAG, "AudioRecord read error: " + len);
                    mRunning = false;
                    break;
                }
            }
        }, TAG);
        mWorker.start();
        return true;
    }

    /**
     * 停止录音并释放录音机，未在录音时什么也不做
     */
    public synchronized void Stop() {
        if (mRecorder == null) {
            return;
        }
        mRunning = false;
        try {
            // The worker is joined before the recorder is stopped and released, so its reads end
            // first. If the wait is interrupted, the thread's interrupt flag is restored.
            mWorker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mWorker = null;
        try {
            mRecorder.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "stop failed", e);
        }
        mRecorder.release();
        mRecorder = null;
    }
}
