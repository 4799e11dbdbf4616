package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PeiTime;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.SetSendTimeAdapter;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 送达时间段列表：点一条去编辑，添加新的，编辑模式下删除。
 * 列表有变化就把"pei_times"作为结果返回给基本资料页。
 */
public class SetSendTimeActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_EDITOR = 0x101;

    TextView titleName;
    TextView titleRight;
    ListView lvSendTime;

    private SetSendTimeAdapter adapter;
    private List<PeiTime> peiTimes = new ArrayList<>();
    private boolean isEditor = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_send_time);
        titleName = findViewById(R.id.title_name);
        titleRight = findViewById(R.id.title_right);
        lvSendTime = findViewById(R.id.lv_send_time);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.bt_add).setOnClickListener(this);
        titleRight.setOnClickListener(this);

        titleName.setText("送达时间段");
        List<PeiTime> list = (List<PeiTime>) getIntent().getSerializableExtra("pei_times");
        if (list != null) {
            peiTimes = list;
        }
        adapter = new SetSendTimeAdapter(this);
        adapter.setData(peiTimes);
        adapter.setChangeListener(new SetSendTimeAdapter.OnChangeListener() {
            @Override
            public void change(String controlid, int position) {
                if ("delete".equals(controlid)) {
                    deleteTime(position);
                }
            }
        });
        lvSendTime.setAdapter(adapter);
        lvSendTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isEditor) {
                    startEditor("repair", position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                isEditor = !isEditor;
                titleRight.setText(isEditor ? "完成" : "编辑");
                adapter.setEditor(isEditor);
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_add:
                startEditor("add", -1);
                break;
        }
    }

    private void startEditor(String type, int position) {
        Intent intent = new Intent(this, EditorSendTimeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pei_times", (Serializable) peiTimes);
        intent.putExtras(bundle);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_EDITOR);
    }

    /**
     * 删除一条后把剩下的时间段整体提交，格式同编辑页："08:00-10:00,17:00-19:00"
     */
    private void deleteTime(int position) {
        String str = "";
        for (int i = 0; i < peiTimes.size(); i++) {
            if (i != position) {
                PeiTime time = peiTimes.get(i);
                str += "," + time.stime + "-" + time.ltime;
            }
        }
        if (str.length() > 0) {
            str = str.substring(1);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yy_peitime", str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/waimai/update/yytime", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                List<PeiTime> list = new ArrayList<>();
                if (response.yy_peitime != null) {
                    list = response.yy_peitime;
                }
                showTimes(list);
                ToastUtil.show(SetSendTimeActivity.this, R.string.保存成功);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    private void showTimes(List<PeiTime> list) {
        peiTimes = list;
        adapter.setData(peiTimes);
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pei_times", (Serializable) peiTimes);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDITOR && resultCode == RESULT_OK && data != null) {
            showTimes((List<PeiTime>) data.getSerializableExtra("pei_times"));
        }
    }
}
