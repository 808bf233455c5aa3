package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.common.utils.AgreementUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserAgreementAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;

    public UserAgreementAction(Context context) {
        super(0);
        this.context = context;
    }

    /**
     * Looks up the localized agreement title and opens the user agreement for the current channel
     * with it. Always returns Unit.INSTANCE.
     */
    @Override
    public final Unit invoke() {
        AgreementUtils agreementUtils = AgreementUtils.INSTANCE;
        String string = this.context.getString(com.welnozo.common.R.string.common_user_agreement_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        agreementUtils.openUserAgreementWithCurrentChannel(this.context, string);
        return Unit.INSTANCE;
    }
}
