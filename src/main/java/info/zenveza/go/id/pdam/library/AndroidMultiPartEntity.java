/*
 * Wraps an Apache HttpClient multipart entity so upload progress can be reported. writeTo hands
 * the superclass a CountingOutputStream around the caller's stream, so every byte of every part
 * passes through it. Each write goes to the inner stream first, then the running total grows and
 * the listener gets the cumulative count, not the size of that write.
 */
package info.zenveza.go.id.pdam.library;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class AndroidMultiPartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public interface ProgressListener {
        void transferred(long num);
    }

    public AndroidMultiPartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public AndroidMultiPartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public AndroidMultiPartEntity(HttpMultipartMode mode, final String boundary, final Charset charset, final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {
        // A new counter is built on each writeTo call, so the reported total starts again from
        // zero if the entity is written a second time.
        super.writeTo(new CountingOutputStream(outStream, this.listener));
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        /**
         * Overriding the array form matters because FilterOutputStream by default splits array
         * writes into single write(int) calls, which would call the listener once per byte.
         */
        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // The bytes are written before counting, so if the inner stream throws, the total and
            // the listener are left unchanged; the listener is called without a null check and
            // must be set.
            out.write(b, off, len);
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }
}
