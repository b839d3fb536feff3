// Stand-in for AppMetrica's SubscriptionListGetter: the active SIM subscriptions of a
// SubscriptionManager.
package com.yandex.metrica.impl.telephony;

import android.annotation.SuppressLint;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

public final class SubscriptionListGetter implements CompatUtils.ServiceCall<SubscriptionManager, List<SubscriptionInfo>> {
    public static final SubscriptionListGetter INSTANCE = new SubscriptionListGetter();

    @SuppressLint("MissingPermission")
    @Override
    public List<SubscriptionInfo> call(SubscriptionManager manager) {
        return manager.getActiveSubscriptionInfoList();
    }
}
