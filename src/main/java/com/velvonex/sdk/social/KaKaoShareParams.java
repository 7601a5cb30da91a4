/*
 * Share parameters carrying only a template id; create() sets the way to the KAKAO constant's name
 * so SocialManager routes it to that module.
 */
package com.velvonex.sdk.social;

import com.velvonex.sdk.iapi.social.IShareParams;

public class KaKaoShareParams extends IShareParams {

    private String templateId;

    public static KaKaoShareParams create() {
        KaKaoShareParams params = new KaKaoShareParams();
        params.setWay(SocialType.KAKAO.name());
        return params;
    }

    public String getTemplateId() {
        return templateId;
    }

    public KaKaoShareParams setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }
}
