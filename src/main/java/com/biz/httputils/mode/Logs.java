/*
 * All three fields are raw strings, money included.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * One money log entry.
 */
public class Logs implements Serializable {
    public String money;
    public String intro;
    public String dateline;
}
