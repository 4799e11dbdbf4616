package com.dorronor.shbbiz.activity;

/**
 * 顾客位置 (Google): opened instead of ShopMapActivity when MyApplication.MAP is Api.GOOGLE. The
 * map, marker, location and route go through the map wrapper, which draws Google Maps (and asks
 * the Directions API for the route) when MapWrapper was set up with GOOGLE_MAP, so the screen
 * itself is the same.
 */
public class ShopMapActivityGMS extends ShopMapActivity {
}
