/*
 * Displays one image from the local path in the "url" argument through Utils.displayFromSDCard,
 * and closes the hosting activity with a fade when the image is tapped.
 */
package com.dorronor.shbbiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.LookLocalImageActivity;
import com.dorronor.shbbiz.utils.Utils;

public class LookLocalImageFragment extends Fragment {
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_look_image, null);
        Bundle arguments = getArguments();
        // Arguments must be set before the view is created, because getString is called on them
        // directly.
        String url = arguments.getString("url");
        
        ImageView img = inflate.findViewById(R.id.img);
        
        Utils.displayFromSDCard(getActivity(), url, img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition follows finish so the fade applies to this exit; for
                // the cast to succeed, the host must be a LookLocalImageActivity.
                getActivity().finish();
                ((LookLocalImageActivity) getActivity()).overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
            }
        });
        return inflate;
    }
}
