/*
 * Counts and amounts arrive as strings; nothing here parses or checks them.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A customer's profile.
 */
public class Custom implements Serializable {
    public String nickname;
    public String face;
    public String mobile;
    public String total_order;
    public String total_amount;
}
