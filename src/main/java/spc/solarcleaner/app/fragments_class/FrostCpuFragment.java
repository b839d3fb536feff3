/*
 * Shows the current CPU temperature, a list of recent processes and a cooling button that appears
 * only in the critical state. onCreateView inflates the layout, binds the view fields and fills
 * the list from the activity's recentItems through AppListAdapter. It also wires the button to log
 * an event, show an ad and ask MainActivity to open the cooling action. Between onStart and onStop
 * the fragment listens to the shared TemperatureMonitor under the key "frost", and each reading
 * updates the number and the status text.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Objects;

import spc.solarcleaner.app.App;
import spc.solarcleaner.app.AppListAdapter;
import spc.solarcleaner.app.ForegroundService;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.monitors.TemperatureMonitor;
import spc.solarcleaner.app.activities_class.MainActivity;

public class FrostCpuFragment extends Fragment {

    @BindView(R.id.temperatureText) @SuppressLint("NonConstantResourceId") TextView temperatureText;
    @BindView(R.id.frostButton) @SuppressLint("NonConstantResourceId") Button frostButton;
    @BindView(R.id.temperatureN) @SuppressLint("NonConstantResourceId") TextView temperatureN;
    @BindView(R.id.sleepanimationView) @SuppressLint("NonConstantResourceId") LottieAnimationView animationView;
    private TemperatureMonitor temperatureMonitor;
    private View rootView;



    /**
     * The float is appended as is, so 41.5 shows as "41.5°"; a critical reading reveals the button
     * and sets the critical text.
     */
    private void updateTemperature(float currentTemperature, boolean isThermalCritical) {
        temperatureN.setText(currentTemperature + "°");

        if (isThermalCritical) {
            frostButton.setVisibility(View.VISIBLE);
            temperatureText.setText(getString(R.string.temperature_critical));
            Intent intent = new Intent(getActivity(), ForegroundService.class);
            intent.putExtra("temperature", true);
        } else {
            // INVISIBLE hides the button but keeps its space in the layout, so the other views do
            // not shift between states.
            frostButton.setVisibility(View.INVISIBLE);
            temperatureText.setText(getString(R.string.temperature_normal));
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cpu, container, false);
        ButterKnife.bind(this, rootView);
        animationView.playAnimation();
        animationView.loop(true);
        MainActivity activity = (MainActivity) getActivity();
        // requireNonNull throws at once if the fragment has no activity, before the list or button
        // is set up.
        this.temperatureMonitor = Objects.requireNonNull(activity).getApp().getTemperatureMonitor();
        // The activity's own list object is handed to the adapter.
        ArrayList<TemperatureMonitor.CpuProcessInfo> items = activity.recentItems;
        AppListAdapter appAdapter = new AppListAdapter(requireContext(), items);
        ListView listView = rootView.findViewById(R.id.cpuListView);
        listView.setAdapter(appAdapter);
        this.temperatureMonitor = ((App) requireContext().getApplicationContext()).getTemperatureMonitor();
        frostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App app = activity.getApp();
                // Returns without logging, showing an ad or opening anything if the activity has
                // no App.
                if (app == null) {
                    return;
                }
                app.getAnalyticsLogger().logEvent("cpu_cooling_start");
                activity.getAdManager().show();
                activity.postOpenAction("frost_Id_String", false, null);
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the monitor assigned in onCreateView; the listener is removed in onStop under the
        // same key.
        temperatureMonitor.addListener("frost", this::updateTemperature);
    }

    @Override
    public void onStop() {
        super.onStop();
        temperatureMonitor.removeListener("frost");
    }
}
