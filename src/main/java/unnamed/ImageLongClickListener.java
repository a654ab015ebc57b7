/*
 * Handles a long press on an image; actionType picks one of three paths. Type 0 opens a
 * confirmation dialog. Type 1, and every other value, clear a selection highlight and remove the
 * image's token from Xtudr.session. The three Object references are cast differently on each path,
 * so the caller must pass the types that path expects, or the long press throws
 * ClassCastException.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;
import com.obratia.xtudrandroid.model.ActivityUser;
import com.obratia.xtudrandroid.model.PrivateImage;

public final class ImageLongClickListener implements View.OnLongClickListener {
   /**
    * 0 selects the dialog path, 1 the ProfileGridHolder path, and any other value the
    * PrivateImageHolder path.
    */
   public final byte actionType;
   public final Object primaryRef;
   public final Object secondaryRef;
   public final Object imageRef;

   public ImageLongClickListener(Object primaryRef, Object secondaryRef, Object imageRef, byte actionType) {
      this.actionType = actionType;
      this.primaryRef = primaryRef;
      this.secondaryRef = secondaryRef;
      this.imageRef = imageRef;
   }

   @Override
   public final boolean onLongClick(View v) {
      switch (this.actionType) {
         case 0 -> {
            Object ref = this.primaryRef;
            Context mcontext = (Context) ref;
            ref = this.secondaryRef;
            ActivityUser mactivity = (ActivityUser) ref;
            ref = this.imageRef;
            ImageItem mitem = (ImageItem) ref;
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mcontext, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
            builder.setMessage(mcontext.getResources().getString(R.string.elimicomp));
            // Confirming passes the activity and item to ConfirmClickListener with selector 0;
            // cancelling uses CancelClickListener with selector 1.
            DialogInterface.OnClickListener ok = new ConfirmClickListener(mactivity, mitem, (byte) 0);
            builder.setPositiveButton(mcontext.getResources().getString(R.string.text_ok), ok);
            DialogInterface.OnClickListener cancel = new CancelClickListener((byte) 1);
            builder.setNegativeButton(mcontext.getResources().getString(R.string.text_cancel), cancel);
            builder.show();
         }

         case 1 -> {
            ((ConstraintLayout)((ProfileGridHolder) primaryRef).binding.rootLayout).setBackgroundResource(R.drawable.normal);
            ImageAdapterCallback adapter = (ImageAdapterCallback)secondaryRef;
            PrivateImage mimage = (PrivateImage)imageRef;
            // The old index is saved in previousIndex before highlightIndex becomes -1, and
            // notifyChanged receives that old index so the formerly highlighted item redraws;
            // resetting first would lose which item that was.
            int highlighted = adapter.highlightIndex;
            adapter.previousIndex = highlighted;
            adapter.highlightIndex = -1;
            adapter.notifyChanged(highlighted);
            Xtudr.session.removePhotoToken(mimage.getUser_image_token());
            do0.j(UserSettings.getAppContext()).r(adapter.imageView);
         }

         // Reached for every actionType except 0 and 1; it repeats branch 1's highlight reset on a
         // PrivateImageHolder and ImageViewHolderTwo and logs an analytics event.
         default -> {
            ((PrivateImageHolder) primaryRef).itemView.setBackgroundResource(R.drawable.normal);
            ImageViewHolderTwo adapter2 = (ImageViewHolderTwo) secondaryRef;
            PrivateImage mimage2 = (PrivateImage) imageRef;
            adapter2.previousIndex = adapter2.highlightIndex;
            adapter2.highlightIndex = -1;
            adapter2.notifyChanged(adapter2.previousIndex);
            Xtudr.session.removePhotoToken(mimage2.getUser_image_token());
            Analytics.tracker.get().track("passDeleteCallbackOp");
         }
      }

      // Returning true consumes the long click, so Android does not also deliver a normal click.
      return true;
   }
}
