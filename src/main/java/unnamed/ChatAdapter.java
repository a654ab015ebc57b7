/*
 * Binds a list of Message objects to chat rows. onCreateViewHolder inflates one of three layouts
 * by view type, and onBindViewHolder fills the row for the message at that position. Each row
 * holds every kind of content view, and binding shows the one that matches the message type (text,
 * animated image, photo, map or audio) and hides the rest. Neighbouring messages decide grouping,
 * so delivery state, send time and nickname appear only at the edges of a run from one sender.
 * Audio rows get their own MediaPlayer on each bind, and the two static helpers format elapsed
 * time for them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.obratia.xtudrandroid.Message;
import com.obratia.xtudrandroid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ChatAdapter extends ActionTarget {
    /**
     * Backing list, read by position on every call. Each element is cast to Message, so an element
     * of any other type fails when it is bound. Size and neighbours come from the list's current
     * contents, not from a copy.
     */
    public final ArrayList messages;
    /**
     * Only affects outgoing rows. When true, the delivery text can show read or sent. When false,
     * every outgoing message shows sent.
     */
    public final boolean isOwnerView;
    public final String currentUser;
    public final String roomName;
    /**
     * Read only for incoming photos. False makes them load the blurred address and true loads the
     * plain one.
     */
    public final boolean allowBlurredImages;
    public final ChatRepository listener;
    /**
     * Four action-only intents, each given a fixed action string, created once per adapter and
     * exposed as fields. They carry no extras when built.
     */
    public final Intent chatEcosystemIntent;
    public final Intent resetChatIntent;
    public final Intent picsAlbumDataIntent;
    public final Intent nsfwToastIntent;

    /**
     * Stores the arguments as given, with no copying or null checks. View types 0 to 3 are filled
     * on bind, and any other view type gets the notification layout and no content.
     */
    public ChatAdapter(ArrayList messages, boolean isOwnerView, String currentUser, String roomName, boolean allowBlurredImages, ChatRepository listener) {
        this.messages = messages;
        this.isOwnerView = isOwnerView;
        this.currentUser = currentUser;
        this.roomName = roomName;
        this.allowBlurredImages = allowBlurredImages;
        this.listener = listener;
        this.chatEcosystemIntent = new Intent("com.obratia.xtudrandroid.CHAT_ECOSISTEMA");
        this.resetChatIntent = new Intent("com.obratia.xtudrandroid.RESET_CHAT");
        this.picsAlbumDataIntent = new Intent("com.obratia.xtudrandroid.PICS_ALBUM_DATA");
        this.nsfwToastIntent = new Intent("com.obratia.xtudrandroid.CHAT_TOAST_NSFW");
    }

    /**
     * Shows a playback position i, in milliseconds, on the row's text and progress bar. The format
     * is chosen by the bar's max, not by i. With a max of 90000 and i of 5000 the text reads 0m
     * 5s, while a max under 60000 gives plain seconds.
     */
    public static void updateProgress(AudioViewHolder audioViewHolder, int i) {
        ProgressBar progressBar = audioViewHolder.audioSeekBar;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        if (progressBar.getMax() < 60000) {
            TextView textView = audioViewHolder.durationText;
            if (textView != null) {
                // Seconds left over after the whole minutes. Integer division drops the
                // milliseconds, so i of 75500 gives 75 - 60 = 15.
                textView.setText(String.format("%ds", Arrays.copyOf(new Object[]{Long.valueOf((i / 1000) - timeUnit.toSeconds((long) (i / 60000)))}, 1)));
            }
        } else {
            TextView textView2 = audioViewHolder.durationText;
            if (textView2 != null) {
                // Minutes, then the remaining seconds. For example, i of 125900 gives 2 and 125 -
                // 120 = 5, shown as 2m 5s.
                textView2.setText(String.format("%dm %ds", Arrays.copyOf(new Object[]{Long.valueOf((long) (i / 60000)), Long.valueOf((i / 1000) - timeUnit.toSeconds((long) (i / 60000)))}, 2)));
            }
        }
        ProgressBar progressBar2 = audioViewHolder.audioSeekBar;
        if (progressBar2 != null) {
            progressBar2.setProgress(i);
        }
    }

    /**
     * Formats a length i in milliseconds into the duration text and picks the format by i itself:
     * 42000 gives 42s, and 61000 gives 1m 1s. It leaves the progress bar untouched and expects the
     * text view to be present.
     */
    public static void showDuration(AudioViewHolder audioViewHolder, int i) {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        if (i < 60000) {
            TextView textView = audioViewHolder.durationText;
            textView.setText(String.format("%ds", Arrays.copyOf(new Object[]{Long.valueOf((i / 1000) - timeUnit.toSeconds((long) (i / 60000)))}, 1)));
            return;
        }
        TextView textView2 = audioViewHolder.durationText;
        textView2.setText(String.format("%dm %ds", Arrays.copyOf(new Object[]{Long.valueOf((long) (i / 60000)), Long.valueOf((i / 1000) - timeUnit.toSeconds((long) (i / 60000)))}, 2)));
    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each message supplies its own view type, which drives both the layout choice and the
        // bind branch, so one list can mix row kinds.
        return ((Message) this.messages.get(i)).getViewType();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // The try block covers the whole bind. The cast holds for every view type because
        // onCreateViewHolder always builds an AudioViewHolder.
        try {
            AudioViewHolder audioViewHolder = (AudioViewHolder) baseViewHolder;
            // All content views are read up front because each content branch below sets the
            // visibility of every one of them. Rows are reused, so a view left visible by an
            // earlier message would otherwise stay on screen.
            TextView broadcastText = audioViewHolder.txtMySystemBroadcast;
            TextView sendAtText = audioViewHolder.speakerSaid;
            TextView nicknameText = audioViewHolder.someoneSpeak;
            TextView deliveryText = audioViewHolder.text_delivery;
            View audioLayout = audioViewHolder.textChatBlank;
            TextView replyText = audioViewHolder.textGuestView;
            TextView messageText = audioViewHolder.text_message_body;
            ShapeableImageView mapImage = audioViewHolder.imgMapUser;
            ImageView giphyImage = audioViewHolder.imgGiphy;
            ShapeableImageView chatImage = audioViewHolder.imgChatUser;
            View itemView = audioViewHolder.itemView;
            Context context = itemView.getContext();
            Message message = (Message) this.messages.get(i);
            String sender = message.getSender();
            String receiver = message.getReceiver();
            message.getUnique_id();
            String send_at = message.getSend_at();
            boolean user_read = message.getUser_read();
            String body = message.getMessage();
            String nickname = message.getNickname();
            int viewType = message.getViewType();
            String imagehash = message.getImagehash();
            int messageType = message.getMessageType();
            String latitude = message.getLatitude();
            String longitude = message.getLongitude();
            String audiourl = message.getAudiourl();
            String enrespuesta = message.getEnrespuesta();
            if (enrespuesta != null && enrespuesta.length() != 0) {
                context.getString(R.string.textrsp);
            }
            // The neighbour indices are read only behind the isLast or isFirst guard, which
            // short-circuits, so they never go out of range.
            int nextPosition = i + 1;
            int previousPosition = i - 1;
            // The photo and animated-image tap listeners are replaced on every bind, whatever the
            // message type, and hold this message's sender, body and hash. They only matter while
            // their view is visible.
            chatImage.setOnClickListener(new ChatClickListener(context, this, sender, audioViewHolder, imagehash));
            giphyImage.setOnClickListener(new GiphyClickListener(context, this, body, sender, (byte) 0));
            // A list of one message makes i = 0 both first and last.
            boolean isLast = i == this.messages.size() - 1;
            boolean isFirst = i == 0;
            if (viewType == 0) {
                // In owner view, a message counts as read if its flag is set or if any message
                // follows it. Only a final unread message shows sent. Outside owner view, every
                // outgoing message shows sent.
                if (this.isOwnerView) {
                    if (user_read) {
                        deliveryText.setText(R.string.txt_leido);
                    } else if (!isLast) {
                        deliveryText.setText(R.string.txt_leido);
                    } else {
                        deliveryText.setText(R.string.txt_enviado);
                    }
                } else {
                    deliveryText.setText(R.string.txt_enviado);
                }
                if (messageType == 0) {
                    // A text body that contains the animated-image host name is shown as an image
                    // loaded from that body, not as text.
                    if (!body.contains("giphy.com")) {
                        messageText.setText(body);
                        // A non-empty reply field shows the reply view with its text. Null and
                        // empty both hide it.
                        if (enrespuesta != null && enrespuesta.length() != 0) {
                            replyText.setText(enrespuesta);
                            mapImage.setVisibility(8);
                            chatImage.setVisibility(8);
                            giphyImage.setVisibility(8);
                            messageText.setVisibility(0);
                            audioLayout.setVisibility(8);
                            replyText.setVisibility(0);
                        } else {
                            mapImage.setVisibility(8);
                            chatImage.setVisibility(8);
                            giphyImage.setVisibility(8);
                            messageText.setVisibility(0);
                            audioLayout.setVisibility(8);
                            replyText.setVisibility(8);
                        }
                        // Localized "private album shared" notices open the album when tapped
                        if (body.equals("Private album shared.") || body.equals("\u00c1lbum privado compartido.") || body.equals("\u00c0lbum privat compartit.")) {
                            // Turning selection off lets the tap reach the click listener. The
                            // else branch clears any listener left from a reused row and makes the
                            // text selectable again.
                            messageText.setTextIsSelectable(false);
                            messageText.setOnClickListener(new ActionClickListener(context, this, (byte) 3));
                        } else {
                            messageText.setOnClickListener(null);
                            messageText.setTextIsSelectable(true);
                        }
                        // A long press on outgoing text hands the sender, receiver and body to the
                        // listener, with tag 1.
                        messageText.setOnLongClickListener(new ChatLongClickListener(context, this, sender, receiver, body, (byte) 1));
                    } else {
                        messageText.setVisibility(8);
                        mapImage.setVisibility(8);
                        chatImage.setVisibility(8);
                        giphyImage.setVisibility(0);
                        audioLayout.setVisibility(8);
                        replyText.setVisibility(8);
                        // The layout params are edited in place to a fixed 450 by 450 box, which
                        // matches the size requested from the loader.
                        ViewGroup.LayoutParams layoutParams = giphyImage.getLayoutParams();
                        layoutParams.width = 450;
                        layoutParams.height = 450;
                        // A new loader is built on each bind. Its four component lists are empty,
                        // and the decoder list holds a single entry chosen by API level.
                        PictureLoaderBuilder loaderBuilder = new PictureLoaderBuilder(Objects.requireNonNull(context), (byte) 7);
                        ArrayList list = new ArrayList<>();
                        ArrayList list1 = new ArrayList<>();
                        ArrayList list2 = new ArrayList<>();
                        ArrayList list3 = new ArrayList<>();
                        ArrayList decoders = new ArrayList<>();
                        // Animated images are decoded with the platform decoder from API 28 on
                        if (Build.VERSION.SDK_INT >= 28) {
                            decoders.add(new DecoderFactoryEntry(new AnimatedDecoderFactory(), (byte) 0));
                        } else {
                            decoders.add(new DecoderFactoryEntry(new GifDecoderFactory(), (byte) 0));
                        }
                        loaderBuilder.components = new PictureComponents(ListUtil.toList(list), ListUtil.toList(list1), ListUtil.toList(list2), ListUtil.toList(list3), ListUtil.toList(decoders));
                        PictureLoader loader = loaderBuilder.build();
                        // The spinner serves as the placeholder until the image arrives, and it is
                        // already running when it is attached to the request.
                        LoadingSpinner spinner = new LoadingSpinner(context);
                        spinner.setStrokeWidth(15.0f);
                        spinner.applyStyle();
                        spinner.setColors(context.getResources().getColor(R.color.colorStatusDisabled));
                        spinner.start();
                        PictureRequestBuilder requestBuilder = new PictureRequestBuilder(giphyImage.getContext());
                        requestBuilder.data = body;
                        PictureRequestOptions.target(requestBuilder, giphyImage);
                        PictureRequestOptions.placeholder(requestBuilder, spinner);
                        requestBuilder.size(450);
                        PictureRequestOptions.crossfade(requestBuilder);
                        // The request is queued and does not block. The image reaches giphyImage
                        // later.
                        loader.enqueue(requestBuilder.build());
                    }
                } else if (messageType == 1) {
                    // The photo address is built from the image hash, which appears twice in its
                    // path.
                    String imageUrl = "https://www.chatapp.example/images/getToken/" + imagehash + "/mini/C/" + imagehash + ".jpg";
                    messageText.setVisibility(8);
                    chatImage.setVisibility(0);
                    giphyImage.setVisibility(8);
                    mapImage.setVisibility(8);
                    audioLayout.setVisibility(8);
                    replyText.setVisibility(8);
                    ViewGroup.LayoutParams layoutParams = chatImage.getLayoutParams();
                    layoutParams.width = 450;
                    layoutParams.height = 450;
                    chatImage.setLayoutParams(layoutParams);
                    LoadingSpinner spinner = new LoadingSpinner(context);
                    spinner.setStrokeWidth(15.0f);
                    spinner.applyStyle();
                    spinner.setColors(new int[]{context.getResources().getColor(R.color.colorStatusDisabled)});
                    spinner.start();
                    // Photos use the loader from the provider rather than a per-bind loader like
                    // the animated-image branch.
                    PictureLoader loader = PictureLoaderProvider.get(chatImage.getContext());
                    PictureRequestBuilder requestBuilder = new PictureRequestBuilder(chatImage.getContext());
                    requestBuilder.data = imageUrl;
                    PictureRequestOptions.target(requestBuilder, chatImage);
                    PictureRequestOptions.placeholder(requestBuilder, spinner);
                    requestBuilder.size(450);
                    PictureRequestOptions.crossfade(requestBuilder);
                    loader.enqueue(requestBuilder.build());
                    // A long press on a photo passes the image hash in place of the body, with tag
                    // 2.
                    chatImage.setOnLongClickListener(new ChatLongClickListener(context, this, sender, receiver, imagehash, (byte) 2));
                } else if (messageType == 2) {
                    messageText.setVisibility(8);
                    audioLayout.setVisibility(8);
                    chatImage.setVisibility(8);
                    giphyImage.setVisibility(8);
                    mapImage.setVisibility(0);
                    replyText.setVisibility(8);
                    // The map image is drawn from the latitude and longitude strings. The tap
                    // listener gets the coordinates and nickname, and the long-press listener gets
                    // the longitude.
                    StaticMap.load(mapImage, latitude, longitude);
                    mapImage.setOnClickListener(new ChatClickListener(context, this, latitude, longitude, nickname, (byte) 0));
                    mapImage.setOnLongClickListener(new ChatLongClickListener(context, this, sender, receiver, longitude, (byte) 0));
                } else {
                    messageText.setVisibility(8);
                    audioLayout.setVisibility(0);
                    chatImage.setVisibility(8);
                    giphyImage.setVisibility(8);
                    mapImage.setVisibility(8);
                    replyText.setVisibility(8);
                    // Every bind of an audio message creates a new player and a main-looper
                    // handler. The holders let the prepared, completion and attach listeners share
                    // this one player's position, duration and scheduled tasks.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    IntHolder position = new IntHolder();
                    IntHolder duration = new IntHolder();
                    Handler handler = new Handler(Looper.getMainLooper());
                    ObjectHolder progressTask = new ObjectHolder();
                    ObjectHolder completionTask = new ObjectHolder();
                    ObjectHolder detachTask = new ObjectHolder();
                    // The audio address comes from the message's audio id with an .m4a suffix.
                    String audioUrl = "https://www.chatapp.example/app/webroot/audio/" + audiourl + ".m4a";
                    mediaPlayer.setAudioStreamType(3);
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.prepareAsync();
                    // The listeners get tag 0 here and tag 1 in the incoming branch, along with
                    // the same player and holders.
                    mediaPlayer.setOnPreparedListener(new AudioPreparedListener((byte) 0, audioViewHolder, this, progressTask, duration, position, mediaPlayer, handler));
                    mediaPlayer.setOnCompletionListener(new AudioCompletionListener(progressTask, mediaPlayer, audioViewHolder, completionTask, (byte) 0));
                    mediaPlayer.setOnErrorListener(new AudioErrorListener(mediaPlayer, audioViewHolder, (byte) 0));
                    // The attach listener receives the player and handler so it can act on them
                    // when the row view's attach state changes.
                    itemView.addOnAttachStateChangeListener(new AudioAttachListener(detachTask, mediaPlayer, handler, (byte) 0));
                }
                // The delivery state is shown only under the last message of a run from one sender
                if (!isLast && Objects.equals(message.getSender(), ((Message) this.messages.get(nextPosition)).getSender())) {
                    // Example: if messages 4 and 5 come from one sender, the state is hidden on 4
                    // and shown on 5.
                    deliveryText.setVisibility(8);
                    return;
                }
                deliveryText.setVisibility(0);
                return;
            }
            // Incoming rows set the nickname and send time, then run the same content switch. They
            // differ in a few ways: no long-press listeners are set, album taps carry the
            // position, and photos may use the blurred address.
            if (viewType == 1) {
                nicknameText.setText(nickname);
                sendAtText.setText(send_at);
                if (messageType == 0) {
                    if (!body.contains("giphy.com")) {
                        if (enrespuesta != null && enrespuesta.length() != 0) {
                            replyText.setText(enrespuesta);
                            mapImage.setVisibility(8);
                            chatImage.setVisibility(8);
                            giphyImage.setVisibility(8);
                            messageText.setVisibility(0);
                            audioLayout.setVisibility(8);
                            replyText.setVisibility(0);
                        } else {
                            messageText.setVisibility(0);
                            mapImage.setVisibility(8);
                            chatImage.setVisibility(8);
                            giphyImage.setVisibility(8);
                            audioLayout.setVisibility(8);
                            replyText.setVisibility(8);
                        }
                        messageText.setText(body);
                        if (body.equals("Private album shared.") || body.equals("\u00c1lbum privado compartido.") || body.equals("\u00c0lbum privat compartit.")) {
                            messageText.setTextIsSelectable(false);
                            // The album tap listener gets the adapter position and context rather
                            // than an action tag.
                            messageText.setOnClickListener(new AlbumClickListener(this, i, context));
                        } else {
                            messageText.setOnClickListener(null);
                            messageText.setTextIsSelectable(true);
                        }
                    } else {
                        messageText.setVisibility(8);
                        mapImage.setVisibility(8);
                        chatImage.setVisibility(8);
                        giphyImage.setVisibility(0);
                        audioLayout.setVisibility(8);
                        replyText.setVisibility(8);
                        ViewGroup.LayoutParams layoutParams = giphyImage.getLayoutParams();
                        layoutParams.width = 450;
                        layoutParams.height = 450;
                        PictureLoaderBuilder loaderBuilder = new PictureLoaderBuilder(Objects.requireNonNull(context), (byte) 7);
                        ArrayList list = new ArrayList<>();
                        ArrayList list1 = new ArrayList<>();
                        ArrayList list2 = new ArrayList<>();
                        ArrayList list3 = new ArrayList<>();
                        ArrayList decoders = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= 28) {
                            decoders.add(new DecoderFactoryEntry(new AnimatedDecoderFactory(), (byte) 0));
                        } else {
                            decoders.add(new DecoderFactoryEntry(new GifDecoderFactory(), (byte) 0));
                        }
                        loaderBuilder.components = new PictureComponents(ListUtil.toList(list), ListUtil.toList(list1), ListUtil.toList(list2), ListUtil.toList(list3), ListUtil.toList(decoders));
                        PictureLoader loader = loaderBuilder.build();
                        LoadingSpinner spinner = new LoadingSpinner(context);
                        spinner.setStrokeWidth(15.0f);
                        spinner.applyStyle();
                        spinner.setColors(context.getResources().getColor(R.color.colorStatusDisabled));
                        spinner.start();
                        PictureRequestBuilder requestBuilder = new PictureRequestBuilder(giphyImage.getContext());
                        requestBuilder.data = body;
                        PictureRequestOptions.target(requestBuilder, giphyImage);
                        PictureRequestOptions.placeholder(requestBuilder, spinner);
                        requestBuilder.size(450);
                        loader.enqueue(requestBuilder.build());
                    }
                } else if (messageType == 1) {
                    String imageUrl = "https://www.chatapp.example/images/getToken/" + imagehash + "/mini/C/" + imagehash + ".jpg";
                    // When allowBlurredImages is false the photo comes from the blurred address,
                    // otherwise from the plain one. Both use the same hash path.
                    String shownUrl = !this.allowBlurredImages
                            ? "https://www.chatapp.example/cdn-cgi/image/blur=50/images/getToken/" + imagehash + "/mini/C/" + imagehash + ".jpg"
                            : imageUrl;
                    messageText.setVisibility(8);
                    mapImage.setVisibility(8);
                    chatImage.setVisibility(0);
                    giphyImage.setVisibility(8);
                    audioLayout.setVisibility(8);
                    replyText.setVisibility(8);
                    ViewGroup.LayoutParams layoutParams = chatImage.getLayoutParams();
                    layoutParams.width = 450;
                    layoutParams.height = 450;
                    LoadingSpinner spinner = new LoadingSpinner(context);
                    spinner.setStrokeWidth(15.0f);
                    spinner.applyStyle();
                    spinner.setColors(context.getResources().getColor(R.color.colorStatusDisabled));
                    spinner.start();
                    PictureLoader loader = PictureLoaderProvider.get(chatImage.getContext());
                    PictureRequestBuilder requestBuilder = new PictureRequestBuilder(chatImage.getContext());
                    requestBuilder.data = shownUrl;
                    PictureRequestOptions.target(requestBuilder, chatImage);
                    PictureRequestOptions.placeholder(requestBuilder, spinner);
                    requestBuilder.size(450);
                    loader.enqueue(requestBuilder.build());
                } else if (messageType == 2) {
                    messageText.setVisibility(8);
                    mapImage.setVisibility(0);
                    chatImage.setVisibility(8);
                    giphyImage.setVisibility(8);
                    audioLayout.setVisibility(8);
                    replyText.setVisibility(8);
                    StaticMap.load(mapImage, latitude, longitude);
                    // This listener gets tag 1 here and tag 0 in the outgoing branch. Incoming
                    // maps get no long-press listener.
                    mapImage.setOnClickListener(new ChatClickListener(context, this, latitude, longitude, nickname, (byte) 1));
                } else {
                    messageText.setVisibility(8);
                    audioLayout.setVisibility(0);
                    chatImage.setVisibility(8);
                    giphyImage.setVisibility(8);
                    mapImage.setVisibility(8);
                    replyText.setVisibility(8);
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    IntHolder position = new IntHolder();
                    IntHolder duration = new IntHolder();
                    Handler handler = new Handler(Looper.getMainLooper());
                    ObjectHolder progressTask = new ObjectHolder();
                    ObjectHolder completionTask = new ObjectHolder();
                    ObjectHolder detachTask = new ObjectHolder();
                    String audioUrl = "https://www.chatapp.example/app/webroot/audio/" + audiourl + ".m4a";
                    mediaPlayer.setAudioStreamType(3);
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new AudioPreparedListener((byte) 1, audioViewHolder, this, progressTask, duration, position, mediaPlayer, handler));
                    mediaPlayer.setOnCompletionListener(new AudioCompletionListener(progressTask, mediaPlayer, audioViewHolder, completionTask, (byte) 1));
                    mediaPlayer.setOnErrorListener(new AudioErrorListener(mediaPlayer, audioViewHolder, (byte) 1));
                    itemView.addOnAttachStateChangeListener(new AudioAttachListener(detachTask, mediaPlayer, handler, (byte) 1));
                }
                // The send time shows only under the last message of a run, like the delivery
                // state on outgoing rows.
                if (!isLast && Objects.equals(message.getSender(), ((Message) this.messages.get(nextPosition)).getSender())) {
                    sendAtText.setVisibility(8);
                } else {
                    sendAtText.setVisibility(0);
                }
                // The nickname is shown only above the first message of a run from one sender
                if (!isFirst && Objects.equals(message.getSender(), ((Message) this.messages.get(previousPosition)).getSender())) {
                    // Example: if messages 3 and 4 come from one sender, the nickname shows on 3
                    // only.
                    nicknameText.setVisibility(8);
                    return;
                }
                nicknameText.setVisibility(0);
                return;
            }
            // Notice rows set only the broadcast text, built from the nickname. View types above 3
            // bind nothing.
            if (viewType == 2) {
                broadcastText.setText(nickname + " has entered the room");
                return;
            }
            if (viewType == 3) {
                broadcastText.setText(nickname + " has leaved the room");
            }
        } catch (Throwable throwable) {
            // Checked exceptions from MediaPlayer are passed on unchanged
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // View type 0 inflates the user row, 1 the partner row, and any other value the
        // notification layout.
        View view = i != 0 ? i != 1 ? inflater.inflate(R.layout.chat_into_notification, viewGroup, false) : inflater.inflate(R.layout.row_chat_partner, viewGroup, false) : inflater.inflate(R.layout.row_chat_user, viewGroup, false);
        // Every layout is wrapped in the same holder type, so onBindViewHolder can cast without
        // checking the view type.
        return new AudioViewHolder(Objects.requireNonNull(view));
    }

    /**
     * The cast to the type parameter is erased, so a checked Throwable is rethrown without a
     * throws clause. The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
