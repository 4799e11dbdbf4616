package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The shop's take-out settings.
 */
public class Waimai implements Serializable {
}
