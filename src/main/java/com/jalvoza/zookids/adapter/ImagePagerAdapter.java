/*
 * Gives a pager one ImageFragment per IMAGE_DRAWABLES entry, built for its position. It uses the
 * host fragment's child manager, and only the visible page is resumed.
 */
package com.jalvoza.zookids.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvoza.zookids.fragment.ImageFragment;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public ImagePagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return ImageData.IMAGE_DRAWABLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(ImageData.IMAGE_DRAWABLES[position]);
    }
}
