package tech.talberex.apps.android.djplatform.feature.passenger.utils;

/**
 * Passenger status
 *
 */

public enum PassengerStatus {
    /**
     * 等待
     */
    TIMER,
    /**
     * 签到
     */
    PRE_TAXI,
    /**
     * 预抢单
     */
    PRE_POLL,
    /**
     * 正在接单
     */
    TAXIING,
    /**
     * 接单完毕
     */
    TAXIED,
    /**
     * 取消
     */
    CANCEL
}
