/*
 * Data-binding mapper for a module with no binding layouts or variables of its own. Its lookup
 * table is empty, so it hands out no bindings and defers to the base adapters mapper, which it
 * lists as a dependency.
 */
package com.dalnonix.devices;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray LAYOUT_ID_LOOKUP;

  static  {
    LAYOUT_ID_LOOKUP = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // The empty table returns 0 for any id, so this overload and the array overload return null
    // without touching the view's tag.
    if (LAYOUT_ID_LOOKUP.get(layoutId)  <= 0)
      return null;
    else if (view.getTag()  != null)
      return null;
    else throw new RuntimeException ("view must have a tag");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] view, int layoutId) {
    if (view == null || view.length  == 0 || LAYOUT_ID_LOOKUP.get(layoutId)  <= 0)
      return null;
    else if (view[0].getTag()  != null) return null;
    else throw new RuntimeException ("view must have a tag");
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding variables of its own.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No data-binding layouts of its own.
    return 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returning the base adapters mapper lets the framework search it for the layouts this one
    // lacks.
    List<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }
}
