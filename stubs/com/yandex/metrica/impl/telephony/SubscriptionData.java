// Stand-in for AppMetrica's SubscriptionData: one SIM subscription.
package com.yandex.metrica.impl.telephony;

public final class SubscriptionData {
    private final Integer mcc;
    private final Integer mnc;
    private final boolean roaming;
    private final String carrierName;

    public SubscriptionData(Integer mcc, Integer mnc, boolean roaming, String carrierName) {
        this.mcc = mcc;
        this.mnc = mnc;
        this.roaming = roaming;
        this.carrierName = carrierName;
    }

    public Integer getMcc() {
        return mcc;
    }

    public Integer getMnc() {
        return mnc;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public String getCarrierName() {
        return carrierName;
    }
}
