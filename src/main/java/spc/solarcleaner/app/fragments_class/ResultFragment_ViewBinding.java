/*
 * Binds ResultFragment's title text and exit button by id from the inflated view, failing if
 * either is missing, and clears both fields on unbind.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spc.solarcleaner.app.R;

public class ResultFragment_ViewBinding implements Unbinder {
    private ResultFragment target;

    public ResultFragment_ViewBinding(ResultFragment target, View source) {
        this.target = target;

        target.resultTitle = Utils.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", TextView.class);
        target.exitButton = Utils.findRequiredViewAsType(source, R.id.exit_button, "field 'exitButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        ResultFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultTitle = null;
        target.exitButton = null;
    }
}
