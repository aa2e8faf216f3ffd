/*
 * Reads integers of up to four bytes from an InputStream in a chosen byte order, and skips bytes,
 * counting every byte consumed in bytesRead. reset rebinds the reader to another stream, and close
 * closes and detaches the current one.
 */
package com.belvodor.appara.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

final class BinaryReader {
	private InputStream stream;
	private boolean bigEndian;
	private int bytesRead;

	public BinaryReader() {
	}

	public BinaryReader(InputStream is, boolean bigEndian) {
		reset(is, bigEndian);
	}

	public final void reset(InputStream is, boolean bigEndian) {
		this.stream = is;
		this.bigEndian = bigEndian;
		bytesRead = 0;
	}

	public final void close() {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException ignored) {
			}
			reset(null, false);
		}
	}

	public final int readInt() throws IOException {
		return readBytesAsInt(4);
	}

	/**
	 * Bytes are combined by shift and OR: for bytes 01 02 with numBytes 2, big-endian gives 0x0102
	 * (258) and little-endian gives 0x0201 (513). numBytes 0 returns 0, and end of stream throws
	 * EOFException.
	 */
	public final int readBytesAsInt(int numBytes) throws IOException {
		int result = 0;
		int c;
		if (numBytes < 0 || numBytes > 4) {
			throw new IllegalArgumentException();
		}
		if (this.bigEndian) {
			for (int byteNumber = (numBytes - 1) * 8; byteNumber >= 0; byteNumber -= 8) {
				c = stream.read();
				if (c == -1) {
					throw new EOFException();
				}
				bytesRead++;
				result |= c << byteNumber;
			}
		} else {
			int endByteNumber = numBytes * 8;
			for (int byteNumber = 0; byteNumber != endByteNumber; byteNumber += 8) {
				c = stream.read();
				if (c == -1) {
					throw new EOFException();
				}
				bytesRead++;
				result |= c << byteNumber;
			}
		}
		return result;
	}

	public final int[] readIntArray(int count) throws IOException {
		int[] array = new int[count];
		readIntsInto(array, 0, count);
		return array;
	}

	public final void readIntsInto(int[] intArray, int offset, int count)
			throws IOException {
		for (int i = offset; count > 0; count--) {
			intArray[i] = readInt();
			i++;
		}
	}

	public final void skipBytes(int byteCount) throws IOException {
		if (byteCount > 0) {
			long remaining = (long) byteCount;
			// skip may return fewer bytes than asked or zero, so the loop continues; when nothing
			// is skipped, it reads one byte to tell end of stream from a stall.
			while (remaining > 0) {
				long skipped = stream.skip(remaining);
				if (skipped <= 0) {
					if (stream.read() == -1) {
						throw new EOFException();
					}
					skipped = 1;
				}
				this.bytesRead = (int) (((long) this.bytesRead) + skipped);
				remaining -= skipped;
			}
		}
	}

	public final void skipInt() throws IOException {
		skipBytes(4);
	}
}
