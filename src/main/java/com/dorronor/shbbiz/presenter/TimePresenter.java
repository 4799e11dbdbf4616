/*
 * Connects a time view to its model: fetch shows the loading state, asks the model to load, and
 * passes the loaded result to the view from the listener's onComplete.
 */
package com.dorronor.shbbiz.presenter;

import com.dorronor.shbbiz.model.BussTimeMode;
import com.dorronor.shbbiz.model.BussTimeModeImp;
import com.dorronor.shbbiz.model.IBussTimeMode;
import com.dorronor.shbbiz.model.IBussTimeView;

public class TimePresenter {

    IBussTimeMode mBussTimeModel;
    IBussTimeView mBussTimeView;

    public TimePresenter(IBussTimeView  mBussTimeView){
        mBussTimeModel = new BussTimeModeImp();
        this.mBussTimeView = mBussTimeView;

    }


    public void fetch(){
        mBussTimeView.showLoading();   //显示进度条
        // mBussTimeModel is set in the constructor, so this check only fails if the field is cleared
        // later.
        if(mBussTimeModel != null){
            // Only showBussTime is called when loading completes; the loading state shown above is
            // not cleared here.
            mBussTimeModel.loadBussTime(new IBussTimeMode.BussTimeOnLoadListener(){
                @Override
                public void onComplete(final BussTimeMode bussTimeModes) {
                    mBussTimeView.showBussTime(bussTimeModes);
                }

            });
        }
    }
}
