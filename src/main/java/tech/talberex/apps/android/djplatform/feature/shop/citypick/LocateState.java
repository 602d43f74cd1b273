package tech.talberex.apps.android.djplatform.feature.shop.citypick;

/**
 * 定位常量类
 */
public class LocateState {
    //定位中
    public static final int LOCATING = 0X6F;
    //定位失败
    public static final int FAILED = 0X29A;
    //定位成功
    public static final int SUCCESS = 0X378;
}
