/*
 * Base for the app's fragments: onCreateView inflates the layout a subclass names in getLayoutId,
 * binds its ButterKnife fields to that view, then hands the view to the subclass's
 * pretreatmentView hook. Rx subscriptions that a subclass registers through addToSubscriptionList
 * are collected and unsubscribed when the view is destroyed, so their callbacks stop along with
 * the views they update.
 */
package tech.talberex.apps.android.djplatform.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class BaseFragment extends Fragment {
  private List<Subscription> mSubscriptionList;

  /**
   * The list is created on first use; a subscription added after onDestroyView is only cancelled
   * at the next view destruction.
   */
  protected void addToSubscriptionList(Subscription subscription) {
    if (mSubscriptionList == null) {
      mSubscriptionList = new ArrayList<>();
    }

    mSubscriptionList.add(subscription);
  }

  /**
   * Already-unsubscribed entries are skipped; the list is then cleared, so it does not grow across
   * view recreations.
   */
  private void unSubscribed() {
    if (mSubscriptionList != null) {
      for (Subscription subscription : mSubscriptionList) {
        if (!subscription.isUnsubscribed()) {
          subscription.unsubscribe();
        }
      }
      mSubscriptionList.clear();
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);
    pretreatmentView(view, inflater, container, savedInstanceState);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unSubscribed();
  }

  @LayoutRes protected abstract int getLayoutId();

  protected abstract void pretreatmentView(@NonNull View rootView, LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
