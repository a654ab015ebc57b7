package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Wraps another TransformationMethod and applies Arabic shaping to its output when the shaper's
 * mode is 1.
 */
public final class ArabicTransformationWrapper implements TransformationMethod {

    public final TransformationMethod wrapped;

    public ArabicTransformationWrapper(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Formata o texto
     * @param src O texto original
     * @param view O View que contém o texto
     * @return O texto formatado
     */
    @Override
    public CharSequence getTransformation(CharSequence src, View view) {
        // In the layout editor the text comes back untouched, skipping both the wrapped method and
        // shaping.
        if (view.isInEditMode()) {
            return src;
        }

        // A null wrapped method passes the text through. A null result is returned as null without
        // shaping.
        CharSequence intermediate = wrapped != null ? wrapped.getTransformation(src, view) : src;
        if (intermediate != null && ArabicShaper.getInstance().getMode() == 1) {
            ArabicShaper instance = ArabicShaper.getInstance();
            // Shapes the whole text, from 0 to its length.
            return instance.shape(intermediate, 0, intermediate.length());
        }
        return intermediate;
    }

    /**
     * Repassa a mudança de foco ao TransformationMethod envolvido
     * @param view O View que contém o texto
     * @param sourceText O texto na view
     * @param focused Se está em foco
     * @param direction A direção do foco
     * @param previouslyFocusedRect O retângulo focado anteriormente
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

}
