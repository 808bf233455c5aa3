/*
 * A no-argument callback that opens the privacy policy for the current channel. It looks up the
 * localized title through the captured Context and passes both to AgreementUtils.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.common.utils.AgreementUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenPrivacyPolicyAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context $context;

    public OpenPrivacyPolicyAction(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        AgreementUtils agreementUtils = AgreementUtils.INSTANCE;
        Context context = this.$context;
        String string = context.getString(com.welnozo.common.R.string.common_privacy_policy_title);
        // Throws at once if getString returns null, so AgreementUtils never receives a null title.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        agreementUtils.openPrivacyPolicyWithCurrentChannel(context, string);
        return Unit.INSTANCE;
    }
}
