package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The shop's bank card.
 */
public class Bank implements Serializable {
}
