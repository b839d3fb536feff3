/*
 * Shows a snapshot of device memory: used megabytes, used percentage and total size, next to a
 * looping animation, with a button that starts memory cleaning through the activity. The figures
 * come from the App's MemoryInfo and are read only once in onCreateView, so they stay fixed until
 * the view is created again.
 */
package spc.solarcleaner.app.fragments_class;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.text.DecimalFormat;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.monitors.MemoryInfo;
import spc.solarcleaner.app.activities_class.MainActivity;

public class MemoryCleanFragment extends Fragment {
    private MemoryInfo memoryInfo;

    @BindView(R.id.progress_bar_top_guideline_memory)
    @SuppressLint("NonConstantResourceId")
    Space progressBarTopGuidelineMemory;

    @BindView(R.id.progress_bar_bottom_guideline_memory)
    @SuppressLint("NonConstantResourceId")
    Space progressBarBottomGuidelineMemory;

    @BindView(R.id.memory_button)
    @SuppressLint("NonConstantResourceId")
    Button memoryButton;

    @BindView(R.id.used_ram_text)
    @SuppressLint("NonConstantResourceId")
    TextView usedRamText;

    @BindView(R.id.TotalMemory)
    @SuppressLint("NonConstantResourceId")
    TextView totalMemory;

    @BindView(R.id.busy_memory_text)
    @SuppressLint("NonConstantResourceId")
    TextView busyMemoryText;

    @BindView(R.id.memory_planet)
    @SuppressLint("NonConstantResourceId")
    LottieAnimationView memoryPlanet;

    private static final TimeInterpolator interpolator = new DecelerateInterpolator(2f);

    /**
     * Integer division truncates, so used 1500 of total 4000 gives 150000 / 4000 = 37. A zero
     * total returns 0 instead of dividing by zero.
     */
    private long percentOf(long used, long total) {
        if (total == 0) {
            return 0;
        }
        return (used * 100) / total;
    }

    /**
     * Returns quietly if the fragment has no activity or the activity has no App. Otherwise it
     * resets the activity's ad manager, logs the start and asks the activity to open the memory
     * screen.
     */
    private void onCleanClick(View v) {
        final MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }

        final App app = activity.getApp();
        if (app == null) {
            return;
        }
        activity.getAdManager().reset();
        app.getAnalyticsLogger().logEvent("memory_cleaning_start");
        activity.postOpenAction("Memory_Id_String", false, null);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_boost, container, false);
        ButterKnife.bind(this, view);
        // The animation is started here and set to loop, so it runs for as long as the view
        // exists.
        memoryPlanet.playAnimation();
        memoryPlanet.loop(true);
        App app = (App) requireContext().getApplicationContext();
        memoryInfo = app.getMemoryInfo();
        final long memoryPercent = percentOf(memoryInfo.getUsedMemory(), memoryInfo.getTotalMemory());
        busyMemoryText.setText(memoryInfo.getUsedMemory() + " " + getString(R.string.mb_status));
        usedRamText.setText(memoryPercent + getString(R.string.persent_status));
        // Totals above 1000 are divided by 1000 and shown with one decimal, so 3800 becomes "3.8";
        // exactly 1000 or less stays a whole number in megabytes. The used-memory text has a space
        // before its unit while these totals do not.
        if(memoryInfo.getTotalMemory() > 1000) {
            double res = (double)memoryInfo.getTotalMemory() / 1000;
            DecimalFormat df = new DecimalFormat("##.0");
            totalMemory.setText(df.format(res) + getString(R.string.gb_status));
        }
        else
            totalMemory.setText(memoryInfo.getTotalMemory() + getString(R.string.mb_status));
        memoryButton.setOnClickListener(this::onCleanClick);
        return view;
    }
}
