/*
 * Gives each data-binding property name a fixed integer id. DataBinderMapperImpl's InnerBrLookup
 * maps the same numbers back to these names, so both files must change together.
 */
package com.dorronor.shbbiz;

public class BR {
  /**
   * Id 0 is the whole-object entry and comes before the named properties.
   */
  public static final int _all = 0;

  public static final int addressInfo = 1;

  public static final int cate_data = 2;

  public static final int enable = 3;

  public static final int goodsInfo = 4;

  public static final int item = 5;

  public static final int itemData = 6;

  public static final int photo_img = 7;

  public static final int sale_sku = 8;

  public static final int showType = 9;

  public static final int singleSpec = 10;

  public static final int spec = 11;

  public static final int spec_data = 12;

  public static final int specification = 13;
}
