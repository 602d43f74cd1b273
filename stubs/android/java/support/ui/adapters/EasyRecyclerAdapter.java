/*
 * Stand-in for the support-ui library (support.ui.adapters.EasyRecyclerAdapter): a RecyclerView
 * adapter over a list of mixed values, each shown by the view holder its factory has for it.
 */
package support.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EasyRecyclerAdapter extends RecyclerView.Adapter<EasyViewHolder> {

  private final List<Object> mItems = new ArrayList<>();
  private BaseEasyViewHolderFactory mFactory;
  private EasyViewHolder.OnItemClickListener mItemClickListener;

  public EasyRecyclerAdapter(Context context) {
    mFactory = new BaseEasyViewHolderFactory(context);
  }

  /** Uses the given factory; the bindings made so far are carried over to it. */
  public void viewHolderFactory(BaseEasyViewHolderFactory factory) {
    mFactory.copyBindingsTo(factory);
    mFactory = factory;
  }

  public void bind(Class<?> valueClass, Class<? extends EasyViewHolder> viewHolderClass) {
    mFactory.bind(valueClass, viewHolderClass);
  }

  public void setOnClickListener(EasyViewHolder.OnItemClickListener listener) {
    mItemClickListener = listener;
  }

  @Override
  public int getItemViewType(int position) {
    return mFactory.itemViewType(mItems.get(position));
  }

  @Override
  public EasyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return mFactory.create(viewType, parent);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onBindViewHolder(EasyViewHolder holder, int position) {
    holder.setItemClickListener(mItemClickListener);
    holder.bindTo(position, mItems.get(position));
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  public Object get(int position) {
    return mItems.get(position);
  }

  public int getIndex(Object item) {
    return mItems.indexOf(item);
  }

  public List<Object> getItems() {
    return mItems;
  }

  public void add(Object item) {
    mItems.add(item);
    notifyItemInserted(mItems.size() - 1);
  }

  public void add(Object item, int index) {
    mItems.add(index, item);
    notifyItemInserted(index);
  }

  public void addAll(Collection<?> items) {
    mItems.addAll(items);
    notifyDataSetChanged();
  }

  public void appendAll(Collection<?> items) {
    int start = mItems.size();
    mItems.addAll(items);
    notifyItemRangeInserted(start, items.size());
  }

  public void update(Object item, int index) {
    mItems.set(index, item);
    notifyItemChanged(index);
  }

  public void clear() {
    mItems.clear();
    notifyDataSetChanged();
  }
}
