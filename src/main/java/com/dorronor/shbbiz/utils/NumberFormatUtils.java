/*
 * Wraps one shared currency NumberFormat for the default locale. It replaces the currency sign
 * with the symbol field and allows at most two decimals. format(String) parses the text first and
 * treats an empty value as 0.
 */
package com.dorronor.shbbiz.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class NumberFormatUtils {

  /**
   * This value becomes the currency sign through the instance initializer below.
   */
  private String symbol = "￥";

  /**
   * Uses the default locale's format with the symbol field as its currency sign.
   */
  private NumberFormat numberFormat = NumberFormat.getCurrencyInstance();

  {
    // Instance initializers run after the field initializers above, so symbol and numberFormat are
    // already set; the casts rely on getCurrencyInstance returning a DecimalFormat.
    numberFormat.setMaximumFractionDigits(2);
    DecimalFormatSymbols symbols = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
    symbols.setCurrencySymbol(symbol);
    ((DecimalFormat) numberFormat).setDecimalFormatSymbols(symbols);
  }

  /**
   * The instance is created lazily on the first call, inside a block synchronized on
   * NumberFormat.class.
   */
  public static NumberFormatUtils getInstance() {
    if (instance == null) {
      synchronized (NumberFormat.class) {
        if (instance == null) {
          instance = new NumberFormatUtils();
        }
      }
    }
    return instance;
  }

  static NumberFormatUtils instance;

  public String format(double value) {
    return numberFormat.format(value);
  }
  public String format(String value) {
    // A null or empty value formats as 0 instead of being parsed.
    if (!TextUtils.isEmpty(value)) {
      return this.format(Utils.parseDouble(value));
    } else {
      return this.format(Utils.parseDouble("0"));
    }

  }

  public String getSymbol() {
    return symbol;
  }

}
