package com.dorronor.shbbiz.utils;

import com.dorronor.shbbiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dine-in order action buttons: same flags and look as the take-out ones, with the dine-in
 * operations (cancel, mark paid, accept).
 */
public class TangShiBtnHelper extends WaiMaiBtnHelper {

    @Override
    protected List<ButtonConfig> allButtons() {
        List<ButtonConfig> list = new ArrayList<>();
        list.add(secondary("cancel", R.string.取消订单));
        list.add(primary("setpay", R.string.确认收款));
        list.add(primary("jiedan", R.string.接单));
        return list;
    }
}
