/*
 * Stand-in for the support-ui library (support.ui.cells.CellsViewHolderFactory): a view holder
 * factory that shows CellModel rows itself (views built in code) and leaves every other value
 * class to the holders bound for it.
 */
package support.ui.cells;

import android.content.Context;
import android.view.ViewGroup;

import support.ui.adapters.BaseEasyViewHolderFactory;
import support.ui.adapters.EasyViewHolder;

public class CellsViewHolderFactory extends BaseEasyViewHolderFactory {

  /** Cell view types sit below every bound type (those count up from 0). */
  private static final int CELL_TYPE_BASE = -100;

  public CellsViewHolderFactory(Context context) {
    super(context);
  }

  @Override
  public int itemViewType(Object value) {
    if (value instanceof CellModel) {
      return CELL_TYPE_BASE + ((CellModel) value).type;
    }
    return super.itemViewType(value);
  }

  @Override
  public EasyViewHolder create(int viewType, ViewGroup parent) {
    if (viewType < 0) {
      return new CellViewHolder(context, viewType - CELL_TYPE_BASE);
    }
    return super.create(viewType, parent);
  }
}
