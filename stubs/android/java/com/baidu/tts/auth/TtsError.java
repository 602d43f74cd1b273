/*
 * Stand-in for Baidu speech synthesis: the error that AuthInfo.getTtsError gives when authorisation
 * fails (never, with the stand-in).
 */
package com.baidu.tts.auth;

public class TtsError {

    private final String mDetailMessage;

    public TtsError(String detailMessage) {
        mDetailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }
}
