/*
 * Holds one refund's reason text, time, content and a list of photo strings, and can be
 * serialized.
 */
package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundInfo implements Serializable {
    public String reflect;
    public String dateline;
    public ArrayList<String> photo;
    public String content;
}
