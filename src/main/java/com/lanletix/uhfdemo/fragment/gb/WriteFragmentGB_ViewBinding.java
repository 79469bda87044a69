/*
 * Connects a WriteFragmentGB to the views of its inflated layout. The constructor looks up each
 * required view by id, checks it against its field's type and assigns it into the fragment. It
 * then installs debouncing click listeners on the write, lock and destroy buttons, which call the
 * matching fragment handlers. unbind undoes all of this by nulling the fragment's view fields and
 * detaching the listeners. Only the first call to unbind is allowed, because that call clears
 * target and a second call then throws.
 */
package com.lanletix.uhfdemo.fragment.gb;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.uhfdemo.R;

public class WriteFragmentGB_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on this to reject a second call.
     */
    private WriteFragmentGB target;

    /**
     * Holds the write button so unbind can detach its listener.
     */
    private View view2131296933;

    /**
     * Holds the lock button so unbind can detach its listener.
     */
    private View view2131296564;

    /**
     * Holds the destroy button so unbind can detach its listener.
     */
    private View view2131296443;

    public WriteFragmentGB_ViewBinding(final WriteFragmentGB target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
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
        // The quoted text names the handler in the error thrown if the button is missing.
        view = Utils.findRequiredView(source, R.id.write_btn, "method 'writeEvent'");
        view2131296933 = view;
        // DebouncingOnClickListener drops a click that comes before the previous click has
        // finished dispatching, so a quick double tap does not fire the handler twice.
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
        // target is copied to a local and cleared before the fields are nulled, so a repeat call
        // fails at the check instead of nulling fields a second time.
        WriteFragmentGB target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Detaching the listeners releases the anonymous classes that hold the fragment in their
        // captured target.
        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296564.setOnClickListener(null);
        view2131296564 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
    }
}
