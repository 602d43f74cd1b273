/*
 * Jackson model of a car type, an id and a name; unknown JSON keys are ignored.
 */
package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 车辆类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarTypes {
    public int id;
    public String name;

    public CarTypes() {}
}
