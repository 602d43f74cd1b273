package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 保险类别 and the kinds of insurance in it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Insurance {
    public int id;
    public String name;
    public List<InsuranceSort> insurances;

    public Insurance() {}
}
