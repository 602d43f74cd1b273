/*
 * Jackson reads id and name into it, ignoring other keys, and the same object doubles as the bus
 * event.
 */
package tech.talberex.apps.android.djplatform.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import work.wanghao.library.RxBusEvent;

/**
 * 城市; posted on RxBus when chosen.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Cities extends RxBusEvent {
    public int id;
    public String name;

    public Cities() {}
}
