/*
 * Drives the system-cleaning screen. onCreateView inflates the layout, binds the views, turns four
 * labels into single lines, starts a looping animation and gets the CleanerPrefs instance from
 * App. While the fragment is started it subscribes to size updates under the key "junk". Each
 * update is posted to the UI thread and shown as five size labels. Tapping the start button goes
 * through MainActivity.checkPremium, whose boolean callback result is passed on as the rewarded
 * flag when the open action is posted.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.monitors.CleanerPrefs;
import spc.solarcleaner.app.activities_class.MainActivity;

public class SystemCleanFragment extends Fragment {

    /**
     * Action identifier handed to MainActivity.postOpenAction when cleaning starts.
     */
    private static final String ACTION_ID = "System_Id_String";
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.startButton)
    Button startButton;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cache)
    TextView cacheText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.residual)
    TextView residualText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.temporary)
    TextView temporaryText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.garbage)
    TextView garbageText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.busy_system)
    TextView busySystemText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.animationView)
    LottieAnimationView animationView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.textView1)
    TextView textView1;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.textView2)
    TextView textView2;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.textView3)
    TextView textView3;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.textView4)
    TextView textView4;

    /**
     * Set in onCreateView and used in onStart and onStop, so it depends on the Fragment lifecycle
     * running onCreateView before onStart.
     */
    private CleanerPrefs junkSizeProvider;
    /**
     * Replaces every newline with a space, so "Cache\nfiles" is shown as "Cache files"; the
     * current text is cast to String before the replace.
     */
    private void stripNewlines(TextView tv) {
        tv.setText(((String) tv.getText()).replace("\n", " "));
    }
    /**
     * Invoked as the checkPremium callback. If the fragment is no longer attached to an activity
     * it returns without doing anything. Otherwise it calls show on the activity's ad manager,
     * logs "junk_cleaning_start", and only then posts the action with ACTION_ID, the rewarded flag
     * and no params.
     */
    private void startCleaning(boolean rewarded) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        mainActivity.getAdManager().show();
        App app = (App) (getActivity().getApplicationContext());
        app.getAnalyticsLogger()
                .logEvent("junk_cleaning_start");
        mainActivity.postOpenAction(ACTION_ID, rewarded, null);
    }
    /**
     * Click handler; a detached fragment has no MainActivity to ask, so the click is ignored.
     */
    private void onStartClicked(View v) {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).checkPremium(this::startCleaning);
    }

    /**
     * Runs later from a posted runnable, when the fragment may already be detached; getString
     * needs an attached context, so the guard returns before any label changes. A cache size of
     * 120 becomes "120", a space, then the R.string.Mb text.
     */
    private void updateSizeTexts(CleanerPrefs.JunkSizes junkSizes) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        cacheText.setText(junkSizes.getCache() + " " + getString(R.string.Mb));
        residualText.setText(junkSizes.getResidual() + " " + getString(R.string.Mb));
        temporaryText.setText(junkSizes.getTemporary() + " " + getString(R.string.Mb));
        garbageText.setText(junkSizes.getGarbage() + " " + getString(R.string.Mb));
        busySystemText.setText(junkSizes.getBusySystem() + " " + getString(R.string.Mb));
    }

    /**
     * Posting to cacheText's queue means updateSizeTexts runs on the UI thread, whichever thread
     * the subscriber is called on.
     */
    private void postSizeUpdate(CleanerPrefs.JunkSizes junkSizes) {
        cacheText.post(() -> updateSizeTexts(junkSizes));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_system_clean, container, false);
        // Must come before any use of the bound fields below; until then they are null.
        ButterKnife.bind(this, view);
        stripNewlines(textView1);
        stripNewlines(textView2);
        stripNewlines(textView3);
        stripNewlines(textView4);
        animationView.playAnimation();
        animationView.loop(true);
        // Taken from the application context, so every screen that asks App for it gets the same
        // object App returns.
        junkSizeProvider = ((App) requireContext().getApplicationContext()).getCleanerPrefs();
        startButton.setOnClickListener(this::onStartClicked);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unsubscribe in onStop under the same "junk" key, so updates arrive only
        // between start and stop.
        junkSizeProvider.subscribe("junk", this::postSizeUpdate);
    }

    @Override
    public void onStop() {
        super.onStop();
        junkSizeProvider.unsubscribe("junk");
    }
}
