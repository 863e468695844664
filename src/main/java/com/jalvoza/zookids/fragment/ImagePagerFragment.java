/*
 * Shows the animal picture at AnimalActivity.currentPosition inside a ViewPager that ignores
 * touch, with a bounce entrance and a shared-element enter transition. onCreateView builds the
 * pager, selects the current page and, on a fresh start, postpones the enter transition. The enter
 * callback maps the first transition name to the image inside the page at currentPosition. An
 * ImageFragment hosted as a child resumes the transition once its picture loads or fails.
 */
package com.jalvoza.zookids.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalvoza.zookids.BounceInterpolator_Show;
import com.jalvoza.zookids.R;
import com.jalvoza.zookids.adapter.ImagePagerAdapter;
import com.jalvoza.zookids.data.AnimalActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ImagePagerFragment extends Fragment {

    private ViewPager viewPager;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.viewPager = (ViewPager) inflater.inflate(R.layout.fragment_pager, container, false);

        Animation myAnim = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce_show);
        BounceInterpolator_Show interpolator = new BounceInterpolator_Show(0.2, 20);
        myAnim.setInterpolator(interpolator);
        viewPager.startAnimation(myAnim);

        viewPager.setAdapter(new ImagePagerAdapter(this));
        // Set after the adapter, since the pager has no pages to select before one is attached.
        viewPager.setCurrentItem(AnimalActivity.currentPosition);

        // Consuming every touch stops swiping, so the page changes only through code.
        viewPager.setOnTouchListener((view, event) -> true); //mean no touch

        prepareSharedElementTransition();

        // After a recreation the transition is not postponed, so the restored pager is not left
        // waiting for a resume call.
        if (savedInstanceState == null) {
            postponeEnterTransition();
        }

        return viewPager;
    }

    private void prepareSharedElementTransition() {
        Transition transition = TransitionInflater.from(getContext())
                .inflateTransition(R.transition.image_shared_element_transition);
        setSharedElementEnterTransition(transition);
        setEnterSharedElementCallback(
                new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        // The fragment for currentPosition is obtained through instantiateItem. If
                        // it has no view yet, the map is left unchanged.
                        Fragment currentFragment = (Fragment) Objects.requireNonNull(viewPager.getAdapter())
                                .instantiateItem(viewPager, AnimalActivity.currentPosition);
                        View view = currentFragment.getView();
                        if (view == null) {
                            return;
                        }

                        if (names != null && names.size() >= 1) {
                            sharedElements.put(names.get(0), view.findViewById(R.id.image));
                        }
                    }
                });
    }
}
