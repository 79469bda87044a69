/*
 * Links BindFragment6b's spinner, name field and list to their layout views, and sends debounced
 * clicks on the bind and clean buttons to bindEvent and bindClean. unbind clears these fields and
 * listeners; a second call throws because target is already null.
 */
package com.lanletix.uhfdemo.fragment.sixb;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class BindFragment6b_ViewBinding implements Unbinder {
    private BindFragment6b target;

    /**
     * These button views are kept so that unbind can remove their listeners.
     */
    private View view2131296369;
    private View view2131296367;

    public BindFragment6b_ViewBinding(final BindFragment6b target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must provide all five views.
        target.bind_tid = Utils.findRequiredViewAsType(source, R.id.bind_tid, "field 'bind_tid'", Spinner.class);
        target.bind_name = Utils.findRequiredViewAsType(source, R.id.bind_name, "field 'bind_name'", EditText.class);
        target.bindListView = Utils.findRequiredViewAsType(source, R.id.bind_listView, "field 'bindListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bind_event, "method 'bindEvent'");
        view2131296369 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_clean, "method 'bindClean'");
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindClean();
            }
        });
    }

    @Override
    public void unbind() {
        BindFragment6b target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bind_tid = null;
        target.bind_name = null;
        target.bindListView = null;

        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
    }
}
