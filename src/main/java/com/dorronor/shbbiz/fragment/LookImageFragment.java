/*
 * Displays one image loaded by Glide from the "url" argument, and closes the hosting activity with
 * a fade when the image is tapped.
 */
package com.dorronor.shbbiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.LookImageActivity;

public class LookImageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_look_image, null);
        Bundle arguments = getArguments();
        // Arguments must be set before the view is created, because getString is called on them
        // directly.
        String url = arguments.getString("url");

        ImageView img = inflate.findViewById(R.id.img);

        // Glide decodes the image as a bitmap and shows the icon_defult image if the load fails.
        Glide.with(getActivity()).asBitmap().load("" + url).apply(new RequestOptions().error(R.mipmap.icon_defult)).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition follows finish so the fade animations apply to this
                // exit; for the cast to work, the host must be a LookImageActivity.
                getActivity().finish();
                ((LookImageActivity) getActivity()).overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
            }
        });
        return inflate;
    }
}
