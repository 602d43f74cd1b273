/*
 * Stand-in for the MediaPicker library (mediapicker.activities.MediaPickerActivity): an activity
 * without a view, started for a result, that asks the system for photos (the gallery through
 * ACTION_GET_CONTENT, or the camera through ACTION_IMAGE_CAPTURE), copies each into the app's
 * cache, crops it to a centred square when the options ask for cropping, and returns the
 * MediaItems to the caller (read with getMediaItemSelected).
 * Manifest: <activity android:name="mediapicker.activities.MediaPickerActivity"
 *   android:theme="@android:style/Theme.Translucent.NoTitleBar" />
 */
package mediapicker.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import mediapicker.MediaItem;
import mediapicker.MediaOptions;

public class MediaPickerActivity extends Activity {

  private static final String EXTRA_OPTIONS = "mediapicker.options";
  private static final String EXTRA_CAMERA = "mediapicker.camera";
  private static final String EXTRA_SELECTED = "mediapicker.selected";
  private static final int REQUEST_PICK = 1;

  private MediaOptions mOptions;

  /** Opens the picker; with takePhoto the camera takes the photo instead of the gallery. */
  public static void open(Activity activity, int requestCode, MediaOptions options, boolean takePhoto) {
    Intent intent = new Intent(activity, MediaPickerActivity.class);
    intent.putExtra(EXTRA_OPTIONS, options);
    intent.putExtra(EXTRA_CAMERA, takePhoto);
    activity.startActivityForResult(intent, requestCode);
  }

  public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
    return data == null ? null : data.<MediaItem>getParcelableArrayListExtra(EXTRA_SELECTED);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mOptions = getIntent().getParcelableExtra(EXTRA_OPTIONS);
    if (mOptions == null) {
      mOptions = new MediaOptions.Builder().build();
    }
    if (savedInstanceState != null) {
      return;
    }
    Intent intent;
    if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
      // No EXTRA_OUTPUT file is passed, so the camera app returns only a small thumbnail bitmap in
      // the "data" extra. A photo taken here is therefore far smaller than the full-size capture
      // the library keeps.
      intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    } else {
      intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mOptions.canSelectMultiPhoto());
    }
    startActivityForResult(intent, REQUEST_PICK);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_PICK) {
      return;
    }
    ArrayList<MediaItem> items = new ArrayList<>();
    if (resultCode == RESULT_OK && data != null) {
      try {
        collect(data, items);
      } catch (IOException e) {
        items.clear();
      }
    }
    if (items.isEmpty()) {
      setResult(RESULT_CANCELED);
    } else {
      Intent result = new Intent();
      result.putParcelableArrayListExtra(EXTRA_SELECTED, items);
      setResult(RESULT_OK, result);
    }
    finish();
  }

  private void collect(Intent data, ArrayList<MediaItem> items) throws IOException {
    ClipData clip = data.getClipData();
    if (clip != null && clip.getItemCount() > 0) {
      for (int i = 0; i < clip.getItemCount(); i++) {
        items.add(item(copy(clip.getItemAt(i).getUri())));
      }
    } else if (data.getData() != null) {
      items.add(item(copy(data.getData())));
    } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
      // A camera without an output file hands back its photo as a bitmap.
      items.add(item(save((Bitmap) data.getExtras().get("data"), "camera_" + System.currentTimeMillis())));
    }
  }

  private MediaItem item(File origin) throws IOException {
    File cropped = null;
    if (mOptions.isCropped()) {
      Bitmap bitmap = BitmapFactory.decodeFile(origin.getPath());
      if (bitmap == null) {
        throw new IOException("Not an image: " + origin);
      }
      if (mOptions.isFixAspectRatio()) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
            (bitmap.getHeight() - side) / 2, side, side);
      }
      cropped = save(bitmap, "cropped_" + origin.getName());
    }
    return new MediaItem(Uri.fromFile(origin), cropped == null ? null : Uri.fromFile(cropped));
  }

  /** Copies the picked content into the cache; the same source gives the same file name. */
  private File copy(Uri uri) throws IOException {
    File file = new File(dir(), "origin_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
    try (InputStream in = getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(file)) {
      if (in == null) {
        throw new IOException("Cannot read " + uri);
      }
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
    }
    return file;
  }

  private File save(Bitmap bitmap, String name) throws IOException {
    File file = new File(dir(), name.endsWith(".jpg") ? name : name + ".jpg");
    try (OutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }

  private File dir() {
    File dir = new File(getCacheDir(), "mediapicker");
    if (!dir.isDirectory() && !dir.mkdirs()) {
      return getCacheDir();
    }
    return dir;
  }
}
