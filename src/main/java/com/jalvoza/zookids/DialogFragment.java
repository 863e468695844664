package com.jalvoza.zookids;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The right-answer mark that each game puts into fragment_container_show, with a back-stack entry,
 * after a right tap. It pops that entry again after SHOW_MS, so the next page is seen.
 */
public class DialogFragment extends Fragment {

    private static final long SHOW_MS = 1000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment, container, false);
        rootView.postDelayed(() -> {
            // A mark that was already replaced, or whose screen is going away, stays as it is.
            if (isResumed()) {
                getParentFragmentManager().popBackStack();
            }
        }, SHOW_MS);
        return rootView;
    }
}
