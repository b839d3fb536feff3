/*
 * Drives an energy-saving screen where the user picks one of three modes, sees the estimated run
 * time for each, and presses start to launch the chosen mode. onCreateView binds the view fields,
 * makes "normal" the default mode and wires the click handlers. onStart registers an estimate
 * listener with the shared EnergyMonitor and onStop removes it, so updates arrive only while the
 * fragment is started. Pressing start first shows an ad, then either requests the monitor's
 * permission or logs the mode and asks MainActivity to open the action with the mode in a Bundle.
 * When a permission request is pending, onResume launches the stored mode once the permission is
 * granted, guarded by a saved preference flag.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.monitors.EnergyMonitor;
import spc.solarcleaner.app.activities_class.MainActivity;

public class EnergyCleanFragment extends Fragment{


    @BindView(R.id.progressBarBottomGuidelineEnergy) @SuppressLint("NonConstantResourceId") Space progressBarBottomGuidelineEnergy;
    @BindView(R.id.progressBarTopGuidelineEnergy)  @SuppressLint("NonConstantResourceId")Space progressBarTopGuidelineEnergy;
    @BindView(R.id.backgroundEnergy) @SuppressLint("NonConstantResourceId") ImageView backgroundEnergy;
    @BindView(R.id.startButton) @SuppressLint("NonConstantResourceId") AppCompatButton startButton;
    @BindView(R.id.energyAnimationView) @SuppressLint("NonConstantResourceId") LottieAnimationView animationView;
    @BindView(R.id.normalHourText) @SuppressLint("NonConstantResourceId") TextView  normalHourText;
    @BindView(R.id.ultraHourText) @SuppressLint("NonConstantResourceId") TextView  ultraHourText;
    @BindView(R.id.extremeHourText) @SuppressLint("NonConstantResourceId") TextView extremeHourText;
    @BindView(R.id.energyHour) @SuppressLint("NonConstantResourceId") TextView  energyHour;
    @BindView(R.id.hoursWork) @SuppressLint("NonConstantResourceId") TextView   hoursWork;
    @BindView(R.id.ultraButton) @SuppressLint("NonConstantResourceId") LinearLayout    ultraButton;
    @BindView(R.id.normalButton) @SuppressLint("NonConstantResourceId") LinearLayout normalButton;
    @BindView(R.id.extremeButton) @SuppressLint("NonConstantResourceId") LinearLayout extremeButton;
    /**
     * Shared monitor taken from App in onCreateView; it supplies the estimates and the permission
     * check.
     */
    private EnergyMonitor energyMonitor;
    /**
     * Holds "normal", "ultra" or "extreme" while a mode is selected; it is set to null once a
     * launch goes through, which makes onResume skip its automatic start.
     */
    private String mode;
    /**
     * Set when startEnergyMode had to ask for permission; onResume reads it to decide whether to
     * launch the stored mode after the user returns.
     */
    private boolean permissionRequested = false;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;


    /**
     * Removes line breaks outright instead of turning them into spaces as joinLines does, so
     * "a\nb" becomes "ab".
     */
    private void stripLineBreaks(TextView textView) {
        CharSequence text = textView.getText();
        String cleanText = String.valueOf(text).replace("\n", "");
        textView.setText(cleanText);
    }

    private void onStartClicked(View view) {
        startEnergyMode(mode);
    }

    /**
     * The early return matters because this runs from a posted runnable that can fire after the
     * fragment has left its activity, when getString in setHourText would throw.
     */
    private void updateHours(EnergyMonitor.EnergyEstimate estimate, int remainingMinutes){
        if (getActivity() == null || !isAdded()) {
            return; // Exit if the fragment is not attached to the activity
        }
        int normalMinutes = Math.round(estimate.getNormalSeconds() / 60);
        int ultraMinutes = Math.round(estimate.getUltraSeconds() / 60);
        int extremeMinutes = Math.round(estimate.getExtremeSeconds() /60);
        setHourText(normalMinutes, normalHourText);
        setHourText(ultraMinutes, ultraHourText);
        setHourText(extremeMinutes, extremeHourText);
        // Integer division drops the remainder before rounding, so 150 minutes shows 2 and 59
        // shows 0.
        hoursWork.setText("" + Math.round(remainingMinutes/60));
        // Runs on every update, so the label's text is put back on one line each time.
        stripLineBreaks(energyHour);
    }

    // Picks the unit label by the plural form that fits the number
    @SuppressLint("SetTextI18n")
    private void setHourText(int minutes, TextView textView) {
        // Up to 20 the label is picked from the whole number. From 21 on it is picked from the last
        // digit: 21 gets the first label, 23 the second and 25 the third; 111 to 114 take the third,
        // as 11 to 14 do.
        if (minutes <= 20) {
            int mod100 = minutes % 100;
            if (mod100 == 1) {
                textView.setText(minutes + joinLines(getString(R.string.minutes_one)));
            } else if (mod100 >= 2 && mod100 <= 4) {
                textView.setText(minutes + joinLines(getString(R.string.minutes_few)));
            } else if (mod100 >= 11 && mod100 <= 14) {
                textView.setText(minutes + joinLines(getString(R.string.minutes_many)));
            } else {
                textView.setText(minutes + joinLines(getString(R.string.minutes_many)));
            }
        } else {
            int mod10 = minutes % 10;
            if (mod10 == 1 && minutes % 100 != 11) {
                textView.setText(minutes + joinLines(getString(R.string.minutes_one)));
            } else if (mod10 >= 2 && mod10 <= 4 && minutes % 100 / 10 != 1) {
                textView.setText(minutes + joinLines(getString(R.string.minutes_few)));
            } else {
                textView.setText(minutes + joinLines(getString(R.string.minutes_many)));
            }
        }
    }


    /**
     * The ad is shown before the permission check, so it appears whether the launch happens now or
     * is deferred.
     */
    private void startEnergyMode(String mode) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.getAdManager().show();
        // Without permission the launch is deferred: the flag is set here and onResume picks the
        // launch up after the user comes back.
        if (!energyMonitor.hasPermission()) {
            permissionRequested = true;
            energyMonitor.requestPermission(getActivity());
        } else {
            // Only the field is cleared; the parameter still holds the value used for the event
            // name and the Bundle, e.g. "energy_saving_ultra".
            this.mode = null;
            activity.getApp().getAnalyticsLogger().logEvent("energy_saving_" + mode);
            Bundle bundle = new Bundle();
            bundle.putString("mode", mode);
            // The "mode" entry carries the selection to whatever MainActivity opens for this id.
            activity.postOpenAction("energy_Id_String", false, bundle);

        }
    }

    /**
     * Each selector gives its own button the selected background and the other two the unselected
     * one, so exactly one mode looks active.
     */
    private void selectNormal(View view) {
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_selected));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        mode = "normal";
    }
    /**
     * Posting to a view's queue moves updateHours onto the thread that owns the views; the
     * estimate and minutes are captured as passed.
     */
    private void onEstimateUpdate(EnergyMonitor.EnergyEstimate estimate, int remainingMinutes) {
        normalHourText.post(() -> updateHours(estimate, remainingMinutes));
    }

    /**
     * Used for the unit labels, so a label containing a break still prints on the same line as the
     * number before it.
     */
    private String joinLines(String text){
        return text.replace("\n", " ");
    }

    private void selectUltra(View view) {
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_selected));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        mode = "ultra";
    }

    private void selectExtreme(View view) {
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_selected));
        mode = "extreme";
    }

    /**
     * Private preferences of the activity. Its "checked_permission" flag outlives the fragment, so
     * the automatic start after a permission grant happens at most once while the app's stored
     * data is kept.
     */
    private SharedPreferences getPermissionPrefs() {
        return requireActivity().getSharedPreferences("CHECK_PERMISSION", Context.MODE_PRIVATE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before any use of an annotated field, since those fields are null
        // until then.
        View view = inflater.inflate(R.layout.fragment_energy, container, false);
        unbinder = ButterKnife.bind(this, view);
        animationView.playAnimation();
        animationView.loop(true);
        energyMonitor = ((App) requireContext().getApplicationContext()).getEnergyMonitor();
        // Same state that selectNormal sets, applied without a click, so a fresh view starts on
        // normal.
        normalButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_selected));
        ultraButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        extremeButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.mode_unselected));
        mode = "normal";
        normalButton.setOnClickListener(this::selectNormal);
        ultraButton.setOnClickListener(this::selectUltra);
        extremeButton.setOnClickListener(this::selectExtreme);
        startButton.setOnClickListener(this::onStartClicked);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null, so no view code may run after this; a second
        // unbind throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // All three must hold: a request was made from here, it has been granted, and a mode is
        // still stored.
        if (permissionRequested && energyMonitor.hasPermission() && mode != null) {
            if (!getPermissionPrefs().getBoolean("checked_permission", false)) {
                startEnergyMode(mode);
                // Written after the launch, so later resumes and later grants do not launch again.
                getPermissionPrefs().edit().putBoolean("checked_permission", true).apply();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered under the key "energyClean" and removed under the same key in onStop, so only
        // a started fragment receives estimates.
        energyMonitor.addListener("energyClean", this::onEstimateUpdate);
    }


    @Override
    public void onStop() {
        super.onStop();
        energyMonitor.removeListener("energyClean");
    }
}
