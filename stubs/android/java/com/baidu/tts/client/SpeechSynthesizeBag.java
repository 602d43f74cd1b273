/*
 * Stand-in for Baidu speech synthesis (com.baidu.tts.client.SpeechSynthesizeBag): one text of a
 * batch to speak.
 */
package com.baidu.tts.client;

public class SpeechSynthesizeBag {

    private String mText;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
