/*
 * Stand-in for the support-ui library (support.ui.adapters.EasyViewHolder): a RecyclerView holder
 * that binds one value and reports taps on its row to the adapter's OnItemClickListener.
 */
package support.ui.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class EasyViewHolder<V> extends RecyclerView.ViewHolder implements View.OnClickListener {

  public interface OnItemClickListener {
    void onItemClick(int position, View view);
  }

  private OnItemClickListener mItemClickListener;

  public EasyViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
    this(LayoutInflater.from(context).inflate(layoutId, parent, false));
  }

  public EasyViewHolder(View itemView) {
    super(itemView);
    // A subclass may put its own listener on the row; a subclass's onClick(View) override is
    // for the views it binds that method to, so the row reports through dispatchItemClick.
    itemView.setOnClickListener(this::dispatchItemClick);
  }

  public abstract void bindTo(int position, V value);

  void setItemClickListener(OnItemClickListener listener) {
    mItemClickListener = listener;
  }

  @Override
  public void onClick(View view) {
    dispatchItemClick(view);
  }

  private void dispatchItemClick(View view) {
    int position = getAdapterPosition();
    if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
      mItemClickListener.onItemClick(position, view);
    }
  }
}
