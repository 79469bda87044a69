/*
 * Links FindFragment6b's list and find button to the layout. The single find_btn view both fills
 * the findBtn field and sends debounced clicks to findEvent. unbind clears both fields and the
 * listener, and throws if called again.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class FindFragment6b_ViewBinding implements Unbinder {
    private FindFragment6b target;

    private View view2131296488;

    public FindFragment6b_ViewBinding(final FindFragment6b target, View source) {
        this.target = target;

        View view;
        target.findListView = Utils.findRequiredViewAsType(source, R.id.find_listview, "field 'findListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'findEvent'");
        // castView checks that the view already found is a Button, so one lookup serves both the
        // field and the click handler.
        target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", Button.class);
        view2131296488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.findEvent();
            }
        });
    }

    @Override
    public void unbind() {
        FindFragment6b target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.findListView = null;
        target.findBtn = null;

        view2131296488.setOnClickListener(null);
        view2131296488 = null;
    }
}
