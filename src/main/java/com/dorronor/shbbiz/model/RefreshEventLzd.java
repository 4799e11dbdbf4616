/*
 * Bundles a message, an index string and a list of LocalMedia items into one event. With no
 * setters, all three are fixed at construction, and the list reference is stored as given.
 */
package com.dorronor.shbbiz.model;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class RefreshEventLzd {
    private List<LocalMedia> listLzd;
    private String indexLzd;
    private String mMsg;

    public RefreshEventLzd(String msg,String index, List<LocalMedia> list) {
        this.mMsg=msg;
        this.indexLzd=index;
        this.listLzd = list;
    }

    public String getmMsg() {
        return mMsg;
    }

    public String getIndexLzd() {
        return indexLzd;
    }

    public List<LocalMedia> getListLzd() {
        return listLzd;
    }
}
