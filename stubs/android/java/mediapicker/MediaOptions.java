/*
 * Stand-in for the MediaPicker library (mediapicker.MediaOptions): what MediaPickerActivity is to
 * pick: one or several photos, cropped or not, to a fixed (square) aspect ratio or not.
 */
package mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaOptions implements Parcelable {

  final boolean cropped;
  final boolean multiple;
  final boolean fixAspectRatio;
  final int imageSize;

  private MediaOptions(Builder builder) {
    cropped = builder.mCropped;
    multiple = builder.mMultiple;
    fixAspectRatio = builder.mFixAspectRatio;
    imageSize = builder.mImageSize;
  }

  public boolean isCropped() {
    return cropped;
  }

  public boolean canSelectMultiPhoto() {
    return multiple;
  }

  public boolean isFixAspectRatio() {
    return fixAspectRatio;
  }

  private MediaOptions(Parcel in) {
    cropped = in.readInt() != 0;
    multiple = in.readInt() != 0;
    fixAspectRatio = in.readInt() != 0;
    imageSize = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(cropped ? 1 : 0);
    dest.writeInt(multiple ? 1 : 0);
    dest.writeInt(fixAspectRatio ? 1 : 0);
    dest.writeInt(imageSize);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
    @Override
    public MediaOptions createFromParcel(Parcel in) {
      return new MediaOptions(in);
    }

    @Override
    public MediaOptions[] newArray(int size) {
      return new MediaOptions[size];
    }
  };

  public static class Builder {

    private boolean mCropped;
    private boolean mMultiple;
    private boolean mFixAspectRatio;
    private int mImageSize;

    public Builder setIsCropped(boolean cropped) {
      mCropped = cropped;
      return this;
    }

    public Builder canSelectMultiPhoto(boolean multiple) {
      mMultiple = multiple;
      return this;
    }

    public Builder setFixAspectRatio(boolean fixAspectRatio) {
      mFixAspectRatio = fixAspectRatio;
      return this;
    }

    /** Kept with the options; the picked image is not resized by it. */
    public Builder setImageSize(int imageSize) {
      mImageSize = imageSize;
      return this;
    }

    public MediaOptions build() {
      return new MediaOptions(this);
    }
  }
}
