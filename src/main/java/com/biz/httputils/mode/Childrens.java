/*
 * A serializable pair: the category id and its display title.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/**
 * A sub-category of a goods category.
 */
public class Childrens implements Serializable {
    public String cate_id;
    public String title;
}
