/*
 * Dispatches one no-argument call on a kind byte fixed at construction, and treats the payload as
 * a different object for each kind. The branches cover screen actions, a bitmap decode with EXIF
 * correction and subsampling, GIF decoding, window size metrics, database helper creation, memory
 * cache sizing, job cancellation and small lifecycle hooks. Each branch casts the payload to the
 * type it expects, so whoever creates the task must pair kind and payload correctly; a mismatch
 * surfaces as a ClassCastException. Branches that only act return the shared VoidResult instance,
 * and every throwable leaves invoke unchanged through the sneaky rethrow at the end.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.LifecycleRegistry;

import com.giphy.sdk.ui.views.GiphyGridView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.obratia.xtudrandroid.AccionesActivity;
import com.obratia.xtudrandroid.AlbumActivity;
import com.obratia.xtudrandroid.AyudaActivity;
import com.obratia.xtudrandroid.BaseDotsIndicator;
import com.obratia.xtudrandroid.CompraActivity;
import com.obratia.xtudrandroid.FavoritosActivity;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.Xtudr;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

public final class SwitchingTask implements ProviderFunction {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and any other byte value
     * takes the default branch.
     */
    public final byte kind;
    /**
     * The object the chosen branch works on. Its required type depends on kind: for example an
     * activity for 0, a decode request for 5 and a context holder for 21.
     */
    public final Object payload;

    public SwitchingTask(final Object payload, final byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind at 2, whose branch only null-checks the target; the marker argument is ignored.
     */
    public SwitchingTask(final DelegateTarget payload, final ConstructorMarker unused) {
        this.kind = 2;
        this.payload = payload;
    }

    /**
     * Runs the branch for kind and returns its result: either an object the branch builds or
     * VoidResult for branches that only cause side effects.
     */
    @Override
    public final Object invoke() {
        try {
            // This is the shared result for branches that only perform an action.
            final Object value = VoidResult.INSTANCE;
            final Object payload = this.payload;
            switch (kind) {
                case 0: {
                    final AccionesActivity accionesActivity = (AccionesActivity) payload;
                    int stableFlags = AccionesActivity.stableFlags;
                    // Returns the activity's shared preferences opened in mode 0, the private
                    // mode.
                    return accionesActivity.getSharedPreferences("XtudrPref", 0);
                }
                case 1: {
                    final AlbumActivity albumActivity = (AlbumActivity) payload;
                    // With 30 or fewer photos already present, the picker opens configured to
                    // compress to at most 2,097,152 bytes and 2000 by 2000 pixels. Above 30, a
                    // toast with the limit message is shown instead.
                    if (albumActivity.photoCount <= 30) {
                        final ImagePickerBuilder imagePickerBuilder = new ImagePickerBuilder(albumActivity);
                        imagePickerBuilder.compress = true;
                        imagePickerBuilder.maxSizeBytes = 2097152L;
                        imagePickerBuilder.maxWidth = 2000;
                        imagePickerBuilder.maxHeight = 2000;
                        imagePickerBuilder.start();
                        return value;
                    }
                    final String string = albumActivity.getString(R.string.limitefotos);
                    string.getClass();
                    AppUtils.showToast(albumActivity, string, "FAILED", 2000L);
                    return value;
                }
                // Only null-checks the target. getClass throws NullPointerException when payload
                // is null; otherwise nothing happens.
                case 2:
                    ((DelegateTarget) payload).getClass();
                    return value;
                case 3:
                    return new ArrayWrapper((Object[]) payload);
                case 4: {
                    final AyudaActivity ayudaActivity = (AyudaActivity) payload;
                    int stableFlags = AyudaActivity.stableFlags;
                    ayudaActivity.finish();
                    return value;
                }
                case 5: {
                    // Decodes an image in two passes over one buffered source: a bounds-only pass
                    // on a peeked copy, then the real decode. Any EXIF flip and rotation are
                    // applied afterwards through a matrix.
                    final DecodeRequest decodeRequest = (DecodeRequest) payload;
                    final BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                    final DecodeOptions imageSource = decodeRequest.options;
                    final SourceBuffer sourceBuffer = decodeRequest.source.source();
                    // Wraps the raw source so that read errors are kept in its exception field.
                    // That field is checked and rethrown after each read below.
                    final ExceptionCatchingSource responseInterceptor = new ExceptionCatchingSource(sourceBuffer, (byte) 0);
                    final BufferedInput contentIfCached = new BufferedInput(responseInterceptor);
                    // The bounds-only pass fills outWidth, outHeight, outMimeType and outConfig
                    // without allocating pixels. Reading from a peek leaves the buffer unconsumed
                    // for the later passes.
                    bitmapFactoryOptions.inJustDecodeBounds = true;
                    final BufferedInput peeked = contentIfCached.peek();
                    BitmapFactory.decodeStream(new SourceInputStream(peeked, (byte) 1), null, bitmapFactoryOptions);
                    final Exception ex = (Exception) responseInterceptor.exception;
                    if (ex != null) {
                        throw ex;
                    }
                    bitmapFactoryOptions.inJustDecodeBounds = false;
                    final Paint sDefaultPaint = PaintHolder.DEFAULT_PAINT;
                    final String outMimeType = bitmapFactoryOptions.outMimeType;
                    decodeRequest.decoderConfig.getClass();
                    ExifInfo exifInfo;
                    // EXIF orientation is read only for JPEG, WebP, HEIC and HEIF. Other types get
                    // ExifInfo.NONE, which is used here as no flip and no rotation.
                    if (outMimeType != null && (outMimeType.equals("image/jpeg") || outMimeType.equals("image/webp") || outMimeType.equals("image/heic") || outMimeType.equals("image/heif"))) {
                        final boolean enabled = ExifReader.enabled;
                        final BufferedInput exifInput = contentIfCached.peek();
                        final SourceInputStream exifStream = new SourceInputStream(exifInput, (byte) 1);
                        final ExifStreamSource exifSource = new ExifStreamSource(exifStream);
                        final ExifReader exifReader = new ExifReader(exifSource);
                        final int orientation = exifReader.orientation();
                        // Orientations 2, 4, 5 and 7 are mirrored. Combined with the switch below,
                        // 2 is a flip alone, 4 is a flip plus 180 degrees, 5 is a flip plus 270
                        // and 7 is a flip plus 90.
                        final boolean flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                        int rotation;
                        switch (exifReader.orientation()) {
                            case 3:
                            case 4:
                                rotation = 180;
                                break;
                            case 5:
                            case 8:
                                rotation = 270;
                                break;
                            case 6:
                            case 7:
                                rotation = 90;
                                break;
                            default:
                                rotation = 0;
                                break;
                        }
                        exifInfo = new ExifInfo(flipped, rotation);
                    }
                    else {
                        exifInfo = ExifInfo.NONE;
                    }
                    final short rotationDegrees = exifInfo.rotationDegrees;
                    final boolean isFlipped = exifInfo.isFlipped;
                    final Exception ex2 = (Exception) responseInterceptor.exception;
                    if (ex2 != null) {
                        throw ex2;
                    }
                    bitmapFactoryOptions.inMutable = false;
                    final ColorSpace colorSpace = ImageOptions.colorSpaceOf(imageSource);
                    final Context context = imageSource.context;
                    if (colorSpace != null) {
                        // A preferred color space is set only when the options resolve to a
                        // non-null one.
                        bitmapFactoryOptions.inPreferredColorSpace = (ColorSpace) AppUtils.getOption(imageSource, ImageOptions.COLOR_SPACE);
                    }
                    bitmapFactoryOptions.inPremultiplied = (Boolean) AppUtils.getOption(imageSource, ImageOptions.PREMULTIPLIED_ALPHA);
                    Bitmap.Config config = (Bitmap.Config) AppUtils.getOption(imageSource, ImageOptions.BITMAP_CONFIG);
                    // A bitmap that must be flipped or rotated is later redrawn through a software
                    // Canvas, so a null or hardware config is replaced with ARGB_8888.
                    if ((isFlipped || rotationDegrees > 0) && (config == null || AppUtils.isHardware(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // Drops to RGB_565 only when the option allows it, the chosen config is
                    // ARGB_8888 and the source is JPEG.
                    if ((Boolean) AppUtils.getOption(imageSource, ImageOptions.ALLOW_RGB565) && config == Bitmap.Config.ARGB_8888 && Checks.areEqual(bitmapFactoryOptions.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    final Bitmap.Config outConfig = bitmapFactoryOptions.outConfig;
                    final Bitmap.Config rgba_F16 = Bitmap.Config.RGBA_F16;
                    Bitmap.Config inPreferredConfig;
                    // A source whose natural config is RGBA_F16 keeps it unless HARDWARE was
                    // requested.
                    if (outConfig == rgba_F16 && config != Bitmap.Config.HARDWARE) {
                        inPreferredConfig = rgba_F16;
                    }
                    else {
                        inPreferredConfig = config;
                    }
                    bitmapFactoryOptions.inPreferredConfig = inPreferredConfig;
                    final int outWidth = bitmapFactoryOptions.outWidth;
                    int outHeight;
                    // When the width or height is unknown or zero, the else branch decodes at full
                    // size without scaling.
                    if (outWidth > 0 && (outHeight = bitmapFactoryOptions.outHeight) > 0) {
                        int srcWidth;
                        // For 90 and 270 degrees, width and height are swapped so sizing works on
                        // the image as it will be shown. A 4000x3000 source rotated 90 degrees is
                        // sized as 3000x4000.
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            srcWidth = outWidth;
                        }
                        else {
                            srcWidth = outHeight;
                        }
                        int srcHeight;
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            srcHeight = outHeight;
                        }
                        else {
                            srcHeight = outWidth;
                        }
                        final ImageSize targetSize = imageSource.size;
                        final FitMode scale = imageSource.scale;
                        final OptionKey sizeKey = SizeOptionKeys.SIZE;
                        final long dstSize = DecodeUtils.computeDstSize(srcWidth, srcHeight, targetSize, scale, (ImageSize) AppUtils.getOption(imageSource, sizeKey));
                        // computeDstSize packs the target width into the high 32 bits and the
                        // height into the low 32 bits.
                        final int dstWidth = (int) (dstSize >> 32);
                        final int dstHeight = (int) (dstSize & 0xFFFFFFFFL);
                        // Each ratio is rounded down to a power of two. Fitting 4000x3000 into
                        // 1000x1000 gives highestOneBit(4) = 4 and highestOneBit(3) = 2.
                        final int widthRatio = Integer.highestOneBit(srcWidth / dstWidth);
                        final int heightRatio = Integer.highestOneBit(srcHeight / dstHeight);
                        final int ordinal = scale.ordinal();
                        int sampleSize;
                        // Scale ordinal 0 takes the smaller ratio and ordinal 1 the larger, so the
                        // example gets a sample size of 2 or 4. Any other ordinal reaches
                        // Unreachable.fail.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                Unreachable.fail();
                                return null;
                            }
                            sampleSize = Math.max(widthRatio, heightRatio);
                        }
                        else {
                            sampleSize = Math.min(widthRatio, heightRatio);
                        }
                        // A source smaller than the target makes highestOneBit return 0, so the
                        // sample size is clamped to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1;
                        }
                        bitmapFactoryOptions.inSampleSize = sampleSize;
                        // These are the dimensions left after subsampling. With a sample size of
                        // 2, the example becomes 2000x1500, which gives width and height scales of
                        // 0.5 and about 0.667.
                        final double sampledWidth = srcWidth / (double) sampleSize;
                        final double sampledHeight = srcHeight / (double) sampleSize;
                        final ImageSize imageSize = (ImageSize) AppUtils.getOption(imageSource, sizeKey);
                        final double widthScale = dstWidth / sampledWidth;
                        final double heightScale = dstHeight / sampledHeight;
                        final int scaleOrdinal = scale.ordinal();
                        double multiplier;
                        // Here the ordinals pair the other way round: ordinal 0 takes the larger
                        // scale (0.667 in the example) and ordinal 1 the smaller (0.5).
                        if (scaleOrdinal != 0) {
                            if (scaleOrdinal != 1) {
                                Unreachable.fail();
                                return null;
                            }
                            multiplier = Math.min(widthScale, heightScale);
                        }
                        else {
                            multiplier = Math.max(widthScale, heightScale);
                        }
                        // A pixel width or height in the size option caps the multiplier, so the
                        // scaled width or height stays within that pixel count.
                        final SizeDimension widthDimension = imageSize.width;
                        if (widthDimension instanceof PixelDimension) {
                            final double limit = ((PixelDimension) widthDimension).px / sampledWidth;
                            if (multiplier > limit) {
                                multiplier = limit;
                            }
                        }
                        final SizeDimension heightDimension = imageSize.height;
                        if (heightDimension instanceof PixelDimension) {
                            final double limit = ((PixelDimension) heightDimension).px / sampledHeight;
                            if (multiplier > limit) {
                                multiplier = limit;
                            }
                        }
                        // INEXACT precision never upscales: any multiplier above 1 is reduced to
                        // 1.
                        if (imageSource.precision == Precision.INEXACT && multiplier > 1.0) {
                            multiplier = 1.0;
                        }
                        final boolean unscaled = multiplier == 1.0;
                        // BitmapFactory scales by inTargetDensity / inDensity, so the multiplier
                        // is written as a ratio with Integer.MAX_VALUE on one side. A multiplier
                        // of 0.5 sets inDensity to MAX_VALUE and inTargetDensity to about
                        // 1073741824.
                        bitmapFactoryOptions.inScaled = !unscaled;
                        if (!unscaled) {
                            if (multiplier > 1.0) {
                                // For upscaling the numerator stays fixed instead: a multiplier of
                                // 2 gives an inDensity of about 1073741824 and an inTargetDensity
                                // of MAX_VALUE.
                                bitmapFactoryOptions.inDensity = Rounding.roundToInt(2.147483647E9 / multiplier);
                                bitmapFactoryOptions.inTargetDensity = Integer.MAX_VALUE;
                            }
                            else {
                                bitmapFactoryOptions.inDensity = Integer.MAX_VALUE;
                                bitmapFactoryOptions.inTargetDensity = Rounding.roundToInt(2.147483647E9 * multiplier);
                            }
                        }
                    }
                    else {
                        bitmapFactoryOptions.inSampleSize = 1;
                        bitmapFactoryOptions.inScaled = false;
                    }
                    Bitmap decodeStream;
                    try {
                        // The final decode consumes the buffer itself. On failure the buffer is
                        // closed with the throwable attached before the throwable propagates; on
                        // success it is closed normally just below.
                        decodeStream = BitmapFactory.decodeStream(new SourceInputStream(contentIfCached, (byte) 1), null, bitmapFactoryOptions);
                    }
                    catch (Throwable t) {
                        try {
                            throw t;
                        }
                        finally {
                            CloseUtils.closeFinally(contentIfCached, t);
                        }
                    }
                    contentIfCached.close();
                    // Errors recorded during the full decode are rethrown only after the buffer
                    // has been closed.
                    final Exception ex3 = (Exception) responseInterceptor.exception;
                    if (ex3 != null) {
                        throw ex3;
                    }
                    DecodeResult decodeResult;
                    if (decodeStream != null) {
                        // Sets the bitmap's density to the display's, replacing whatever density
                        // the scaling settings left on it.
                        decodeStream.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                        if (isFlipped || rotationDegrees > 0) {
                            // Mirrors horizontally around the center, then rotates around the
                            // center. mapRect gives the transformed bounds, and the translate
                            // moves their top-left corner back to the origin so the drawing lands
                            // inside the new bitmap.
                            final Matrix matrix = new Matrix();
                            final float centerX = decodeStream.getWidth() / 2.0f;
                            final float centerY = decodeStream.getHeight() / 2.0f;
                            if (isFlipped) {
                                matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                            }
                            if (rotationDegrees > 0) {
                                matrix.postRotate(rotationDegrees, centerX, centerY);
                            }
                            final float width0 = decodeStream.getWidth();
                            final float height0 = decodeStream.getHeight();
                            final RectF rectF = new RectF(0.0f, 0.0f, width0, height0);
                            matrix.mapRect(rectF);
                            if (rectF.left != 0.0f || rectF.top != 0.0f) {
                                matrix.postTranslate(-rectF.left, -rectF.top);
                            }
                            final Bitmap decodeStream2;
                            // The new bitmap keeps the source size for 0 and 180 degrees and swaps
                            // width and height for 90 and 270. A source without a config gets
                            // ARGB_8888.
                            if (rotationDegrees != 90 && rotationDegrees != 270) {
                                final int width = decodeStream.getWidth();
                                final int height = decodeStream.getHeight();
                                Bitmap.Config bitmapConfig;
                                if ((bitmapConfig = decodeStream.getConfig()) == null) {
                                    bitmapConfig = Bitmap.Config.ARGB_8888;
                                }
                                decodeStream2 = Bitmap.createBitmap(width, height, bitmapConfig);
                            }
                            else {
                                final int height2 = decodeStream.getHeight();
                                final int width2 = decodeStream.getWidth();
                                Bitmap.Config bitmapConfig2;
                                if ((bitmapConfig2 = decodeStream.getConfig()) == null) {
                                    bitmapConfig2 = Bitmap.Config.ARGB_8888;
                                }
                                decodeStream2 = Bitmap.createBitmap(height2, width2, bitmapConfig2);
                            }
                            new Canvas(decodeStream2).drawBitmap(decodeStream, matrix, PaintHolder.DEFAULT_PAINT);
                            // The unrotated bitmap is recycled once it has been drawn, and the
                            // transformed one takes its place.
                            decodeStream.recycle();
                            decodeStream = decodeStream2;
                        }
                        final Resources resources = context.getResources();
                        final ImageResult image = ImageUtils.asImage(new BitmapDrawable(resources, decodeStream));
                        // The result is marked as sampled when it was subsampled or
                        // density-scaled, meaning it may hold fewer pixels than the source.
                        final boolean sampled = bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled;
                        decodeResult = new DecodeResult(image, sampled);
                    }
                    else {
                        ThrowHelper.throwIllegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
                        decodeResult = null;
                    }
                    return decodeResult;
                }
                case 6:
                    return ImageUtils.toResult((SourceValue) payload);
                case 7: {
                    // Computes the current window size in pixels, together with a second packed
                    // size, from the view's context.
                    final View view = ((ViewSource) payload).view;
                    if (Checks.longsEqual(0L, 0L)) {
                        final Context context = view.getContext();
                        Context found = null;
                        ContextWrapper wrapper;
                        // Walks the ContextWrapper chain until it reaches an Activity,
                        // InputMethodService or Application, stopping early when a wrapper has no
                        // base context. found stays null if none of these is reached.
                        for (Context current = context; current instanceof ContextWrapper; current = wrapper.getBaseContext()) {
                            if (current instanceof Activity || current instanceof InputMethodService || current instanceof Application) {
                                found = current;
                                break;
                            }
                            wrapper = (ContextWrapper) current;
                            if (wrapper.getBaseContext() == null) {
                                break;
                            }
                        }
                        if (found != null) {
                            WindowMetricsCompanion.INSTANCE.getClass();
                            final MetricsRegistry registry = MetricsRegistry.INSTANCE;
                            final MetricsCalculatorHolder calculator = MetricsRegistry.calculator;
                            calculator.getClass();
                            final int sdk = Build.VERSION.SDK_INT;
                            // Picks the metrics calculator by SDK level: one for 34 and above, one
                            // for 30 to 33, and a legacy one below 30.
                            final WindowBounds bounds = (sdk >= 34 ? Api34Metrics.INSTANCE : sdk >= 30 ? Api30Metrics.INSTANCE : LegacyMetrics.INSTANCE).computeMetrics(found, calculator.decorator).bounds;
                            // Packs the bounds width into the high 32 bits and the height into the
                            // low 32 bits. A 1080x2400 window gives (1080 << 32) | 2400.
                            final long pack = (long) bounds.rect().width() << 32 | bounds.rect().height() & 0xFFFFFFFFL;
                            final long d = DensityFactory.of(found).toSize(SizeConversions.toIntSize(pack));
                            return new WindowSizeInfo(pack, d);
                        }
                        // Without a suitable context, the size comes from the configuration's
                        // screen size in dp. The density converter turns it into a packed float
                        // pair, so the result holds that converted size first and the dp size
                        // second.
                        final Configuration configuration = context.getResources().getConfiguration();
                        final DensityConverter converter = DensityFactory.of(context);
                        final long pack2 = AppUtils.packInts(configuration.screenWidthDp, configuration.screenHeightDp);
                        final long sizeBits = converter.dpSizeToSize(pack2);
                        // Truncates both float halves to ints and packs them into one long
                        final long sizePx = (long) (int) Float.intBitsToFloat((int) (sizeBits >> 32)) << 32
                                | (int) Float.intBitsToFloat((int) (sizeBits & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
                        return new WindowSizeInfo(sizePx, pack2);
                    }
                    final long d2 = DensityFactory.of(view.getContext()).toSize(SizeConversions.toIntSize(0L));
                    return new WindowSizeInfo(0L, d2);
                }
                case 8: {
                    final CompraActivity compraActivity = (CompraActivity) payload;
                    int stableFlags = CompraActivity.stableFlags;
                    compraActivity.finish();
                    return value;
                }
                case 9:
                    return CoroutineLiveData.a((CoroutineLiveData) payload);
                case 10: {
                    final BaseDotsIndicator baseDotsIndicator = (BaseDotsIndicator) payload;
                    // Posts the runnable to the view's message queue, so it runs on the UI thread
                    // after the current work rather than during this call.
                    baseDotsIndicator.post(new DispatchRunnable(baseDotsIndicator, (byte) 3));
                    return value;
                }
                case 11: {
                    final FavoritosActivity favoritosActivity = (FavoritosActivity) payload;
                    int stableFlags = FavoritosActivity.stableFlags;
                    // Builds a toggle config from whether the app-wide preference store is active,
                    // paired with a kind-26 view object bound to the activity.
                    return new ToggleConfig(Xtudr.preferenceStore.isActive(), new ViewBase(favoritosActivity, (byte) 26));
                }
                // Blocks the calling thread until the latch reaches zero. An interrupt escapes
                // through the sneaky rethrow as InterruptedException.
                case 12:
                    ((LatchHolder) payload).latch.await();
                    return value;
                case 13:
                    ((DeferredAction) payload).execute();
                    return value;
                case 14: {
                    final DatabaseHelperFactory factory = (DatabaseHelperFactory) payload;
                    final Context context = factory.context;
                    final String name = factory.name;
                    SQLiteOpenHelper helper;
                    // A named database is placed in the no-backup files directory only when the
                    // factory asks for it. Otherwise the name, which may be null, is passed
                    // through unchanged.
                    if (name != null && factory.useNoBackupDirectory) {
                        final File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), name);
                        final ViewBase openCallback = new ViewBase((byte) 29);
                        final MultiHandler callback = factory.callback;
                        final boolean allowDataLoss = factory.allowDataLoss;
                        helper = new OpenHelper(context, file.getAbsolutePath(), openCallback, callback, allowDataLoss);
                    }
                    else {
                        final String name2 = factory.name;
                        final ViewBase openCallback = new ViewBase((byte) 29);
                        final MultiHandler callback = factory.callback;
                        final boolean allowDataLoss = factory.allowDataLoss;
                        helper = new OpenHelper(context, name2, openCallback, callback, allowDataLoss);
                    }
                    // Write-ahead logging is set after construction on both paths.
                    helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled);
                    return helper;
                }
                case 15:
                    ((DialogHost) payload).dismiss();
                    return value;
                case 16: {
                    // Decodes an animated GIF as a Movie from a wrapped source. The source is
                    // closed in both outcomes, with the throwable attached on failure.
                    final GifDecodeRequest gifDecodeRequest = (GifDecodeRequest) payload;
                    final ImageSource source = gifDecodeRequest.source;
                    final DecodeOptions options = gifDecodeRequest.options;
                    final ImageSource wrapped = SourceWrapper.wrap(source, true);
                    Movie movie;
                    try {
                        movie = Movie.decodeStream(wrapped.source().inputStream());
                    }
                    catch (Throwable t) {
                        try {
                            throw t;
                        }
                        finally {
                            DecodeUtils.closeFinally(wrapped, t);
                        }
                    }
                    DecodeUtils.closeFinally(wrapped, null);
                    Object result = null;
                    // A null movie, or one with zero width or height, goes to the failure branch.
                    if (movie != null && movie.width() > 0 && movie.height() > 0) {
                        // RGB_565 is used only for an opaque movie when the option allows it. A
                        // hardware config is replaced with ARGB_8888; otherwise the configured
                        // bitmap config is used.
                        final Bitmap.Config config = movie.isOpaque() && ((Boolean) AppUtils.getOption(options, ImageOptions.ALLOW_RGB565)).booleanValue()
                                ? Bitmap.Config.RGB_565
                                : AppUtils.isHardware(ImageOptions.bitmapConfigOf(options)) ? Bitmap.Config.ARGB_8888 : (Bitmap.Config) AppUtils.getOption(options, ImageOptions.BITMAP_CONFIG);
                        final FitMode scale = options.scale;
                        final MovieDrawable movieDrawable = new MovieDrawable(movie, config, scale);
                        final OptionKey repeatCountKey = GifOptions.REPEAT_COUNT;
                        // A repeat count of -2 leaves the drawable's own default. Values of -1 and
                        // 0 or more are applied, and anything below -1 is rejected as invalid.
                        if (((Number) AppUtils.getOption(options, repeatCountKey)).intValue() != -2) {
                            final int intValue = ((Number) AppUtils.getOption(options, repeatCountKey)).intValue();
                            if (intValue < -1) {
                                Errors.throwIllegalArgument(TextFormat.concat(intValue, "Invalid repeatCount: "));
                                return result;
                            }
                            movieDrawable.repeatCount = intValue;
                        }
                        final ProviderFunction onStart = (ProviderFunction) AppUtils.getOption(options, GifOptions.START_CALLBACK);
                        final ProviderFunction onEnd = (ProviderFunction) AppUtils.getOption(options, GifOptions.END_CALLBACK);
                        // One callbacks object is registered, and only when a start or end
                        // callback is set.
                        if (onStart != null || onEnd != null) {
                            movieDrawable.callbacks.add(new AnimationCallbacks(onStart, onEnd));
                        }
                        if (AppUtils.getOption(options, GifOptions.TRANSFORMATION) == null) {
                            movieDrawable.transformation = null;
                            movieDrawable.pixelOpacity = PixelOpacity.UNCHANGED;
                            movieDrawable.hasTransformation = false;
                            movieDrawable.invalidateSelf();
                            final ImageResult image = ImageUtils.asImage(movieDrawable);
                            result = new DecodeResult(image, false);
                        }
                        else {
                            ThrowHelper.throwClassCast();
                        }
                    }
                    else {
                        ThrowHelper.throwIllegalState("Failed to decode GIF.");
                    }
                    return result;
                }
                case 17: {
                    final Future future = ((GiphyDialogView) payload).getFetchEmojiVariationsJob$giphy_ui_2_5_3_release();
                    if (future != null) {
                        // cancel(true) also interrupts the job if it is running. A null job is
                        // simply skipped.
                        future.cancel(true);
                    }
                    return value;
                }
                case 18: {
                    final GiphyGridView giphyGridView = (GiphyGridView) payload;
                    final Future future = giphyGridView.f;
                    if (future != null) {
                        future.cancel(true);
                    }
                    return value;
                }
                case 19:
                    return (List) payload;
                case 20: {
                    final ConnectionHandler connection = (ConnectionHandler) payload;
                    connection.getClass();
                    try {
                        // Sends a ping with the arguments 2, 0 and false. If the write fails, the
                        // connection is closed with PROTOCOL_ERROR as both codes and the
                        // IOException as the cause, and the call still returns VoidResult.
                        connection.writer.writePing(2, 0, false);
                    }
                    catch (IOException ioException) {
                        final ProtocolErrorCode errorCode = ProtocolErrorCode.PROTOCOL_ERROR;
                        connection.close(errorCode, errorCode, ioException);
                    }
                    return value;
                }
                case 21: {
                    final Context context = (Context) ((ContextHolder) payload).context;
                    // The cache's share of the memory class is 20% normally and 15% on a low-RAM
                    // device. If the service lookup throws, 20% stays.
                    double percent = 0.2;
                    try {
                        final Object systemService = context.getSystemService(ActivityManager.class);
                        systemService.getClass();
                        if (((ActivityManager) systemService).isLowRamDevice()) {
                            percent = 0.15;
                        }
                    }
                    catch (Exception ignored) {}
                    if (0.0 <= percent && percent <= 1.0) {
                        final MultiHandler newLruItemMap = new MultiHandler((byte) 12);
                        // The memory class, in megabytes, defaults to 256 when the service lookup
                        // fails. When the application flag bit tested below is set, the large
                        // memory class is used instead.
                        int memoryClass = 256;
                        try {
                            final Object systemService2 = context.getSystemService(ActivityManager.class);
                            systemService2.getClass();
                            final ActivityManager activityManager = (ActivityManager) systemService2;
                            if ((context.getApplicationInfo().flags & 0x100000) != 0x0) {
                                memoryClass = activityManager.getLargeMemoryClass();
                            }
                            else {
                                memoryClass = activityManager.getMemoryClass();
                            }
                        }
                        catch (Exception ignored) {}
                        // Converts megabytes to bytes with << 20 and takes the share. For example,
                        // 256 at 20% gives 268435456 * 0.2, truncated to 53687091 bytes.
                        final LruMemoryCache lruCache = new LruMemoryCache((long) (percent * ((long) memoryClass << 20)), newLruItemMap);
                        return new MemoryCacheImpl(lruCache, newLruItemMap);
                    }
                    Errors.checkRange("percent must be in the range [0.0, 1.0].");
                    return null;
                }
                case 22: {
                    // Looks up the input method service from the host view's context. getClass
                    // throws NullPointerException if the service is absent.
                    final Object systemService3 = ((HostView) ((InputHost) payload).view).getContext().getSystemService("input_method");
                    systemService3.getClass();
                    return (InputMethodManager) systemService3;
                }
                case 23: {
                    final TaskState taskState = ((JobHolder) payload).job;
                    // Returns true when the job is no longer active or has completed, and false
                    // only while it is active and not completed.
                    return !taskState.isActive() || taskState.isCompleted();
                }
                case 24: {
                    final LayoutState layoutState = ((LayoutNodeOwner) payload).layoutState;
                    // Flags the measure state, and the child state when present, as invalidated;
                    // nothing is recomputed here.
                    layoutState.measureState.invalidated = true;
                    final ChildStateHolder childStateHolder = layoutState.childState;
                    if (childStateHolder != null) {
                        childStateHolder.invalidated = true;
                    }
                    return value;
                }
                case 25:
                    return LifecycleRegistry.c((LifecycleRegistry) payload);
                case 26:
                    ((CompositionHolder) payload).owner.callback.onContentEnteredComposition();
                    return value;
                case 27:
                    return (MemoryCacheRef) ((CacheHolder) payload).owner.memoryCache.getValue();
                case 28: {
                    final Resolver resolver = (Resolver) ((SizeProvider) payload).invoke();
                    return new ResolverWrapper(resolver);
                }
                default:
                    // Any kind outside 0 to 28 treats the payload as a RunnableHolder and wraps
                    // it.
                    return new RunnableWrapper((RunnableHolder) payload);
            }
        }
        catch (Throwable t) {
            // Rethrows every caught throwable unchanged. sneakyThrow lets checked exceptions, such
            // as those rethrown by the decode branch, pass through invoke, whose signature
            // declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
