/*
 * Wraps a streaming speech-recognition engine for push-to-talk input. An activity builds it with
 * an audio stream recorder and an ASRListener, calls initEngineBtnClicked to create, configure and
 * initialize the engine and hand it to the recorder, then drives each utterance with
 * recordBtnTouchDown and recordBtnTouchUp. Engine messages reach one listener callback, which
 * dispatches on message type to the start/stop flag handlers, error display, or partial and final
 * result parsing. Parsed text goes to the listener on the UI thread: showInputText for live
 * display and toTextFinish for the final transcript. mEngineStarted is set and cleared only by
 * engine callbacks and gates init, uninit and stop requests.
 */
package com.raldador.aibookkeeping.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bytedance.speech.speechengine.SpeechEngine;
import com.bytedance.speech.speechengine.SpeechEngineGenerator;
import com.raldador.aibookkeeping.base.MyApplication;
import com.raldador.aibookkeeping.user.LoginCache;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ASRUtil {

    /**
     * Static, so every instance shares them; they are read only in configInitParams, which passes
     * them to the engine as authorization options.
     */
    private static String appid = "YOUR_APP_ID"; // 授权信息：appid
    private static String token = "Bearer;YOUR_ACCESS_TOKEN"; // 授权信息：token

    private Handler recordHandler = null;
    private Runnable recordRunnable = null;
    /**
     * Becomes true only when the delayed start task in recordBtnTouchDown actually runs;
     * recordBtnTouchUp uses it to choose between finishing a started recognition and cancelling a
     * still-pending start.
     */
    private boolean recordIsRunning = false;
    /**
     * Empty means not yet resolved; initEngine fills it once, and configInitParams uses it both as
     * the debug directory and as the recording path.
     */
    private String mDebugPath = "";//调试文件目录
    private SpeechEngine mSpeechEngine = null;
    /**
     * Set by the engine-started callback and cleared by the engine-stopped callback, so it
     * reflects engine messages, not the directives this class sends.
     */
    private boolean mEngineStarted = false;
    /**
     * -1 until the first touch-up, which stores the current time; either result handler resets a
     * positive value to 0.
     */
    private long mFinishTalkingTimestamp = -1;

    private Activity activity;
    /**
     * Holds the latest non-empty recognized text; the delayed start task resets it so a new
     * utterance cannot fall back to the previous one's text.
     */
    private String finalResult = "";

    public ASRUtil(Activity activity, SpeechStreamRecorder streamRecorder, ASRListener ASRListener) {
        // Runs in the constructor, before any engine exists, so that initEngine can later create
        // one.
        SpeechEngineGenerator.PrepareEnvironment(activity, MyApplication.Companion.getApp());
        this.activity = activity;
        this.mStreamRecorder = streamRecorder;
        this.mASRListener = ASRListener;
    }

    /**
     * Supplies audio to the engine; configInitParams reads its sample rate and channel count, and
     * this class starts and stops it.
     */
    private SpeechStreamRecorder mStreamRecorder;

    //设置引擎的初始化参数
    private void configInitParams() {
        // 设置必要的参数
        {
            // 设置引擎类型为 asr
            mSpeechEngine.setOptionString("engine_name", "asr");

            // 设置debug目录，运行时信息将输出到该目录的文件中
            mSpeechEngine.setOptionString("debug_path", mDebugPath);

            // 设置输出的引擎运行内部的信息的日志级别
            mSpeechEngine.setOptionString("log_level", "DEBUG");

            // The logged-in user's id is passed to the engine as its uid option.
            String uid = LoginCache.INSTANCE.getId();
            mSpeechEngine.setOptionString("uid", uid);

        }

        {
            // 设置录音机类型为Stream
            mSpeechEngine.setOptionString("recorder_data_source_type", "Stream");

            mSpeechEngine.setOptionString("asr_rec_path", mDebugPath);

            //设置识别采样率为16k
            mSpeechEngine.setOptionInt("sample_rate", 16000);

            //设置录音机声道的数目为单声道
            {
                mSpeechEngine.setOptionInt("channel", 1);
                mSpeechEngine.setOptionInt("up_channel", 1);
            }

            // 自定义录音机的采样率或声道与识别参数不一致时开启重采样
            if (mStreamRecorder.GetStreamSampleRate() != 16000
                    || mStreamRecorder.GetStreamChannel() != 1) {
                mSpeechEngine.setOptionBoolean("enable_resampler", true);
                mSpeechEngine.setOptionInt("custom_sample_rate",
                        mStreamRecorder.GetStreamSampleRate());
                mSpeechEngine.setOptionInt("custom_channel",
                        mStreamRecorder.GetStreamChannel());
            }

            // 识别服务地址
            String streamingHttpUrl = "wss://openspeech.bytedance.com";
            Log.i("SpeechTag", "Current address: " + streamingHttpUrl);
            mSpeechEngine.setOptionString("asr_address", streamingHttpUrl);
            String streamingHttpUri = "/api/v2/asr";
            Log.i("SpeechTag", "Current uri: " + streamingHttpUri);
            mSpeechEngine.setOptionString("asr_uri", streamingHttpUri);

            // 设置授权信息 appid/token 及集群
            mSpeechEngine.setOptionString("appid", appid);
            mSpeechEngine.setOptionString("token", token);
            String clusterId = "volcengine_streaming_common";
            Log.i("SpeechTag", "Current cluster: " + clusterId);
            mSpeechEngine.setOptionString("asr_cluster", clusterId);

            //设置连接的超时时间 毫秒
            mSpeechEngine.setOptionInt("asr_conn_timeout", 3000);
            //设置接收的超时时间 毫秒
            mSpeechEngine.setOptionInt("asr_recv_timeout", 5000);

        }
    }

    /**
     * Sets the result type, then starts the recorder; if Start returns false on API 23 or later
     * and RECORD_AUDIO is not granted, it requests the permission. Callers go on to start the
     * engine either way.
     */
    private void configStartAsrParams() {
        // 返回结果形式：single
        mSpeechEngine.setOptionString("asr_result_type", "single");

        //录音机启动失败时请求录音权限
        if (!mStreamRecorder.Start(this.activity)) {
            String[] permissions = {Manifest.permission.RECORD_AUDIO};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    this.activity.requestPermissions(permissions, 22);
                }
            }
        }
    }

    /**
     * Sends the words only when an engine exists; before initEngine or after uninitEngine they are
     * silently dropped.
     */
    private void setHotWords(String words){
        if (mSpeechEngine != null) {
            mSpeechEngine.sendDirective(1610, words);
        }
    }

    /**
     * 初始化 engine
     */
    private void initEngine() {
        //调试文件相关，创建调试文件目录
        if (mDebugPath.isEmpty()) {
            mDebugPath = FileUtil.INSTANCE.getDebugPath(activity);
        }
        Log.i("SpeechTag", "当前调试路径：" + mDebugPath);

        // 创建引擎并设置当前 Context
        if (mSpeechEngine == null) {
            Log.i("SpeechTag", "创建引擎.");
            mSpeechEngine = SpeechEngineGenerator.getInstance();
            mSpeechEngine.createEngine();
            mSpeechEngine.setContext(activity);
        }

        Log.d("SpeechTag", "SDK 版本号: " + mSpeechEngine.getVersion());

        {
            Log.i("SpeechTag", "配置初始化参数.");
            // Options are set before mSpeechEngine.initEngine, which reads them during
            // initialization.
            configInitParams();
        }

        Log.i("SpeechTag", "引擎初始化.");
        int ret = mSpeechEngine.initEngine();
        // On a non-zero result this returns before a listener is set and before the engine is
        // handed to the recorder, so no callbacks arrive and no audio is fed.
        if (ret != 0) {
            String tipText = "初始化失败，返回值: " + ret;
            Log.e("SpeechTag", tipText);
            speechEngineInitFailed(tipText);
            return;
        }

        Log.i("SpeechTag", "设置消息监听");
        mSpeechEngine.setListener(new SpeechEngine.SpeechListener() {
            @Override
            public void onSpeechMessage(int type, byte[] data, final int len) {
                // Decodes the whole array with the platform default charset; len is not used.
                String dataStr = new String(data);
                // Types 2301 and 1600 are only logged, and any other type is ignored.
                switch (type) {
                    // 出错回调
                    case 1003:
                        Log.e("SpeechTag", "Callback: 错误信息: " + dataStr);
                        speechError(dataStr);
                        break;
                    // 引擎启动成功
                    case 1001:
                        Log.i("SpeechTag", "Callback: 引擎启动成功: data: " + dataStr);
                        speechStart();
                        break;
                    // 引擎关闭
                    case 1002:
                        Log.i("SpeechTag", "Callback: 引擎关闭: data: " + dataStr);
                        speechStop();
                        break;
                    // 引擎连接建立成功
                    case 2301:
                        Log.i("SpeechTag", "Callback: 建连成功: data: " + dataStr);
                        break;
                    case 1600:
                        Log.d("SpeechTag", "Callback: 录音音量");
                        break;
                    // ASR 部分识别结果
                    case 1201:
                        Log.d("SpeechTag", "Callback: ASR 当前请求的部分结果");
                        // Partial results use the two-argument overload with ifFinish false, so
                        // they update the display but never reach toTextFinish.
                        speechAsrResult(dataStr, false);
                        break;
                    // ASR 最终识别结果
                    case 1204:
                        Log.i("SpeechTag", "Callback: ASR 当前请求最终结果: " + dataStr);
                        // Final results use the one-argument overload, which calls toTextFinish
                        // even when the final text is empty.
                        speechAsrResult(dataStr);
                        break;
                    default:
                        break;
                }
            }
        });
        // Reached only after a successful initialization and listener setup.
        speechEnginInitucceeded();
    }

    /**
     * Destroys the engine and nulls the reference, so the next initEngine creates a fresh one.
     */
    public void uninitEngine() {
        if (mSpeechEngine != null) {
            // 引擎反初始化.
            Log.i("SpeechTag", "引擎析构.");
            mSpeechEngine.destroyEngine();
            mSpeechEngine = null;
            Log.i("SpeechTag", "引擎析构完成!");
        }
    }

    public void initEngineBtnClicked() {
        if (mEngineStarted) {
            return;
        }
        initEngine();
    }

    /**
     * Ignored while the engine is started; otherwise destroys the engine and clears the displayed
     * text.
     */
    public void uninitEngineBtnClicked() {
        if (mEngineStarted) {
            return;
        }
        uninitEngine();
        if (mASRListener!=null){
            mASRListener.showInputText("");
        }

    }

    /**
     * Same sync-stop-then-start sequence as the delayed task in recordBtnTouchDown, but it leaves
     * asr_auto_stop and finalResult untouched.
     */
    private void startEngineBtnClicked() {
        {
            Log.i("SpeechTag", "配置启动参数.");
            configStartAsrParams();
        }

        // 同步关闭引擎，保证以下调用StartEngine时引擎是空闲状态
        int nret = 0;
        {
            Log.i("SpeechTag", "关闭引擎（同步）");
            {
                Log.i("SpeechTag", "Directive: DIRECTIVE_SYNC_STOP_ENGINE");
                // A synchronous stop leaves the engine idle before the start directive below.
                nret = mSpeechEngine.sendDirective(2001, "");
            }
            if (nret != 0) {
                Log.e("SpeechTag", "send directive syncstop failed, " + nret);
            }
        }

        // 启动引擎
        if (nret == 0) {
            Log.i("SpeechTag", "启动引擎");
            {
                Log.i("SpeechTag", "Directive: DIRECTIVE_START_ENGINE");
                nret = mSpeechEngine.sendDirective(1000, "");
            }
            // A return of -700 leads to a RECORD_AUDIO permission request, if the permission is
            // missing, instead of an error log.
            if (nret == -700) {
                String[] permissions = { Manifest.permission.RECORD_AUDIO };
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        this.activity.requestPermissions(permissions, 22);
                    }
                }
            } else if (nret != 0) {
                Log.e("SpeechTag", "send directive start failed, " + nret);
            }
        }

        // The display is cleared whatever the start result was.
        clearResultText();
    }

    /**
     * Sends an asynchronous stop; mEngineStarted stays true until the engine-stopped callback,
     * which also stops the recorder.
     */
    public void stopEngineBtnClicked() {
        if (!mEngineStarted) {
            return;
        }

        Log.i("SpeechTag", "关闭引擎（异步）");
        {
            Log.i("SpeechTag", "Directive: DIRECTIVE_STOP_ENGINE");
            mSpeechEngine.sendDirective(1001, "");
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must run on a Looper
     * thread such as the UI thread. A touch shorter than the 500 ms delay is cancelled by
     * recordBtnTouchUp before the engine starts.
     */
    public void recordBtnTouchDown() {
        recordIsRunning = false;

        recordHandler = new Handler();
        recordRunnable = () -> {
            recordIsRunning = true;
            finalResult = "";

            {
                Log.i("SpeechTag", "配置启动参数.");
                configStartAsrParams();
            }

            // 录音识别模式，手动控制识别结束
            mSpeechEngine.setOptionBoolean("asr_auto_stop", false);

            // 同步关闭引擎，保证以下调用StartEngine时引擎是空闲状态
            int nret = 0;
            {
                Log.i("SpeechTag", "关闭引擎（同步）");
                {
                    Log.i("SpeechTag", "Directive: DIRECTIVE_SYNC_STOP_ENGINE");
                    nret = mSpeechEngine.sendDirective(2001, "");
                }
                if (nret != 0) {
                    Log.e("SpeechTag", "send directive syncstop failed, " + nret);
                }
            }

            // 启动引擎
            if (nret == 0) {
                Log.i("SpeechTag", "启动引擎");
                {
                    Log.i("SpeechTag", "Directive: DIRECTIVE_START_ENGINE");
                    nret = mSpeechEngine.sendDirective(1000, "");
                }
                if (nret == -700) {
                    String[] permissions = { Manifest.permission.RECORD_AUDIO };
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this.activity, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            this.activity.requestPermissions(permissions, 22);
                        }
                    }
                } else if (nret != 0) {
                    Log.e("SpeechTag", "send directive start failed, " + nret);
                }else{
                    Log.e("SpeechTag", "send success ");
                }
            }

            clearResultText();
        };
        recordHandler.postDelayed(recordRunnable, 500);
    }

    /**
     * Called on release: a started recognition is finished, and a start still waiting in the
     * handler is cancelled.
     */
    public void recordBtnTouchUp() {
        if (recordIsRunning) {
            recordIsRunning = false;
            Log.i("SpeechTag", "AsrTouch: Finish");
            mFinishTalkingTimestamp = System.currentTimeMillis();

            {
                Log.i("SpeechTag", "Directive: DIRECTIVE_FINISH_TALKING");
                // Finish-talking is sent before the recorder is stopped, so the engine is told the
                // audio has ended before input stops.
                mSpeechEngine.sendDirective(1100, "");
            }

            // 通知引擎音频结束，并停止录音机
            mStreamRecorder.Stop();
        } else if (recordRunnable != null) {
            Log.i("SpeechTag", "AsrTouch: Cancel");
            recordHandler.removeCallbacks(recordRunnable);
            recordRunnable = null;
        }
    }


    public void speechEnginInitucceeded() {
        Log.i("SpeechTag", "引擎初始化成功!");

        // Registers the engine with the recorder under the "ASR" label, which lets the recorder
        // feed its audio stream to the engine.
        this.mStreamRecorder.SetSpeechEngine("ASR", mSpeechEngine);
    }

    public void speechEngineInitFailed(String tipText) {
        Log.e("SpeechTag", "引擎初始化失败: " + tipText);
    }

    public void speechStart() {
        mEngineStarted = true;
    }

    public void speechStop() {
        mEngineStarted = false;

        // The recorder is stopped on the UI thread once the engine reports it has stopped.
        this.activity.runOnUiThread(() -> {
            // 引擎关闭后停止录音机
            this.mStreamRecorder.Stop();
        });
    }

    //解析识别结果并显示；ifFinish 为 true 时同时回调 toTextFinish
    public void speechAsrResult(final String s, boolean ifFinish) {

        if (ifFinish) {
            if (mFinishTalkingTimestamp > 0) {
                mFinishTalkingTimestamp = 0; //reset
            }
        }

        // Parsing and listener calls are posted to the UI thread, since this runs from the engine
        // callback.
        this.activity.runOnUiThread(() -> {
            try {
                JSONObject resultJson = new JSONObject(s);
                if (!resultJson.has("result")) {
                    return;
                }
                JSONArray jsonArray = resultJson.getJSONArray("result");
                // Only the first result element is read; an empty array makes getJSONObject throw,
                // and the exception is caught and printed.
                JSONObject result = jsonArray.getJSONObject(0);
                String text = result.getString("text");

                // Empty partial text is ignored, so the display and finalResult keep the last
                // non-empty text.
                if (text.isEmpty()) {
                    return;
                }
                finalResult = text;

                if (ifFinish) {
                    Log.i("SpeechTag", "text===" + text);
                    if (mASRListener != null){
                        mASRListener.toTextFinish(text);
                    }
                }
                this.setResultText(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    //最终识别结果，文本为空时沿用上一次的结果
    public void speechAsrResult(final String s) {
        if (mFinishTalkingTimestamp > 0) {
            mFinishTalkingTimestamp = 0;
        }
        this.activity.runOnUiThread(() -> {
            try {
                JSONObject resultJson = new JSONObject(s);
                if (!resultJson.has("result")) {
                    return;
                }
                JSONArray jsonArray = resultJson.getJSONArray("result");
                JSONObject result = jsonArray.getJSONObject(0);
                String text = result.getString("text");

                // Empty final text keeps the earlier value: a partial "abc" followed by a final ""
                // still delivers "abc" to toTextFinish.
                if (!text.isEmpty()) {
                    finalResult = text;
                }
                Log.i("SpeechTag", "text===" + finalResult);
                if (mASRListener!=null) {
                    mASRListener.toTextFinish(finalResult);
                }
            } catch (JSONException e) {
                Log.i("SpeechTag", "Callback: ASR 当前请求最终结果 error: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }


    /**
     * The raw error JSON is shown only when it has both err_code and err_msg; unparsable input is
     * only printed.
     */
    public void speechError(final String error) {
        this.activity.runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(error);
                if (!jsonObject.has("err_code") || !jsonObject.has("err_msg")) {
                    return;
                }
                this.setResultText(error);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Does not switch threads itself; the callers in this class invoke it from inside
     * runOnUiThread blocks.
     */
    public void setResultText(final String text) {
        Log.d("SpeechTag", "setResultText： " + text);

        if (mASRListener !=null){
            mASRListener.showInputText(text);
        }
    }

    /**
     * Posts to the UI thread so it can be called from any thread, including the engine's start
     * path.
     */
    public void clearResultText() {
        this.activity.runOnUiThread(() -> {
            if (mASRListener !=null){
                mASRListener.showInputText("");
            }
        });

    }

    /**
     * May be null; every use in this class checks for null first.
     */
    private ASRUtil.ASRListener mASRListener;

    /**
     * showInputText receives live text, error JSON, or "" to clear the display; toTextFinish
     * receives the final transcript.
     */
    public interface ASRListener {
        void showInputText(String text);

        void toTextFinish(String text);
    }
}
