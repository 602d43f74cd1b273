/*
 * Stand-in for Baidu speech synthesis (com.baidu.tts.client.TtsMode): the engine modes the app names.
 */
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
