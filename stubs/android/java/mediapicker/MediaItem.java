/*
 * Stand-in for the MediaPicker library (mediapicker.MediaItem): one picked image: the local copy
 * of the original and, when cropping was asked for, the cropped file.
 */
package mediapicker;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {

  private final Uri mUriOrigin;
  private final Uri mUriCropped;

  public MediaItem(Uri uriOrigin, Uri uriCropped) {
    mUriOrigin = uriOrigin;
    mUriCropped = uriCropped;
  }

  private MediaItem(Parcel in) {
    mUriOrigin = in.readParcelable(Uri.class.getClassLoader());
    mUriCropped = in.readParcelable(Uri.class.getClassLoader());
  }

  /** The file path of the original image. */
  public String getPathOrigin(Context context) {
    return mUriOrigin == null ? null : mUriOrigin.getPath();
  }

  /** The file path of the cropped image, or null when it was not cropped. */
  public String getPathCropped(Context context) {
    return mUriCropped == null ? null : mUriCropped.getPath();
  }

  public Uri getUriCropped() {
    return mUriCropped;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(mUriOrigin, flags);
    dest.writeParcelable(mUriCropped, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
    @Override
    public MediaItem createFromParcel(Parcel in) {
      return new MediaItem(in);
    }

    @Override
    public MediaItem[] newArray(int size) {
      return new MediaItem[size];
    }
  };
}
