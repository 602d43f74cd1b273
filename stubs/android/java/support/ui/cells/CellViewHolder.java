/*
 * Stand-in for the support-ui library: the view holder that shows a CellModel row (built in code,
 * no resources): icon, title, text or hint, value, check mark, right arrow and divider, or a grey
 * spacer for the shadow cells.
 */
package support.ui.cells;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.ui.adapters.EasyViewHolder;

class CellViewHolder extends EasyViewHolder<CellModel> {

  private final int mType;
  private ImageView mIcon;
  private TextView mTitle;
  private TextView mText;
  private TextView mValue;
  private CheckBox mCheck;
  private TextView mArrow;
  private View mDivider;

  CellViewHolder(Context context, int type) {
    super(build(context, type));
    mType = type;
    if (type == CellModel.TYPE_SHADOW || type == CellModel.TYPE_SHADOW_BOTTOM) {
      return;
    }
    LinearLayout row = (LinearLayout) ((LinearLayout) itemView).getChildAt(0);
    mIcon = (ImageView) row.getChildAt(0);
    mTitle = (TextView) row.getChildAt(1);
    mText = (TextView) row.getChildAt(2);
    mValue = (TextView) row.getChildAt(3);
    mCheck = (CheckBox) row.getChildAt(4);
    mArrow = (TextView) row.getChildAt(5);
    mDivider = ((LinearLayout) itemView).getChildAt(1);
  }

  private static int dp(Context context, float dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  private static View build(Context context, int type) {
    if (type == CellModel.TYPE_SHADOW || type == CellModel.TYPE_SHADOW_BOTTOM) {
      View shadow = new View(context);
      shadow.setBackgroundColor(0xFFF0F0F0);
      shadow.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          dp(context, type == CellModel.TYPE_SHADOW ? 12 : 24)));
      return shadow;
    }
    LinearLayout cell = new LinearLayout(context);
    cell.setOrientation(LinearLayout.VERTICAL);
    cell.setBackgroundColor(Color.WHITE);
    cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER_VERTICAL);
    row.setMinimumHeight(dp(context, 48));
    row.setPadding(dp(context, 16), dp(context, 8), dp(context, 16), dp(context, 8));

    ImageView icon = new ImageView(context);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24));
    iconParams.rightMargin = dp(context, 16);
    row.addView(icon, iconParams);

    TextView title = new TextView(context);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    title.setTextColor(0xDE000000);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleParams.rightMargin = dp(context, 16);
    row.addView(title, titleParams);

    TextView text = new TextView(context);
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    text.setTextColor(0xDE000000);
    text.setHintTextColor(0x61000000);
    row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

    TextView value = new TextView(context);
    value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    value.setTextColor(0x8A000000);
    value.setGravity(Gravity.END);
    row.addView(value, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    CheckBox check = new CheckBox(context);
    // The row's tap goes to the list's item listener, which flips the model.
    check.setClickable(false);
    check.setFocusable(false);
    row.addView(check);

    TextView arrow = new TextView(context);
    arrow.setText("\u203A");
    arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    arrow.setTextColor(0x61000000);
    arrow.setPadding(dp(context, 8), 0, 0, 0);
    row.addView(arrow);

    cell.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    View divider = new View(context);
    divider.setBackgroundColor(0x1F000000);
    cell.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    return cell;
  }

  @Override
  public void bindTo(int position, CellModel cell) {
    if (mTitle == null) {
      return;
    }
    mIcon.setImageDrawable(cell.drawable);
    mIcon.setVisibility(cell.drawable != null ? View.VISIBLE : View.GONE);

    boolean setting = mType == CellModel.TYPE_SETTING;
    boolean hasTitle = !TextUtils.isEmpty(cell.title);
    mTitle.setText(cell.title);
    mTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

    // A setting row has its title in the place of the text.
    mText.setText(setting ? null : cell.text);
    mText.setHint(setting ? null : cell.hint);
    mText.setSingleLine(!cell.multiline);
    mText.setEllipsize(cell.multiline ? null : TextUtils.TruncateAt.END);
    ((LinearLayout.LayoutParams) mText.getLayoutParams()).weight = 1;

    mValue.setText(cell.value);
    mValue.setVisibility(TextUtils.isEmpty(cell.value) ? View.GONE : View.VISIBLE);

    mCheck.setVisibility(mType == CellModel.TYPE_CHECK ? View.VISIBLE : View.GONE);
    mCheck.setChecked(cell.checked);

    mArrow.setVisibility(cell.showArrowRight ? View.VISIBLE : View.GONE);

    LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) mDivider.getLayoutParams();
    dividerParams.leftMargin = cell.bottom ? 0 : dp(itemView.getContext(), 16);
    mDivider.setLayoutParams(dividerParams);
    mDivider.setVisibility(cell.needDivider || cell.bottom ? View.VISIBLE : View.GONE);

    itemView.setEnabled(cell.enabled);
    itemView.setAlpha(cell.enabled ? 1f : 0.5f);
  }
}
