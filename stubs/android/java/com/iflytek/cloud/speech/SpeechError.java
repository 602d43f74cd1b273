/*
 * Stand-in for iFlytek speech (com.iflytek.cloud.speech.SpeechError): an error with a code and a
 * description. The stand-in engine does not fail, so it passes null where the listeners take one.
 */
package com.iflytek.cloud.speech;

public class SpeechError {

    private final int mErrorCode;
    private final String mErrorDescription;

    public SpeechError(int errorCode, String errorDescription) {
        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }
}
