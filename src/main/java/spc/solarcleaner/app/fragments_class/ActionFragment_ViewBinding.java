/*
 * Binds the six view fields of ActionFragment from an inflated layout and clears them again.
 * ButterKnife.bind in onCreateView constructs this class. The constructor looks up each id in the
 * source view with findRequiredViewAsType, which fails when a view is absent or of another type,
 * and assigns it directly to the fragment's fields. unbind sets those fields back to null.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.R;

public class ActionFragment_ViewBinding implements Unbinder {
    private ActionFragment target;

    public ActionFragment_ViewBinding(ActionFragment target, View source) {
        this.target = target;

        target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.circularProgressIndicator, "field 'progressIndicator'", CircularProgressIndicator.class);
        target.backgroundAction = Utils.findRequiredViewAsType(source, R.id.backgroundAction, "field 'backgroundAction'", ImageView.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
        target.progressBarBack = Utils.findRequiredViewAsType(source, R.id.progress_bar_back, "field 'progressBarBack'", ProgressBar.class);
        target.processExecutionTextAction = Utils.findRequiredViewAsType(source, R.id.set_name_action, "field 'processExecutionTextAction'", TextView.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        ActionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a second unbind call hits the null check above
        // and throws.
        this.target = null;

        target.progressIndicator = null;
        target.backgroundAction = null;
        target.progressText = null;
        target.progressBarBack = null;
        target.processExecutionTextAction = null;
        target.animationView = null;
    }
}
