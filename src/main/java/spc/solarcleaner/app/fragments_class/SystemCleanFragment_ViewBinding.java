/*
 * Fills each view field of SystemCleanFragment by looking up its id in the inflated view and
 * casting it to the declared type. ButterKnife.bind(this, view) in the fragment leads to this
 * constructor. Each lookup is required, so if the layout lacks an id or the view has another type,
 * ButterKnife throws and the error names the field given in the quoted description.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.R;

public class SystemCleanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding assigned.
   */
  private SystemCleanFragment target;

  public SystemCleanFragment_ViewBinding(SystemCleanFragment target, View source) {
    this.target = target;

    target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", Button.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cacheText'", TextView.class);
    target.residualText = Utils.findRequiredViewAsType(source, R.id.residual, "field 'residualText'", TextView.class);
    target.temporaryText = Utils.findRequiredViewAsType(source, R.id.temporary, "field 'temporaryText'", TextView.class);
    target.garbageText = Utils.findRequiredViewAsType(source, R.id.garbage, "field 'garbageText'", TextView.class);
    target.busySystemText = Utils.findRequiredViewAsType(source, R.id.busy_system, "field 'busySystemText'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
  }

  /**
   * Has an empty body, so the fragment's view fields keep their values after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
