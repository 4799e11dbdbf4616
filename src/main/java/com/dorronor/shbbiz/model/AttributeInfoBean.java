/*
 * Pairs an attribute name with its list of option strings and builds the JSON object sent with the
 * product. toJson is the only logic; the rest are plain accessors.
 */
package com.dorronor.shbbiz.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product attribute (for example 口味) with its option values, an element of the product's
 * specification list.
 */
public class AttributeInfoBean implements Serializable {

    /**
     * key : 口味
     * val : ["微辣","中辣","特辣"]
     */

    private String key;
    private ArrayList<String> val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList<String> getVal() {
        return val;
    }

    public void setVal(ArrayList<String> val) {
        this.val = val;
    }

    /**
     * The attribute as sent in the product's "specification" array, {key, val}.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            // A null list becomes an empty array, so "val" is always present; e.g. key 口味 with val
            // ["微辣","中辣"] gives {"key":"口味","val":["微辣","中辣"]}.
            jsonObject.put("val", val == null ? new JSONArray() : new JSONArray(val));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
