/*
 * Link annotation carrying a URL and an optional style. Equality and hashing use both, while
 * toString shows only the url.
 */
package unnamed;

public final class UrlLinkAnnotation extends LinkAnnotationBase {
    public final String url;
    public final LinkStyle style;

    public UrlLinkAnnotation(String url, LinkStyle textStyle) {
        this.url = url;
        this.style = textStyle;
    }

    @Override
    public final LinkStyle getStyle() {
        return style;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UrlLinkAnnotation) {
                boolean areEq;
                    // url is dereferenced directly, so it must not be null; style may be null and
                    // is compared through CommonUtils.areEqual.
                    areEq = url.equals(((UrlLinkAnnotation) other).url);

                return areEq && CommonUtils.areEqual(style, ((UrlLinkAnnotation) other).style);
            }

            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a url hash u with a null style gives (u*31 + 0)*31.
        int res = url.hashCode() * 31 + (style != null ? style.hashCode() : 0);
            res *= 31;

        return res;
    }

    @Override
    public final String toString() {
        return "LinkAnnotation.Url(url=" + url + ")";
    }
}
