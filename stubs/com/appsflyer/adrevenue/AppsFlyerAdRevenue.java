// Stand-in for the AppsFlyer ad-revenue connector (not served): records each logged revenue in memory instead of sending it.
package com.appsflyer.adrevenue;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public final class AppsFlyerAdRevenue {
    private static final List<LoggedRevenue> loggedRevenues = new ArrayList<>();

    private AppsFlyerAdRevenue() {
    }

    public static synchronized void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                                 Double revenue, Map<String, String> additionalParameters) {
        // The caller's map is stored as given, not copied, so later changes to it show in the
        // record.
        loggedRevenues.add(new LoggedRevenue(monetizationNetwork, mediationNetwork, currency, revenue, additionalParameters));
    }

    /** Test-only: every revenue logged so far, oldest first. */
    public static synchronized List<LoggedRevenue> getLoggedRevenues() {
        return new ArrayList<>(loggedRevenues);
    }

    /** Test-only: forgets what was logged. */
    public static synchronized void reset() {
        loggedRevenues.clear();
    }

    /** Test-only: one logAdRevenue call. */
    public static final class LoggedRevenue {
        public final String monetizationNetwork;
        public final MediationNetwork mediationNetwork;
        public final Currency currency;
        public final Double revenue;
        public final Map<String, String> additionalParameters;

        LoggedRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency, Double revenue,
                      Map<String, String> additionalParameters) {
            this.monetizationNetwork = monetizationNetwork;
            this.mediationNetwork = mediationNetwork;
            this.currency = currency;
            this.revenue = revenue;
            this.additionalParameters = additionalParameters;
        }
    }
}
