package com.velvonex.sdk.iapi.social;

import com.velvonex.sdk.social.SocialType;

/**
 * Base of the share parameters. The way is the SocialType name that SocialManager routes by.
 */
public abstract class IShareParams {
    private String way;

    public SocialType getWay() {
        return SocialType.valueOf(way);
    }

    public void setWay(String way) {
        this.way = way;
    }
}
