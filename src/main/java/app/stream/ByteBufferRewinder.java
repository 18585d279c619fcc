/*
 * Glide DataRewinder that resets a shared ByteBuffer to position zero and returns that same
 * buffer, so it can be read again from the start. The one instance is created lazily under
 * double-checked locking.
 */
package app.stream;

import com.bumptech.glide.load.data.DataRewinder;

import io.reactivex.subjects.PublishSubject;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder {
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    public static volatile ByteBufferRewinder instance;
    // A PublishSubject in the shared instance; read as a ByteBuffer by rewindAndGet.
    public Object buffer;

    public static ByteBufferRewinder getInstance() {
        if (instance == null) {
            synchronized (ByteBufferRewinder.class) {
                if (instance == null) {
                    ByteBufferRewinder byteBufferRewinder = new ByteBufferRewinder();
                    byteBufferRewinder.buffer = PublishSubject.create();
                    instance = byteBufferRewinder;
                }
            }
        }
        return instance;
    }

    /**
     * Empty because the rewinder owns nothing that needs releasing.
     */
    @Override // com.bumptech.glide.load.data.DataRewinder
    public final void cleanup() {
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    public final Object rewindAndGet() {
        // Only the position is reset; limit and contents are untouched, and the caller gets the
        // same buffer object, not a copy.
        ByteBuffer byteBuffer = (ByteBuffer) this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }
}
