package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A push: its type picks the RxBus tag, the title is spoken, and data holds the payload (an id).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushMessage<T> {
    public int type;
    public String title;
    public T data;

    public PushMessage() {}
}
