package app.buffer;

import io.reactivex.subjects.PublishSubject;

import java.nio.ByteBuffer;

public final class BufferHolder {
    public static volatile BufferHolder instance;
    // A PublishSubject in the shared instance; read as a ByteBuffer by readShort.
    public Object subject;

    /**
     * Creates the shared instance once. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static BufferHolder getInstance() {
        if (instance == null) {
            synchronized (BufferHolder.class) {
                if (instance == null) {
                    BufferHolder bufferHolder = new BufferHolder();
                    bufferHolder.subject = PublishSubject.create();
                    instance = bufferHolder;
                }
            }
        }
        return instance;
    }

    /**
     * Reads the short at absolute index only if at least two bytes remain past it. For example,
     * with remaining 10, index 8 reads and index 9 returns -1. A stored -1 looks the same as a failed
     * read.
     */
    public final short readShort(int index) {
        if (((ByteBuffer) this.subject).remaining() - index >= 2) {
            return ((ByteBuffer) this.subject).getShort(index);
        }
        return (short) -1;
    }
}
