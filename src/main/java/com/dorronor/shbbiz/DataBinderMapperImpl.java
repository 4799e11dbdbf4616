/*
 * Picks which generated binding class to create for an inflated layout. getDataBinder turns a
 * resource layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected "layout/<name>_0" string before building the matching
 * *BindingImpl. getLayoutId goes the other way, from tag string back to resource id, and
 * convertBrIdToString turns BR ids into property names. All three tables are filled once in static
 * initializers and must stay in step with R.layout and BR.
 */
package com.dorronor.shbbiz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.shbbiz.databinding.ActivityEditAddressBindingImpl;
import com.dorronor.shbbiz.databinding.ActivityGoodsDetailBindingImpl;
import com.dorronor.shbbiz.databinding.ItemSpecManagerLayoutBindingImpl;
import com.dorronor.shbbiz.databinding.ListItemAddressLayoutBindingImpl;
import com.dorronor.shbbiz.databinding.ListItemEmtpyLayoutBindingImpl;
import com.dorronor.shbbiz.databinding.ListLayoutGoodsLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled by this mapper.
   */
  private static final int LAYOUT_ACTIVITYEDITADDRESS = 1;

  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 2;

  private static final int LAYOUT_ITEMSPECMANAGERLAYOUT = 3;

  private static final int LAYOUT_LISTITEMADDRESSLAYOUT = 4;

  private static final int LAYOUT_LISTITEMEMTPYLAYOUT = 5;

  private static final int LAYOUT_LISTLAYOUTGOODSLAYOUT = 6;

  /**
   * Maps R.layout ids to the local indices above; the capacity of 6 matches the six layouts
   * registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_address, LAYOUT_ACTIVITYEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spec_manager_layout, LAYOUT_ITEMSPECMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_address_layout, LAYOUT_LISTITEMADDRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_emtpy_layout, LAYOUT_LISTITEMEMTPYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_layout_goods_layout, LAYOUT_LISTLAYOUTGOODSLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, which skips the switch and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout inflated without its binding tag cannot be matched, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITADDRESS: {
          // Only the "_0" tag is accepted for each layout, so an activity_edit_address root
          // carrying any other tag throws IllegalArgumentException instead of binding.
          if ("layout/activity_edit_address_0".equals(tag)) {
            return new ActivityEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPECMANAGERLAYOUT: {
          if ("layout/item_spec_manager_layout_0".equals(tag)) {
            return new ItemSpecManagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spec_manager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDRESSLAYOUT: {
          if ("layout/list_item_address_layout_0".equals(tag)) {
            return new ListItemAddressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_address_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMEMTPYLAYOUT: {
          if ("layout/list_item_emtpy_layout_0".equals(tag)) {
            return new ListItemEmtpyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_emtpy_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLAYOUTGOODSLAYOUT: {
          if ("layout/list_layout_goods_layout_0".equals(tag)) {
            return new ListLayoutGoodsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_layout_goods_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A non-empty array for a known layout still needs a tagged first view or it throws. After
    // that it returns null, because the switch below has no cases.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_goods_detail_0" returns R.layout.activity_goods_detail; any other
    // string gets null from the map and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0..13, since SparseArray.get without a default gives null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Registers the library's baseAdapters mapper as this mapper's one dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the name table is built only when convertBrIdToString first touches it;
   * entries mirror the BR constants one for one.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 equals the count of BR ids, 0 through 13.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addressInfo");
      sKeys.put(2, "cate_data");
      sKeys.put(3, "enable");
      sKeys.put(4, "goodsInfo");
      sKeys.put(5, "item");
      sKeys.put(6, "itemData");
      sKeys.put(7, "photo_img");
      sKeys.put(8, "sale_sku");
      sKeys.put(9, "showType");
      sKeys.put(10, "singleSpec");
      sKeys.put(11, "spec");
      sKeys.put(12, "spec_data");
      sKeys.put(13, "specification");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag, also built only on the first getLayoutId
   * call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_edit_address_0", R.layout.activity_edit_address);
      sKeys.put("layout/activity_goods_detail_0", R.layout.activity_goods_detail);
      sKeys.put("layout/item_spec_manager_layout_0", R.layout.item_spec_manager_layout);
      sKeys.put("layout/list_item_address_layout_0", R.layout.list_item_address_layout);
      sKeys.put("layout/list_item_emtpy_layout_0", R.layout.list_item_emtpy_layout);
      sKeys.put("layout/list_layout_goods_layout_0", R.layout.list_layout_goods_layout);
    }
  }
}
