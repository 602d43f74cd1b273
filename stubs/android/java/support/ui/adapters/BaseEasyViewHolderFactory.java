/*
 * Stand-in for the support-ui library (support.ui.adapters.BaseEasyViewHolderFactory): maps each
 * value class to the EasyViewHolder class registered for it and builds the holders through their
 * (Context, ViewGroup) constructor.
 */
package support.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class BaseEasyViewHolderFactory {

  protected final Context context;
  private final List<Class<?>> mValueClasses = new ArrayList<>();
  private final List<Class<? extends EasyViewHolder>> mHolderClasses = new ArrayList<>();

  public BaseEasyViewHolderFactory(Context context) {
    this.context = context;
  }

  public void bind(Class<?> valueClass, Class<? extends EasyViewHolder> viewHolderClass) {
    int index = mValueClasses.indexOf(valueClass);
    if (index >= 0) {
      mHolderClasses.set(index, viewHolderClass);
    } else {
      mValueClasses.add(valueClass);
      mHolderClasses.add(viewHolderClass);
    }
  }

  void copyBindingsTo(BaseEasyViewHolderFactory other) {
    for (int i = 0; i < mValueClasses.size(); i++) {
      other.bind(mValueClasses.get(i), mHolderClasses.get(i));
    }
  }

  /** The view type of a value: the index of its class (or nearest bound superclass). */
  public int itemViewType(Object value) {
    for (Class<?> c = value.getClass(); c != null; c = c.getSuperclass()) {
      int index = mValueClasses.indexOf(c);
      if (index >= 0) {
        return index;
      }
    }
    throw new IllegalStateException("No view holder bound for " + value.getClass().getName());
  }

  public EasyViewHolder create(int viewType, ViewGroup parent) {
    Class<? extends EasyViewHolder> holderClass = mHolderClasses.get(viewType);
    try {
      Constructor<? extends EasyViewHolder> constructor =
          holderClass.getDeclaredConstructor(Context.class, ViewGroup.class);
      constructor.setAccessible(true);
      return constructor.newInstance(context, parent);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
    }
  }
}
