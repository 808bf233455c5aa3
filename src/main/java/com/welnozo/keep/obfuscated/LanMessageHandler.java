package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class LanMessageHandler extends ComposeLambda implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CollaborationSessionManager sessionManager;

    public /* synthetic */ LanMessageHandler(CollaborationSessionManager collaborationSessionManager, int kind) {
        super(2);
        this.kind = kind;
        this.sessionManager = collaborationSessionManager;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Object matchedKind;
        Unit unit = Unit.INSTANCE;
        CollaborationSessionManager collaborationSessionManager = this.sessionManager;
        switch (this.kind) {
            case 0:
                int cursorX = ((Number) first).intValue();
                int cursorY = ((Number) second).intValue();
                ObservableValue sessionPhase = collaborationSessionManager.sessionPhase;
                if (sessionPhase.getValue() == CollabRoomState.Synced) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - collaborationSessionManager.lastSyncTime >= 300) {
                        collaborationSessionManager.lastSyncTime = currentTimeMillis;
                        String selfNickname = (String) collaborationSessionManager.nickname.getValue();
                        CursorUpdate localCursor = new CursorUpdate(cursorX, cursorY, selfNickname);
                        MessageKind cursorKind = MessageKind.cursor;
                        JsonCodec cursorCodec = ProtocolCodecs.json;
                        cursorCodec.getClass();
                        collaborationSessionManager.sendEnvelope(cursorKind, cursorCodec.encode(CursorUpdate.Companion.serializer(), localCursor));
                        break;
                    }
                }
                break;
            case 1:
                Composer composer = (Composer) first;
                int changedFlags = ((Number) second).intValue();
                if ((changedFlags & 11) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(826440102, changedFlags, -1, "com.welnozo.keep.bead.collaboration.CollaborationScreen.<anonymous>.<anonymous> (CollaborationScreen.kt:266)");
                    }
                    ButtonContent buttonContent = ButtonContent.INSTANCE;
                    ReceiverInvoker receiverInvoker = new ReceiverInvoker(0, collaborationSessionManager, CollaborationSessionManager.class, "clearError", "clearError()V", 0, 4);
                    ButtonKt.TextButton(receiverInvoker, null, false, null, null, null, null, null, null, buttonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 2:
                String endpointId = (String) first;
                String headerHex = (String) second;
                Checks.checkParameterNotNull(endpointId, "endpointId");
                Checks.checkParameterNotNull(headerHex, "headerHex");
                String mismatchMessage = "LAN protocol mismatch endpoint=" + endpointId + " header=" + headerHex;
                Checks.checkParameterNotNull(mismatchMessage, "message");
                Log.e("BeadArtLan", mismatchMessage);
                if (collaborationSessionManager.role.getValue() == CollabRole.Guest && collaborationSessionManager.sessionPhase.getValue() == CollabRoomState.Connecting) {
                    CoroutineHelper.launch(ViewModelKt.getViewModelScope(collaborationSessionManager), null, 0, new LanProtocolWarningJob(collaborationSessionManager, null), 3);
                    break;
                }
                break;
            case 3:
                String ignoredEndpoint = (String) first;
                byte[] bytes = (byte[]) second;
                Checks.checkParameterNotNull(ignoredEndpoint, "<anonymous parameter 0>");
                Checks.checkParameterNotNull(bytes, "bytes");
                collaborationSessionManager.getClass();
                WireEnvelope wireEnvelope;
                parseEnvelope:
                {
                    Object parsed;
                    try {
                        JsonCodec codec = SessionPayloadCodec.scope;
                        codec.getClass();
                        JsonElement jsonElement = (JsonElement) codec.decode(new String(bytes, Charsets.UTF_8), ValueSerializerHolder.INSTANCE);
                        Notations notations = Defaults.INSTANCE;
                        Checks.checkParameterNotNull(jsonElement, "<this>");
                        BeadMap jsonObject = jsonElement instanceof BeadMap ? (BeadMap) jsonElement : null;
                        if (jsonObject == null) {
                            Defaults.reportExpected(jsonElement, "JsonObject");
                            throw null;
                        }
                        JsonElement typeElement = (JsonElement) jsonObject.get("type");
                        String typeName = typeElement != null ? Defaults.asPrimitive(typeElement).asString() : null;
                        if (typeName == null) {
                            wireEnvelope = null;
                            break parseEnvelope;
                        }
                        Iterator<MessageKind> it = MessageKind.ALL.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                matchedKind = null;
                                break;
                            } else {
                                matchedKind = it.next();
                                if (StringUtils.equalsIgnoreCase(((MessageKind) matchedKind).name(), typeName, true)) {
                                    break;
                                }
                            }
                        }
                        MessageKind messageKind = (MessageKind) matchedKind;
                        if (messageKind == null) {
                            byte[] head = ArrayUtils.copyRange(bytes, 0, Math.min(bytes.length, 120));
                            Charset charset = Charsets.UTF_8;
                            String unknownTypeMessage = "parseEnvelope unknown type=" + typeName + " head=" + new String(head, charset);
                            Checks.checkParameterNotNull(unknownTypeMessage, "message");
                            Log.w("BeadArtLan", unknownTypeMessage);
                            wireEnvelope = null;
                            break parseEnvelope;
                        }
                        JsonElement sessionIdElement = (JsonElement) jsonObject.get("sessionId");
                        String sessionId = sessionIdElement != null ? Defaults.asPrimitive(sessionIdElement).asString() : null;
                        if (sessionId == null) {
                            sessionId = "";
                        }
                        JsonElement senderElement = (JsonElement) jsonObject.get("senderPeerId");
                        String senderPeerId = senderElement != null ? Defaults.asPrimitive(senderElement).asString() : null;
                        if (senderPeerId == null) {
                            senderPeerId = "";
                        }
                        JsonElement payloadElement = (JsonElement) jsonObject.get("payload");
                        String rawPayload = payloadElement != null ? Defaults.asPrimitive(payloadElement).asString() : null;
                        String decodedPayload = SessionPayloadCodec.decodeField(rawPayload == null ? "" : rawPayload);
                        long receivedAt = System.currentTimeMillis();
                        int protocolVersion = 3;
                        JsonElement versionElement = (JsonElement) jsonObject.get("protocolVersion");
                        if (versionElement != null) {
                            String versionText = Defaults.asPrimitive(versionElement).asString();
                            if (versionText != null) {
                                Integer parsedVersion = StringNumberConversionsKt.toIntOrNull(versionText);
                                if (parsedVersion != null) {
                                    protocolVersion = parsedVersion.intValue();
                                }
                            }
                        }
                        parsed = new WireEnvelope(messageKind, sessionId, senderPeerId, receivedAt, decodedPayload, protocolVersion);
                    } catch (Throwable error) {
                        parsed = ResultKt.createFailure(error);
                    }
                    Throwable parseError = ResultChecker.exceptionOrNull(parsed);
                    if (parseError != null) {
                        String message = parseError.getMessage();
                        JsonCodecImpl payloadCodec = SessionPayloadCodec.scope;
                        byte[] failedHead = ArrayUtils.copyRange(bytes, 0, Math.min(bytes.length, 120));
                        Charset headCharset = Charsets.UTF_8;
                        String failedMessage = "parseEnvelope failed: " + message + " head=" + new String(failedHead, headCharset);
                        Checks.checkParameterNotNull(failedMessage, "message");
                        Log.w("BeadArtLan", failedMessage);
                    }
                    wireEnvelope = parsed instanceof Failure ? null : (WireEnvelope) parsed;
                }
                if (wireEnvelope == null) {
                    String decodeFailedMessage = "handlePayload: decode failed len=" + bytes.length;
                    Checks.checkParameterNotNull(decodeFailedMessage, "message");
                    Log.w("BeadArtLan", decodeFailedMessage);
                    break;
                } else {
                    String senderId = wireEnvelope.senderPeerId;
                    String senderHead = StringTrimmer.take(12, senderId);
                    String envelopeSessionId = wireEnvelope.sessionId;
                    String sessionHead = StringTrimmer.take(8, envelopeSessionId);
                    int length = bytes.length;
                    MessageKind envelopeKind = wireEnvelope.type;
                    String wireInMessage = "wire in " + envelopeKind + " from=" + senderHead + " session=" + sessionHead + " len=" + length;
                    Checks.checkParameterNotNull(wireInMessage, "message");
                    Log.i("BeadArtLan", wireInMessage);
                    ObservableValue role = collaborationSessionManager.role;
                    if (role.getValue() == CollabRole.Guest) {
                        String trimmedSessionId = StringTrimmer.trim(envelopeSessionId).toString();
                        if (trimmedSessionId.length() != 0) {
                            if (!Checks.areEqual(collaborationSessionManager.sessionId, trimmedSessionId)) {
                                String adoptMessage = "adopt sessionId " + StringTrimmer.take(8, collaborationSessionManager.sessionId) + " -> " + StringTrimmer.take(8, trimmedSessionId);
                                Checks.checkParameterNotNull(adoptMessage, "message");
                                Log.i("BeadArtLan", adoptMessage);
                                collaborationSessionManager.sessionId = trimmedSessionId;
                            }
                            if (collaborationSessionManager.snapshotDeferred) {
                                collaborationSessionManager.requestGridSnapshot("pending_after_session", false);
                            }
                        }
                    }
                    // Our own echoed messages are ignored, except for ping and pong
                    if (senderId.equals(collaborationSessionManager.localAuthorId)) {
                        Set heartbeatKinds = SetOps.setOf(new MessageKind[]{MessageKind.ping, MessageKind.pong});
                        boolean contains = heartbeatKinds.contains(envelopeKind);
                        if (!contains) {
                            break;
                        }
                    }
                    int ordinal = envelopeKind.ordinal();
                    String payload = wireEnvelope.payload;
                    ObservableValue participants = collaborationSessionManager.participants;
                    ObservableValue currentProject = collaborationSessionManager.currentProject;
                    SnapshotSyncer snapshotSyncer = collaborationSessionManager.syncController;
                    switch (ordinal) {
                        case 0:
                            JsonCodec helloCodec = ProtocolCodecs.json;
                            helloCodec.getClass();
                            SessionHelloPayload sessionHelloPayload = (SessionHelloPayload) helloCodec.decode(wireEnvelope.payload, SessionHelloPayload.Companion.serializer());
                            String roomCode = sessionHelloPayload.roomCode;
                            collaborationSessionManager.roomName.setValue(roomCode);
                            String projectName = sessionHelloPayload.projectName;
                            ObservableValue statusMessage = collaborationSessionManager.statusMessage;
                            ObservableValue phase = collaborationSessionManager.sessionPhase;
                            if (role.getValue() == CollabRole.Guest && phase.getValue() == CollabRoomState.Connecting) {
                                statusMessage.setValue("已加入 " + projectName + "，正在同步画布…");
                                collaborationSessionManager.requestSnapshotIfStale();
                                break;
                            }
                            if (phase.getValue() != CollabRoomState.Synced) {
                                statusMessage.setValue("已加入 " + projectName);
                            }
                            break;
                        case 1:
                            Object snapshotResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                snapshotResult = (GridSnapshotRequest) codec.decode(payload, GridSnapshotRequest.Companion.serializer());
                            } catch (Throwable error) {
                                snapshotResult = ResultKt.createFailure(error);
                            }
                            Throwable snapshotError = ResultChecker.exceptionOrNull(snapshotResult);
                            if (snapshotError == null) {
                                GridSnapshotRequest gridSnapshotRequest = (GridSnapshotRequest) snapshotResult;
                                Artwork artwork = gridSnapshotRequest.project;
                                long snapshotRevision = gridSnapshotRequest.revision;
                                // Without a revision in the message, fall back to the project's own one
                                if (snapshotRevision <= 0L) {
                                    long projectRevision = artwork.beadsRevision;
                                    if (projectRevision > 0L) {
                                        snapshotRevision = projectRevision;
                                    } else {
                                        snapshotRevision = Math.max(snapshotRevision, projectRevision);
                                    }
                                }
                                collaborationSessionManager.onRemoteSnapshot(artwork, snapshotRevision, "snapshot");
                                break;
                            } else {
                                Log.e("BeadArtLan", "snapshot payload decode failed", snapshotError);
                                if (role.getValue() == CollabRole.Guest) {
                                    collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                    collaborationSessionManager.requestGridSnapshot("snapshot_decode_failed", true);
                                    break;
                                }
                            }
                            break;
                        case 2:
                            String snapshotJson = payload;
                            // The snapshot may arrive base64-wrapped instead of as plain JSON
                            if (!StringUtils.startsWith(payload, "{", false) && !StringUtils.startsWith(payload, "[", false)) {
                                Object decodedText = null;
                                try {
                                    decodedText = new String(Checks.decodeBase64(payload), Charsets.UTF_8);
                                } catch (Throwable error) {
                                    decodedText = ResultKt.createFailure(error);
                                }
                                if (ResultChecker.exceptionOrNull(decodedText) != null) {
                                    String stillBase64Message = "gridSnapshot payload still base64? head=".concat(StringTrimmer.take(24, payload));
                                    Checks.checkParameterNotNull(stillBase64Message, "message");
                                    Log.w("BeadArtLan", stillBase64Message);
                                    decodedText = payload;
                                }
                                snapshotJson = (String) decodedText;
                            }
                            Object envelopeResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                envelopeResult = (GridSnapshotEnvelope) codec.decode(snapshotJson, GridSnapshotEnvelope.Companion.serializer());
                            } catch (Throwable error) {
                                envelopeResult = ResultKt.createFailure(error);
                            }
                            Throwable wireError = ResultChecker.exceptionOrNull(envelopeResult);
                            if (wireError == null) {
                                GridSnapshotEnvelope gridSnapshotEnvelope = (GridSnapshotEnvelope) envelopeResult;
                                Object decodeResult = null;
                                try {
                                    byte[] gridBytes = Checks.decodeBase64(gridSnapshotEnvelope.data);
                                    String join = ListUtils.joinToString((Iterable) ArrayUtils.toByteList(gridBytes), "", null, null, ScopeAction.join, 30);
                                    String binaryInMessage = "gridSnapshot binary in rev=" + gridSnapshotEnvelope.revision + " bytes=" + gridBytes.length + " magic=" + join;
                                    Checks.checkParameterNotNull(binaryInMessage, "message");
                                    Log.i("BeadArtLan", binaryInMessage);
                                    decodeResult = GridSnapshotDecoder.decodeSnapshot(gridBytes);
                                } catch (Throwable error) {
                                    decodeResult = ResultKt.createFailure(error);
                                }
                                Throwable binaryError = ResultChecker.exceptionOrNull(decodeResult);
                                if (binaryError == null) {
                                    Artwork decodedArtwork = (Artwork) decodeResult;
                                    List<List<PixelCell>> rows = decodedArtwork.beads;
                                    int painted = 0;
                                    for (List<PixelCell> row : rows) {
                                        if ((row instanceof Collection) && row.isEmpty()) {
                                            painted += 0;
                                        } else {
                                            int rowPainted = 0;
                                            Iterator<PixelCell> cells = row.iterator();
                                            while (cells.hasNext()) {
                                                PixelCell next = cells.next();
                                                if ((next != null ? next.colorIndex : 0) > 0) {
                                                    rowPainted++;
                                                    if (rowPainted < 0) {
                                                        CollectionUtils.throwCountOverflow();
                                                        throw null;
                                                    }
                                                }
                                            }
                                            painted += rowPainted;
                                        }
                                    }
                                    int gridWidth = decodedArtwork.gridWidth;
                                    int gridHeight = decodedArtwork.gridHeight;
                                    long decodedRevision = decodedArtwork.beadsRevision;
                                    StringBuilder builder = RememberHelper.sizeLabelBuilder(gridWidth, gridHeight, "gridSnapshot decoded grid=", "x", " painted=");
                                    builder.append(painted);
                                    builder.append(" rev=");
                                    builder.append(decodedRevision);
                                    String decodedMessage = builder.toString();
                                    Checks.checkParameterNotNull(decodedMessage, "message");
                                    Log.i("BeadArtLan", decodedMessage);
                                    collaborationSessionManager.onRemoteSnapshot(decodedArtwork, gridSnapshotEnvelope.revision, "gridSnapshot");
                                    break;
                                } else {
                                    String binaryFailedMessage = "gridSnapshot binary decode failed rev=" + gridSnapshotEnvelope.revision;
                                    Checks.checkParameterNotNull(binaryFailedMessage, "message");
                                    Log.e("BeadArtLan", binaryFailedMessage, binaryError);
                                    if (role.getValue() == CollabRole.Guest) {
                                        collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                        collaborationSessionManager.requestGridSnapshot("grid_binary_decode_failed", true);
                                        break;
                                    }
                                }
                            } else {
                                String wireFailedMessage = "gridSnapshot wire decode failed payloadHead=".concat(StringTrimmer.take(48, payload));
                                Checks.checkParameterNotNull(wireFailedMessage, "message");
                                Log.e("BeadArtLan", wireFailedMessage, wireError);
                                if (role.getValue() == CollabRole.Guest) {
                                    collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                    collaborationSessionManager.requestGridSnapshot("grid_wire_decode_failed", true);
                                    break;
                                }
                            }
                            break;
                        case 3:
                            Object readyResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                readyResult = Long.valueOf(((SnapshotReadyPayload) codec.decode(wireEnvelope.payload, SnapshotReadyPayload.Companion.serializer())).revision);
                            } catch (Throwable error) {
                                readyResult = ResultKt.createFailure(error);
                            }
                            Long readyRevision = readyResult instanceof Failure ? null : (Long) readyResult;
                            long readyAt = System.currentTimeMillis();
                            boolean sameRevision = readyRevision != null && readyRevision.equals(collaborationSessionManager.cachedRevision);
                            if (readyAt - collaborationSessionManager.lastTickTime < (sameRevision ? 500 : 300)) {
                                break;
                            } else {
                                collaborationSessionManager.lastTickTime = readyAt;
                                collaborationSessionManager.cachedRevision = readyRevision;
                                String readyMessage = "snapshotReady rev=" + readyRevision + " -> request inline snapshot (LAN guest)";
                                Checks.checkParameterNotNull(readyMessage, "message");
                                Log.i("BeadArtLan", readyMessage);
                                collaborationSessionManager.requestGridSnapshot("snapshot_ready_lan", false);
                                break;
                            }
                        case 5:
                        case 6:
                            if (role.getValue() == CollabRole.Host) {
                                collaborationSessionManager.sendGridSnapshot(null);
                                break;
                            }
                            break;
                        case 7:
                            if (senderId.equals(collaborationSessionManager.localAuthorId)) {
                                break;
                            } else {
                                Artwork projectBefore = (Artwork) currentProject.getValue();
                                Checks.checkParameterNotNull(payload, "raw");
                                Object replaceResult = null;
                                try {
                                    JsonCodec codec = ProtocolCodecs.json;
                                    codec.getClass();
                                    replaceResult = (ReplaceAllOpPayload) codec.decode(payload, ReplaceAllOpPayload.Companion.serializer());
                                } catch (Throwable error) {
                                    replaceResult = ResultKt.createFailure(error);
                                }
                                ReplaceAllOpPayload replaceAllOpPayload = replaceResult instanceof Failure ? null : (ReplaceAllOpPayload) replaceResult;
                                if (replaceAllOpPayload == null) {
                                    Object legacyResult = null;
                                    try {
                                        JsonCodec codec = ProtocolCodecs.json;
                                        codec.getClass();
                                        legacyResult = (LegacyReplaceAllOpPayload) codec.decode(payload, LegacyReplaceAllOpPayload.Companion.serializer());
                                    } catch (Throwable error) {
                                        legacyResult = ResultKt.createFailure(error);
                                    }
                                    LegacyReplaceAllOpPayload legacyReplaceAllOpPayload = legacyResult instanceof Failure ? null : (LegacyReplaceAllOpPayload) legacyResult;
                                    // The legacy form carries only 1-based palette indices; rebuild the full operation from the local palette
                                    if (legacyReplaceAllOpPayload != null && projectBefore != null) {
                                        List palette = projectBefore.palette;
                                        PaletteEntry fromEntry = (PaletteEntry) ListUtils.getOrNull(legacyReplaceAllOpPayload.fromColorIndex - 1, palette);
                                        List palette2 = projectBefore.palette;
                                        PaletteEntry toEntry = (PaletteEntry) ListUtils.getOrNull(legacyReplaceAllOpPayload.toColorIndex - 1, palette2);
                                        if (toEntry != null) {
                                            long baseRevision = projectBefore.beadsRevision;
                                            ColorComponents fromColor;
                                            if (fromEntry == null || (fromColor = fromEntry.color) == null) {
                                                fromColor = new ColorComponents(0.0F, 0.0F, 0.0F);
                                            }
                                            String newOpId = UUID.randomUUID().toString();
                                            Checks.checkExpressionNotNull(newOpId, "toString(...)");
                                            ColorComponents toColor = toEntry.color;
                                            int fromIndex = legacyReplaceAllOpPayload.fromColorIndex;
                                            int toIndex = legacyReplaceAllOpPayload.toColorIndex;
                                            replaceAllOpPayload = new ReplaceAllOpPayload(baseRevision, fromColor, toColor, toIndex, newOpId, "", fromIndex);
                                        }
                                    }
                                }
                                if (replaceAllOpPayload == null) {
                                    break;
                                } else {
                                    String appliedOpId = replaceAllOpPayload.opId;
                                    if (appliedOpId.length() > 0 && collaborationSessionManager.pendingStrokeIds.contains(appliedOpId)) {
                                        break;
                                    } else {
                                        Artwork projectNow = (Artwork) currentProject.getValue();
                                        if (projectNow == null) {
                                            break;
                                        } else {
                                            Artwork applyFill = BeadProjectUtil.applyFill(projectNow, replaceAllOpPayload);
                                            if (applyFill.beadsRevision == projectNow.beadsRevision) {
                                                break;
                                            } else {
                                                collaborationSessionManager.applyProjectOnMain(applyFill);
                                                if (appliedOpId.length() > 0) {
                                                    collaborationSessionManager.pendingStrokeIds.add(appliedOpId);
                                                }
                                                if (role.getValue() == CollabRole.Host) {
                                                    MessageKind replaceKind = MessageKind.replaceAllOp;
                                                    JsonCodec replaceCodec = ProtocolCodecs.json;
                                                    replaceCodec.getClass();
                                                    collaborationSessionManager.sendCriticalEnvelope(replaceKind, replaceCodec.encode(ReplaceAllOpPayload.Companion.serializer(), replaceAllOpPayload), replaceAllOpPayload.origin);
                                                    collaborationSessionManager.setAutoSnapshot(true);
                                                    break;
                                                } else {
                                                    snapshotSyncer.resumeFromAwaiting();
                                                    snapshotSyncer.setSnapshotVersion(applyFill.beadsRevision);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        case 8:
                            JsonCodec cursorUpdateCodec = ProtocolCodecs.json;
                            cursorUpdateCodec.getClass();
                            CursorUpdate cursorUpdate = (CursorUpdate) cursorUpdateCodec.decode(payload, CursorUpdate.Companion.serializer());
                            ObservableValue cursors = collaborationSessionManager.cellLockState;
                            Map currentCursors = (Map) cursors.getValue();
                            RemoteCursor remoteCursor = new RemoteCursor(senderId, cursorUpdate.x, cursorUpdate.y, cursorUpdate.nickname);
                            GradientPair cursorEntry = new GradientPair(senderId, remoteCursor);
                            Checks.checkParameterNotNull(currentCursors, "<this>");
                            Map updatedCursors;
                            if (currentCursors.isEmpty()) {
                                updatedCursors = MapUtils.mapOf(cursorEntry);
                            } else {
                                LinkedHashMap copiedCursors = new LinkedHashMap<>(currentCursors);
                                updatedCursors = copiedCursors;
                                copiedCursors.put(senderId, remoteCursor);
                            }
                            cursors.update(null, updatedCursors);
                            break;
                        case 9:
                            JsonCodec memberListCodec = ProtocolCodecs.json;
                            memberListCodec.getClass();
                            participants.setValue(((MemberList) memberListCodec.decode(wireEnvelope.payload, MemberList.Companion.serializer())).members);
                            break;
                        case 10:
                            JsonCodec nicknameCodec = ProtocolCodecs.json;
                            nicknameCodec.getClass();
                            NicknameAnnouncePayload nicknameAnnouncePayload = (NicknameAnnouncePayload) nicknameCodec.decode(payload, NicknameAnnouncePayload.Companion.serializer());
                            if (role.getValue() == CollabRole.Host) {
                                String announcedNickname = nicknameAnnouncePayload.nickname;
                                Iterable members = (Iterable) participants.getValue();
                                boolean alreadyMember = false;
                                if (!(members instanceof Collection) || !((Collection) members).isEmpty()) {
                                    Iterator memberIterator = members.iterator();
                                    while (memberIterator.hasNext()) {
                                        if (Checks.areEqual(((CollaborationMember) memberIterator.next()).peerId, senderId)) {
                                            alreadyMember = true;
                                            break;
                                        }
                                    }
                                }
                                if (!alreadyMember) {
                                    participants.update(null, ListUtils.plus((Collection<? extends CollaborationMember>) participants.getValue(), new CollaborationMember(senderId, announcedNickname, false)));
                                    if (role.getValue() == CollabRole.Host) {
                                        MessageKind memberListKind = MessageKind.memberList;
                                        JsonCodec memberCodec = ProtocolCodecs.json;
                                        memberCodec.getClass();
                                        collaborationSessionManager.sendEnvelope(memberListKind, memberCodec.encode(MemberList.Companion.serializer(), new MemberList((List<CollaborationMember>) participants.getValue())));
                                        break;
                                    }
                                }
                            }
                            break;
                        case 11:
                            Object checksumResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                checksumResult = (StateChecksum) codec.decode(wireEnvelope.payload, StateChecksum.Companion.serializer());
                            } catch (Throwable error) {
                                checksumResult = ResultKt.createFailure(error);
                            }
                            Throwable checksumError = ResultChecker.exceptionOrNull(checksumResult);
                            if (checksumError == null) {
                                StateChecksum stateChecksum = (StateChecksum) checksumResult;
                                if (System.currentTimeMillis() < collaborationSessionManager.suppressUntilMs || System.currentTimeMillis() < collaborationSessionManager.localEditDeadlineMs) {
                                    break;
                                } else {
                                    Artwork localArtwork = (Artwork) currentProject.getValue();
                                    if (localArtwork == null) {
                                        break;
                                    } else {
                                        String localHash = BeadProjectUtil.projectHash(localArtwork);
                                        boolean matches = Checks.areEqual(localHash, stateChecksum.checksum);
                                        long remoteRevision = stateChecksum.revision;
                                        String remoteHash = stateChecksum.checksum;
                                        if (!matches) {
                                            StringBuilder labeled = StringBuilderUtils.labeled("checksum mismatch local=", localHash, " remote=", remoteHash, " localRev=");
                                            labeled.append(localArtwork.beadsRevision);
                                            labeled.append(" remoteRev=");
                                            labeled.append(remoteRevision);
                                            String checksumMismatchMessage = labeled.toString();
                                            Checks.checkParameterNotNull(checksumMismatchMessage, "message");
                                            Log.i("BeadArtLan", checksumMismatchMessage);
                                            long mismatchAt = System.currentTimeMillis();
                                            if (mismatchAt - collaborationSessionManager.lastPublishedRev >= 800) {
                                                collaborationSessionManager.lastPublishedRev = mismatchAt;
                                                if (role.getValue() == CollabRole.Guest) {
                                                    collaborationSessionManager.lastSnapshotRequestMs = 0L;
                                                    collaborationSessionManager.requestGridSnapshot("checksum_mismatch", true);
                                                    break;
                                                } else if (role.getValue() == CollabRole.Host) {
                                                    collaborationSessionManager.sendGridSnapshot(null);
                                                }
                                            }
                                            break;
                                        } else {
                                            collaborationSessionManager.lastProjectKey = remoteHash;
                                            if (role.getValue() == CollabRole.Guest) {
                                                snapshotSyncer.setSnapshotVersion(Math.max(remoteRevision, localArtwork.beadsRevision));
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                String checksumFailedMessage = "stateChecksum decode failed: " + checksumError.getMessage();
                                Checks.checkParameterNotNull(checksumFailedMessage, "message");
                                Log.w("BeadArtLan", checksumFailedMessage);
                                break;
                            }
                            break;
                        case 13:
                            Object strokeResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                strokeResult = (StrokeDeltaPayload) codec.decode(payload, StrokeDeltaPayload.Companion.serializer());
                            } catch (Throwable error) {
                                strokeResult = ResultKt.createFailure(error);
                            }
                            Throwable strokeError = ResultChecker.exceptionOrNull(strokeResult);
                            if (strokeError == null) {
                                StrokeDeltaPayload strokeDeltaPayload = (StrokeDeltaPayload) strokeResult;
                                if (role.getValue() == CollabRole.Host) {
                                    collaborationSessionManager.handleStrokeDelta(strokeDeltaPayload);
                                    break;
                                } else if (collaborationSessionManager.handleStrokeDelta(strokeDeltaPayload)) {
                                    String strokeId = strokeDeltaPayload.strokeId;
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
                        case 14:
                            collaborationSessionManager.closeRoom();
                            break;
                        case 15:
                            Object pingResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                pingResult = (PingMessage) codec.decode(payload, PingMessage.Companion.serializer());
                            } catch (Throwable error) {
                                pingResult = ResultKt.createFailure(error);
                            }
                            PingMessage pingMessage = pingResult instanceof Failure ? null : (PingMessage) pingResult;
                            double doubleValue;
                            if (pingMessage != null) {
                                double pingSentAt = pingMessage.sentAt;
                                Double positiveSentAt = pingSentAt > 0.0d ? Double.valueOf(pingSentAt) : null;
                                doubleValue = positiveSentAt != null ? positiveSentAt.doubleValue() : SessionPayloadCodec.nowSeconds();
                            } else {
                                doubleValue = SessionPayloadCodec.nowSeconds();
                            }
                            MessageKind pongKind = MessageKind.pong;
                            String pingNonce = pingMessage != null ? pingMessage.nonce : null;
                            PongPayload pongPayload = new PongPayload(pingNonce == null ? "" : pingNonce, doubleValue, SessionPayloadCodec.nowSeconds());
                            JsonCodec pongCodec = ProtocolCodecs.json;
                            pongCodec.getClass();
                            collaborationSessionManager.sendEnvelope(pongKind, pongCodec.encode(PongPayload.Companion.serializer(), pongPayload));
                            break;
                        case 16:
                            Object pongResult = null;
                            try {
                                JsonCodec codec = ProtocolCodecs.json;
                                codec.getClass();
                                pongResult = (PongPayload) codec.decode(payload, PongPayload.Companion.serializer());
                            } catch (Throwable error) {
                                pongResult = ResultKt.createFailure(error);
                            }
                            PongPayload receivedPong = pongResult instanceof Failure ? null : (PongPayload) pongResult;
                            String lastPingNonce = collaborationSessionManager.lastPingNonce;
                            if (receivedPong != null && lastPingNonce != null && Checks.areEqual(receivedPong.nonce, lastPingNonce)) {
                                double echoedSentAt = receivedPong.sentAt;
                                if (echoedSentAt > 0.0d) {
                                    int roundTripMs = (int) ((SessionPayloadCodec.nowSeconds() - echoedSentAt) * 1000.0d);
                                    if (roundTripMs < 0) {
                                        roundTripMs = 0;
                                    }
                                    collaborationSessionManager.searchState.getClass();
                                    collaborationSessionManager.searchState.update(null, Integer.valueOf(roundTripMs));
                                    break;
                                }
                            }
                            break;
                    }
                    return unit;
                }
            default:
                Artwork project = (Artwork) first;
                ((Number) second).longValue();
                Checks.checkParameterNotNull(project, "project");
                collaborationSessionManager.applyProjectOnMain(project);
                break;
        }
        return unit;
    }
}
