/*
 * Stand-in for Baidu speech synthesis (com.baidu.tts.client.SpeechSynthesizer): there is no speech
 * engine. One shared instance accepts the settings, authorisation (always granted) and init, and each
 * text to speak is "spoken" at once with no sound: the listener gets, in the calling thread,
 * onSynthesizeStart, onSynthesizeFinish, onSpeechStart, onSpeechProgressChanged (the text's length)
 * and onSpeechFinish, under a running number as utterance id. The text goes to the log (tag
 * "SpeechSynthesizer"), so that what was said can be read. The calls return 0 (done).
 */
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";

    private static SpeechSynthesizer sInstance;

    private final Map<String, String> mParams = new HashMap<>();
    private Context mContext;
    private SpeechSynthesizerListener mListener;
    private String mAppId;
    private String mApiKey;
    private String mSecretKey;
    private int mNextUtterance;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int setParam(String key, String value) {
        mParams.put(key, value);
        return 0;
    }

    public int setAppId(String appId) {
        mAppId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        mApiKey = apiKey;
        mSecretKey = secretKey;
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(true, null);
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int loadEnglishModel(String textModelPath, String speechModelPath) {
        return 0;
    }

    public synchronized int speak(String text) {
        String id = String.valueOf(mNextUtterance++);
        Log.i("SpeechSynthesizer", String.valueOf(text));
        SpeechSynthesizerListener listener = mListener;
        if (listener != null) {
            int length = text == null ? 0 : text.length();
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
            listener.onSpeechProgressChanged(id, length);
            listener.onSpeechFinish(id);
        }
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            speak(bag.getText());
        }
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        mListener = null;
        return 0;
    }
}
