/*
 * Assigns FrostCpuFragment's four annotated view fields from an inflated layout and sets them back
 * to null on unbind. Each lookup throws if its id is missing or its view has the wrong type, and a
 * second unbind throws because the target reference is cleared first.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.R;

public class FrostCpuFragment_ViewBinding implements Unbinder {
  private FrostCpuFragment target;

  public FrostCpuFragment_ViewBinding(FrostCpuFragment target, View source) {
    this.target = target;

    target.frostButton = Utils.findRequiredViewAsType(source, R.id.frostButton, "field 'frostButton'", Button.class);
    target.temperatureN = Utils.findRequiredViewAsType(source, R.id.temperatureN, "field 'temperatureN'", TextView.class);
    target.temperatureText = Utils.findRequiredViewAsType(source, R.id.temperatureText, "field 'temperatureText'", TextView.class);
    // The field animationView is filled from the layout id sleepanimationView.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.sleepanimationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FrostCpuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frostButton = null;
    target.temperatureN = null;
    target.temperatureText = null;
    target.animationView = null;
  }
}
