// Stand-in for the AppsFlyer ad-revenue connector's MediationNetwork (not served): the one network the code names.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    ironsource
}
