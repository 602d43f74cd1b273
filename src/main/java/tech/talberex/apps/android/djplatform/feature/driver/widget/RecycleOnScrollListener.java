/*
 * Fires a load-more callback when a RecyclerView using a LinearLayoutManager comes to rest with
 * its last item visible after a forward scroll. onScrolled records the direction of each scroll
 * step in a shared flag. onScrollStateChanged reads that flag once scrolling settles to idle, so
 * the check depends on onScrolled having run during the same gesture.
 */
package tech.talberex.apps.android.djplatform.feature.driver.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

//RecyclerView的滚动监听，实现加载更多功能
public abstract class RecycleOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager manager;

    /**
     * Overwritten by onScrolled on every scroll step, so it reflects only the most recent delta; a
     * final step with both dx and dy at 0 clears it and no load happens.
     */
    private boolean isSlidingToLast = false;

    public RecycleOnScrollListener(LinearLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            /*newState
            SCROLL_STATE_IDLE      0  RecyclerView停止滚动
            SCROLL_STATE_DRAGGING  1  RecyclerView正在被外部拖拽,一般为用户正在用手指滚动
            SCROLL_STATE_SETTLING  2  RecyclerView正在自动滚动*/

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个可见的ItemPosition
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            // Example: with 20 items, loading triggers only when position 19 is the last visible
            // one and the latest scroll step moved forward.
            int totalItemCount = manager.getItemCount();
            // 判断是否滚动到底部并且是向后滚动
            if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                //加载更多功能的代码
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            /*dx和dy
            RecyclerView被水平或竖直滚动了多少像素点。*/
        //dx或dy大于0表示正在向后滚动
        //都小于等于0表示不变或者向前滚动
        isSlidingToLast = dx > 0 || dy > 0;
    }
    /**
     * 加载更多回调
     */
    public abstract void onLoadMore();
}
