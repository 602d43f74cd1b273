/*
 * Supplies a grid of recharge options, each showing an amount and a secondary text taken from two
 * parallel string lists. Positions listed in mLocationList are drawn as selected, with the
 * highlighted background and white text. getView builds a new cell from the layout on every call
 * and never reuses the supplied one, so each cell starts from the layout's default styling.
 */
package tech.talberex.apps.android.djplatform.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tech.talberex.apps.android.djplatform.R;

public class RechargeAdapter extends BaseAdapter {
    private Context mContext;                       //上下文
    private ArrayList<String> mDataList;            //钱
    private ArrayList<String> mSubDataList;
    /**
     * Holds selected positions; a position counts as selected when any entry equals it, so
     * duplicates make no difference.
     */
    private ArrayList<Integer> mLocationList;        //选中的位置

    /**
     * mSubDataList must have at least as many entries as dataList, because getCount uses only
     * dataList's size but getView reads both lists at each position.
     */
    public RechargeAdapter(ArrayList<String> dataList, ArrayList<String> subDataList, ArrayList<Integer> locatonList, Context context) {
        mDataList = dataList;
        mSubDataList = subDataList;
        mLocationList = locatonList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View cell, ViewGroup viewGroup) {
        // The recycled cell argument is ignored, so unselected positions never need their
        // highlight reset.
        View view = View.inflate(mContext, R.layout.item_recharge_gridview, null);
        TextView itemMoney = (TextView) view.findViewById(R.id.text_money);
        TextView itemPoints = (TextView) view.findViewById(R.id.text_points);
        RelativeLayout item = (RelativeLayout) view.findViewById(R.id.item_grid);
        itemMoney.setText(mDataList.get(position));
        itemPoints.setText(mSubDataList.get(position));

        // Each entry is unboxed and compared with position. A match applies the selected
        // background and white text to both labels, and a cell with no match keeps the layout
        // defaults.
        for (int i = 0; i < mLocationList.size(); i++) {
            if (position == mLocationList.get(i)) {
                item.setBackgroundResource(R.drawable.item_recharge_gride_true_background);
                itemMoney.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                itemPoints.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            }
        }

        return view;
    }
}
