/*
 * Shows the result screen after an action. The int "action" argument is used as a string resource
 * id for both the title returned by getTitleId and the heading text. Creating the view logs an
 * analytics event and wires the exit button to the activity's back handling. Destroying the
 * fragment asks the activity to show a rating prompt if needed.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import spc.solarcleaner.app.R;
import spc.solarcleaner.app.navigatioins_class.BaseFragment;
import spc.solarcleaner.app.navigatioins_class.ViewOptions;

public class ResultFragment extends BaseFragment {

    @BindView(R.id.result_title)
    @SuppressLint({"NonConstantResourceId"})
    TextView resultTitle;

    @BindView(R.id.exit_button)
    @SuppressLint({"NonConstantResourceId"})
    AppCompatButton exitButton;

    private void onExitClicked(View view) {
        getMainActivity().onBackPressed();
    }

    @Override
    public int getTitleId() {
        int cont_id = 0;
        // Without arguments cont_id stays 0. For example, an action of 0 or a missing key yields
        // R.string.result_default, and any other id is returned unchanged.
        if (getArguments() != null) {
            cont_id = getArguments().getInt("action", 0);
        }
        // Falls back to the default string resource when no action was passed
        if (cont_id == 0)
            return R.string.result_default;
        return cont_id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_result, container, false);
        ButterKnife.bind(this, rootView);
        getApp().getAnalyticsLogger().logEvent("result_fragment_shown");
        int res = 0;
        if (getArguments() != null) {
            res = getArguments().getInt("action", 0);
        }
        // With no arguments or an action of 0, the layout's own heading text is kept.
        if (res != 0)
            resultTitle.setText(res);

        exitButton.setOnClickListener(view -> onExitClicked(view));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destruction of this fragment, including after the exit button's back
        // navigation.
        getMainActivity().showRateIfNeeded();
    }

    @Override
    public ViewOptions getViewOptions() {
        return new ViewOptions(true, true, true,false);
    }
}
