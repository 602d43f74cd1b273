/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions.RxPermissions): asks Android for runtime
 * permissions and emits whether all of them were granted. Permissions already held give true at
 * once; the others are requested through a headless fragment added to the activity, which gets
 * the grant result.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

  private static final String FRAGMENT_TAG = "RxPermissions";

  private final Context mContext;

  private RxPermissions(Context context) {
    mContext = context;
  }

  public static RxPermissions getInstance(Context context) {
    return new RxPermissions(context);
  }

  /** Emits once: true when every permission is granted. Subscribe on the main thread. */
  public Observable<Boolean> request(final String... permissions) {
    return Observable.unsafeCreate(subscriber -> {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // granted at install time
        emit(subscriber, true);
        return;
      }
      List<String> missing = new ArrayList<>();
      for (String permission : permissions) {
        if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          missing.add(permission);
        }
      }
      if (missing.isEmpty()) {
        emit(subscriber, true);
        return;
      }
      if (!(mContext instanceof Activity)) {
        emit(subscriber, false);
        return;
      }
      FragmentManager manager = ((Activity) mContext).getFragmentManager();
      RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
      if (fragment == null) {
        fragment = new RequestFragment();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
      }
      fragment.request(missing.toArray(new String[0]), subscriber);
    });
  }

  static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
    if (!subscriber.isUnsubscribed()) {
      subscriber.onNext(granted);
      subscriber.onCompleted();
    }
  }

  /** Receives the grant results of the requests made through it. */
  public static class RequestFragment extends Fragment {

    private final List<Subscriber<? super Boolean>> mPending = new ArrayList<>();

    void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
      mPending.add(subscriber);
      requestPermissions(permissions, mPending.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode < 1 || requestCode > mPending.size() || mPending.get(requestCode - 1) == null) {
        return;
      }
      boolean granted = grantResults.length > 0;
      for (int result : grantResults) {
        granted &= result == PackageManager.PERMISSION_GRANTED;
      }
      Subscriber<? super Boolean> subscriber = mPending.get(requestCode - 1);
      mPending.set(requestCode - 1, null);
      emit(subscriber, granted);
    }
  }
}
