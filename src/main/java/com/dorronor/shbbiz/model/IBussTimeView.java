/*
 * Two view calls: one shows a loading state, the other displays a loaded BussTimeMode.
 */
package com.dorronor.shbbiz.model;

/**
 * View of the business time screens, driven by TimePresenter.
 */
public interface IBussTimeView {

    void showLoading();

    void showBussTime(BussTimeMode bussTimeMode);
}
