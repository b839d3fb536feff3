/*
 * Reads the device's active SIM subscriptions from the telephony subscription system service and
 * turns each one into a SubscriptionData with its MCC, MNC, a data-roaming flag and the carrier
 * name.
 */
package com.yandex.metrica.impl.telephony;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionInfo;

import com.yandex.metrica.DoNotInline;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

@DoNotInline
@TargetApi(23)
public final class SubscriptionInfoHelper {
    public static final SubscriptionInfoHelper INSTANCE = new SubscriptionInfoHelper();

    private SubscriptionInfoHelper() {
    }

    public static final List<SubscriptionData> getActiveSubscriptions(Context context) {
        List<SubscriptionData> list;
        List<SubscriptionInfo> asList = (List) CompatUtils.callSystemService(SubscriptionListGetter.INSTANCE, context, "telephony_subscription_service", "getting active subcription info list", "SubscriptionManager");
        if (asList != null) {
            // The capacity is the size of the returned list, since collectionSizeOrDefault falls
            // back to 10 only for non-collection iterables.
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(asList, 10));
            // Roaming is true only when getDataRoaming returns exactly 1, and a null carrier name
            // stays null rather than becoming a string.
            for (SubscriptionInfo subscriptionInfo : asList) {
                CharSequence charSequence;
                // From API 29 on, MCC and MNC are read through the compat helper instead of the deprecated int getters
                list.add(new SubscriptionData(CompatUtils.isApiLevelAtLeast(29) ? SubscriptionCompat.getMcc(subscriptionInfo) : Integer.valueOf(subscriptionInfo.getMcc()), CompatUtils.isApiLevelAtLeast(29) ? SubscriptionCompat.getMnc(subscriptionInfo) : Integer.valueOf(subscriptionInfo.getMnc()), subscriptionInfo.getDataRoaming() == 1, (charSequence = subscriptionInfo.getCarrierName()) != null ? charSequence.toString() : null));
            }
        } else {
            // A null result from the service call gives an empty list, so callers never receive
            // null.
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
