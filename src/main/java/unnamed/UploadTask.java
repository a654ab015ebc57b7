/*
 * Uploads one image file to a server as a multipart POST, then reports the outcome to the owning
 * ImageUploader. The constructor fixes the owner, the file and a mode byte, and run performs the
 * whole upload synchronously on whatever thread calls it. Each mode branch reads the file's media
 * type, raises the owner's uploading flag, builds a form with the file and user id (album mode
 * also sends an album id), posts it to one of the owner's URLs, shows a success or failure string,
 * and finally closes the response body and clears the flag.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obratia.xtudrandroid.R;
import com.obratia.xtudrandroid.model.OkHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * A Runnable, so it can be handed to a thread or executor; run blocks until the HTTP exchange
 * finishes or fails, so it should not run on the UI thread.
 */
public final class UploadTask implements Runnable {

    /**
     * Supplies the context, user id, album id, the four endpoint URLs, the uploading flag and the
     * message display used by run.
     */
    public final ImageUploader owner;
    /**
     * The image sent as the form part named "file"; its own name becomes the part's filename.
     */
    public final File file;

    // Picks the upload endpoint: 0 profile, 1 cover, 2 album, anything else gallery.
    public final byte mode;

    /**
     * Only stores the arguments; nothing is read or checked until run is called.
     */
    public UploadTask(ImageUploader owner, File file, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        // Declared outside the switch so every branch's finally block can reach it; it stays null
        // when execute throws before returning.
        HttpResponse response = null;
        switch (mode) {
            case 0: {
                // A null result ends run without touching the uploading flag or showing any
                // message, so the user gets no feedback in that case.
                String mediaType = ImageUploader.readFileContent(this.file);
                // The cast is outside the try, so if the owner's context is not a FragmentActivity
                // the ClassCastException leaves run before the flag is raised.
                Context activity = (FragmentActivity) this.owner.context;
                if (mediaType != null) {
                    String fileName = this.file.getName();
                    // Raised only after the media type is known, and always lowered again by the
                    // finally block below.
                    this.owner.setUploading(true);

                    try {
                        MultipartBuilder multipart = new MultipartBuilder((byte) 18);
                        multipart.setType(MultipartBody.FORM);
                        MediaType contentType = null;
                        try {
                            // The string from readFileContent is parsed here as a media type and
                            // becomes the Content-Type of the file part.
                            contentType = MediaTypeParser.parse(mediaType);
                        } catch (IllegalArgumentException ignored) {
                            // an unparsable type uploads the file without one
                        }
                        // The part streams from the file itself, so the file must still exist when
                        // the request is executed.
                        FileRequestBody fileBody = new FileRequestBody(contentType, this.file);
                        ((ArrayList) multipart.parts).add(PartFactory.createFormDataPart("file", fileName, fileBody));
                        // The user id is sent as a plain text field after the file part; the parts
                        // keep the order they were added in.
                        multipart.addFormDataPart("user_id", (String) this.owner.userId);
                        MultipartBody body = multipart.build();
                        RequestBuilder request = new RequestBuilder((byte) 15);
                        // Profile mode posts to profileUrl; the other branches differ only in this
                        // URL and, for album mode, one extra field.
                        request.url((String) this.owner.profileUrl);
                        request.method("POST", body);
                        HttpRequest req = new HttpRequest(request);
                        // Uses the shared client from OkHolder rather than building a new one per
                        // upload.
                        HttpClient client = OkHolder.INSTANCE.getInstance();
                        // Executes the call synchronously through the Firebase Performance
                        // wrapper, which records the request's timing and returns the same
                        // response.
                        response = FirebasePerfOkHttpClient.execute(new HttpCall(client, req, false));
                        // A response that arrives with a non-success status still counts as a
                        // failure and shows img_ko, like an exception does.
                        if (response.successful) {
                            String message = activity.getResources().getString(R.string.img_ok);
                            this.owner.showMessage(message);
                        } else {
                            String message = activity.getResources().getString(R.string.img_ko);
                            this.owner.showMessage(message);
                        }
                    } catch (Exception e) {
                        // Any exception from building or sending the request, including network
                        // errors, lands here and is shown as the same img_ko message as an
                        // unsuccessful status.
                        e.printStackTrace();
                        String message = activity.getResources().getString(R.string.img_ko);
                        this.owner.showMessage(message);
                    } finally {
                        // Closing the body releases the connection back to the client; the null
                        // checks cover the case where execute never returned.
                        if (response != null) {
                            Reply responseBody = response.body;
                            if (responseBody != null) {
                                responseBody.close();
                            }
                        }
                        // Runs after both success and failure, so the owner is never left marked
                        // as uploading once the try started.
                        this.owner.setUploading(false);
                    }
                }
                break;
            }
            case 1: {
                // Cover mode repeats the profile steps exactly, changing only the target URL.
                String mediaType = ImageUploader.readFileContent(this.file);
                Context activity = (FragmentActivity) this.owner.context;
                if (mediaType != null) {
                    String fileName = this.file.getName();
                    this.owner.setUploading(true);

                    try {
                        MultipartBuilder multipart = new MultipartBuilder((byte) 18);
                        multipart.setType(MultipartBody.FORM);
                        MediaType contentType = null;
                        try {
                            contentType = MediaTypeParser.parse(mediaType);
                        } catch (IllegalArgumentException ignored) {
                            // an unparsable type uploads the file without one
                        }
                        FileRequestBody fileBody = new FileRequestBody(contentType, this.file);
                        ((ArrayList) multipart.parts).add(PartFactory.createFormDataPart("file", fileName, fileBody));
                        multipart.addFormDataPart("user_id", (String) this.owner.userId);
                        MultipartBody body = multipart.build();
                        RequestBuilder request = new RequestBuilder((byte) 15);
                        // Cover uploads go to coverUrl with the same file and user_id fields.
                        request.url((String) this.owner.coverUrl);
                        request.method("POST", body);
                        HttpRequest req = new HttpRequest(request);
                        HttpClient client = OkHolder.INSTANCE.getInstance();
                        response = FirebasePerfOkHttpClient.execute(new HttpCall(client, req, false));
                        if (response.successful) {
                            String message = activity.getResources().getString(R.string.img_ok);
                            this.owner.showMessage(message);
                        } else {
                            String message = activity.getResources().getString(R.string.img_ko);
                            this.owner.showMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = activity.getResources().getString(R.string.img_ko);
                        this.owner.showMessage(message);
                    } finally {
                        if (response != null) {
                            Reply responseBody = response.body;
                            if (responseBody != null) {
                                responseBody.close();
                            }
                        }
                        this.owner.setUploading(false);
                    }
                }
                break;
            }
            case 2: {
                // Album mode follows the same steps but attaches the album id as an extra field.
                String mediaType = ImageUploader.readFileContent(this.file);
                Context activity = (FragmentActivity) this.owner.context;
                if (mediaType != null) {
                    String fileName = this.file.getName();
                    this.owner.setUploading(true);

                    try {
                        MultipartBuilder multipart = new MultipartBuilder((byte) 18);
                        multipart.setType(MultipartBody.FORM);
                        MediaType contentType = null;
                        try {
                            contentType = MediaTypeParser.parse(mediaType);
                        } catch (IllegalArgumentException ignored) {
                            // an unparsable type uploads the file without one
                        }
                        FileRequestBody fileBody = new FileRequestBody(contentType, this.file);
                        ((ArrayList) multipart.parts).add(PartFactory.createFormDataPart("file", fileName, fileBody));
                        multipart.addFormDataPart("user_id", (String) this.owner.userId);
                        // Read from the owner at run time, so the album chosen when the task runs
                        // is the one sent.
                        String albumId = (String) this.owner.albumId;
                        // Added after user_id, so the form carries file, user_id and album_id in
                        // that order.
                        multipart.addFormDataPart("album_id", albumId);
                        MultipartBody body = multipart.build();
                        RequestBuilder request = new RequestBuilder((byte) 15);
                        // Album uploads go to albumUrl.
                        request.url((String) this.owner.albumUrl);
                        request.method("POST", body);
                        HttpRequest req = new HttpRequest(request);
                        HttpClient client = OkHolder.INSTANCE.getInstance();
                        response = FirebasePerfOkHttpClient.execute(new HttpCall(client, req, false));
                        if (response.successful) {
                            String message = activity.getResources().getString(R.string.img_ok);
                            this.owner.showMessage(message);
                        } else {
                            String message = activity.getResources().getString(R.string.img_ko);
                            this.owner.showMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = activity.getResources().getString(R.string.img_ko);
                        this.owner.showMessage(message);
                    } finally {
                        if (response != null) {
                            Reply responseBody = response.body;
                            if (responseBody != null) {
                                responseBody.close();
                            }
                        }
                        this.owner.setUploading(false);
                    }
                }
                break;
            }
            // Every mode value other than 0, 1 and 2 lands here, including negative bytes; for
            // example a mode of 3 or -1 posts to the gallery URL.
            default: {
                String mediaType = ImageUploader.readFileContent(this.file);
                Context activity = (FragmentActivity) this.owner.context;
                if (mediaType != null) {
                    String fileName = this.file.getName();
                    this.owner.setUploading(true);

                    try {
                        MultipartBuilder multipart = new MultipartBuilder((byte) 18);
                        multipart.setType(MultipartBody.FORM);
                        MediaType contentType = null;
                        try {
                            contentType = MediaTypeParser.parse(mediaType);
                        } catch (IllegalArgumentException ignored) {
                            // an unparsable type uploads the file without one
                        }
                        FileRequestBody fileBody = new FileRequestBody(contentType, this.file);
                        ((ArrayList) multipart.parts).add(PartFactory.createFormDataPart("file", fileName, fileBody));
                        multipart.addFormDataPart("user_id", (String) owner.userId);
                        MultipartBody body = multipart.build();
                        RequestBuilder request = new RequestBuilder((byte) 15);
                        // Gallery uploads go to galleryUrl and, like profile and cover, send no
                        // album id.
                        request.url((String) owner.galleryUrl);
                        request.method("POST", body);
                        HttpRequest req = new HttpRequest(request);
                        HttpClient client = OkHolder.INSTANCE.getInstance();
                        response = FirebasePerfOkHttpClient.execute(new HttpCall(client, req, false));
                        if (response.successful) {
                            String message = activity.getResources().getString(R.string.img_ok);
                            this.owner.showMessage(message);
                        } else {
                            String message = activity.getResources().getString(R.string.img_ko);
                            this.owner.showMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = activity.getResources().getString(R.string.img_ko);
                        this.owner.showMessage(message);
                    } finally {
                        // Same cleanup as the other branches: the body is closed only when a
                        // response with a body was received.
                        if (response != null) {
                            Reply responseBody = response.body;
                            if (responseBody != null) {
                                responseBody.close();
                            }
                        }
                        // Clears the uploading flag for the gallery upload whether it succeeded,
                        // failed or threw.
                        this.owner.setUploading(false);
                    }
                }
            }
        }
    }
}
