package com.lanletix.uhfdemo.fragment.tl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanletix.uhfdemo.R;

/**
 * Write tab of the TL set. The reader offers no write for TL tags, so the tab only shows a line
 * saying so.
 */
public class WriteFragmentTL extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_write_tl, container, false);
    }
}
