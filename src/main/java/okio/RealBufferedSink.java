/*
 * Collects writes in buffer and passes them to the wrapped sink in batches. Each write method
 * checks closed, appends to buffer and then calls emitCompleteSegments, which forwards only
 * complete segments. flush forwards every buffered byte and flushes the sink. close forwards what
 * remains, closes the sink and sets closed even if either step throws. outputStream routes java.io
 * writes, flush and close through these same methods.
 */
package okio;

import java.io.IOException;

/** Real implementation of {@link BufferedSink}. */
final class RealBufferedSink implements BufferedSink {
	/** The byte buffer */
	public final Buffer buffer = new Buffer();
	/** The underlying sink */
	public final Sink sink;
	/** Whether this sink is closed */
	boolean closed;

	/**
	 * Constructor
	 * 
	 * @param sink
	 *            the underlying sink
	 */
	RealBufferedSink(Sink sink) {
		// Rejecting null here makes a bad argument fail at construction rather than on the first
		// write.
		if (sink == null)
			throw new NullPointerException("sink == null");
		this.sink = sink;
	}

	@Override
	public Buffer buffer() {
		return buffer;
	}

	@Override
	public void write(Buffer source, long byteCount) throws IOException {
		// Every write path checks closed before touching buffer, so writing after close throws
		// IllegalStateException instead of growing a buffer that is never sent.
		if (closed)
			throw new IllegalStateException("closed");
		buffer.write(source, byteCount);
		// Unlike the other writes, this one returns nothing, but it still pushes complete segments
		// on.
		emitCompleteSegments();
	}

	@Override
	public BufferedSink writeUtf8(String string) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeUtf8(string);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink write(byte[] source) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.write(source);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink write(byte[] source, int offset, int byteCount)
			throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.write(source, offset, byteCount);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeByte(int b) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeByte(b);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeShort(int s) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeShort(s);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeInt(int i) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeInt(i);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeLong(long v) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeLong(v);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink write(ByteString byteString) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.write(byteString);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeString(String string, java.nio.charset.Charset charset) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeString(string, charset);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeShortLe(int s) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeShortLe(s);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeIntLe(int i) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeIntLe(i);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink writeLongLe(long v) throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		buffer.writeLongLe(v);
		return emitCompleteSegments();
	}

	@Override
	public BufferedSink emitCompleteSegments() throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		// Only whole segments are sent. A tail shorter than a segment stays in buffer, so small
		// writes wait for more data, a flush or a close.
		long byteCount = buffer.completeSegmentByteCount();
		if (byteCount > 0)
			sink.write(buffer, byteCount);
		return this;
	}

	@Override
	public java.io.OutputStream outputStream() {
		return new java.io.OutputStream() {
			@Override
			public void write(int b) throws IOException {
				// The cast keeps only the low eight bits, as OutputStream.write(int) requires; 300
				// becomes 44.
				writeByte((byte) b);
			}

			@Override
			public void write(byte[] data, int offset, int byteCount) throws IOException {
				RealBufferedSink.this.write(data, offset, byteCount);
			}

			@Override
			public void flush() throws IOException {
				// Flushing a closed sink is a no-op here, as java.io streams allow.
				if (!closed) {
					RealBufferedSink.this.flush();
				}
			}

			@Override
			public void close() throws IOException {
				// Closing the stream closes this sink and, through it, the wrapped sink.
				RealBufferedSink.this.close();
			}
		};
	}

	@Override
	public void flush() throws IOException {
		if (closed)
			throw new IllegalStateException("closed");
		// Writes everything, partial segment included, and then flushes the sink even when nothing
		// was buffered.
		if (buffer.size > 0) {
			sink.write(buffer, buffer.size);
		}
		sink.flush();
	}

	@Override
	public void close() throws IOException {
		// A second close returns at once and does not close the wrapped sink again.
		if (closed)
			return;

		// Emit buffered data to the underlying sink. If this fails, we still
		// need to close the sink.
		Throwable thrown = null;
		try {
			if (buffer.size > 0) {
				sink.write(buffer, buffer.size);
			}
		} catch (Throwable e) {
			thrown = e;
		}

		try {
			sink.close();
		} catch (Throwable e) {
			if (thrown == null)
				thrown = e;
		}
		// Set before rethrowing, so after a failed close the sink still counts as closed and later
		// writes throw.
		closed = true;
		if (thrown != null)
			Util.sneakyRethrow(thrown);
	}

	@Override
	public Timeout timeout() {
		// Timeouts come from the wrapped sink; this class adds none of its own.
		return sink.timeout();
	}

	@Override
	public String toString() {
		return "buffer(" + sink + ")";
	}
}
