/*
 * Builds a touch-blocking ViewPager opened at AnimalActivity.currentPosition and plays the
 * anim_slide_out_left animation on it as it appears. Unlike ImagePagerFragment, it uses no bounce
 * interpolator and sets up no shared-element transition, so nothing is postponed.
 */
package com.jalvoza.zookids.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.zookids.R;
import com.jalvoza.zookids.adapter.ImagePagerAdapter;
import com.jalvoza.zookids.data.AnimalActivity;

/**
 * Use to check the next item with a slide to left animation.
 */
public class ImagePagerNextFragment extends Fragment {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_pager, container, false);

        Animation myAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.anim_slide_out_left);
        viewPager.startAnimation(myAnim);
        viewPager.setAdapter(new ImagePagerAdapter(this));
        // The page is selected after the adapter is attached. The slide runs on the pager as a
        // whole, not between pages.
        viewPager.setCurrentItem(AnimalActivity.currentPosition);

        viewPager.setOnTouchListener((view, event) -> true); //mean no touch
        return viewPager;
    }
}
