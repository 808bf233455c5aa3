package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.common.utils.AgreementUtils;

public final class UserAgreementAction extends LambdaBase implements ComposeNodeFactory {
    public final Context context;

    public UserAgreementAction(Context context) {
        super(0);
        this.context = context;
    }

    /**
     * Looks up the localized agreement title and opens the user agreement for the current channel
     * with it. Always returns UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke() {
        AgreementUtils agreementUtils = AgreementUtils.INSTANCE;
        String string = this.context.getString(com.welnozo.common.R.string.common_user_agreement_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        agreementUtils.openUserAgreementWithCurrentChannel(this.context, string);
        return UnitValue.INSTANCE;
    }
}
