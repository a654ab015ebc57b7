/*
 * Handles the end of playback for a MediaPlayer tied to an AudioViewHolder: it clears one shared
 * flag, rewinds the player to the start, puts the play icon back on the holder's button and then
 * raises the finish flag.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obratia.xtudrandroid.R;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
   public final byte classId;
   public final ObjectRef flag;
   public final MediaPlayer mediaPlayer;
   public final AudioViewHolder viewHolder;
   public final ObjectRef voicePlayFinishFlag;

   public MediaCompletionListener(ObjectRef flag, MediaPlayer mediaPlayer, AudioViewHolder viewHolder, ObjectRef voicePlayFinishFlag, byte classId) {
      this.classId = classId;
      this.flag = flag;
      this.mediaPlayer = mediaPlayer;
      this.viewHolder = viewHolder;
      this.voicePlayFinishFlag = voicePlayFinishFlag;
   }

   @Override
   public final void onCompletion(MediaPlayer mp) {
      byte classId = this.classId;
      ObjectRef voicePlayFinishFlag = this.voicePlayFinishFlag;
      AudioViewHolder viewHolder = this.viewHolder;
      MediaPlayer mediaPlayer = this.mediaPlayer;
      ObjectRef flag = this.flag;
      // Every classId value, 0 included, takes this same branch, so the stored id does not change
      // the outcome.
      switch (classId) {
         case 0:
         default:
            // The ObjectRef holders are shared with whoever built this listener, so these writes
            // are visible through their references.
            flag.value = false;
            mediaPlayer.seekTo(0);
            viewHolder.playButton.setBackgroundResource(R.drawable.ic_audioplay);
            voicePlayFinishFlag.value = true;
            break;
      }
   }
}
