/*
 * Stand-in for MaterialDateRangePicker (com.borax12.materialdaterangepicker.time.RadialPickerLayout):
 * the picker of one end of the time range, here a framework TimePicker in a frame.
 */
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends FrameLayout {

  private final TimePicker mTimePicker;

  public RadialPickerLayout(Context context) {
    this(context, null);
  }

  public RadialPickerLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTimePicker = new TimePicker(context);
    addView(mTimePicker);
  }

  void setTime(int hourOfDay, int minute, boolean is24HourMode) {
    mTimePicker.setIs24HourView(is24HourMode);
    mTimePicker.setHour(hourOfDay);
    mTimePicker.setMinute(minute);
  }

  int getHours() {
    return mTimePicker.getHour();
  }

  int getMinutes() {
    return mTimePicker.getMinute();
  }
}
