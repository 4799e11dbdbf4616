/*
 * Shows an attribute's existing options as tags, followed by one input box. Text entered there is
 * appended to the very list the caller passed in and the tags are redrawn, so the caller reads the
 * result through getData or its own reference.
 */
package com.dorronor.shbbiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 属性选项标签：已有选项之后跟一个输入框，输入的内容在完成或失去焦点时加为新选项
 */
public class AttributeTagAdapter extends TagAdapter<String> {

    private List<String> data;
    private Context context;
    private EditText etInput;

    public AttributeTagAdapter(List<String> data, Context context) {
        super(data);
        this.data = data;
        this.context = context;
    }

    /**
     * One more than the options: the input box comes last.
     */
    @Override
    public int getCount() {
        return data.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < data.size() ? data.get(position) : "";
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Positions before the end are option tags. The last position builds a new input box, and
        // etInput always points at the most recent one.
        if (position < data.size()) {
            TextView tvTag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_attr_tag_layout, parent, false);
            tvTag.setText(s);
            return tvTag;
        }
        etInput = (EditText) LayoutInflater.from(context).inflate(R.layout.item_attr_tag_input_layout, parent, false);
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action adds the tag; other editor actions are left to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                addInputTag();
                return true;
            }
            return false;
        });
        return etInput;
    }

    /**
     * Keeps what is typed in the input box as a new option and leaves the box.
     */
    public void clearFocus() {
        // Does nothing before any input box has been built.
        if (etInput == null) {
            return;
        }
        etInput.clearFocus();
        addInputTag();
    }

    private void addInputTag() {
        String tag = etInput.getText().toString().trim();
        // Blank or whitespace-only input is ignored, so no empty option is added.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        data.add(tag);
        etInput.setText("");
        // Redraws the tags so the new option appears before a fresh, empty input box.
        notifyDataChanged();
    }

    public void removeTag(int position) {
        // Positions outside the list are ignored. The tags are not redrawn here; that is left to
        // the caller.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    public List<String> getData() {
        return data;
    }
}
