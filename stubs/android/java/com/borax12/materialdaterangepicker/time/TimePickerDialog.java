/*
 * Stand-in for MaterialDateRangePicker (com.borax12.materialdaterangepicker.time.TimePickerDialog):
 * a dialog (built in code) with two tabs, the start and the end time of a range; OK hands both to
 * the OnTimeSetListener.
 */
package com.borax12.materialdaterangepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TimePickerDialog extends DialogFragment {

  public interface OnTimeSetListener {
    void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
  }

  private OnTimeSetListener mCallback;
  private int mInitialHour;
  private int mInitialMinute;
  private boolean mIs24HourMode;
  private int mAccentColor;
  private String mStartTitle = "Start";
  private String mEndTitle = "End";

  public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
      boolean is24HourMode) {
    TimePickerDialog dialog = new TimePickerDialog();
    dialog.mCallback = callback;
    dialog.mInitialHour = hourOfDay;
    dialog.mInitialMinute = minute;
    dialog.mIs24HourMode = is24HourMode;
    return dialog;
  }

  public void setAccentColor(int color) {
    mAccentColor = color;
  }

  public void setTabIndicators(String startTitle, String endTitle) {
    mStartTitle = startTitle;
    mEndTitle = endTitle;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    LinearLayout content = new LinearLayout(getActivity());
    content.setOrientation(LinearLayout.VERTICAL);

    LinearLayout tabs = new LinearLayout(getActivity());
    tabs.setOrientation(LinearLayout.HORIZONTAL);
    Button startTab = new Button(getActivity());
    Button endTab = new Button(getActivity());
    startTab.setText(mStartTitle);
    endTab.setText(mEndTitle);
    tabs.addView(startTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    tabs.addView(endTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    content.addView(tabs);

    // Each end of the range is a framework TimePicker under plain button tabs, not the library's
    // radial clock face; here setAccentColor only tints the tab text.
    RadialPickerLayout start = new RadialPickerLayout(getActivity());
    RadialPickerLayout end = new RadialPickerLayout(getActivity());
    start.setTime(mInitialHour, mInitialMinute, mIs24HourMode);
    end.setTime(mInitialHour, mInitialMinute, mIs24HourMode);
    end.setVisibility(View.GONE);
    content.addView(start);
    content.addView(end);

    startTab.setOnClickListener(v -> showTab(start, end, startTab, endTab));
    endTab.setOnClickListener(v -> showTab(end, start, endTab, startTab));
    showTab(start, end, startTab, endTab);

    return new AlertDialog.Builder(getActivity())
        .setView(content)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
          if (mCallback != null) {
            mCallback.onTimeSet(start, start.getHours(), start.getMinutes(), end.getHours(), end.getMinutes());
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  private void showTab(View shown, View hidden, Button shownTab, Button hiddenTab) {
    shown.setVisibility(View.VISIBLE);
    hidden.setVisibility(View.GONE);
    shownTab.setEnabled(false);
    hiddenTab.setEnabled(true);
    if (mAccentColor != 0) {
      shownTab.setTextColor(mAccentColor);
      hiddenTab.setTextColor(0x8A000000);
    }
  }
}
