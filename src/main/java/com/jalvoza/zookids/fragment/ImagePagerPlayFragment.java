/*
 * Builds a touch-blocking ViewPager opened at AnimalActivity.currentPosition and plays a bounce
 * entrance on it. It repeats ImagePagerFragment's setup without the shared-element transition or
 * postponement, so the pager shows as soon as it is returned.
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

import com.jalvoza.zookids.BounceInterpolator_Show;
import com.jalvoza.zookids.R;
import com.jalvoza.zookids.adapter.ImagePagerAdapter;
import com.jalvoza.zookids.data.AnimalActivity;

public class ImagePagerPlayFragment extends Fragment {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.fragment_pager, container, false);

        Animation myAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        // Uses the same interpolator arguments as the other bounce animations in this package, so
        // the entrances look alike.
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        viewPager.startAnimation(myAnim);

        viewPager.setAdapter(new ImagePagerAdapter(this));
        viewPager.setCurrentItem(AnimalActivity.currentPosition);

        // Returning true consumes each touch event, so swiping cannot change the page.
        viewPager.setOnTouchListener((view, event) -> true); //mean no touch

        return viewPager;
    }
}
