/*
 * Both ends are raw strings, and nothing checks their order.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A delivery time window from stime to ltime.
 */
public class PeiTime implements Serializable {
    public String stime;
    public String ltime;
}
