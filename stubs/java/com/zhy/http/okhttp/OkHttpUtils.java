// Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils), not served: postFile() builds a POST whose body
// is a file, sent with the served okhttp3 client; execute(Callback) reports the upload progress, then the
// parsed response or the error, on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static class PostFileBuilder {
        private String url;
        private Map<String, String> headers;
        private File file;

        public PostFileBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFileBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public PostFileBuilder file(File file) {
            this.file = file;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, headers, file);
        }
    }

    public static class RequestCall {
        private final String url;
        private final Map<String, String> headers;
        private final File file;
        private final int id = 0;

        RequestCall(String url, Map<String, String> headers, File file) {
            this.url = url;
            this.headers = headers;
            this.file = file;
        }

        public <T> void execute(final Callback<T> callback) {
            Call call;
            try {
                Request.Builder request = new Request.Builder().url(url)
                        .post(new ProgressBody(RequestBody.create(OCTET_STREAM, file), callback, id));
                if (headers != null) request.headers(Headers.of(headers));
                call = CLIENT.newCall(request.build());
            } catch (RuntimeException e) {
                MAIN.post(() -> callback.onError(null, e, id));
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    MAIN.post(() -> callback.onError(c, e, id));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            IOException e = new IOException("upload failed: HTTP " + response.code());
                            MAIN.post(() -> callback.onError(c, e, id));
                            return;
                        }
                        T result = callback.parseNetworkResponse(response, id);
                        MAIN.post(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(c, e, id));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /** A request body that reports how much of it has been written. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Callback<?> callback;
        private final int id;

        ProgressBody(RequestBody body, Callback<?> callback, int id) {
            this.body = body;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1f / total : 1f;
                    MAIN.post(() -> callback.inProgress(progress, total, id));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
