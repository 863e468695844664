/*
 * Shows the animal grid in a RecyclerView backed by GridAdapter and sets up the grid's side of a
 * shared-element exit transition. onCreateView builds the list and postpones the enter transition.
 * onViewCreated then registers a one-shot layout listener that scrolls toward
 * AnimalActivity.currentPosition. The exit callback and the scroll both read that static position,
 * so it must hold the index of the item being opened or returned to.
 */
package com.jalvoza.zookids.fragment;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvoza.zookids.R;
import com.jalvoza.zookids.adapter.GridAdapter;
import com.jalvoza.zookids.data.AnimalActivity;

import java.util.List;
import java.util.Map;

public class GridFragment extends Fragment {

    private RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast directly and
        // is also the view this method returns.
        this.recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView.setAdapter(new GridAdapter(this));

        prepareTransitions();
        // Holds back the enter transition. Nothing in this class resumes it, so
        // startPostponedEnterTransition has to be called from elsewhere before the transition
        // plays.
        postponeEnterTransition();

        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollToPosition();
    }

    private void scrollToPosition() {
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the check runs on the first layout pass
                // only and not on every later relayout.
                recyclerView.removeOnLayoutChangeListener(this);
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View viewAtPosition = layoutManager.findViewByPosition(AnimalActivity.currentPosition);
                // Scrolls when the item at currentPosition has no laid-out view yet, or when
                // isViewPartiallyVisible with these flags reports true. The scroll is posted so it
                // runs after the current layout pass rather than inside this callback.
                if (viewAtPosition == null || layoutManager
                        .isViewPartiallyVisible(viewAtPosition, false, true)) {
                    recyclerView.post(() -> layoutManager.scrollToPosition(AnimalActivity.currentPosition));
                }
            }
        });
    }

    private void prepareTransitions() {
        setExitTransition(TransitionInflater.from(getContext())
                .inflateTransition(R.transition.grid_exit_transition));

        setExitSharedElementCallback(
                new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        // The card_image of the holder at currentPosition is mapped to the first
                        // requested transition name. If that position has no bound holder, the map
                        // is left as it is.
                        RecyclerView.ViewHolder selectedViewHolder = recyclerView
                                .findViewHolderForAdapterPosition(AnimalActivity.currentPosition);
                        if (selectedViewHolder == null) {
                            return;
                        }

                        if (names != null && names.size() >= 1) {
                            sharedElements.put(names.get(0), selectedViewHolder.itemView.findViewById(R.id.card_image));
                        }
                    }
                });
    }
}
