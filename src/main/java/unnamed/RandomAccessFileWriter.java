/*
 * FileDownloader output stream that writes downloaded bytes through a buffer into a
 * RandomAccessFile, so the downloader can seek or set the file length first. The buffered stream
 * and the random-access file share one file descriptor: write goes through the buffer, while seek
 * and setLength act on the file directly. Creator registers this class with FileDownloadHelper and
 * reports that seeking is supported.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

/**
 * A [SeekableWriter] backed by a [RandomAccessFile].
 */
public class RandomAccessFileWriter implements FileDownloadOutputStream {

    public static class Creator implements FileDownloadHelper.OutputStreamCreator {
        @Override
        public FileDownloadOutputStream create(File file) throws IOException {
            return new RandomAccessFileWriter(file);
        }

        @Override
        public boolean supportSeek() {
            // available on all devices!
            return true;
        }
    }

    private final RandomAccessFile randomFile;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream outputStream;

    RandomAccessFileWriter(File file) throws IOException {
        randomFile = new RandomAccessFile(file, "");
        fileDescriptor = randomFile.getFD();
        // Sharing randomFile's descriptor makes buffered writes land at its current position.
        // Bytes still in the buffer during a seek are written at the new position when they flush.
        outputStream = new BufferedOutputStream(new FileOutputStream(randomFile.getFD()));
    }

    @Override
    public void flushAndSync() throws IOException {
        // Flushing first matters because sync only covers bytes already handed to the descriptor,
        // not bytes still in the Java buffer.
        outputStream.flush();
        fileDescriptor.sync();
    }

    @Override
    public void close() throws IOException {
        // Closing the buffered stream flushes pending bytes before randomFile releases the shared
        // descriptor.
        outputStream.close();
        randomFile.close();
    }

    @Override
    public void seek(long position) throws IOException {
        randomFile.seek(position);
    }

    @Override
    public void setLength(long length) throws IOException {
        randomFile.setLength(length);
    }

    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        outputStream.write(buffer, byteOffset, byteCount);
    }
}
