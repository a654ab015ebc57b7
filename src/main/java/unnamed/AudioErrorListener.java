/*
 * Handles a MediaPlayer error by resetting the held player and setting the owner's play button
 * back to the play icon.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obratia.xtudrandroid.R;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final byte kind;
    public final MediaPlayer player;
    public final AudioViewHolder owner;


    public AudioErrorListener(final MediaPlayer player, final AudioViewHolder owner, final byte kind) {
        this.kind = kind;
        this.player = player;
        this.owner = owner;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        // Both branches do the same work, so kind has no effect; the stored player is reset rather
        // than the mediaPlayer argument, and returning true marks the error as handled, so
        // MediaPlayer does not go on to call its completion listener.
        switch (this.kind) {
            case 0:
                this.player.reset();
                this.owner.playButton.setBackgroundResource(R.drawable.ic_audioplay);
                return true;
            default:
                this.player.reset();
                this.owner.playButton.setBackgroundResource(R.drawable.ic_audioplay);
                return true;
        }
    }
}
