/*
 * Stand-in for iFlytek speech (com.iflytek.cloud.speech.SpeechListener): the callbacks of a
 * SpeechUser login.
 */
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {

    void onData(byte[] data);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, Bundle params);
}
