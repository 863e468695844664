/*
 * Fills a grid of animal cards from ImageData.SHOW_DRAWABLES, using Glide tied to the host
 * fragment. Each holder reports image loads and clicks to one private listener shared by all
 * cards. That listener starts the fragment's postponed enter transition once, when the card at
 * AnimalActivity.currentPosition finishes loading. On a click it writes the position and status
 * into AnimalActivity statics, plays that animal's sound after 600 ms based on CHECK_PLAY, and
 * commits fragment replacements onto the back stack.
 */
package com.jalvoza.zookids.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalvoza.zookids.BounceInterpolator_Show;
import com.jalvoza.zookids.MainActivity;
import com.jalvoza.zookids.R;
import com.jalvoza.zookids.data.AnimalActivity;
import com.jalvoza.zookids.fragment.ImagePager2Fragment;
import com.jalvoza.zookids.fragment.ImagePagerFragment;
import com.jalvoza.zookids.fragment.ImagePagerNameFragment;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ImageViewHolder> {

    /**
     * Built with Glide.with(fragment), so image loads follow the fragment's lifecycle.
     */
    private final RequestManager requestManager;
    private final ViewHolderListener viewHolderListener;

    public GridAdapter(Fragment fragment) {
        requestManager = Glide.with(fragment);
        viewHolderListener = new ViewHolderListenerImpl(fragment);
    }

    @NonNull
    @Override
    public GridAdapter.ImageViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_card, parent, false);
        return new ImageViewHolder(view, requestManager, viewHolderListener);
    }

    @Override
    public void onBindViewHolder(GridAdapter.ImageViewHolder holder, int position) {
        holder.onBind();
    }

    @Override
    public int getItemCount() {
        // 42 cards: 15 farm and 27 zoo thumbnails.
        return ImageData.SHOW_DRAWABLES.length;
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final RequestManager requestManager;
        private final ViewHolderListener viewHolderListener;

        ImageViewHolder(View itemView, RequestManager requestManager,
                        ViewHolderListener viewHolderListener) {
            super(itemView);
            image = itemView.findViewById(R.id.card_image);

            // Sized from the screen width before layout. For SCREEN_WIDTH 1080, integer division
            // gives 360, so each card is 340 wide and 428 tall.
            image.getLayoutParams().width = (MainActivity.SCREEN_WIDTH / 3) - 20;
            image.getLayoutParams().height = (MainActivity.SCREEN_WIDTH / 3) + 68;

            this.requestManager = requestManager;
            this.viewHolderListener = viewHolderListener;

            // The listener sits on the whole card_view, so a tap anywhere on the card counts.
            itemView.findViewById(R.id.card_view).setOnClickListener(this);
        }

        void onBind() {
            int adapterPosition = getAdapterPosition();
            setImage(adapterPosition);
            // The drawable id, written as a string, is unique per card. The click handler reuses
            // it as the shared element name.
            image.setTransitionName(String.valueOf(ImageData.SHOW_DRAWABLES[adapterPosition]));
        }

        void setImage(int adapterPosition) {
            // Success and failure both report completion, so a failed image still releases the
            // postponed transition. Returning false lets Glide put the result into the view
            // itself.
            requestManager.load(ImageData.SHOW_DRAWABLES[adapterPosition])
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource
                                ) {
                                    viewHolderListener.onLoadCompleted(image, adapterPosition);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource
                                ) {
                                    viewHolderListener.onLoadCompleted(image, adapterPosition);
                                    return false;
                                }
                            })
                    .into(image);
        }

        @Override
        public void onClick(View v) {
            viewHolderListener.onItemClicked(v, getAdapterPosition());
        }
    }

    private interface ViewHolderListener {

        void onLoadCompleted(ImageView view, int position);

        void onItemClicked(View view, int position);
    }

    private static class ViewHolderListenerImpl implements ViewHolderListener {

        private final Fragment fragment;
        /**
         * Flips to true on the first matching load, so startPostponedEnterTransition runs at most
         * once for this listener.
         */
        private final AtomicBoolean enterTransitionStarted;

        ViewHolderListenerImpl(Fragment fragment) {
            this.fragment = fragment;
            this.enterTransitionStarted = new AtomicBoolean();
        }

        @Override
        public void onLoadCompleted(ImageView view, int position) {
            // Call startPostponedEnterTransition only when the selected image loading is completed.
            if (AnimalActivity.currentPosition != position) {
                return;
            }
            // getAndSet returns the old value, so only the first call for the selected position
            // gets past this test.
            if (enterTransitionStarted.getAndSet(true)) {
                return;
            }
            fragment.startPostponedEnterTransition();
        }

        @Override
        public void onItemClicked(View view, int currentPosition) {
            // Update the position.
            AnimalActivity.currentPosition = currentPosition;
            // The position and flag are written before the delayed sound and the fragment
            // transactions, which both read the selected position from AnimalActivity.
            AnimalActivity.CHECK_STATUS = true;

            // Exclude the clicked card from the exit transition
            // (e.g. the card will disappear immediately instead of animating out with the rest of the grid).
            ((TransitionSet) Objects.requireNonNull(fragment.getExitTransition())).excludeTarget(view, true);

            ImageView transitioningView = view.findViewById(R.id.card_image);

            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bounce);
            animation.setInterpolator(new BounceInterpolator_Show(0.2, 20));
            transitioningView.startAnimation(animation);

            // After 600 ms, a CHECK_PLAY of 1 plays one clip and 2 plays two clips, Thai first
            // when CHECK_LANG is true and English first otherwise. Any other value plays nothing.
            // The getActivity() checks skip playback if the fragment has been detached by then.
            new Handler().postDelayed(() -> {
                switch (AnimalActivity.CHECK_PLAY) {
                    case 1:
                        if (fragment.getActivity() != null)
                            AnimalActivity.playSound(fragment.requireActivity().getApplicationContext(), AnimalActivity.PLAY_ANIMAL[AnimalActivity.currentPosition]);
                        break;
                    case 2:
                        FragmentActivity activity = fragment.getActivity();

                        if (AnimalActivity.CHECK_LANG) {
                            if (activity != null)
                                AnimalActivity.playSound2(fragment.requireActivity().getApplicationContext(), AnimalActivity.PLAY_ANIMAL_THAI[AnimalActivity.currentPosition], AnimalActivity.PLAY_ANIMAL_ENG[AnimalActivity.currentPosition]);

                        } else {
                            if (activity != null)
                                AnimalActivity.playSound2(fragment.requireActivity().getApplicationContext(), AnimalActivity.PLAY_ANIMAL_ENG[AnimalActivity.currentPosition], AnimalActivity.PLAY_ANIMAL_THAI[AnimalActivity.currentPosition]);
                        }
                        break;
                }
            }, 600);

            // Three transactions are committed in this order, and each adds its own back-stack
            // entry, so Back pops them one at a time in reverse. The later two both replace
            // fragment_container.
            fragment.getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .addSharedElement(transitioningView, transitioningView.getTransitionName())
                    .replace(R.id.fragment_container_grid, new ImagePager2Fragment(), "ImagePager2Fragment")
                    .addToBackStack(null)
                    .commit();

            fragment.getParentFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .addSharedElement(transitioningView, transitioningView.getTransitionName())
                    .replace(R.id.fragment_container, new ImagePagerFragment(), "ImagePagerFragment")
                    .addToBackStack(null)
                    .commit();

            fragment.getParentFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new ImagePagerNameFragment(), "ImagePagerNameFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }
}
