/*
 * Connects a BindFragmentGJB to its layout: it assigns the EPC spinner, the name field and the
 * list view by id, and routes the bind and clean buttons to bindEvent and bindClean through
 * debouncing listeners. unbind nulls these fields, detaches both listeners and throws if called a
 * second time.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class BindFragmentGJB_ViewBinding implements Unbinder {
    private BindFragmentGJB target;

    /**
     * Holds the bind button so unbind can detach its listener.
     */
    private View view2131296369;

    /**
     * Holds the clean button so unbind can detach its listener.
     */
    private View view2131296367;

    public BindFragmentGJB_ViewBinding(final BindFragmentGJB target, View source) {
        this.target = target;

        View view;
        target.bind_epc = Utils.findRequiredViewAsType(source, R.id.bind_epc, "field 'bind_epc'", Spinner.class);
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
        BindFragmentGJB target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat call fail at the null check above.
        this.target = null;

        target.bind_epc = null;
        target.bind_name = null;
        target.bindListView = null;

        view2131296369.setOnClickListener(null);
        view2131296369 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
    }
}
