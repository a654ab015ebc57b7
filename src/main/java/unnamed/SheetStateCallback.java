/*
 * Bottom-sheet callback whose behaviour depends on kind. Kinds 0 and 2 cancel an AlbumDialog or
 * LoadingDialog when the sheet hides. Kind 1 forwards state changes to a drag handle. Kind 3
 * animates a RoundedSheetFragment's corners and status bar while sliding and cancels its dialog on
 * hide. Any other kind dismisses a DialogWrapper. State 5 is BottomSheetBehavior.STATE_HIDDEN.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class SheetStateCallback extends BottomSheetCallbackBase {
    public final byte kind;
    public final Object target;

    public SheetStateCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSlide(View view, float f) {
        // Only kind 3 reacts to slide offsets.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return;
            case 3: {
                RoundedSheetFragment fragment = (RoundedSheetFragment) this.target;
                // Corners animate only while the sheet fills its container. Once the heights
                // differ, the flag is switched off, and nothing here turns it back on.
                if (fragment.cornersAnimated) {
                    int height = view.getHeight();
                    View container = fragment.sheetTouchOutsideContainer;
                    if (container == null) {
                        ObjectChecks.throwUninitialized("sheetTouchOutsideContainer");
                        throw null;
                    }
                    if (height != container.getHeight()) {
                        fragment.cornersAnimated = false;
                    } else if (!Float.isNaN(f) && !(f <= 0.0F)) {
                        if (fragment.cornersAnimated) {
                            float radius = fragment.cornerRadius;
                            fragment.getSheetContainer().setCornerRadius$app(radius - radius * f);
                        }
                    } else {
                        fragment.getSheetContainer().setCornerRadius$app(fragment.cornerRadius);
                    }
                }
                // Same height check as the corners, gating the status-bar fade independently.
                if (fragment.statusBarAnimated) {
                    int height = view.getHeight();
                    View container = fragment.sheetTouchOutsideContainer;
                    if (container == null) {
                        ObjectChecks.throwUninitialized("sheetTouchOutsideContainer");
                        throw null;
                    }
                    if (height != container.getHeight()) {
                        fragment.statusBarAnimated = false;
                    } else if (!Float.isNaN(f) && !(f <= 0.0F)) {
                        // Alpha falls as the sheet expands: offset 0.4 gives 0.6.
                        fragment.setStatusBarAlpha(1.0F - f * 1.0F);
                    } else {
                        fragment.setStatusBarAlpha(1.0F);
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(View view, int innerState) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (innerState == 5) {
                    ((AlbumDialog) target).cancel();
                }
                return;
            case 1: {
                BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) target;
                int p = BottomSheetDragHandleView.p;
                dragHandleView.onBottomSheetStateChanged(innerState);
                return;
            }
            case 2:
                if (innerState == 5) {
                    ((LoadingDialog) target).cancel();
                }
                return;
            case 3: {
                RoundedSheetFragment fragment = (RoundedSheetFragment) target;
                if (innerState == 5) {
                    // The status bar is restored to full alpha before the dialog is cancelled.
                    // getDialog() may return null.
                    fragment.setStatusBarAlpha(1.0F);
                    Dialog dialog = fragment.getDialog();
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
                return;
            }
            default:
                if (innerState == 5) {
                    ((DialogWrapper) target).dismiss();
                }
                return;
        }
    }

    private final void onSlideStart(View view, float slideOffset) {
    }

    private final void onSlideEnd(View view, float slideOffset) {
    }

    private final void onSlideStop(View view, float slideOffset) {
    }

    private final void onSlideCancel(View view, float slideOffset) {
    }
}
