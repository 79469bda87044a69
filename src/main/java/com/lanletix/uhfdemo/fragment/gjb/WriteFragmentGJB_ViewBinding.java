/*
 * Connects WriteFragmentGJB to its inflated layout. The constructor finds each required view by id
 * and stores it in the matching fragment field. It then gives the write, lock and destroy buttons
 * debouncing listeners that call writeEvent, lockEvent and destroyEvent. unbind undoes all of this
 * and may run only once per instance.
 */
package com.lanletix.uhfdemo.fragment.gjb;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class WriteFragmentGJB_ViewBinding implements Unbinder {
    private WriteFragmentGJB target;

    /**
     * The three button views are kept so that unbind can remove their click listeners.
     */
    private View view2131296933;
    private View view2131296564;
    private View view2131296443;

    public WriteFragmentGJB_ViewBinding(final WriteFragmentGJB target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
        // different type, so the layout must contain every id below with the right widget type.
        target.write_epc_spinner = Utils.findRequiredViewAsType(source, R.id.write_epc_spinner, "field 'write_epc_spinner'", Spinner.class);
        target.write_area_spinner = Utils.findRequiredViewAsType(source, R.id.write_area_spinner, "field 'write_area_spinner'", Spinner.class);
        target.write_start_editText = Utils.findRequiredViewAsType(source, R.id.write_start_editText, "field 'write_start_editText'", EditText.class);
        target.write_accessPwd_editText = Utils.findRequiredViewAsType(source, R.id.write_accessPwd_editText, "field 'write_accessPwd_editText'", EditText.class);
        target.write_safe_spinner = Utils.findRequiredViewAsType(source, R.id.write_safe_spinner, "field 'write_safe_spinner'", Spinner.class);
        target.safeLayout = Utils.findRequiredViewAsType(source, R.id.safe_layout, "field 'safeLayout'", LinearLayout.class);
        target.write_content_editText = Utils.findRequiredViewAsType(source, R.id.write_content_editText, "field 'write_content_editText'", EditText.class);
        target.lock_area_spinner = Utils.findRequiredViewAsType(source, R.id.lock_area_spinner, "field 'lock_area_spinner'", Spinner.class);
        target.lock_type_spinner = Utils.findRequiredViewAsType(source, R.id.lock_type_spinner, "field 'lock_type_spinner'", Spinner.class);
        target.lock_pwd_editText = Utils.findRequiredViewAsType(source, R.id.lock_pwd_editText, "field 'lock_pwd_editText'", EditText.class);
        target.destroy_pwd_editText = Utils.findRequiredViewAsType(source, R.id.destroy_pwd_editText, "field 'destroy_pwd_editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.write_btn, "method 'writeEvent'");
        view2131296933 = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
        // double tap sends the command once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.writeEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_btn, "method 'lockEvent'");
        view2131296564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockEvent();
            }
        });
        view = Utils.findRequiredView(source, R.id.destroy_btn, "method 'destroyEvent'");
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.destroyEvent();
            }
        });
    }

    @Override
    public void unbind() {
        WriteFragmentGJB target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment no longer holds views from a destroyed layout.
        target.write_epc_spinner = null;
        target.write_area_spinner = null;
        target.write_start_editText = null;
        target.write_accessPwd_editText = null;
        target.write_safe_spinner = null;
        target.safeLayout = null;
        target.write_content_editText = null;
        target.lock_area_spinner = null;
        target.lock_type_spinner = null;
        target.lock_pwd_editText = null;
        target.destroy_pwd_editText = null;

        // Removing the listeners breaks the link from each button, through the anonymous listener,
        // back to the fragment.
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296564.setOnClickListener(null);
        view2131296564 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
    }
}
