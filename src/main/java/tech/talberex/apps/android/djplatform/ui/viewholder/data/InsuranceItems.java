/*
 * Describes one row of an insurance list: which of three view types it uses, its text, whether it
 * is enabled, checked and followed by a divider, and an attached object. Items come either from
 * the overloaded constructors or from Builder, which collects the same values and copies them into
 * a new item on build.
 */
package tech.talberex.apps.android.djplatform.ui.viewholder.data;

public class InsuranceItems {

    /**
     * Values stored in mItemViewType; an item that never sets a type keeps 0, which equals
     * VIEW_TYPE_CHECK.
     */
    public static final int VIEW_TYPE_CHECK = 0;
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_SHADOW = 2;

    public boolean mEnabled;
    public boolean mChecked;
    public boolean mDivider;
    public int mItemViewType;
    public String mText;
    public Object mObject;

    public InsuranceItems() {
    }

    /**
     * Constructors leave any field they do not take at its default: false, 0 or null.
     */
    public InsuranceItems(int itemViewType, boolean enabled) {
        this.mEnabled = enabled;
        this.mItemViewType = itemViewType;
    }

    public InsuranceItems(int itemViewType, boolean enabled, boolean divider) {
        this.mEnabled = enabled;
        this.mItemViewType = itemViewType;
        this.mDivider = divider;
    }

    /**
     * Text comes before enabled here, while the text-less forms pass enabled right after the type.
     */
    public InsuranceItems(int itemViewType, String text, boolean enabled) {
        this.mItemViewType = itemViewType;
        this.mText = text;
        this.mEnabled = enabled;
    }

    public InsuranceItems(int itemViewType, String text, boolean enabled, boolean divider) {
        this.mItemViewType = itemViewType;
        this.mText = text;
        this.mEnabled = enabled;
        this.mDivider = divider;
    }

    public InsuranceItems(int itemViewType, String text, boolean enabled, boolean checked, boolean divider) {
        this.mItemViewType = itemViewType;
        this.mText = text;
        this.mEnabled = enabled;
        this.mChecked = checked;
        this.mDivider = divider;
    }

    public InsuranceItems(int itemViewType, String text, boolean enabled, boolean checked, boolean divider, Object object) {
        this.mItemViewType = itemViewType;
        this.mText = text;
        this.mEnabled = enabled;
        this.mChecked = checked;
        this.mDivider = divider;
        this.mObject = object;
    }

    public static class Builder {
        public boolean enabled;
        public boolean checked;
        public boolean divider;
        public int itemViewType;
        public String text;
        public Object object;

        /**
         * Each call makes a new item from the current builder values, so one builder can build
         * several items; mObject is shared by reference, not copied.
         */
        public InsuranceItems build() {
            InsuranceItems items = new InsuranceItems();
            items.mEnabled = enabled;
            items.mChecked = checked;
            items.mDivider = divider;
            items.mItemViewType = itemViewType;
            items.mText = text;
            items.mObject = object;
            return items;
        }

        /**
         * Every setter returns this so calls can be chained, e.g. new
         * Builder().itemViewType(VIEW_TYPE_TEXT).text(s).build().
         */
        public Builder enable(boolean varEnable) {
            this.enabled = varEnable;
            return this;
        }

        public Builder check(boolean varCheck) {
            this.checked = varCheck;
            return this;
        }

        public Builder divider(boolean divider) {
            this.divider = divider;
            return this;
        }

        public Builder itemViewType(int varItemType) {
            this.itemViewType = varItemType;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder object(Object object) {
            this.object = object;
            return this;
        }
    }

}
