/*
 * Fills each view field of MemoryCleanFragment from the inflated layout, looking each one up by
 * its resource id, and clears all of them again on unbind. The constructor runs when the fragment
 * binds its view in onCreateView, and unbind undoes that work.
 */
package spc.solarcleaner.app.fragments_class;

import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.R;

public class MemoryCleanFragment_ViewBinding implements Unbinder {
    private MemoryCleanFragment target;

    public MemoryCleanFragment_ViewBinding(MemoryCleanFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id or a view of the wrong type throws an error
        // naming the field.
        target.progressBarTopGuidelineMemory = Utils.findRequiredViewAsType(source, R.id.progress_bar_top_guideline_memory, "field 'progressBarTopGuidelineMemory'", Space.class);
        target.progressBarBottomGuidelineMemory = Utils.findRequiredViewAsType(source, R.id.progress_bar_bottom_guideline_memory, "field 'progressBarBottomGuidelineMemory'", Space.class);
        target.memoryButton = Utils.findRequiredViewAsType(source, R.id.memory_button, "field 'memoryButton'", Button.class);
        target.usedRamText = Utils.findRequiredViewAsType(source, R.id.used_ram_text, "field 'usedRamText'", TextView.class);
        target.totalMemory = Utils.findRequiredViewAsType(source, R.id.TotalMemory, "field 'totalMemory'", TextView.class);
        target.busyMemoryText = Utils.findRequiredViewAsType(source, R.id.busy_memory_text, "field 'busyMemoryText'", TextView.class);
        target.memoryPlanet = Utils.findRequiredViewAsType(source, R.id.memory_planet, "field 'memoryPlanet'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind a no-op. Setting each field to null
        // afterwards drops the fragment's links to views that are no longer shown.
        MemoryCleanFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.progressBarTopGuidelineMemory = null;
        target.progressBarBottomGuidelineMemory = null;
        target.memoryButton = null;
        target.usedRamText = null;
        target.totalMemory = null;
        target.busyMemoryText = null;
        target.memoryPlanet = null;
    }
}
