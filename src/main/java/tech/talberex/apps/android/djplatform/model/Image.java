package tech.talberex.apps.android.djplatform.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import tech.talberex.apps.android.djplatform.oss.OSSUtils;

/**
 * 轮播图
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Image {
    public int id;
    public String avatar; // OSS key or full address

    public Image() {}

    /**
     * A stored key is prefixed with the OSS endpoint; a full http address is used as it is.
     */
    public String avatar() {
        return (!TextUtils.isEmpty(avatar)) ? ((avatar.startsWith("http://") || avatar.startsWith("https://")) ? avatar : OSSUtils.endpoint() + avatar) : null;
    }
}
