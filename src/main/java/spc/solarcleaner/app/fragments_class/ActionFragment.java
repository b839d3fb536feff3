/*
 * Runs one cleaning action, chosen by the "id" argument (frost, junk scan, energy mode or memory
 * boost), while animating a circular and a linear progress view. After a delay it optionally shows
 * an interstitial and then asks the activity to open the matching result screen. onCreateView
 * binds the views, starts the work and schedules the finish on a shared Handler, and scan
 * callbacks post their progress through that same Handler. If the activity is unavailable when the
 * finish fires, finishOnResume records it, and the flag is saved and restored across recreation so
 * onResume can open the result later.
 */
package spc.solarcleaner.app.fragments_class;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import spc.solarcleaner.app.ActionContract;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.monitors.CleanerPrefs;
import spc.solarcleaner.app.monitors.EnergyMonitor;
import spc.solarcleaner.app.ads.admob.InterstitialAdLoader;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.navigatioins_class.BaseFragment;
import spc.solarcleaner.app.navigatioins_class.ViewOptions;
import spc.solarcleaner.app.security.SecurePrefs;

public class ActionFragment
        extends BaseFragment
        implements ActionContract {

    /* ================= UI ================= */

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.circularProgressIndicator)
    CircularProgressIndicator progressIndicator;

    /**
     * Started in onCreateView and set to loop, so it keeps playing for the whole life of the
     * screen.
     */
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.progress_text)
    TextView progressText;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.progress_bar_back)
    ProgressBar progressBarBack;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.set_name_action)
    TextView processExecutionTextAction;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.backgroundAction)
    ImageView backgroundAction;

    /**
     * Created in onCreateView. It carries both the delayed finish and the scan progress updates,
     * and onDestroy empties its queue.
     */
    private Handler handler;
    /**
     * Set by every startProgress call and cleared when showAdThenFinish starts, so
     * isProgressRunning reports true from the first progress until the finish sequence begins.
     */
    private boolean progressRunning;

    /**
     * Set when a finish fires while getMainActivity yields null. onResume consumes it, and it
     * survives recreation through onSaveInstanceState and onViewCreated.
     */
    private boolean finishOnResume = false;
    /**
     * Read from "after_rewarded_argument" (false when absent). When true, no interstitial is
     * shown, and openResult receives false as its second argument.
     */
    private boolean afterRewarded = false;

    /* ================= ARGUMENTS ================= */

    private String getFragmentId() {
        // Without arguments this yields null, so each equals check against a literal id is simply
        // false rather than throwing.
        return getArguments() != null
                ? getArguments().getString("id")
                : null;
    }

    /* ================= FINISH ACTION ================= */

    private void finishAction() {

        MainActivity activity = getMainActivity();

        if (activity != null) {
            // The second argument is the inverse of afterRewarded: true for a normal run, false
            // when the action followed a rewarded ad.
            activity.openResult(
                    getMessageResId(),
                    !afterRewarded
            );
        } else {
            // The result is opened later in onResume instead of being lost.
            finishOnResume = true;
        }
    }

    private int getMessageResId() {

        if (getArguments() != null) {

            if ("frost_Id_String".equals(getFragmentId()))
                return R.string.frost_result;

            if ("System_Id_String".equals(getFragmentId()))
                return R.string.junk_result;

            if ("energy_Id_String".equals(getFragmentId()))
                return R.string.energy_result;

            if ("Memory_Id_String".equals(getFragmentId()))
                return R.string.memory_result;
        }

        // Reached when there are no arguments or the id matches none of the four. getTitleId
        // instead falls back to memory_title in that case.
        return 0;
    }

    /* ================= INTERSTITIAL ================= */

    private void showAdThenFinish() {

        // With no context nothing happens at all: progressRunning stays set and the result is
        // never opened.
        if (getContext() == null) return;

        // Cleared before any ad is loaded, so the host sees the progress as finished while an
        // interstitial is on screen.
        progressRunning = false;

        MainActivity activity = getMainActivity();
        if (activity == null) {
            finishAction();
            return;
        }

        // A user who just watched a rewarded ad goes straight to the result with no interstitial.
        if (afterRewarded) {
            finishAction();
            return;
        }

        // Premium users skip the interstitial entirely (else branch). Everyone else reaches
        // finishAction through either onLoadFailed or onAdClosed.
        if (!activity.isPremium()) {

            activity.getAdManager()
                    .getInterstitialLoader()
                    .loadInterstitial(
                            true,
                            new InterstitialAdLoader.InterstitialListener() {

                                @Override
                                public void onLoadFailed() {
                                    finishAction();
                                }

                                @Override
                                public void onAdShowing() {
                                    // Runs when the ad appears, before onAdClosed triggers
                                    // finishAction.
                                    activity.markResultInterPending();
                                }

                                @Override
                                public void onAdClosed() {
                                    finishAction();
                                }
                            }
                    );

        } else {
            finishAction();
        }
    }

    /* ================= PROGRESS ================= */

    private void startProgress(int level) {

        // level -1 means a timed 0→100 run driven by ProgressAnimation. Any other value shows that
        // exact percent as reported by the junk scan.
        progressRunning = true;

        progressIndicator.setMaxProgress(100d);
        progressBarBack.setMax(100);

        ObjectAnimator animator =
                ObjectAnimator.ofInt(
                        progressIndicator,
                        "progress",
                        0,
                        100
                );

        // In the timed case, frost, energy and memory each pair this 5000 ms run with
        // scheduleAd(5000), so the finish fires as the animation ends.
        if (level == -1) {

            animator.setDuration(5000);

            ProgressAnimation progressAnimation =
                    new ProgressAnimation(progressIndicator, 0, 100);

            progressAnimation.setDuration(5000);

            // The indicator calls the adapter with each value it displays, and formatProgress also
            // copies that value into progressBarBack, so the linear bar follows the circle.
            progressIndicator.setProgressTextAdapter(this::formatProgress);
            progressIndicator.setAnimation(progressAnimation);

            animator.setInterpolator(
                    new DecelerateInterpolator()
            );

        } else {

            // The keep-screen-on flag is only added on this scan-progress path, and onStop clears
            // it.
            if (getActivity() != null) {
                progressIndicator.setProgressTextAdapter(
                        d -> level + " %"
                );
                progressBarBack.setProgress(level);
                getActivity()
                        .getWindow()
                        .addFlags(
                                WindowManager
                                        .LayoutParams
                                        .FLAG_KEEP_SCREEN_ON
                        );
            }

            // With a single value, ObjectAnimator takes the property's current value as the start
            // and this as the end. For example, a scan report of 40 animates from wherever the
            // indicator is to 40, with the text fixed at "40 %".
            animator.setIntValues(level);
        }

        animator.start();
    }

    private String formatProgress(double value) {

        // The cast truncates, so 57.9 shows as "57 %" and sets the bar to 57.
        int progress = (int) value;

        progressBarBack.setProgress(progress);

        return progress + " %";
    }

    /**
     * Posted on the shared handler, so the finish runs on the handler's thread after delay ms,
     * unless onDestroy removes it first.
     */
    private void scheduleAd(long delay) {
        handler.postDelayed(
                this::showAdThenFinish,
                delay
        );
    }

    /* ================= ENERGY ================= */

    private void runEnergyMode(String modeRaw) {

        EnergyMonitor monitor =
                getApp().getEnergyMonitor();

        // A null or empty mode falls back to "normal". A non-empty value other than the three
        // cases matches nothing, and no monitor method runs.
        String mode =
                (modeRaw == null || modeRaw.isEmpty())
                        ? "normal"
                        : modeRaw;

        switch (mode) {

            case "ultra":
                monitor.runUltra();
                break;

            case "normal":
                monitor.runNormal();
                break;

            case "extreme":
                monitor.runExtreme();
                break;
        }
    }

    /* ================= LIFECYCLE ================= */

    // Title text shown for the current action.
    @Override
    public int getTitleId() {

        if ("frost_Id_String".equals(getFragmentId()))
            return R.string.frost_title;

        if ("System_Id_String".equals(getFragmentId()))
            return R.string.junk_title;

        if ("energy_Id_String".equals(getFragmentId()))
            return R.string.energy_title;

        // Memory, a null id and any unknown id all get memory_title.
        return R.string.memory_title;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View rootView =
                inflater.inflate(
                        R.layout.fragment_action,
                        container,
                        false
                );

        // Must run before any bound field is used. The title, animation and progress calls below
        // depend on it.
        ButterKnife.bind(this, rootView);

        processExecutionTextAction.setText(getTitleId());

        // The no-argument Handler uses the looper of the calling thread, which is the thread
        // running onCreateView.
        handler = new Handler();

        animationView.playAnimation();
        animationView.loop(true);
        progressIndicator.clearAnimation();

        // Without arguments no action starts, no finish is scheduled and the screen stays on its
        // animation.
        if (getArguments() != null) {

            afterRewarded =
                    getArguments()
                            .getBoolean(
                                    "after_rewarded_argument"
                            );

            if ("frost_Id_String"
                    .equals(
                            getArguments()
                                    .getString("id")
                    )) {

                getApp().getAnalyticsLogger()
                        .logEvent("action_frost");

                getApp()
                        .getTemperatureMonitor()
                        .clean();

                // Frost runs its clean immediately, and the progress is only a fixed 5-second
                // display.
                startProgress(-1);
                scheduleAd(5000);

            } else if ("System_Id_String"
                    .equals(
                            getArguments()
                                    .getString("id")
                    )) {

                getApp()
                        .getAnalyticsLogger()
                        .logEvent("action_junk");

                // Unlike the other actions, junk has no fixed timer. Progress follows the scan's
                // reports, and the finish is scheduled only when the scan reports that it has
                // finished.
                CleanerPrefs cleaner =
                        getApp()
                                .getCleanerPrefs();

                CleanerPrefs.ScanListener
                        scanListener =
                        new CleanerPrefs.ScanListener() {

                            private void updateProgress(
                                    String text,
                                    int progress
                            ) {
                                progressText
                                        .setText(text);
                                // Each report restarts the animator toward the new percent and
                                // replaces the text adapter, and progressRunning is set true
                                // again.
                                startProgress(progress);
                            }

                            @Override
                            public void onScanProgress(
                                    int i,
                                    String s
                            ) {
                                // Reports are posted to the handler so the view updates run on the
                                // handler's thread rather than the caller's thread.
                                handler.post(
                                        () ->
                                                updateProgress(
                                                        s,
                                                        i
                                                )
                                );
                            }

                            @Override
                            public void onScanFinished() {
                                // The result follows 2 seconds after the scan ends.
                                scheduleAd(2000);
                            }
                        };

                cleaner.startScan(scanListener);

            } else if ("energy_Id_String"
                    .equals(
                            getArguments()
                                    .getString("id")
                    )) {

                getApp()
                        .getAnalyticsLogger()
                        .logEvent("action_energy");

                Bundle params =
                        getArguments()
                                .getBundle(
                                        "params"
                                );

                // A missing "mode" gives null, which runEnergyMode treats as "normal".
                String mode =
                        params.getString(
                                "mode"
                        );

                runEnergyMode(mode);

                startProgress(-1);
                scheduleAd(5000);

            } else if ("Memory_Id_String"
                    .equals(getFragmentId())) {

                getApp()
                        .getAnalyticsLogger()
                        .logEvent("action_memory");

                getApp()
                        .getMemoryInfo()
                        .boost();

                startProgress(-1);
                scheduleAd(5000);
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delayed finish or scan update left for a destroyed action is dropped.
        handler.removeCallbacksAndMessages(null);

        // The rate prompt check runs each time an action screen is destroyed, after its pending
        // callbacks are dropped.
        if (new SecurePrefs(
                requireContext()
        ).shouldShowRate()) {
            getMainActivity()
                    .showRateIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is reset before opening the result, so a deferred finish is replayed only once.
        if (finishOnResume) {
            finishOnResume = false;
            getMainActivity()
                    .openResult(
                            getMessageResId(),
                            !afterRewarded
                    );
        }
    }

    @Override
    public void onSaveInstanceState(
            Bundle outState
    ) {
        super.onSaveInstanceState(outState);

        // Only this flag is saved. afterRewarded and the action id are read again from the
        // arguments.
        outState.putBoolean(
                "finishOnResume",
                finishOnResume
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removes the keep-screen-on flag added during scan progress once the screen stops.
        if (getActivity() != null) {
            getActivity()
                    .getWindow()
                    .clearFlags(
                            WindowManager
                                    .LayoutParams
                                    .FLAG_KEEP_SCREEN_ON
                    );
        }
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(
                view,
                savedInstanceState
        );

        // Restores a finish that was deferred before recreation, so the next onResume still opens
        // the result.
        if (savedInstanceState != null) {
            finishOnResume =
                    savedInstanceState
                            .getBoolean(
                                    "finishOnResume",
                                    false
                            );
        }
    }

    @Override
    public ViewOptions getViewOptions() {
        return new ViewOptions(
                false,
                true,
                true,
                false
        );
    }

    @Override
    public boolean isProgressRunning() {
        return progressRunning;
    }

    /**
     * A view Animation that moves the indicator's current progress from start to end over the
     * animation's duration. startProgress uses it with 0 and 100 over 5000 ms.
     */
    public static class ProgressAnimation
            extends Animation {

        private final CircularProgressIndicator
                progressView;

        private final float startValue;
        private final float endValue;

        public ProgressAnimation(
                CircularProgressIndicator view,
                float start,
                float end
        ) {
            this.progressView = view;
            this.startValue = start;
            this.endValue = end;
        }

        @Override
        protected void applyTransformation(
                float interpolatedTime,
                Transformation t
        ) {

            super.applyTransformation(
                    interpolatedTime,
                    t
            );

            // A linear map from animation time to progress. With start 0 and end 100, an
            // interpolatedTime of 0.25 gives 25.
            float value =
                    startValue
                            + (endValue - startValue)
                            * interpolatedTime;

            // Truncation means 99.6 shows as 99, and 100 is reached only when interpolatedTime is
            // exactly 1.
            progressView
                    .setCurrentProgress(
                            (int) value
                    );
        }
    }
}
