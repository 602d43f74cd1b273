/*
 * A listener that passes on a payment way, a balance amount as text, and the PayDetailFragment to
 * dismiss.
 */
package tech.talberex.apps.android.djplatform.network.api;

import tech.talberex.apps.android.djplatform.ui.fragment.PayDetailFragment;

public interface PayWayCallBack {

    void payWay(String cashWay);
    void payBalance(String money);
    void disMiss(PayDetailFragment payDetailFragment);

}
