/*
 * Client for the "ClientTelemetry.API" service. The API descriptor is built once, statically, and
 * shared by every instance.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public final class TelemetryClient extends ListenerUnregistrar implements TelemetryLogging, ApiKeyHolder {
    public static final ApiDescriptor API;

    static {
        GlideAdapter glideAdapter = new GlideAdapter(4);
        ClientBuilder clientBuilder = new ClientBuilder(2);
        API = new ApiDescriptor("ClientTelemetry.API", clientBuilder, glideAdapter);
    }

    public TelemetryClient(Context context, ApiDescriptor apiDescriptor, ClientOptions clientOptions, ClientSettings clientSettings) {
        super(context, apiDescriptor, clientOptions, clientSettings);
    }

    /**
     * Builds a call that requires the telemetry feature, turns off auto-resolve and wraps the
     * payload in a ListCallback. It runs the call through runCall and returns the resulting
     * completion state.
     */
    public CompletionState sendMessage(TelemetryPayload payload) {
        ExecuteParams params = ExecuteParams.builder();
        params.features = new ApiFeature[]{SharedUtils.telemetryFeature};
        params.autoResolve = false;
        params.execute = new ListCallback(payload, 20);
        return runCall(2, params.build());
    }
}
