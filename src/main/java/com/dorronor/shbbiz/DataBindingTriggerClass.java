package com.dorronor.shbbiz;

/**
 * DataBinder generated class, ignore it.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
