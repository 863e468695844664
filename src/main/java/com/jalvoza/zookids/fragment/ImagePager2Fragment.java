/*
 * Inflates the fragment_name layout and keeps a reference to its imageView_Frame view, setting no
 * image or listener on it. Unlike ImagePagerNameFragment, it fills neither the frame nor the name
 * image.
 */
package com.jalvoza.zookids.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalvoza.zookids.R;

public class ImagePager2Fragment extends Fragment {

    private ImageView mImageView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_name, container, false);
        mImageView = rootView.findViewById(R.id.imageView_Frame);

        return rootView;
    }
}
