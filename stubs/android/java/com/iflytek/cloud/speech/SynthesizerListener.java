/*
 * Stand-in for iFlytek speech (com.iflytek.cloud.speech.SynthesizerListener): the callbacks of one
 * SpeechSynthesizer.startSpeaking.
 */
package com.iflytek.cloud.speech;

public interface SynthesizerListener {

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakBegin();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);
}
