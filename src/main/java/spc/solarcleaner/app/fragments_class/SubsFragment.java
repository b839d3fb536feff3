/*
 * Shows the subscription screen with a weekly plan and a yearly plan. onCreateView binds the views
 * and takes the billing object and its default sku from MainActivity. For a non-subscriber the
 * main button buys the selected plan; for a subscriber it becomes a link to the store's
 * subscription management page. weeklySelected is changed by taps on the two plan groups and
 * decides both which radio drawable is marked and which product is bought. Prices arrive through
 * updatePrices while the fragment is registered between onStart and onStop. Close and back both go
 * through onPurchaseClicked, which opens either the offer screen or home.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import spc.solarcleaner.app.ActionContract;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.security.NavigationHost;
import spc.solarcleaner.app.navigatioins_class.BaseFragment;
import spc.solarcleaner.app.navigatioins_class.ViewOptions;

public class SubsFragment extends BaseFragment implements ActionContract, NavigationHost.BackPressListener, NavigationHost.ScreenOptionsProvider {

    @BindView(R.id.yearly_group)
    @SuppressLint({"NonConstantResourceId"})
    ConstraintLayout yearlyGroup;

    @BindView(R.id.week_group)
    @SuppressLint({"NonConstantResourceId"})
    ConstraintLayout weekGroup;

    @BindView(R.id.subs_close)
    @SuppressLint({"NonConstantResourceId"})
    ImageView close;

    @BindView(R.id.subs_button)
    @SuppressLint({"NonConstantResourceId"})
    Button subsButton;

    @BindView(R.id.weekly_price)
    @SuppressLint({"NonConstantResourceId"})
    TextView weeklyPrice;

    @BindView(R.id.yearly_price)
    @SuppressLint({"NonConstantResourceId"})
    TextView yearlyPrice;

    @BindView(R.id.term_text)
    @SuppressLint({"NonConstantResourceId"})
    TextView termText;

    @BindView(R.id.privacy_text)
    @SuppressLint({"NonConstantResourceId"})
    TextView privacyText;

    @BindView(R.id.yearly_radio_button)
    @SuppressLint({"NonConstantResourceId"})
    AppCompatRadioButton yearRadioButton;

    @BindView(R.id.weekly_radio_button)
    @SuppressLint({"NonConstantResourceId"})
    AppCompatRadioButton weekRadioButton;

    private NavigationHost billing;
    /**
     * Starts true, matching the drawables set at the top of onCreateView. onSubscribeClicked reads
     * it to choose between buying "weekly" and "yearly".
     */
    private boolean weeklySelected = true;
    /**
     * Set from billing.getDefaultSku in onCreateView. updateRadioButtons uses it to mark a
     * subscriber's plan, and it is appended to the subscription settings query.
     */
    private String selectedSku = "";

    private void onSubscribeClicked(View v){
        if (weeklySelected) {
            billing.purchase("weekly");
        } else {
            billing.purchase("yearly");
        }
    }

    private void openPrivacyPolicy(View v){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy_policy.html"));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openSubscriptionSettings(View v){
        // The query carries the selected sku and this app's package name. If selectedSku is empty,
        // the sku parameter is empty.
        String url = "https://play.google.com/store/account/subscriptions?sku=" + selectedSku + "&package=" + getMainActivity().getPackageName();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void onCloseClicked(View v) {
        // Close takes the same path as the back press.
        onPurchaseClicked();
    }

    private void openTerms(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms_and_conditions.html"));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onYearlySelected(View v) {
        weeklySelected = false;
        // For a subscriber, selectedSku decides the marks, so this tap changes weeklySelected but
        // leaves the drawables as they were.
        updateRadioButtons(false, selectedSku);
    }

    // Leaving the screen shows the one-time offer first unless the user is already premium
    private void onPurchaseClicked() {
        // Both conditions must hold. For example, a premium user always goes home, even when an
        // interstitial is due.
        if (getMainActivity().shouldShowInterstitial() && !getMainActivity().isPremium()) {
            getMainActivity().openOffer();
        } else {
            getMainActivity().onNavigateHome();
        }
    }

    // Without a subscription the chosen plan is marked, otherwise the subscribed sku
    private void updateRadioButtons(boolean weekly, String sku) {
        if (!billing.isSubscribed()) {
            if (weekly) {
                yearRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
                weekRadioButton.setButtonDrawable(R.drawable.radio_checked);
            } else {
                yearRadioButton.setButtonDrawable(R.drawable.radio_checked);
                weekRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
            }
        } else {
            if (sku.equals("weekly")){
                yearRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
                weekRadioButton.setButtonDrawable(R.drawable.radio_checked);
            } else if (sku.equals("yearly")){
                yearRadioButton.setButtonDrawable(R.drawable.radio_checked);
                weekRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
            } else {
                yearRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
                weekRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
            }
        }
    }

    private void onWeeklySelected(View v) {
        weeklySelected = true;
        updateRadioButtons(true, selectedSku);
    }

    @Override
    public void updatePrices(HashMap<String, String> prices) {
        // Each price is set only when its key is present, so products missing from the map keep
        // their previous text.
        if (prices.containsKey("weekly")) {
            weeklyPrice.setText(getString(R.string.weekly_price_format, prices.get("weekly")));
        }

        if (prices.containsKey("yearly")) {
            yearlyPrice.setText(getString(R.string.yearly_price_format, prices.get("yearly")));
        }
    }

    @Override
    public void onDismiss() {
        getMainActivity().onNavigateHome();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_subs, container, false);
        ButterKnife.bind(this, rootView);
        // These initial marks mirror weeklySelected = true before the billing object is consulted.
        yearRadioButton.setButtonDrawable(R.drawable.radio_unchecked);
        weekRadioButton.setButtonDrawable(R.drawable.radio_checked);
        billing = ((MainActivity) requireActivity()).getBillingManager();
        // Read once per view creation, so a later change of default sku shows only after the view
        // is recreated.
        selectedSku = billing.getDefaultSku();

        updateRadioButtons(weeklySelected,selectedSku);

        yearlyGroup.setOnClickListener(view -> onYearlySelected(view));

        weekGroup.setOnClickListener(view -> onWeeklySelected(view));

        // Subscription state is checked only here, so the button's role stays fixed until the view
        // is rebuilt.
        if (!billing.isSubscribed()) {
            subsButton.setOnClickListener(view -> onSubscribeClicked(view));
        } else {
            // Already subscribed: the button becomes an underlined link to the store's subscription settings
            updateRadioButtons(weeklySelected, selectedSku);
            // Uses the single-argument setTextSize, which takes scaled pixels.
            subsButton.setTextSize(12);
            SpannableString manageString = new SpannableString(getString(R.string.manage_subscription));
            // The underline spans the whole text, from index 0 to its length.
            manageString.setSpan(new UnderlineSpan(), 0, manageString.length(), 0);
            subsButton.setText(manageString);
            subsButton.setTextColor(Color.parseColor("#ffffff"));
            // A fully transparent background leaves only the underlined white text visible, making
            // the button look like a link.
            subsButton.setBackgroundColor(Color.parseColor("#00000000"));
            subsButton.setOnClickListener(view -> openSubscriptionSettings(view));
        }

        termText.setOnClickListener(view -> openTerms(view));

        privacyText.setOnClickListener(view -> openPrivacyPolicy(view));

        close.setOnClickListener(view -> onCloseClicked(view));

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and cleared in onStop, so consent and premium callbacks reach this
        // fragment only while it is started.
        billing.checkConsent(this);
        billing.addPremiumListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        billing.checkConsent(null);
        billing.removePremiumListener(this);
    }

    @Override
    public ViewOptions getViewOptions() {
        return new ViewOptions(true, true, false,false);
    }

    @Override
    public boolean handleBackPress() {
        onPurchaseClicked();
        return true;
    }
}
