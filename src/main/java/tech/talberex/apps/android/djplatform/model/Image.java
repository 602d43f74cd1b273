package tech.talberex.apps.android.djplatform.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 轮播图
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Image {
    public int id;
    public String avatar; // OSS key or full address

    public Image() {}

    /**
     * A stored key is prefixed with the image host; a full http address is used as it is.
     */
    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://")) ? avatar : "http://bucket.example/" + avatar) : null;
    }
}
