/*
 * Stand-in for iFlytek speech (com.iflytek.cloud.speech.SpeechUser): there is no iFlytek server, so
 * login always succeeds: the listener gets onCompleted(null) in the calling thread.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

public class SpeechUser {

    private static final SpeechUser USER = new SpeechUser();

    private SpeechUser() {
    }

    public static SpeechUser getUser() {
        return USER;
    }

    public boolean login(Context context, String user, String password, String params,
            SpeechListener listener) {
        if (listener != null) {
            listener.onCompleted(null);
        }
        return true;
    }
}
