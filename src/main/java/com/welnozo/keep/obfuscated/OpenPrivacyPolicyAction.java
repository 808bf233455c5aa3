package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.common.utils.AgreementUtils;

/**
 * Click action that opens the privacy policy for the current channel under a localized title.
 */
public final class OpenPrivacyPolicyAction extends LambdaBase implements ComposeNodeFactory {
    public final Context $context;

    public OpenPrivacyPolicyAction(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        AgreementUtils agreementUtils = AgreementUtils.INSTANCE;
        Context context = this.$context;
        // The title is resolved on every click, so it follows the Context's current resources.
        String string = context.getString(com.welnozo.common.R.string.common_privacy_policy_title);
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        agreementUtils.openPrivacyPolicyWithCurrentChannel(context, string);
        return UnitValue.INSTANCE;
    }
}
