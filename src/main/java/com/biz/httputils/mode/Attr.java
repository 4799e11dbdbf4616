/*
 * Serializable, so a row can be put into an Intent or Bundle extra.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A goods attribute row, known by its key.
 */
public class Attr implements Serializable {
    public String key;
}
