/*
 * Attaches SubsFragment's ten view fields to views found by id in the inflated layout and detaches
 * them again. Each lookup goes through Utils.findRequiredViewAsType, which fails if the id is
 * absent and casts the view to the field's declared type. The layout must therefore contain both
 * plan groups, both radio buttons, the close image, the button and the four texts. unbind clears
 * the same ten fields.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spc.solarcleaner.app.R;

public class SubsFragment_ViewBinding implements Unbinder {
    private SubsFragment target;

    public SubsFragment_ViewBinding(SubsFragment target, View source) {
        this.target = target;

        target.yearlyGroup = Utils.findRequiredViewAsType(source, R.id.yearly_group, "field 'yearlyGroup'", ConstraintLayout.class);
        target.weekGroup = Utils.findRequiredViewAsType(source, R.id.week_group, "field 'weekGroup'", ConstraintLayout.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.subs_close, "field 'close'", ImageView.class);
        target.subsButton = Utils.findRequiredViewAsType(source, R.id.subs_button, "field 'subsButton'", Button.class);
        target.weeklyPrice = Utils.findRequiredViewAsType(source, R.id.weekly_price, "field 'weeklyPrice'", TextView.class);
        target.yearlyPrice = Utils.findRequiredViewAsType(source, R.id.yearly_price, "field 'yearlyPrice'", TextView.class);
        target.termText = Utils.findRequiredViewAsType(source, R.id.term_text, "field 'termText'", TextView.class);
        target.privacyText = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'privacyText'", TextView.class);
        // The radio buttons are bound as AppCompatRadioButton, the type on which SubsFragment
        // calls setButtonDrawable.
        target.yearRadioButton = Utils.findRequiredViewAsType(source, R.id.yearly_radio_button, "field 'yearRadioButton'", AppCompatRadioButton.class);
        target.weekRadioButton = Utils.findRequiredViewAsType(source, R.id.weekly_radio_button, "field 'weekRadioButton'", AppCompatRadioButton.class);
    }

    @Override
    public void unbind() {
        SubsFragment target = this.target;
        // The target is nulled before the fields are cleared, so unbind works once and a second
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields stay null until the fragment is bound to a new view.
        target.yearlyGroup = null;
        target.weekGroup = null;
        target.close = null;
        target.subsButton = null;
        target.weeklyPrice = null;
        target.yearlyPrice = null;
        target.termText = null;
        target.privacyText = null;
        target.yearRadioButton = null;
        target.weekRadioButton = null;
    }
}
