/*
 * Dispatches collaboration-session callbacks for a shared bead-art editing room, choosing the
 * behaviour from a small integer fixed at construction. Kind 0 throttles and sends the local
 * cursor position. Kind 1 draws a text button that clears the current error. Kind 2 reports a LAN
 * protocol mismatch. Kind 3 parses an incoming LAN frame into an envelope and routes it by message
 * kind to snapshot, stroke, cursor, membership, checksum, ping and pong handling. Any other kind
 * applies a given project on the main thread. Every path reads and writes state on the shared
 * CollaborationSessionManager and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/**
 * A two-argument callback whose meaning depends on kind, so one class can serve as several
 * listeners that all act on the same session manager; each invoke casts its two arguments to the
 * types its kind expects.
 */
public final class LanMessageHandler extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke: 0 cursor moves, 1 button content, 2 protocol mismatch, 3
     * inbound frames, anything else project application.
     */
    public final /* synthetic */ int kind;
    /**
     * Session state that every branch reads and mutates; the handler keeps no state of its own
     * between calls.
     */
    public final /* synthetic */ CollaborationSessionManager sessionManager;

    public /* synthetic */ LanMessageHandler(CollaborationSessionManager collaborationSessionManager, int kind) {
        super(2);
        this.kind = kind;
        this.sessionManager = collaborationSessionManager;
    }

    /**
     * Casts first and second according to kind, so passing the wrong argument types for a kind
     * fails with a ClassCastException; the result is Unit on every path.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Scratch slot for the linear search over MessageKind.ALL in the inbound-frame branch.
        Object matchedKind;
        Unit unit = Unit.INSTANCE;
        CollaborationSessionManager collaborationSessionManager = this.sessionManager;
        switch (this.kind) {
            case 0:
                // Kind 0 receives the local cursor cell as two numbers, x then y.
                int cursorX = ((Number) first).intValue();
                int cursorY = ((Number) second).intValue();
                MutableStateFlow sessionPhase = collaborationSessionManager.sessionPhase;
                // Cursor updates go out only once the room has reached the Synced phase; before
                // that, moves are dropped rather than queued.
                if (sessionPhase.getValue() == CollabRoomState.Synced) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Rate limit of one cursor message per 300 ms, using lastSeenTimestamp as the
                    // last send time; for example, a send at 1000 ms blocks moves until 1300 ms,
                    // and the stamp is updated only when a message actually goes out.
                    if (currentTimeMillis - collaborationSessionManager.lastSeenTimestamp >= 300) {
                        collaborationSessionManager.lastSeenTimestamp = currentTimeMillis;
                        String selfNickname = (String) collaborationSessionManager.nickname.getValue();
                        // The local nickname travels with each cursor so peers can label it
                        // without a separate member lookup.
                        CursorUpdate localCursor = new CursorUpdate(cursorX, cursorY, selfNickname);
                        MessageKind cursorKind = MessageKind.cursor;
                        Json cursorCodec = ProtocolJson.json;
                        cursorCodec.getClass();
                        // Serialised with the shared protocol codec and sent as a cursor envelope;
                        // the receiving side handles it under message ordinal 8 below.
                        collaborationSessionManager.sendEnvelope(cursorKind, cursorCodec.encodeToString(CursorUpdate.Companion.serializer(), localCursor));
                        break;
                    }
                }
                break;
            case 1:
                // Kind 1 is a composable body: first is the Composer and second carries its change
                // flags.
                Composer composer = (Composer) first;
                int changedFlags = ((Number) second).intValue();
                // When the relevant flag bits equal 2 and the composer reports that it is
                // skipping, nothing changed, so the group is skipped instead of being recomposed.
                if ((changedFlags & 11) != 2 || !composer.getSkipping()) {
                    // Trace events are emitted only while a composition trace is running, and
                    // start and end are paired around the button.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(826440102, changedFlags, -1, "com.welnozo.keep.bead.collaboration.CollaborationScreen.<anonymous>.<anonymous> (CollaborationScreen.kt:266)");
                    }
                    kotlin.jvm.functions.Function3 buttonContent = ButtonContent.INSTANCE;
                    // The click handler clears the manager's error state; the visible content
                    // comes from ButtonContent.
                    kotlin.jvm.functions.Function0<Unit> receiverInvoker = () -> {
                        collaborationSessionManager.clearError();
                        return Unit.INSTANCE;
                    };
                    // All optional TextButton parameters are left at their defaults, which the
                    // trailing flag arguments signal.
                    ButtonKt.TextButton(receiverInvoker, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    // Reuses the previous composition output for this group.
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 2:
                // Kind 2 receives the remote endpoint id and a hex rendering of the header bytes
                // that failed the protocol check.
                String endpointId = (String) first;
                String headerHex = (String) second;
                Intrinsics.checkNotNullParameter(endpointId, "endpointId");
                Intrinsics.checkNotNullParameter(headerHex, "headerHex");
                // Both values go into the error log so the mismatching peer and its header can be
                // identified.
                String mismatchMessage = "LAN protocol mismatch endpoint=" + endpointId + " header=" + headerHex;
                Intrinsics.checkNotNullParameter(mismatchMessage, "message");
                Log.e("BeadArtLan", mismatchMessage);
                // Only a guest that is still connecting starts the warning job; hosts and guests
                // already in another phase just log.
                if (collaborationSessionManager.role.getValue() == CollabRole.Guest && collaborationSessionManager.sessionPhase.getValue() == CollabRoomState.Connecting) {
                    // The job runs in the manager's view-model scope, so it is cancelled together
                    // with the manager.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(collaborationSessionManager), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LanProtocolWarningJob(collaborationSessionManager, null));
                    break;
                }
                break;
            case 3:
                // Kind 3 receives an endpoint id, which is not used, and the raw frame bytes.
                String ignoredEndpoint = (String) first;
                byte[] bytes = (byte[]) second;
                Intrinsics.checkNotNullParameter(ignoredEndpoint, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                collaborationSessionManager.getClass();
                // Ends as null when the frame has no usable type or cannot be parsed, or as the
                // decoded envelope otherwise.
                WireEnvelope wireEnvelope;
                // Labelled block so that a missing or unknown type can exit early with a null
                // envelope without going through the failure logging below.
                parseEnvelope:
                {
                    Object parsed;
                    // Any exception raised while parsing, including from malformed JSON or a
                    // non-primitive field, is caught and turned into a Result failure instead of
                    // reaching the caller.
                    try {
                        Json codec = ProtocolJson.json;
                        codec.getClass();
                        // The frame is read as UTF-8 JSON text.
                        JsonElement jsonElement = codec.parseToJsonElement(new String(bytes, Charsets.UTF_8));
                        Intrinsics.checkNotNullParameter(jsonElement, "<this>");
                        // The top-level value must be a JSON object; an array or a primitive
                        // throws here and ends up in the failure path.
                        JsonObject jsonObject = jsonElement instanceof JsonObject ? (JsonObject) jsonElement : null;
                        if (jsonObject == null) {
                            throw new IllegalArgumentException("Element " + jsonElement.getClass() + " is not a JsonObject");
                        }
                        // type is required; when it is absent or JSON null the frame is dropped
                        // quietly, with only the generic decode-failed log further down.
                        JsonElement typeElement = (JsonElement) jsonObject.get("type");
                        // getJsonPrimitive throws for an object or array value, so a nested type
                        // also lands in the catch.
                        String typeName = typeElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(typeElement)) : null;
                        if (typeName == null) {
                            wireEnvelope = null;
                            break parseEnvelope;
                        }
                        // The type is matched against every known kind ignoring case, so "Cursor"
                        // and "cursor" both select the same kind; the first match wins.
                        Iterator<MessageKind> it = MessageKind.ALL.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                matchedKind = null;
                                break;
                            } else {
                                matchedKind = it.next();
                                if (StringsKt.equals(((MessageKind) matchedKind).name(), typeName, true)) {
                                    break;
                                }
                            }
                        }
                        // A type string that matches no kind is logged with the first 120 bytes of
                        // the frame and the frame is discarded.
                        MessageKind messageKind = (MessageKind) matchedKind;
                        if (messageKind == null) {
                            // The head is capped at 120 bytes so a large frame does not flood the
                            // log; a shorter frame is logged whole.
                            byte[] head = Arrays.copyOfRange(bytes, 0, Math.min(bytes.length, 120));
                            Charset charset = Charsets.UTF_8;
                            String unknownTypeMessage = "parseEnvelope unknown type=" + typeName + " head=" + new String(head, charset);
                            Intrinsics.checkNotNullParameter(unknownTypeMessage, "message");
                            Log.w("BeadArtLan", unknownTypeMessage);
                            wireEnvelope = null;
                            break parseEnvelope;
                        }
                        // sessionId and senderPeerId are optional and default to empty strings,
                        // which the checks below treat as no session id and as a non-self sender.
                        JsonElement sessionIdElement = (JsonElement) jsonObject.get("sessionId");
                        String sessionId = sessionIdElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(sessionIdElement)) : null;
                        if (sessionId == null) {
                            sessionId = "";
                        }
                        JsonElement senderElement = (JsonElement) jsonObject.get("senderPeerId");
                        String senderPeerId = senderElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(senderElement)) : null;
                        if (senderPeerId == null) {
                            senderPeerId = "";
                        }
                        // The payload is read as a string field and passed through
                        // SessionPayloadCodec.decodeField before any per-kind decoding; an absent
                        // payload becomes an empty string first.
                        JsonElement payloadElement = (JsonElement) jsonObject.get("payload");
                        String rawPayload = payloadElement != null ? JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(payloadElement)) : null;
                        // Every per-kind handler below decodes from this processed text, not from
                        // the raw field.
                        String decodedPayload = SessionPayloadCodec.decodeField(rawPayload == null ? "" : rawPayload);
                        long receivedAt = System.currentTimeMillis();
                        // A missing or non-numeric protocolVersion defaults to 3; for example "4"
                        // gives 4, while "4.0" or "x" keep 3.
                        int protocolVersion = 3;
                        JsonElement versionElement = (JsonElement) jsonObject.get("protocolVersion");
                        if (versionElement != null) {
                            String versionText = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(versionElement));
                            if (versionText != null) {
                                Integer parsedVersion = StringsKt.toIntOrNull(versionText);
                                if (parsedVersion != null) {
                                    protocolVersion = parsedVersion.intValue();
                                }
                            }
                        }
                        // The receive time is taken locally when the frame is parsed; it is not
                        // read from the frame.
                        parsed = new WireEnvelope(messageKind, sessionId, senderPeerId, receivedAt, decodedPayload, protocolVersion);
                    } catch (Throwable error) {
                        // createFailure wraps the exception so success and failure share one
                        // variable, checked just below.
                        parsed = ResultKt.createFailure(error);
                    }
                    // Non-null only when parsing threw; the early exits for a missing or unknown
                    // type never reach this check.
                    Throwable parseError = (parsed instanceof Result.Failure ? ((Result.Failure) parsed).exception : null);
                    if (parseError != null) {
                        String message = parseError.getMessage();
                                                // Same 120-byte head as the unknown-type log, so
                                                // both failures show the start of the frame.
                                                byte[] failedHead = Arrays.copyOfRange(bytes, 0, Math.min(bytes.length, 120));
                        Charset headCharset = Charsets.UTF_8;
                        String failedMessage = "parseEnvelope failed: " + message + " head=" + new String(failedHead, headCharset);
                        Intrinsics.checkNotNullParameter(failedMessage, "message");
                        Log.w("BeadArtLan", failedMessage);
                    }
                    // A failed parse yields a null envelope, which the following branch reports
                    // together with the frame length.
                    wireEnvelope = parsed instanceof Result.Failure ? null : (WireEnvelope) parsed;
                }
                // Every frame that produced no envelope, whatever the reason, ends here with one
                // warning and no further effect.
                if (wireEnvelope == null) {
                    String decodeFailedMessage = "handlePayload: decode failed len=" + bytes.length;
                    Intrinsics.checkNotNullParameter(decodeFailedMessage, "message");
                    Log.w("BeadArtLan", decodeFailedMessage);
                    break;
                } else {
                    // Sender and session ids are shortened to 12 and 8 characters for the log;
                    // take returns the whole string when it is shorter.
                    String senderId = wireEnvelope.senderPeerId;
                    String senderHead = StringsKt.take(senderId, 12);
                    String envelopeSessionId = wireEnvelope.sessionId;
                    String sessionHead = StringsKt.take(envelopeSessionId, 8);
                    int length = bytes.length;
                    MessageKind envelopeKind = wireEnvelope.type;
                    String wireInMessage = "wire in " + envelopeKind + " from=" + senderHead + " session=" + sessionHead + " len=" + length;
                    Intrinsics.checkNotNullParameter(wireInMessage, "message");
                    Log.i("BeadArtLan", wireInMessage);
                    // A guest takes over the session id carried by any envelope, which happens
                    // before the self-echo filter and before the per-kind switch.
                    MutableStateFlow role = collaborationSessionManager.role;
                    if (role.getValue() == CollabRole.Guest) {
                        // The id is trimmed, and a blank result leaves the current session id and
                        // the deferred-snapshot state untouched.
                        String trimmedSessionId = StringsKt.trim((CharSequence) envelopeSessionId).toString();
                        if (trimmedSessionId.length() != 0) {
                            // The switch is logged with both ids shortened to 8 characters.
                            if (!Intrinsics.areEqual(collaborationSessionManager.sessionId, trimmedSessionId)) {
                                String adoptMessage = "adopt sessionId " + StringsKt.take(collaborationSessionManager.sessionId, 8) + " -> " + StringsKt.take(trimmedSessionId, 8);
                                Intrinsics.checkNotNullParameter(adoptMessage, "message");
                                Log.i("BeadArtLan", adoptMessage);
                                collaborationSessionManager.sessionId = trimmedSessionId;
                            }
                            // A snapshot request deferred until a session id was known is sent
                            // now; this check runs for every envelope with a non-blank id, not
                            // only for the one that changed it.
                            if (collaborationSessionManager.snapshotDeferred) {
                                collaborationSessionManager.requestGridSnapshot("pending_after_session", false);
                            }
                        }
                    }
                    // Our own echoed messages are ignored, except for ping and pong
                    if (senderId.equals(collaborationSessionManager.localAuthorId)) {
                        // ping and pong are exempt so heartbeat round trips still work when a
                        // frame comes back from this device.
                        Set heartbeatKinds = SetsKt.setOf(new MessageKind[]{MessageKind.ping, MessageKind.pong});
                        boolean contains = heartbeatKinds.contains(envelopeKind);
                        if (!contains) {
                            break;
                        }
                    }
                    // Dispatch is on the enum ordinal; ordinals without a case below, such as 4
                    // and 12, leave the switch without any effect.
                    int ordinal = envelopeKind.ordinal();
                    // Local aliases for the manager state that several cases share.
                    String payload = wireEnvelope.payload;
                    MutableStateFlow participants = collaborationSessionManager.participants;
                    MutableStateFlow currentProject = collaborationSessionManager.currentProject;
                    SnapshotSyncer snapshotSyncer = collaborationSessionManager.syncController;
                    // Each case decodes its own payload type; a decode failure is logged and, in
                    // several snapshot-related cases, a guest answers it with a fresh snapshot
                    // request.
                    switch (ordinal) {
                        // Ordinal 0 carries SessionHelloPayload; its room code replaces the
                        // displayed room name whatever the role.
                        case 0:
                            Json helloCodec = ProtocolJson.json;
                            helloCodec.getClass();
                            SessionHelloPayload sessionHelloPayload;
                            try {
                                sessionHelloPayload = (SessionHelloPayload) helloCodec.decodeFromString(SessionHelloPayload.Companion.serializer(), wireEnvelope.payload);
                            } catch (Exception error) {
                                Log.w("BeadArtLan", "hello decode failed", error);
                                break;
                            }
                            // Written before the phase checks, so even a peer that is already
                            // synced updates its room name.
                            String roomCode = sessionHelloPayload.roomCode;
                            collaborationSessionManager.roomName.setValue(roomCode);
                            String projectName = sessionHelloPayload.projectName;
                            MutableStateFlow statusMessage = collaborationSessionManager.statusMessage;
                            MutableStateFlow phase = collaborationSessionManager.sessionPhase;
                            // A guest still connecting shows a status naming the project and asks
                            // the host for its canvas through requestGuestPull.
                            if (role.getValue() == CollabRole.Guest && phase.getValue() == CollabRoomState.Connecting) {
                                statusMessage.setValue("已加入 " + projectName + "，正在同步画布…");
                                collaborationSessionManager.requestGuestPull();
                                break;
                            }
                            // Outside that case the status changes only when the room is not yet
                            // synced, so a synced session keeps its current status text.
                            if (phase.getValue() != CollabRoomState.Synced) {
                                statusMessage.setValue("已加入 " + projectName);
                            }
                            break;
                        // Ordinal 1 carries a GridSnapshotRequest holding a full project and its
                        // revision, which is applied directly.
                        case 1:
                            // Holds either the decoded request or a Result failure wrapping the
                            // decode error.
                            Object snapshotResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                snapshotResult = (GridSnapshotRequest) codec.decodeFromString(GridSnapshotRequest.Companion.serializer(), payload);
                            } catch (Throwable error) {
                                snapshotResult = ResultKt.createFailure(error);
                            }
                            Throwable snapshotError = (snapshotResult instanceof Result.Failure ? ((Result.Failure) snapshotResult).exception : null);
                            if (snapshotError == null) {
                                GridSnapshotRequest gridSnapshotRequest = (GridSnapshotRequest) snapshotResult;
                                PixelArtProject artwork = gridSnapshotRequest.project;
                                long snapshotRevision = gridSnapshotRequest.revision;
                                // Without a revision in the message, fall back to the project's own one
                                if (snapshotRevision <= 0L) {
                                    // Worked cases: message revision 0 with project revision 7
                                    // gives 7; with project revision 0 the max leaves 0; with
                                    // message -2 and project -5 the max gives -2.
                                    long projectRevision = artwork.beadsRevision;
                                    if (projectRevision > 0L) {
                                        snapshotRevision = projectRevision;
                                    } else {
                                        snapshotRevision = Math.max(snapshotRevision, projectRevision);
                                    }
                                }
                                // The source label "snapshot" is passed on so
                                // applyReceivedSnapshot can tell this path from the binary
                                // gridSnapshot path.
                                collaborationSessionManager.applyReceivedSnapshot(artwork, snapshotRevision, "snapshot");
                                break;
                            } else {
                                // A host only logs a bad snapshot; only a guest asks again.
                                Log.e("BeadArtLan", "snapshot payload decode failed", snapshotError);
                                if (role.getValue() == CollabRole.Guest) {
                                    // The last-request timestamp is cleared before the forced
                                    // request, the same pattern used by every decode-failure retry
                                    // in this switch.
                                    collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                    collaborationSessionManager.requestGridSnapshot("snapshot_decode_failed", true);
                                    break;
                                }
                            }
                            break;
                        // Ordinal 2 carries a binary grid snapshot wrapped in JSON, possibly
                        // base64-encoded once more around that JSON.
                        case 2:
                            // Defaults to the payload as received; it is replaced only when the
                            // payload does not look like JSON.
                            String snapshotJson = payload;
                            // The snapshot may arrive base64-wrapped instead of as plain JSON
                            if (!StringsKt.startsWith(payload, "{", false) && !StringsKt.startsWith(payload, "[", false)) {
                                // Text starting with neither { nor [ is taken to be base64 and
                                // decoded to UTF-8 JSON.
                                Object decodedText = null;
                                try {
                                    // java.util.Base64's basic decoder rejects characters outside
                                    // its alphabet with IllegalArgumentException, which is caught
                                    // just below.
                                    decodedText = new String(Base64.getDecoder().decode(payload), Charsets.UTF_8);
                                } catch (Throwable error) {
                                    decodedText = ResultKt.createFailure(error);
                                }
                                // If base64 decoding fails, the original payload is kept after a
                                // warning and the JSON parse that follows decides whether it is
                                // usable.
                                if ((decodedText instanceof Result.Failure ? ((Result.Failure) decodedText).exception : null) != null) {
                                    String stillBase64Message = "gridSnapshot payload still base64? head=".concat(StringsKt.take(payload, 24));
                                    Intrinsics.checkNotNullParameter(stillBase64Message, "message");
                                    Log.w("BeadArtLan", stillBase64Message);
                                    // Replacing the failure with the raw payload keeps the cast to
                                    // String below valid.
                                    decodedText = payload;
                                }
                                snapshotJson = (String) decodedText;
                            }
                            // Holds the parsed GridSnapshotPayload or a failure; its data field
                            // carries the base64 grid bytes.
                            Object envelopeResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                // Parsing the unwrapped JSON into the envelope that holds the
                                // revision and the binary data.
                                envelopeResult = (GridSnapshotPayload) codec.decodeFromString(GridSnapshotPayload.Companion.serializer(), snapshotJson);
                            } catch (Throwable error) {
                                envelopeResult = ResultKt.createFailure(error);
                            }
                            Throwable wireError = (envelopeResult instanceof Result.Failure ? ((Result.Failure) envelopeResult).exception : null);
                            // Three outcomes follow: a full success applies the grid, a binary
                            // failure and a wire failure each make a guest ask again.
                            if (wireError == null) {
                                GridSnapshotPayload gridSnapshotEnvelope = (GridSnapshotPayload) envelopeResult;
                                Object decodeResult = null;
                                try {
                                    // The grid itself is base64 inside the JSON, so it is decoded
                                    // separately from any outer wrapping.
                                    byte[] gridBytes = Base64.getDecoder().decode(gridSnapshotEnvelope.data);
                                    // Logs up to the first four bytes as two-digit hex; a limit of
                                    // -1 means no truncation, so the "..." marker never appears.
                                    String join = ArraysKt.joinToString(Arrays.copyOfRange(gridBytes, 0, Math.min(gridBytes.length, 4)), "", "", "", -1, "...", b -> String.format("%02x", b));
                                    String binaryInMessage = "gridSnapshot binary in rev=" + gridSnapshotEnvelope.revision + " bytes=" + gridBytes.length + " magic=" + join;
                                    Intrinsics.checkNotNullParameter(binaryInMessage, "message");
                                    Log.i("BeadArtLan", binaryInMessage);
                                    // Any exception from the binary decoder is caught and turned
                                    // into a failure result.
                                    decodeResult = GridSnapshotDecoder.decodeSnapshot(gridBytes);
                                } catch (Throwable error) {
                                    decodeResult = ResultKt.createFailure(error);
                                }
                                Throwable binaryError = (decodeResult instanceof Result.Failure ? ((Result.Failure) decodeResult).exception : null);
                                // On success the painted cells are counted only for the log line,
                                // then the project is applied.
                                if (binaryError == null) {
                                    PixelArtProject decodedArtwork = (PixelArtProject) decodeResult;
                                    // Counts cells whose bead has a colorIndex above 0; a null
                                    // bead counts as 0, so a row of [null, index 0, index 3] adds
                                    // 1.
                                    List<? extends List<Bead>> rows = decodedArtwork.beads;
                                    // An empty row adds nothing; a non-empty row is counted into
                                    // rowPainted and added to the running total.
                                    int painted = 0;
                                    for (List<Bead> row : rows) {
                                        if ((row instanceof Collection) && row.isEmpty()) {
                                            painted += 0;
                                        } else {
                                            int rowPainted = 0;
                                            Iterator<Bead> cells = row.iterator();
                                            while (cells.hasNext()) {
                                                Bead next = cells.next();
                                                // The overflow check guards the per-row counter,
                                                // which would turn negative only after wrapping past
                                                // Integer.MAX_VALUE.
                                                if ((next != null ? next.colorIndex : 0) > 0) {
                                                    rowPainted++;
                                                    if (rowPainted < 0) {
                                                        throw new ArithmeticException("Count overflow has happened.");
                                                    }
                                                }
                                            }
                                            painted += rowPainted;
                                        }
                                    }
                                    // Grid size and the decoded project's own revision are logged
                                    // next to the painted count, for comparison with the envelope
                                    // revision.
                                    int gridWidth = decodedArtwork.gridWidth;
                                    int gridHeight = decodedArtwork.gridHeight;
                                    long decodedRevision = decodedArtwork.beadsRevision;
                                    StringBuilder builder = new StringBuilder("gridSnapshot decoded grid=").append(gridWidth).append("x").append(gridHeight).append(" painted=");
                                    builder.append(painted);
                                    builder.append(" rev=");
                                    builder.append(decodedRevision);
                                    String decodedMessage = builder.toString();
                                    Intrinsics.checkNotNullParameter(decodedMessage, "message");
                                    Log.i("BeadArtLan", decodedMessage);
                                    // The envelope's revision is used here, not the decoded
                                    // project's beadsRevision, which is logged only.
                                    collaborationSessionManager.applyReceivedSnapshot(decodedArtwork, gridSnapshotEnvelope.revision, "gridSnapshot");
                                    break;
                                } else {
                                    // Binary decode failures log the envelope revision along with
                                    // the cause.
                                    String binaryFailedMessage = "gridSnapshot binary decode failed rev=" + gridSnapshotEnvelope.revision;
                                    Intrinsics.checkNotNullParameter(binaryFailedMessage, "message");
                                    Log.e("BeadArtLan", binaryFailedMessage, binaryError);
                                    // As with the other snapshot failures, only a guest retries,
                                    // with the timestamp cleared and the request forced.
                                    if (role.getValue() == CollabRole.Guest) {
                                        collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                        collaborationSessionManager.requestGridSnapshot("grid_binary_decode_failed", true);
                                        break;
                                    }
                                }
                            } else {
                                String wireFailedMessage = "gridSnapshot wire decode failed payloadHead=".concat(StringsKt.take(payload, 48));
                                Intrinsics.checkNotNullParameter(wireFailedMessage, "message");
                                Log.e("BeadArtLan", wireFailedMessage, wireError);
                                if (role.getValue() == CollabRole.Guest) {
                                    collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                    collaborationSessionManager.requestGridSnapshot("grid_wire_decode_failed", true);
                                    break;
                                }
                            }
                            break;
                        // Ordinal 3 announces that a snapshot is ready; a guest answers with a
                        // non-forced inline snapshot request, subject to a time gate.
                        case 3:
                            Object readyResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                // Only the revision field of SnapshotReadyPayload is kept.
                                readyResult = Long.valueOf(((SnapshotReadyPayload) codec.decodeFromString(SnapshotReadyPayload.Companion.serializer(), wireEnvelope.payload)).revision);
                            } catch (Throwable error) {
                                readyResult = ResultKt.createFailure(error);
                            }
                            // A decode failure leaves the revision null, which still passes the
                            // gate below on the 300 ms rule.
                            Long readyRevision = readyResult instanceof Result.Failure ? null : (Long) readyResult;
                            long readyAt = System.currentTimeMillis();
                            // Compared with the last announced revision; a null revision never
                            // counts as the same.
                            boolean sameRevision = readyRevision != null && readyRevision.equals(collaborationSessionManager.cachedRevision);
                            // Repeats of the same revision need 500 ms since the last accepted
                            // announcement, new revisions 300 ms; with the last at 1000 ms and now
                            // 1400 ms, a repeat is ignored and a new revision is accepted.
                            if (readyAt - collaborationSessionManager.lastTickTime < (sameRevision ? 500 : 300)) {
                                break;
                            } else {
                                // Both the time and the revision are recorded only when the
                                // announcement is accepted, so ignored repeats do not push the
                                // window forward.
                                collaborationSessionManager.lastTickTime = readyAt;
                                collaborationSessionManager.cachedRevision = readyRevision;
                                String readyMessage = "snapshotReady rev=" + readyRevision + " -> request inline snapshot (LAN guest)";
                                Intrinsics.checkNotNullParameter(readyMessage, "message");
                                Log.i("BeadArtLan", readyMessage);
                                // Non-forced, unlike the decode-failure retries above.
                                collaborationSessionManager.requestGridSnapshot("snapshot_ready_lan", false);
                                break;
                            }
                        // Ordinals 5 and 6 are handled alike: a host responds by broadcasting its
                        // current snapshot, and a guest ignores them.
                        case 5:
                        case 6:
                            if (role.getValue() == CollabRole.Host) {
                                // A null argument is passed to broadcastSnapshot as is.
                                collaborationSessionManager.broadcastSnapshot(null);
                                break;
                            }
                            break;
                        // Ordinal 7 is a replace-all colour operation; frames from this device are
                        // skipped here as well as by the earlier filter.
                        case 7:
                            if (senderId.equals(collaborationSessionManager.localAuthorId)) {
                                break;
                            } else {
                                // The palette used to resolve the legacy form is read from the
                                // project as it is before the fill.
                                PixelArtProject projectBefore = (PixelArtProject) currentProject.getValue();
                                Intrinsics.checkNotNullParameter(payload, "raw");
                                Object replaceResult = null;
                                // The current StrokeUpdate form is tried first; the legacy form is
                                // tried only if that decode fails.
                                try {
                                    Json codec = ProtocolJson.json;
                                    codec.getClass();
                                    replaceResult = (StrokeUpdate) codec.decodeFromString(StrokeUpdate.Companion.serializer(), payload);
                                } catch (Throwable error) {
                                    replaceResult = ResultKt.createFailure(error);
                                }
                                // Null means neither the current form was decoded nor, so far, a
                                // legacy rebuild made.
                                StrokeUpdate replaceAllOpPayload = replaceResult instanceof Result.Failure ? null : (StrokeUpdate) replaceResult;
                                if (replaceAllOpPayload == null) {
                                    // A second attempt with LegacyReplaceAllOpPayload, which
                                    // carries only palette indices.
                                    Object legacyResult = null;
                                    try {
                                        Json codec = ProtocolJson.json;
                                        codec.getClass();
                                        legacyResult = (LegacyReplaceAllOpPayload) codec.decodeFromString(LegacyReplaceAllOpPayload.Companion.serializer(), payload);
                                    } catch (Throwable error) {
                                        legacyResult = ResultKt.createFailure(error);
                                    }
                                    LegacyReplaceAllOpPayload legacyReplaceAllOpPayload = legacyResult instanceof Result.Failure ? null : (LegacyReplaceAllOpPayload) legacyResult;
                                    // The legacy form carries only 1-based palette indices; rebuild the full operation from the local palette
                                    if (legacyReplaceAllOpPayload != null && projectBefore != null) {
                                        // getOrNull turns an index outside the palette into null
                                        // instead of throwing; for example fromColorIndex 1 reads
                                        // palette[0], and 0 reads nothing.
                                        List palette = projectBefore.colorPalette;
                                        // The source entry is allowed to be missing; it is
                                        // replaced by a fallback colour further down.
                                        PaletteEntry fromEntry = (PaletteEntry) CollectionsKt.getOrNull(palette, legacyReplaceAllOpPayload.fromColorIndex - 1);
                                        List palette2 = projectBefore.colorPalette;
                                        // A missing target entry, or having no current project,
                                        // leaves the operation null, so nothing is applied.
                                        PaletteEntry toEntry = (PaletteEntry) CollectionsKt.getOrNull(palette2, legacyReplaceAllOpPayload.toColorIndex - 1);
                                        // Without a target colour the fill cannot be built, and
                                        // the legacy payload is dropped.
                                        if (toEntry != null) {
                                            long baseRevision = projectBefore.beadsRevision;
                                            CodableColor fromColor;
                                            // Opaque black with components (0, 0, 0, 1) stands in
                                            // when the source entry is missing.
                                            if (fromEntry == null || (fromColor = fromEntry.color) == null) {
                                                fromColor = new CodableColor(0.0F, 0.0F, 0.0F, 1.0F);
                                            }
                                            // A fresh random op id is generated, since the legacy
                                            // form has none, so dedupe by op id never matches a
                                            // rebuilt legacy op.
                                            String newOpId = UUID.randomUUID().toString();
                                            Intrinsics.checkNotNullExpressionValue(newOpId, "toString(...)");
                                            CodableColor toColor = toEntry.color;
                                            int fromIndex = legacyReplaceAllOpPayload.fromColorIndex;
                                            int toIndex = legacyReplaceAllOpPayload.toColorIndex;
                                            // The rebuilt op uses the local project revision as
                                            // its base and keeps the original 1-based indices.
                                            replaceAllOpPayload = new StrokeUpdate(baseRevision, fromColor, toColor, toIndex, newOpId, "", fromIndex);
                                        }
                                    }
                                }
                                // An op that could not be decoded or rebuilt is dropped without
                                // logging.
                                if (replaceAllOpPayload == null) {
                                    break;
                                } else {
                                    String appliedOpId = replaceAllOpPayload.opId;
                                    // Ops already listed in pendingStrokeIds are skipped, so a
                                    // relayed or repeated op is applied once; an empty op id
                                    // always passes this check.
                                    if (appliedOpId.length() > 0 && collaborationSessionManager.pendingStrokeIds.contains(appliedOpId)) {
                                        break;
                                    } else {
                                        // The latest project is read again here, and the fill is
                                        // applied to it.
                                        PixelArtProject projectNow = (PixelArtProject) currentProject.getValue();
                                        if (projectNow == null) {
                                            break;
                                        } else {
                                            // applyFill returns the resulting project; an
                                            // unchanged beadsRevision is taken to mean nothing was
                                            // changed.
                                            PixelArtProject applyFill = ProjectSyncCodec.INSTANCE.applyFill(projectNow, replaceAllOpPayload);
                                            // With no revision change the op has no further
                                            // effect: no update, no recorded id, no relay.
                                            if (applyFill.beadsRevision == projectNow.beadsRevision) {
                                                break;
                                            } else {
                                                // Applies the new project on the main thread, then
                                                // records the op id so later copies are skipped.
                                                collaborationSessionManager.applyProjectOnMain(applyFill);
                                                if (appliedOpId.length() > 0) {
                                                    collaborationSessionManager.pendingStrokeIds.add(appliedOpId);
                                                }
                                                // A host relays the op to the room, passing the op's
                                                // authorPeerId, and then schedules a non-forced
                                                // snapshot; a guest instead settles its sync state.
                                                if (role.getValue() == CollabRole.Host) {
                                                    MessageKind replaceKind = MessageKind.replaceAllOp;
                                                    Json replaceCodec = ProtocolJson.json;
                                                    replaceCodec.getClass();
                                                    // Relayed as a critical envelope using the same
                                                    // serializer as the decode above.
                                                    collaborationSessionManager.sendCriticalEnvelope(replaceKind, replaceCodec.encodeToString(StrokeUpdate.Companion.serializer(), replaceAllOpPayload), replaceAllOpPayload.authorPeerId);
                                                    // The scheduled snapshot follows the relay, so it
                                                    // reflects the op just applied.
                                                    collaborationSessionManager.scheduleHostSnapshot(false);
                                                    break;
                                                } else {
                                                    // A guest marks the syncer settled and acknowledges
                                                    // the revision produced by the fill.
                                                    snapshotSyncer.markSettled();
                                                    snapshotSyncer.acknowledge(applyFill.beadsRevision);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        // Ordinal 8 is a remote cursor, stored per sender in the map held by
                        // cellLockState.
                        case 8:
                            Json cursorUpdateCodec = ProtocolJson.json;
                            cursorUpdateCodec.getClass();
                            CursorUpdate cursorUpdate;
                            try {
                                cursorUpdate = (CursorUpdate) cursorUpdateCodec.decodeFromString(CursorUpdate.Companion.serializer(), payload);
                            } catch (Exception error) {
                                Log.w("BeadArtLan", "cursor decode failed", error);
                                break;
                            }
                            // The map is keyed by sender peer id, so each peer keeps at most one
                            // cursor and a newer update replaces the older one.
                            MutableStateFlow cursors = collaborationSessionManager.cellLockState;
                            Map currentCursors = (Map) cursors.getValue();
                            // The sender id comes from the envelope, not the payload, so a peer
                            // cannot place a cursor under another id through the payload.
                            RemoteCursor remoteCursor = new RemoteCursor(senderId, cursorUpdate.x, cursorUpdate.y, cursorUpdate.nickname);
                            Pair cursorEntry = new Pair(senderId, remoteCursor);
                            Intrinsics.checkNotNullParameter(currentCursors, "<this>");
                            Map updatedCursors;
                            // A fresh map is always built rather than changing the current one, so
                            // the flow receives a new value to publish.
                            if (currentCursors.isEmpty()) {
                                updatedCursors = MapsKt.mapOf(cursorEntry);
                            } else {
                                // The copy keeps insertion order; put replaces an existing entry
                                // for this sender without changing its position.
                                LinkedHashMap copiedCursors = new LinkedHashMap<>(currentCursors);
                                updatedCursors = copiedCursors;
                                copiedCursors.put(senderId, remoteCursor);
                            }
                            // Publishing the new map is the only effect of this case.
                            cursors.setValue(updatedCursors);
                            break;
                        // Ordinal 9 replaces the whole participant list with the one received; a
                        // decode failure leaves the current list in place.
                        case 9:
                            Json memberListCodec = ProtocolJson.json;
                            memberListCodec.getClass();
                            try {
                                // Applied whatever the role, including a list sent back by the
                                // host.
                                participants.setValue(((MemberListPayload) memberListCodec.decodeFromString(MemberListPayload.Companion.serializer(), wireEnvelope.payload)).members);
                            } catch (Exception error) {
                                Log.w("BeadArtLan", "memberList decode failed", error);
                            }
                            break;
                        // Ordinal 10 announces a nickname; only the host acts on it, adding
                        // unknown senders to the member list.
                        case 10:
                            Json nicknameCodec = ProtocolJson.json;
                            nicknameCodec.getClass();
                            NicknameAnnouncePayload nicknameAnnouncePayload;
                            try {
                                nicknameAnnouncePayload = (NicknameAnnouncePayload) nicknameCodec.decodeFromString(NicknameAnnouncePayload.Companion.serializer(), payload);
                            } catch (Exception error) {
                                Log.w("BeadArtLan", "nickname decode failed", error);
                                break;
                            }
                            // Guests decode the payload but otherwise ignore it.
                            if (role.getValue() == CollabRole.Host) {
                                String announcedNickname = nicknameAnnouncePayload.nickname;
                                Iterable members = (Iterable) participants.getValue();
                                // Membership is decided by peer id alone, so a known sender
                                // announcing a new nickname is not renamed.
                                boolean alreadyMember = false;
                                // An empty participant list skips the scan, leaving alreadyMember
                                // false.
                                if (!(members instanceof Collection) || !((Collection) members).isEmpty()) {
                                    Iterator memberIterator = members.iterator();
                                    while (memberIterator.hasNext()) {
                                        if (Intrinsics.areEqual(((CollaborationMember) memberIterator.next()).peerId, senderId)) {
                                            alreadyMember = true;
                                            break;
                                        }
                                    }
                                }
                                // New members are appended with false as the third constructor
                                // argument, then the full list is sent to the room.
                                if (!alreadyMember) {
                                    // plus builds a new list, so the flow receives a new value.
                                    participants.setValue(CollectionsKt.plus((Collection<? extends CollaborationMember>) participants.getValue(), new CollaborationMember(senderId, announcedNickname, false)));
                                    if (role.getValue() == CollabRole.Host) {
                                        MessageKind memberListKind = MessageKind.memberList;
                                        Json memberCodec = ProtocolJson.json;
                                        memberCodec.getClass();
                                        // The list sent is the value just published, which
                                        // includes the new member.
                                        collaborationSessionManager.sendEnvelope(memberListKind, memberCodec.encodeToString(MemberListPayload.Companion.serializer(), new MemberListPayload((List<CollaborationMember>) participants.getValue())));
                                        break;
                                    }
                                }
                            }
                            break;
                        // Ordinal 11 compares a remote state checksum with a hash of the local
                        // project to detect drift.
                        case 11:
                            Object checksumResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                checksumResult = (StateChecksumPayload) codec.decodeFromString(StateChecksumPayload.Companion.serializer(), wireEnvelope.payload);
                            } catch (Throwable error) {
                                checksumResult = ResultKt.createFailure(error);
                            }
                            Throwable checksumError = (checksumResult instanceof Result.Failure ? ((Result.Failure) checksumResult).exception : null);
                            if (checksumError == null) {
                                StateChecksumPayload stateChecksum = (StateChecksumPayload) checksumResult;
                                // Checks are skipped while now is before suppressUntilMs or
                                // localEditDeadlineMs, so recent local edits or pending
                                // suppression are not reported as mismatches.
                                if (System.currentTimeMillis() < collaborationSessionManager.suppressUntilMs || System.currentTimeMillis() < collaborationSessionManager.localEditDeadlineMs) {
                                    break;
                                } else {
                                    // Without a local project there is nothing to hash and the
                                    // checksum is ignored.
                                    PixelArtProject localArtwork = (PixelArtProject) currentProject.getValue();
                                    if (localArtwork == null) {
                                        break;
                                    } else {
                                        // ProjectSyncCodec.projectHash must be computed the same
                                        // way on both sides for equal projects to compare equal.
                                        String localHash = ProjectSyncCodec.INSTANCE.projectHash(localArtwork);
                                        // String equality on the two hashes; a null remote
                                        // checksum never matches.
                                        boolean matches = Intrinsics.areEqual(localHash, stateChecksum.checksum);
                                        long remoteRevision = stateChecksum.revision;
                                        String remoteHash = stateChecksum.checksum;
                                        // A mismatch is logged with both hashes and both revisions
                                        // before any repair is attempted.
                                        if (!matches) {
                                            StringBuilder labeled = new StringBuilder("checksum mismatch local=").append(localHash).append(" remote=").append(remoteHash).append(" localRev=");
                                            labeled.append(localArtwork.beadsRevision);
                                            labeled.append(" remoteRev=");
                                            labeled.append(remoteRevision);
                                            String checksumMismatchMessage = labeled.toString();
                                            Intrinsics.checkNotNullParameter(checksumMismatchMessage, "message");
                                            Log.i("BeadArtLan", checksumMismatchMessage);
                                            // lastPublishedRev is used here as a time stamp for
                                            // mismatch repairs, not as a revision.
                                            long mismatchAt = System.currentTimeMillis();
                                            // Repairs are limited to one per 800 ms; a mismatch at
                                            // 1500 ms after one handled at 1000 ms is only logged.
                                            if (mismatchAt - collaborationSessionManager.lastPublishedRev >= 800) {
                                                collaborationSessionManager.lastPublishedRev = mismatchAt;
                                                // A guest forces a fresh snapshot request, while a
                                                // host rebroadcasts its own snapshot.
                                                if (role.getValue() == CollabRole.Guest) {
                                                    collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                                    collaborationSessionManager.requestGridSnapshot("checksum_mismatch", true);
                                                    break;
                                                } else if (role.getValue() == CollabRole.Host) {
                                                    collaborationSessionManager.broadcastSnapshot(null);
                                                }
                                            }
                                            break;
                                        } else {
                                            // On a match the remote hash is stored as
                                            // lastProjectKey whatever the role.
                                            collaborationSessionManager.lastProjectKey = remoteHash;
                                            if (role.getValue() == CollabRole.Guest) {
                                                // A guest acknowledges the higher of the two
                                                // revisions; remote 12 and local 10 acknowledge 12.
                                                snapshotSyncer.acknowledge(Math.max(remoteRevision, localArtwork.beadsRevision));
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                String checksumFailedMessage = "stateChecksum decode failed: " + checksumError.getMessage();
                                Intrinsics.checkNotNullParameter(checksumFailedMessage, "message");
                                Log.w("BeadArtLan", checksumFailedMessage);
                                break;
                            }
                            break;
                        // Ordinal 13 is a stroke delta handed to handleStrokeDelta; its result
                        // matters only for a guest.
                        case 13:
                            Object strokeResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                strokeResult = (StrokeDeltaPayload) codec.decodeFromString(StrokeDeltaPayload.Companion.serializer(), payload);
                            } catch (Throwable error) {
                                strokeResult = ResultKt.createFailure(error);
                            }
                            Throwable strokeError = (strokeResult instanceof Result.Failure ? ((Result.Failure) strokeResult).exception : null);
                            if (strokeError == null) {
                                StrokeDeltaPayload strokeDeltaPayload = (StrokeDeltaPayload) strokeResult;
                                // The host applies the delta and ignores the returned flag.
                                if (role.getValue() == CollabRole.Host) {
                                    // Any relaying to other peers is left to handleStrokeDelta.
                                    collaborationSessionManager.handleStrokeDelta(strokeDeltaPayload);
                                    break;
                                } else if (collaborationSessionManager.handleStrokeDelta(strokeDeltaPayload)) {
                                    String strokeId = strokeDeltaPayload.strokeId;
                                    // An empty stroke id is never stored.
                                    if (strokeId.length() > 0) {
                                        collaborationSessionManager.sentStrokeIds.add(strokeId);
                                    }
                                    break;
                                }
                            } else {
                                Log.e("BeadArtLan", "strokeDelta decode failed", strokeError);
                                break;
                            }
                            break;
                        // Ordinal 14 means the host closed the room; it needs no payload and is
                        // acted on whatever the role.
                        case 14:
                            // All teardown is left to onHostEndedRoom.
                            collaborationSessionManager.onHostEndedRoom();
                            break;
                        // Ordinal 15 is a ping, answered with a pong even when the ping came from
                        // this device, because the self-echo filter exempts it.
                        case 15:
                            Object pingResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                pingResult = (PingMessage) codec.decodeFromString(PingMessage.Companion.serializer(), payload);
                            } catch (Throwable error) {
                                pingResult = ResultKt.createFailure(error);
                            }
                            // An undecodable ping is still answered, with an empty nonce and the
                            // current time.
                            PingMessage pingMessage = pingResult instanceof Result.Failure ? null : (PingMessage) pingResult;
                            double doubleValue;
                            // The ping's sentAt is echoed when it is positive; zero, a negative
                            // value or a missing ping is replaced by the local time in seconds.
                            if (pingMessage != null) {
                                double pingSentAt = pingMessage.sentAt;
                                Double positiveSentAt = pingSentAt > 0.0d ? Double.valueOf(pingSentAt) : null;
                                // Both the fallback and the pong's own timestamp use
                                // SessionPayloadCodec.nowSeconds, keeping the units in seconds.
                                doubleValue = positiveSentAt != null ? positiveSentAt.doubleValue() : SessionPayloadCodec.nowSeconds();
                            } else {
                                doubleValue = SessionPayloadCodec.nowSeconds();
                            }
                            MessageKind pongKind = MessageKind.pong;
                            // A null nonce is sent as an empty string, which a pinger with a set
                            // nonce does not accept.
                            String pingNonce = pingMessage != null ? pingMessage.nonce : null;
                            // The pong carries the nonce, the echoed client time and the
                            // responder's current time, in that order.
                            PongPayload pongPayload = new PongPayload(pingNonce == null ? "" : pingNonce, doubleValue, SessionPayloadCodec.nowSeconds());
                            Json pongCodec = ProtocolJson.json;
                            pongCodec.getClass();
                            // Sent as an ordinary envelope, not a critical one.
                            collaborationSessionManager.sendEnvelope(pongKind, pongCodec.encodeToString(PongPayload.Companion.serializer(), pongPayload));
                            break;
                        // Ordinal 16 is a pong, used to measure the round trip to the peer that
                        // answered.
                        case 16:
                            Object pongResult = null;
                            try {
                                Json codec = ProtocolJson.json;
                                codec.getClass();
                                pongResult = (PongPayload) codec.decodeFromString(PongPayload.Companion.serializer(), payload);
                            } catch (Throwable error) {
                                pongResult = ResultKt.createFailure(error);
                            }
                            // An undecodable pong is ignored without logging.
                            PongPayload receivedPong = pongResult instanceof Result.Failure ? null : (PongPayload) pongResult;
                            String lastPingNonce = collaborationSessionManager.lastPingNonce;
                            // Only a pong whose nonce equals lastPingNonce counts; with no ping
                            // sent, or an old or foreign nonce, nothing is updated.
                            if (receivedPong != null && lastPingNonce != null && Intrinsics.areEqual(receivedPong.nonce, lastPingNonce)) {
                                double echoedSentAt = receivedPong.clientTime;
                                // A non-positive echoed time would give a meaningless round trip,
                                // so it is ignored.
                                if (echoedSentAt > 0.0d) {
                                    // The time difference in seconds is scaled to milliseconds and
                                    // truncated; now 100.250 with client time 100.000 gives 250.
                                    int roundTripMs = (int) ((SessionPayloadCodec.nowSeconds() - echoedSentAt) * 1000.0d);
                                    // Clock differences can make the value negative, so it is
                                    // clamped to 0.
                                    if (roundTripMs < 0) {
                                        roundTripMs = 0;
                                    }
                                    collaborationSessionManager.searchState.getClass();
                                    // The round trip in milliseconds is published through
                                    // searchState.
                                    collaborationSessionManager.searchState.setValue(Integer.valueOf(roundTripMs));
                                    break;
                                }
                            }
                            break;
                    }
                    return unit;
                }
            // Any kind other than 0 to 3 applies the given project; second must be a Number, and
            // its value is read but not used.
            default:
                PixelArtProject project = (PixelArtProject) first;
                ((Number) second).longValue();
                // A null project throws here, before applyProjectOnMain is reached.
                Intrinsics.checkNotNullParameter(project, "project");
                // The project is handed to the manager, which applies it on the main thread.
                collaborationSessionManager.applyProjectOnMain(project);
                break;
        }
        // All kinds return Unit; results are delivered only through the manager's state and sent
        // messages.
        return unit;
    }
}
