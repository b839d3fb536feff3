/*
 * Shows a one-time purchase offer with a countdown. onCreateView inflates the layout, binds its
 * views through ButterKnife, takes the billing object from MainActivity, wires the buy and close
 * clicks and starts the countdown on the timer text. Between onStart and onStop the fragment is
 * registered with that billing object for consent and as a premium listener, and through that
 * registration it receives updatePrices calls. Those calls fill the struck-through yearly price
 * and the offer price. Closing, dismissing and pressing back all lead to the home screen.
 */
package spc.solarcleaner.app.fragments_class;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import spc.solarcleaner.app.ActionContract;
import spc.solarcleaner.app.R;
import spc.solarcleaner.app.ads.CountdownTimer;
import spc.solarcleaner.app.security.NavigationHost;
import spc.solarcleaner.app.activities_class.MainActivity;
import spc.solarcleaner.app.navigatioins_class.BaseFragment;
import spc.solarcleaner.app.navigatioins_class.ViewOptions;

public class OfferFragment extends BaseFragment implements ActionContract, NavigationHost.ScreenOptionsProvider, NavigationHost.BackPressListener{

    @BindView(R.id.offer_text)
    @SuppressLint({"NonConstantResourceId"})
    TextView offerText;

    @BindView(R.id.timer_text)
    @SuppressLint({"NonConstantResourceId"})
    TextView timerText;

    @BindView(R.id.actual_price)
    @SuppressLint({"NonConstantResourceId"})
    TextView actualPrice;

    @BindView(R.id.old_price)
    @SuppressLint({"NonConstantResourceId"})
    TextView oldPrice;

    @BindView(R.id.offer_button)
    @SuppressLint({"NonConstantResourceId"})
    Button offerButton;

    @BindView(R.id.offer_close)
    @SuppressLint({"NonConstantResourceId"})
    ImageView close;

    /**
     * Assigned only in onCreateView, so onStart, onStop and the buy click all depend on the view
     * having been created first.
     */
    private NavigationHost billing;

    private void buyOneTimeOffer(View v) {
            // Buys the product keyed "one_time_offer", the same key updatePrices reads for the
            // offer price.
            billing.purchase("one_time_offer");
    }

    private void closeOffer(View v) {
        getMainActivity().onNavigateHome();
    }

    @Override
    public void updatePrices(HashMap<String, String> prices) {
            // Each key is applied only when present, so a map holding only "yearly" updates only
            // the old price, and an empty map leaves both texts as the layout set them.
            if (prices.containsKey("yearly")) {
                oldPrice.setText(getString(R.string.price_format, prices.get("yearly")));
            }

            if (prices.containsKey("one_time_offer")) {
                actualPrice.setText(getString(R.string.price_format, prices.get("one_time_offer")));
            }
    }

    @Override
    public void onDismiss() {
            getMainActivity().onNavigateHome();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View rootView = inflater.inflate(R.layout.fragment_offer, container, false);
            ButterKnife.bind(this, rootView);
            // The cast requires the host activity to be MainActivity; any other host throws
            // ClassCastException here.
            billing = ((MainActivity) requireActivity()).getBillingManager();
            // The regular yearly price is shown struck through
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            offerButton.setOnClickListener(view -> buyOneTimeOffer(view));

            close.setOnClickListener(view -> closeOffer(view));

            // The countdown writes into timerText and is started once per view creation.
            new CountdownTimer(inflater.getContext()).start(timerText, null);

            return rootView;
    }

    @Override
    public void onStart() {
            super.onStart();
            // Registered here and cleared in onStop, so billing callbacks reach this fragment only
            // while it is started.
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
            getMainActivity().onNavigateHome();
            // Reports the back press as handled after navigating home.
            return true;
    }

}
