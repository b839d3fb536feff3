/*
 * Connects EnergyCleanFragment's annotated fields to the views of an inflated layout and clears
 * them again. The constructor looks up each id under the given root and casts the view to the
 * field's type. ButterKnife's findRequiredViewAsType throws if an id is absent or its view has
 * another type, and its message names the field. unbind works only once: it drops the stored
 * target first, then nulls the same thirteen fields the constructor set.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.R;

public class EnergyCleanFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind and null afterwards; that null is how a repeated unbind
   * is detected.
   */
  private EnergyCleanFragment target;

  public EnergyCleanFragment_ViewBinding(EnergyCleanFragment target, View source) {
    this.target = target;

    target.hoursWork = Utils.findRequiredViewAsType(source, R.id.hoursWork, "field 'hoursWork'", TextView.class);
    target.normalButton = Utils.findRequiredViewAsType(source, R.id.normalButton, "field 'normalButton'", LinearLayout.class);
    target.ultraButton = Utils.findRequiredViewAsType(source, R.id.ultraButton, "field 'ultraButton'", LinearLayout.class);
    target.extremeButton = Utils.findRequiredViewAsType(source, R.id.extremeButton, "field 'extremeButton'", LinearLayout.class);
    target.normalHourText = Utils.findRequiredViewAsType(source, R.id.normalHourText, "field 'normalHourText'", TextView.class);
    target.ultraHourText = Utils.findRequiredViewAsType(source, R.id.ultraHourText, "field 'ultraHourText'", TextView.class);
    target.extremeHourText = Utils.findRequiredViewAsType(source, R.id.extremeHourText, "field 'extremeHourText'", TextView.class);
    target.progressBarTopGuidelineEnergy = Utils.findRequiredViewAsType(source, R.id.progressBarTopGuidelineEnergy, "field 'progressBarTopGuidelineEnergy'", Space.class);
    target.progressBarBottomGuidelineEnergy = Utils.findRequiredViewAsType(source, R.id.progressBarBottomGuidelineEnergy, "field 'progressBarBottomGuidelineEnergy'", Space.class);
    target.backgroundEnergy = Utils.findRequiredViewAsType(source, R.id.backgroundEnergy, "field 'backgroundEnergy'", ImageView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", AppCompatButton.class);
    // The field is named animationView while the layout id is energyAnimationView.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.energyAnimationView, "field 'animationView'", LottieAnimationView.class);
    target.energyHour = Utils.findRequiredViewAsType(source, R.id.energyHour, "field 'energyHour'", TextView.class);
  }

  @Override
  public void unbind() {
    EnergyCleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any further unbind call hits the check above and
    // throws.
    this.target = null;

    target.hoursWork = null;
    target.normalButton = null;
    target.ultraButton = null;
    target.extremeButton = null;
    target.normalHourText = null;
    target.ultraHourText = null;
    target.extremeHourText = null;
    target.progressBarTopGuidelineEnergy = null;
    target.progressBarBottomGuidelineEnergy = null;
    target.backgroundEnergy = null;
    target.startButton = null;
    target.animationView = null;
    target.energyHour = null;
  }
}
