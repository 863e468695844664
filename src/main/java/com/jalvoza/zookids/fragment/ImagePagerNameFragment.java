/*
 * Shows the picture and name image for the animal at AnimalActivity.currentPosition. onCreateView
 * sets the frame background from ImageAnimal and plays a bounce animation that replays on each
 * tap. onViewCreated picks the name from the Thai table when AnimalActivity.CHECK_LANG is true,
 * otherwise from the English one.
 */
package com.jalvoza.zookids.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvoza.zookids.BounceInterpolator_Show;
import com.jalvoza.zookids.R;
import com.jalvoza.zookids.data.AnimalActivity;

public class ImagePagerNameFragment extends Fragment {

    private ImageView mImageView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_name, container, false);

        //animation
        Animation myAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);

        mImageView = rootView.findViewById(R.id.imageView_Frame);

        // currentPosition must lie in 0 to 41, the range of all three tables. For position 3 the
        // frame shows farm_animal_04.
        mImageView.setBackgroundResource(ImageAnimal.IMAGE_ANIMAL[AnimalActivity.currentPosition]);
        mImageView.startAnimation(myAnim);

        //---repeat animation---
        mImageView.setOnClickListener(v -> mImageView.startAnimation(myAnim));

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView nameImage = view.findViewById(R.id.imageView_Name);

        // The language is read each time the view is created, so a change shows up only when the
        // view is built again.
        if (AnimalActivity.CHECK_LANG) {
            nameImage.setBackgroundResource(ImageName.IMAGE_NAME_THAI[AnimalActivity.currentPosition]);
        } else {
            nameImage.setBackgroundResource(ImageName.IMAGE_NAME_ENG[AnimalActivity.currentPosition]);
        }
    }
}
