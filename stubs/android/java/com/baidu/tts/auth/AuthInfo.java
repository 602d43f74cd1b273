/*
 * Stand-in for Baidu speech synthesis (com.baidu.tts.auth.AuthInfo): the answer of
 * SpeechSynthesizer.auth; the stand-in always grants it.
 */
package com.baidu.tts.auth;

public class AuthInfo {

    private final boolean mSuccess;
    private final TtsError mTtsError;

    public AuthInfo(boolean success, TtsError ttsError) {
        mSuccess = success;
        mTtsError = ttsError;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public TtsError getTtsError() {
        return mTtsError;
    }
}
