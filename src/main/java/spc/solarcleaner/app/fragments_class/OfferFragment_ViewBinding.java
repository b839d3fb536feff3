/*
 * Connects OfferFragment's six view fields to views in an inflated layout and later clears them.
 * The constructor looks up each view by id in the source view and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a required view is absent, so the layout must contain
 * all six ids. unbind nulls the same six fields.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import spc.solarcleaner.app.R;

public class OfferFragment_ViewBinding implements Unbinder {
    private OfferFragment target;

    public OfferFragment_ViewBinding(OfferFragment target, View source) {
        this.target = target;

        target.offerText = Utils.findRequiredViewAsType(source, R.id.offer_text, "field 'offerText'", TextView.class);
        target.timerText = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'timerText'", TextView.class);
        target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        target.offerButton = Utils.findRequiredViewAsType(source, R.id.offer_button, "field 'offerButton'", Button.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.offer_close, "field 'close'", ImageView.class);
    }

    @Override
    public void unbind() {
        OfferFragment target = this.target;
        // unbind works only once: target is cleared before the fields, so a second call throws
        // IllegalStateException instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerText = null;
        target.timerText = null;
        target.actualPrice = null;
        target.oldPrice = null;
        target.offerButton = null;
        target.close = null;
    }
}
