/*
 * Stand-in for iFlytek speech (com.iflytek.cloud.speech.SpeechSynthesizer): there is no speech
 * engine. It keeps the parameters, and each text is "spoken" at once with no sound: the listener gets,
 * in the calling thread, onSpeakBegin, onBufferProgress and onSpeakProgress at 100 %, and
 * onCompleted(null). startSpeaking returns 0 (done).
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Map<String, String> mParameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        mParameters.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            int length = text == null ? 0 : text.length();
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, length, null);
            listener.onSpeakProgress(100, 0, length);
            listener.onCompleted(null);
        }
        return 0;
    }

    public void stopSpeaking() {
    }
}
