/*
 * Stand-in for the support-ui library (support.ui.cells.CellModel): the model of one row of a
 * settings-style list (a setting with a value, a text row with an icon, a check row, or a grey
 * spacer), made through a builder and shown by CellsViewHolderFactory's holders.
 */
package support.ui.cells;

import android.graphics.drawable.Drawable;

public class CellModel {

  static final int TYPE_SETTING = 0;
  static final int TYPE_TEXT = 1;
  static final int TYPE_CHECK = 2;
  static final int TYPE_SHADOW = 3;
  static final int TYPE_SHADOW_BOTTOM = 4;

  final int type;
  public String title;
  public String value;
  public String text;
  public String hint;
  public Object data;
  public int tag;
  public Drawable drawable;
  public boolean needDivider;
  public boolean showArrowRight;
  public boolean bottom;
  public boolean enabled = true;
  public boolean multiline = true;
  public boolean checked;

  private CellModel(int type) {
    this.type = type;
  }

  /** A row with a title on the left and its value on the right. */
  public static Builder settingCell(String title) {
    Builder builder = new Builder(TYPE_SETTING);
    builder.model.title = title;
    return builder;
  }

  /** A row with an optional icon and a text. */
  public static Builder textCell(String text) {
    Builder builder = new Builder(TYPE_TEXT);
    builder.model.text = text;
    return builder;
  }

  /** A text row with a title before its text; the flag shows the right arrow. */
  public static Builder textCell(String title, String text, boolean showArrowRight) {
    Builder builder = textCell(text);
    builder.model.title = title;
    builder.model.showArrowRight = showArrowRight;
    return builder;
  }

  /** A text row that shows the hint until its text is set. */
  public static Builder textHintCell(String hint) {
    Builder builder = new Builder(TYPE_TEXT);
    builder.model.hint = hint;
    return builder;
  }

  /** A row with a text and a check mark showing {@link #checked}. */
  public static Builder checkCell(String text) {
    Builder builder = new Builder(TYPE_CHECK);
    builder.model.text = text;
    return builder;
  }

  /** A grey spacer between groups of rows. */
  public static Builder shadowCell() {
    return new Builder(TYPE_SHADOW);
  }

  /** The grey spacer closing the list. */
  public static Builder shadowBottomCell() {
    return new Builder(TYPE_SHADOW_BOTTOM);
  }

  public static class Builder {

    final CellModel model;

    Builder(int type) {
      model = new CellModel(type);
    }

    public Builder tag(int tag) {
      model.tag = tag;
      return this;
    }

    public Builder value(String value) {
      model.value = value;
      return this;
    }

    public Builder hint(String hint) {
      model.hint = hint;
      return this;
    }

    public Builder drawable(Drawable drawable) {
      model.drawable = drawable;
      return this;
    }

    public Builder needDivider(boolean needDivider) {
      model.needDivider = needDivider;
      return this;
    }

    public Builder showArrowRight(boolean showArrowRight) {
      model.showArrowRight = showArrowRight;
      return this;
    }

    /** The last row of a group: its divider runs the full width. */
    public Builder bottom(boolean bottom) {
      model.bottom = bottom;
      return this;
    }

    public Builder enabled(boolean enabled) {
      model.enabled = enabled;
      return this;
    }

    public Builder multiline(boolean multiline) {
      model.multiline = multiline;
      return this;
    }

    public Builder checked(boolean checked) {
      model.checked = checked;
      return this;
    }

    public CellModel build() {
      return model;
    }
  }
}
