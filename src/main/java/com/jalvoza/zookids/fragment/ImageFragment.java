/*
 * Displays one animal picture whose drawable id arrives through the fragment arguments, and takes
 * part in its parent's shared-element transition. newInstance stores the id, and onCreateView
 * reads it back, names the image view for the transition and loads the drawable with Glide.
 * Whether loading succeeds or fails, the listener resumes the parent's postponed enter transition.
 */
package com.jalvoza.zookids.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvoza.zookids.R;

public class ImageFragment extends Fragment {

    private static final String KEY_IMAGE_RES = "KEY_IMAGE_RES";

    public static ImageFragment newInstance(int imageRes) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_IMAGE_RES, imageRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        // Requires creation through newInstance, the only place shown that sets these arguments.
        int imageRes = getArguments().getInt(KEY_IMAGE_RES);

        // The transition name is the resource id written in decimal, so the shared element pairs
        // only with a view given the same string.
        rootView.findViewById(R.id.image).setTransitionName(String.valueOf(imageRes));

        Glide.with(this)
                .load(imageRes)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Resuming on failure too keeps the parent's transition from waiting
                        // forever. getParentFragment requires this fragment to be hosted as a
                        // child fragment. Returning false lets Glide go on with its normal
                        // handling of the result.
                        getParentFragment().startPostponedEnterTransition();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        getParentFragment().startPostponedEnterTransition();
                        return false;
                    }
                })
                .into((ImageView) rootView.findViewById(R.id.image));

        return rootView;
    }
}
