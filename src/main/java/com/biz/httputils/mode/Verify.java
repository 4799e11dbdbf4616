/*
 * Every field is a raw string, verify included, so checking it against "1" is a string comparison.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * The shop's verification data; verify is "1" once it is verified.
 */
public class Verify implements Serializable {
    public String verify;
    public String id_name;
    public String id_number;
    public String id_photo;
    public String shop_photo;
    public String company_name;
    public String yz_number;
    public String yz_photo;
}
