/*
 * Only nickname and face are mapped, and either may be null.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The customer who wrote a comment.
 */
public class Member implements Serializable {
    public String nickname;
    public String face;
}
