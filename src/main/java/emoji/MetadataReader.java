/*
 * Finds the emoji metadata inside a font held in a ByteBuffer and hands the buffer, positioned at
 * that data, to EmojiMetadataList.fromBuffer. findMetadataOffset walks the table records through
 * the TableReader interface, reading big-endian values. It locates the table tagged 'meta',
 * searches that table's data maps for an emoji tag and returns the absolute start of that map's
 * data. Any other layout ends in an IOException.
 */
package emoji;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import metadata.EmojiMetadataList;

class MetadataReader {
    private static class MetadataOffset {
        private final long offset;

        MetadataOffset(long offset, long length) {
            this.offset = offset;
        }

        long getOffset() {
            return this.offset;
        }
    }

    /**
     * Reads in sequence from the wrapped buffer's current position; each read advances it, and
     * skip moves it by the given count.
     */
    private static class ByteBufferReader implements TableReader {
        private final ByteBuffer buffer;

        ByteBufferReader(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            this.buffer.order(ByteOrder.BIG_ENDIAN);
        }

        @Override
        public void skip(int numOfBytes) throws IOException {
            ((Buffer) this.buffer).position(this.buffer.position() + numOfBytes);
        }

        @Override
        public int readInt() throws IOException {
            return this.buffer.getInt();
        }

        @Override
        public long readUnsignedInt() throws IOException {
            return MetadataReader.toUnsignedInt(this.buffer.getInt());
        }

        @Override
        public long getPosition() {
            return (long) this.buffer.position();
        }

        @Override
        public int readUnsignedShort() throws IOException {
            return MetadataReader.toUnsignedShort(this.buffer.getShort());
        }
    }

    private interface TableReader {
        long getPosition();

        int readInt() throws IOException;

        int readUnsignedShort() throws IOException;

        long readUnsignedInt() throws IOException;

        void skip(int numOfBytes) throws IOException;
    }

    static EmojiMetadataList readMetadata(ByteBuffer byteBuffer) throws IOException {
        // Works on a duplicate so the caller's buffer keeps its own position and byte order while
        // the reader moves through the same bytes.
        byteBuffer = byteBuffer.duplicate();
        ((Buffer) byteBuffer).position((int) findMetadataOffset(new ByteBufferReader(byteBuffer)).getOffset());
        return EmojiMetadataList.fromBuffer(byteBuffer);
    }

    static long toUnsignedInt(int value) {
        // Masks to the low 32 bits so a negative int becomes its unsigned value, e.g. -1 becomes
        // 4294967295.
        return ((long) value) & 4294967295L;
    }

    static int toUnsignedShort(short value) {
        // The same for 16 bits: a short of -1 becomes 65535.
        return value & 65535;
    }

    private static MetadataOffset findMetadataOffset(TableReader tableReader) throws IOException {
        // Skipping 4 bytes, reading the 2-byte count and skipping 6 more leaves the reader at byte
        // 12, where the first 16-byte table record starts.
        tableReader.skip(4);
        int tableCount = tableReader.readUnsignedShort();
        // A count above 100 tables is rejected as unreadable.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        tableReader.skip(6);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            // Each record gives its tag and offset; the two other 4-byte fields are skipped.
            int tag = tableReader.readInt();
            tableReader.skip(4);
            long offset = tableReader.readUnsignedInt();
            tableReader.skip(4);
            // table tag 'meta'
            if (1835365473 == tag) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // Moves from the current position to the table's offset; e.g. when the table is the
            // first record, the reader sits at 28 after it, so an offset of 1000 skips 972.
            tableReader.skip((int) (metaOffset - tableReader.getPosition()));
            // Skips 12 bytes of the table's header to reach the map count; each map record that
            // follows is a 12-byte tag, offset and length.
            tableReader.skip(12);
            long mapsCount = tableReader.readUnsignedInt();
            int i = 0;
            while (((long) i) < mapsCount) {
                int tag = tableReader.readInt();
                long dataOffset = tableReader.readUnsignedInt();
                long dataLength = tableReader.readUnsignedInt();
                // data map tag 'Emji' or 'emji'
                if (1164798569 == tag || 1701669481 == tag) {
                    // A map's offset is relative to its table, so the table offset is added; e.g.
                    // 1000 + 200 gives 1200.
                    return new MetadataOffset(metaOffset + dataOffset, dataLength);
                }
                i++;
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
