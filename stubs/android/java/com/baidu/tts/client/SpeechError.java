/*
 * Stand-in for Baidu speech synthesis (com.baidu.tts.client.SpeechError): named by the listener's
 * onError, which the stand-in synthesizer never calls (it does not fail).
 */
package com.baidu.tts.client;

public class SpeechError {
}
