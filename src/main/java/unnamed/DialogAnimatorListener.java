/*
 * Animator listener for a DialogSheet with two behaviors, picked by mode. Mode 0 dismisses the
 * dialog when the animation ends or is cancelled. Any other mode treats the animation as a slide
 * of dialogView. On start it places the view at the sheet's startTranslationY and makes it
 * visible. On end it clears the translation, writes the sheet's topMargin into the layout params
 * and requests layout, so the final position is held by the margin instead of the translation.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public final class DialogAnimatorListener implements Animator.AnimatorListener {
   public final DialogSheet dialog;
   public final byte mode;

   public DialogAnimatorListener(DialogSheet dialog, byte mode) {
      this.mode = mode;
      this.dialog = dialog;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      switch (this.mode) {
         case 0:
            this.dialog.dismiss();
            break;
         default:
            // In this mode a cancel only null-checks the animator through getClass; the view is
            // left where the animation stopped.
            animator.getClass();
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      byte mode = this.mode;
      DialogSheet dialog = this.dialog;
      switch (mode) {
         case 0:
            dialog.dismiss();
            break;
         default:
            animator.getClass();
            View view = dialog.dialogView;
            if (view != null) {
               view.setTranslationY(0.0F);
               view = dialog.dialogView;
               if (view != null) {
                  ViewGroup.LayoutParams params = view.getLayoutParams();
                  params.getClass();
                  ((ViewGroup.MarginLayoutParams)params).topMargin = (int)dialog.topMargin;
                  view = dialog.dialogView;
                  if (view != null) {
                     view.requestLayout();
                     break;
                  }

                  oy1.R("dialogView");
                  throw null;
               }
            }

            oy1.R("dialogView");
            throw null;
      }

   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      byte mode = this.mode;
      animator.getClass();
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      switch (this.mode) {
         case 0:
            animator.getClass();
            break;
         default:
            animator.getClass();
            DialogSheet dialog = this.dialog;
            View view = dialog.dialogView;
            if (view != null) {
               view.setTranslationY(dialog.startTranslationY);
               view = dialog.dialogView;
               if (view != null) {
                  // 0 is View.VISIBLE, so the view shows as soon as the slide starts from its
                  // starting offset.
                  view.setVisibility(0);
                  break;
               }

               oy1.R("dialogView");
               throw null;
            }

            oy1.R("dialogView");
            throw null;
      }

   }
}
