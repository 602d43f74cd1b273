package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Placeholder payload, used when only a push's type is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Empty {
    public Empty() {}
}
