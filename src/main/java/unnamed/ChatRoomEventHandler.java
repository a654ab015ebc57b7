/*
 * Routes chat socket events to a ChatRoomActivity. Each handler instance is bound to one event
 * code, and call() branches on it. Presence codes set the activity's peer-present flag directly.
 * Read and status codes post ChatRoomBindingUpdater or ReadNoticeRunnable to the UI thread.
 * Message codes take the first argument as a JSONObject, skip payloads sent by the current user or
 * without a sender, build a text, image, location or audio Message, post it with
 * ChatRoomMessageRunnable, and play the message sound when sound is enabled. Codes 9 to 16 and the
 * default branch repeat codes 0 to 8 with other runnable codes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.obratia.xtudrandroid.ChatRoomActivity;
import com.obratia.xtudrandroid.Message;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;

import java.util.Objects;
import java.util.UUID;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

// Socket event callbacks for a chat room; eventType selects which event is handled.
public final class ChatRoomEventHandler implements Emitter.Listener {
    /**
     * Target of every UI post, and source of the sound pool, peer id, nickname, time and presence
     * flag that are copied into each built Message.
     */
    public final ChatRoomActivity activity;
    /**
     * Fixed at construction; call() switches on it, and any value outside 0 to 16 goes to the
     * default branch.
     */
    public final byte eventType;

    public ChatRoomEventHandler(ChatRoomActivity activity, byte eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public final void call(Object... objArr) {
        byte eventType = this.eventType;
        // Reply text passed as the last Message argument in the text cases; it stays empty unless
        // the payload carries a reply.
        String str = "";
        // Stays null unless the first callback argument is a JSONObject; while it is null, the
        // payload cases do nothing, not even play the sound.
        JSONObject jSONObject = null;
        ChatRoomActivity activity = this.activity;

        ViewGroup viewGroup = null;
        switch (eventType) {
            // Codes 0 and 9 carry no payload; each only posts a ChatRoomBindingUpdater, with code
            // 3 and code 4 respectively.
            case 0:
                activity.runOnUiThread(new ChatRoomBindingUpdater(activity, (byte) 3));
                return;
            // Codes 1 and 10 mark the peer present, and 2 and 11 mark it absent. The flag is set
            // on the callback's thread, not through runOnUiThread, and later Messages copy it
            // through getPeerPresent.
            case 1:
                activity.setPeerPresent(true);
                return;
            case 2:
                activity.setPeerPresent(false);
                return;
            // Codes 3 and 12 show a read notice only for pro users, but post the binding update
            // (code 1 here, code 6 for code 12) for everyone.
            case 3:
                if (Xtudr.Companion.getProUser()) {
                    // android.R.id.content is the framework's content container, and its first
                    // child is the layout the activity installed, so the notice is attached there.
                    View viewByView = activity.findViewById(android.R.id.content);
                    // getClass() only forces a NullPointerException when the view or its child is
                    // missing, so null is never passed on.
                    viewByView.getClass();
                    viewGroup = (ViewGroup) ((ViewGroup) viewByView).getChildAt(0);
                    viewGroup.getClass();
                    activity.runOnUiThread(new ReadNoticeRunnable(activity, viewGroup));
                }
                activity.runOnUiThread(new ChatRoomBindingUpdater(activity, (byte) 1));
                return;
            // Text message. Example: with sender "u7", message "hi" and reply "ok", and a current
            // user other than "u7", a Message is posted with text "hi", kind 0 and reply text
            // textrsp followed by "ok". It uses runnable code 3, and the sound then plays if
            // enabled.
            case 4:
                ((Object[]) objArr).getClass();
                Object firstArg = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg;
                }
                if (jSONObject != null) {
                    // The default "false" stands for a missing sender, so a sender field holding
                    // the literal string "false" is treated the same way.
                    String optMessage = jSONObject.optString("sender", "false");
                    // The user's own echoes and payloads without a sender add nothing to the list
                    // but still play the sound, so the tone sounds for every parsed payload
                    // whenever sound is enabled.
                    if (Xtudr.Companion.getUserId().equals(optMessage) || "false".equals(optMessage)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            // SoundPool.play arguments: sound id, full left and right volume,
                            // priority 0, no loop, normal rate.
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    // optString without a default returns an empty string for an absent key, so a
                    // missing text gives an empty message rather than a null.
                    String opcional = jSONObject.optString("message");
                    String optString2 = jSONObject.optString("reply", "false");
                    // A reply that is absent, or that is the literal string "false", becomes empty
                    // and adds no prefix.
                    String opcional2 = !"false".equals(optString2) ? jSONObject.optString("reply") : "";
                    opcional2.getClass();
                    if (opcional2.length() > 0) {
                        str = activity.getString(R.string.textrsp) + opcional2;
                    }
                    // Arguments in order: a fresh random id, the activity's peer id, the current
                    // user id, the partner nickname, the text, the activity's time value, and the
                    // presence flag. Then come four empty slots that the other cases fill with
                    // image hash, latitude, longitude and audio, then 1, the kind 0, and the reply
                    // text.
                    Message message = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), Objects.requireNonNull(opcional), activity.getHora(), activity.getPeerPresent(), "", "", "", "", 1, 0, str);
                    // Posted through runOnUiThread so the list change happens on the UI thread.
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message, (byte) 3));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Image message: same sender filter, with the "imagehash" value in the eighth slot,
            // kind 1, and runnable code 2.
            case 5:
                ((Object[]) objArr).getClass();
                Object firstArg2 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg2 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg2;
                }
                if (jSONObject != null) {
                    String opcional3 = jSONObject.optString("sender", "false");
                    String opcional4 = jSONObject.optString("imagehash");
                    if (Xtudr.Companion.getUserId().equals(opcional3) || "false".equals(opcional3)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    Message message2 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), "", activity.getHora(), activity.getPeerPresent(), Objects.requireNonNull(opcional4), "", "", "", 1, 1, "");
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message2, (byte) 2));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Location message: "latitude" and "longitude" go into the ninth and tenth slots as
            // strings, with kind 2 and runnable code 1.
            case 6:
                ((Object[]) objArr).getClass();
                Object firstArg3 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg3 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg3;
                }
                if (jSONObject != null) {
                    String opcional5 = jSONObject.optString("sender", "false");
                    String opcional6 = jSONObject.optString("latitude");
                    String opcional7 = jSONObject.optString("longitude");
                    if (Xtudr.Companion.getUserId().equals(opcional5) || "false".equals(opcional5)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    Message message3 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), "", activity.getHora(), activity.getPeerPresent(), "", Objects.requireNonNull(opcional6), Objects.requireNonNull(opcional7), "", 1, 2, "");
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message3, (byte) 1));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Audio message: the "audio" value goes into the eleventh slot, with kind 3 and
            // runnable code 0.
            case 7:
                ((Object[]) objArr).getClass();
                Object firstArg4 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg4 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg4;
                }
                if (jSONObject != null) {
                    String optMessage2 = jSONObject.optString("sender", "false");
                    String optMessage3 = jSONObject.optString("audio");
                    if (Xtudr.Companion.getUserId().equals(optMessage2) || "false".equals(optMessage2)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    Message message4 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), "", activity.getHora(), activity.getPeerPresent(), "", "", "", Objects.requireNonNull(optMessage3), 1, 3, "");
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message4, (byte) 0));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Posts binding update 2 only when the payload's "user" differs from the current user
            // id; a matching user or a missing payload does nothing.
            case 8:
                ((Object[]) objArr).getClass();
                Object firstArg5 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg5 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg5;
                }
                if (jSONObject != null && !Xtudr.Companion.getUserId().equals(jSONObject.optString("user"))) {
                    activity.runOnUiThread(new ChatRoomBindingUpdater(activity, (byte) 2));
                    return;
                }
                return;
            // From here on, codes 9 to 16 and the default branch repeat codes 0 to 8 one for one,
            // and differ only in the codes handed to ChatRoomBindingUpdater and
            // ChatRoomMessageRunnable.
            case 9:
                activity.runOnUiThread(new ChatRoomBindingUpdater(activity, (byte) 4));

                return;
            case 10:
                activity.setPeerPresent(true);
                return;
            case 11:
                activity.setPeerPresent(false);
                return;
            case 12:
                if (Xtudr.Companion.getProUser()) {
                    View viewTodas = activity.findViewById(android.R.id.content);
                    viewTodas.getClass();
                    viewGroup = (ViewGroup) ((ViewGroup) viewTodas).getChildAt(0);
                    viewGroup.getClass();
                    activity.runOnUiThread(new ReadNoticeRunnable(activity, viewGroup));
                }
                activity.runOnUiThread(new ChatRoomBindingUpdater(activity, (byte) 6));

                return;
            // Same as code 4, except that the Message is posted with runnable code 7.
            case 13:
                ((Object[]) objArr).getClass();
                Object firstArg6 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg6 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg6;
                }
                if (jSONObject != null) {
                    String optMessage4 = jSONObject.optString("sender", "false");
                    if (Xtudr.Companion.getUserId().equals(optMessage4) || "false".equals(optMessage4)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    String opcional8 = jSONObject.optString("message");
                    String optString22 = jSONObject.optString("reply", "false");
                    String opcional9 = !"false".equals(optString22) ? jSONObject.optString("reply") : "";
                    opcional9.getClass();
                    if (opcional9.length() > 0) {
                     str = activity.getString(R.string.textrsp) + opcional9;
                    }
                    Message message5 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), Objects.requireNonNull(opcional8), activity.getHora(), activity.getPeerPresent(), "", "", "", "", 1, 0, str);
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message5, (byte) 7));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Same as code 5, posted with runnable code 4.
            case 14:
                ((Object[]) objArr).getClass();
                Object firstArg7 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg7 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg7;
                }
                if (jSONObject != null) {
                    String opcional10 = jSONObject.optString("sender", "false");
                    String opcional11 = jSONObject.optString("imagehash");
                    if (Xtudr.Companion.getUserId().equals(opcional10) || "false".equals(opcional10)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    Message message6 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), "", activity.getHora(), activity.getPeerPresent(), Objects.requireNonNull(opcional11), "", "", "", 1, 1, "");
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message6, (byte) 4));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Same as code 6, posted with runnable code 5.
            case 15:
                ((Object[]) objArr).getClass();
                Object firstArg8 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg8 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg8;
                }
                if (jSONObject != null) {
                    String opcional12 = jSONObject.optString("sender", "false");
                    String opcional13 = jSONObject.optString("latitude");
                    String opcional14 = jSONObject.optString("longitude");
                    if (Xtudr.Companion.getUserId().equals(opcional12) || "false".equals(opcional12)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    Message message7 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), "", activity.getHora(), activity.getPeerPresent(), "", Objects.requireNonNull(opcional13), Objects.requireNonNull(opcional14), "", 1, 2, "");
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message7, (byte) 5));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Same as code 7, posted with runnable code 6.
            case 16:
                ((Object[]) objArr).getClass();
                Object firstArg9 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg9 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg9;
                }
                if (jSONObject != null) {
                    String optMessage5 = jSONObject.optString("sender", "false");
                    String optMessage6 = jSONObject.optString("audio");
                    if (Xtudr.Companion.getUserId().equals(optMessage5) || "false".equals(optMessage5)) {
                        if (Xtudr.Companion.getSoundEnabled()) {
                            activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                            return;
                        }
                        return;
                    }
                    Message message8 = new Message(Objects.requireNonNull(UUID.randomUUID().toString()), activity.getToId(), Xtudr.Companion.getUserId(), activity.getPartnerNickname(), "", activity.getHora(), activity.getPeerPresent(), "", "", "", Objects.requireNonNull(optMessage6), 1, 3, "");
                    activity.runOnUiThread(new ChatRoomMessageRunnable(activity, message8, (byte) 6));
                    if (Xtudr.Companion.getSoundEnabled()) {
                        activity.getSoundPool().play(activity.getMessageSoundId(), 1.0f, 1.0f, 0, 0, 1.0f);
                        return;
                    }
                    return;
                }
                return;
            // Reached for code 17 and every unlisted byte value, negatives included; it behaves
            // like code 8 but posts binding update 5.
            default:
                ((Object[]) objArr).getClass();
                Object firstArg10 = (objArr.length > 0 ? objArr[0] : null);
                if (firstArg10 instanceof JSONObject) {
                    jSONObject = (JSONObject) firstArg10;
                }
                if (jSONObject != null && !Xtudr.Companion.getUserId().equals(jSONObject.optString("user"))) {
                    activity.runOnUiThread(new ChatRoomBindingUpdater(activity, (byte) 5));

                    return;
                }
                return;
        }
    }
}

/** The read notice: the "Leído" bar at the foot of the chat. */
final class ReadNoticeRunnable implements Runnable {
    private final ChatRoomActivity activity;
    private final ViewGroup viewGroup;

    ReadNoticeRunnable(ChatRoomActivity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.viewGroup = viewGroup;
    }

    @Override
    public void run() {
        // Runs on the UI thread through runOnUiThread; it resolves the txt_leido string at run
        // time and passes it, with the captured container, to ChatRoomActivity's showMessage.
        ChatRoomActivity.Companion.showMessage(viewGroup, activity.getString(R.string.txt_leido));
    }
}
