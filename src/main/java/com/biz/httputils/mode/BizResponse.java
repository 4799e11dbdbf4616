/*
 * Callers read these public, mutable fields directly, for example response.message for a toast or
 * response.data for shop info; any list may be null.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The untyped API envelope every HttpRequestUtil callback receives; error "0" means success.
 */
public class BizResponse implements Serializable {
    public String error;
    public String message;
    public Data data;
    public ArrayList<String> datas;
    public List<Attr> items;
    public List<PeiTime> yy_peitime;
}
