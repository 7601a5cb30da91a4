// Stand-in for the IronSource mediation SDK's AdInfo: the ad a test made available.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * This stub carries only five fields; IronSource's AdInfo also gives auction id, precision,
 * segment name and more.
 */
public class AdInfo {
    private final String adNetwork;
    private final String adUnit;
    private final String instanceName;
    private final String country;
    private final Double revenue;

    public AdInfo(String adNetwork, String adUnit, String instanceName, String country, Double revenue) {
        this.adNetwork = adNetwork;
        this.adUnit = adUnit;
        this.instanceName = instanceName;
        this.country = country;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getCountry() {
        return country;
    }

    public Double getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return "AdInfo{adNetwork=" + adNetwork + ", adUnit=" + adUnit + ", instanceName=" + instanceName
                + ", country=" + country + ", revenue=" + revenue + "}";
    }
}
