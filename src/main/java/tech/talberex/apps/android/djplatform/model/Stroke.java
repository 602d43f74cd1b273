package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Push payload of a passenger's trip event: the trip id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Stroke {
    public int id;

    public Stroke() {}

    @Override
    public String toString() {
        return "Stroke{" +
                "id=" + id +
                '}';
    }
}
