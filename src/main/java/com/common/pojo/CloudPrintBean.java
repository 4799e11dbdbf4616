/*
 * Maps the parsed printer fields onto PrintAdapter.PrintInfo, so the shared print list can show
 * and edit a printer: the name comes from title, the count is num as text, and "connected" means
 * status equals 1.
 */
package com.common.pojo;

import com.common.adapter.PrintAdapter;

/**
 * A cloud printer of the shop: its name, copies to print (num) and whether it is on (status 1).
 */
public class CloudPrintBean implements PrintAdapter.PrintInfo {
    private String plat_id;
    private String title;
    private int num;
    private int status;

    public String getPlat_id() {
        return plat_id;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getCount() {
        return String.valueOf(num);
    }

    @Override
    public void setCount(String count) {
        // Bad text sets num to 0 instead of throwing, and decimal text is truncated: "2.7" gives
        // 2.
        num = com.common.utils.NumberParse.parseInt(count);
    }

    @Override
    public boolean isConnect() {
        return status == 1;
    }

    @Override
    public void setConnect(boolean connect) {
        // Writes back only 1 or 0, so any other status value read from the server is lost once
        // this is called.
        status = connect ? 1 : 0;
    }
}
