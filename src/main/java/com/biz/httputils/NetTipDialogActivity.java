/*
 * Shows a one-button notice screen that any context can open; tapping the confirm view only
 * finishes the activity, which returns to whatever was below it.
 */
package com.biz.httputils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorronor.shbbiz.R;

/**
 * 网络不可用提示页。从Application上下文打开，所以带FLAG_ACTIVITY_NEW_TASK
 */
public class NetTipDialogActivity extends Activity {

    public static void goPage(Context context) {
        Intent intent = new Intent(context, NetTipDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_confirm; otherwise findViewById returns null and the next
        // line throws.
        setContentView(R.layout.activity_net_tip_dialog);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
