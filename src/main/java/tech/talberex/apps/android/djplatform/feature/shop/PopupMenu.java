/*
 * Shows a small two-entry drop-down menu under a view and reports which entry was picked. The
 * constructor inflates the layout and routes both entries to this window's onClick. showLocation()
 * positions the menu. onClick() labels the chosen entry with its tab string, passes the choice to
 * the optional listener and always dismisses the window. tabs needs index 0 for the first entry
 * and index 1 for the second.
 */
package tech.talberex.apps.android.djplatform.feature.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import tech.talberex.apps.android.djplatform.R;

public class PopupMenu extends PopupWindow implements View.OnClickListener {
    private View popView, mView_1, mView_2;
    private Activity mActivity;
    private String tabs[];


    public PopupMenu(Activity activity, String[] tabs) {
        super(activity);
        mActivity = activity;
        this.tabs = tabs;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popup_menu, null);
        setContentView(popView);
        setWidth(dip2px(activity, 120f));
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        // A zero color value is fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0x0000);
        setBackgroundDrawable(dw);
        mView_1 = popView.findViewById(R.id.tv_qr);
        mView_2 = popView.findViewById(R.id.tv_insurance);
        mView_1.setOnClickListener(this);
        mView_2.setOnClickListener(this);

    }

    /**
     * Places the menu below the view with the given id in the activity's content, moved up by 8
     * dp; that id must resolve to a view.
     */
    public void showLocation(int resourId) {
        showAsDropDown(mActivity.findViewById(resourId), dip2px(mActivity, 0), dip2px(mActivity, -8));
    }

    @Override
    public void onClick(View v) {
        // If v matches neither entry, the listener gets a null item and an empty string.
        MENUITEM menuitem = null;
        String tabText = "";
        if (v == mView_1) {
            menuitem = MENUITEM.ITEM1;
            tabText = tabs[0];
            TextView tvAboutUs = (TextView) mView_1.findViewById(R.id.tv_qr);
            tvAboutUs.setText(tabText);

        } else if (v == mView_2) {
            menuitem = MENUITEM.ITEM2;
            tabText = tabs[1];
            TextView tvAboutUs = (TextView) mView_2.findViewById(R.id.tv_insurance);
            tvAboutUs.setText(tabText);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onClick(menuitem, tabText);
        }
        dismiss();
    }

    public  int dip2px(Context context, float dipValue)

    {

        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel: 120 dp at density 2.0 gives
        // 240.5, cast to 240. For negative values the cast truncates toward zero, so -8 dp at
        // density 2.0 gives -15.5, cast to -15.
        return (int) (dipValue * scale + 0.5f);

    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(MENUITEM menuItem, String tab);
    }

    public enum MENUITEM {
        ITEM1, ITEM2;
    }
}
