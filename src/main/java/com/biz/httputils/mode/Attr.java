package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/**
 * A goods attribute row: its key and its options.
 */
public class Attr implements Serializable {
    public String key;
    public List<String> val;
}
