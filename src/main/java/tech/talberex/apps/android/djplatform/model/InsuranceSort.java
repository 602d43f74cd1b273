package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import work.wanghao.library.RxBusEvent;

/**
 * 险种; posted on RxBus when its row is tapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InsuranceSort extends RxBusEvent {
    public int id;
    public String name;

    public InsuranceSort() {}
}
