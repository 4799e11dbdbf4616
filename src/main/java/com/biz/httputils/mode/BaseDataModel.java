/*
 * There is no setter and no default, so items stays null unless a parser fills it.
 */
package com.biz.httputils.mode;

import java.util.List;

/**
 * A list wrapper {items:[...]}.
 */
public class BaseDataModel<T> {
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
