/*
 * Loads emoji metadata from a font buffer and indexes every entry in a trie keyed by codepoints,
 * so a run of codepoints can be matched by walking children from the root. Each entry's codepoint
 * is also written into a char array, two chars per entry, starting at index i*2. All indexing
 * happens once, in the constructor. The repo then exposes the typeface, the list, the trie root
 * and the chars.
 */
package emoji;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.IOException;
import java.nio.ByteBuffer;

import metadata.EmojiMetadataList;
import util.Checks;

public final class MetadataRepo {
    private final Typeface typeface;
    private final EmojiMetadataList metadata;
    private final MetadataTrieNode root;
    private final char[] chars;

    static class MetadataTrieNode {
        private EmojiMetadata metadata;
        private final SparseArray<MetadataTrieNode> children;

        private MetadataTrieNode() {
            this(1);
        }

        MetadataTrieNode(int keyCapacity) {
            this.children = new SparseArray(keyCapacity);
        }

        MetadataTrieNode getChild(int key) {
            return this.children == null ? null : (MetadataTrieNode) this.children.get(key);
        }

        /**
         * start and end are codepoint indexes into the entry, end being the last; e.g. a
         * two-codepoint entry A,B goes from the root to A (end 1 > start 0, so recurse) and then
         * to B, where start equals end and B's node takes the metadata. Inserting the same
         * sequence again overwrites that metadata.
         */
        void insert(EmojiMetadata metadata, int start, int end) {
            int index = metadata.getCodepointAt(start);
            MetadataTrieNode child = getChild(index);
            if (child == null) {
                // Inner nodes start with capacity 1, and the SparseArray grows as keys are added.
                child = new MetadataTrieNode();
                this.children.put(metadata.getCodepointAt(start), child);
            }
            if (end > start) {
                child.insert(metadata, start + 1, end);
            } else {
                child.metadata = metadata;
            }
        }

        final EmojiMetadata getMetadata() {
            return this.metadata;
        }
    }

    private MetadataRepo(Typeface typeface, EmojiMetadataList metadataList) {
        this.typeface = typeface;
        this.metadata = metadataList;
        this.root = new MetadataTrieNode(1024);
        // Two slots per entry because Character.toChars writes one char for a BMP codepoint and a
        // surrogate pair otherwise; a BMP entry leaves its second slot at the char default of
        // zero.
        this.chars = new char[(metadataList.listLength() * 2)];
        indexMetadata(metadataList);
    }

    private void indexMetadata(EmojiMetadataList metadataList) {
        int length = metadataList.listLength();
        for (int i = 0; i < length; i++) {
            EmojiMetadata emojiMetadata = new EmojiMetadata(this, i);
            Character.toChars(emojiMetadata.getCodepoint(), this.chars, i * 2);
            insert(emojiMetadata);
        }
    }

    public static MetadataRepo load(Typeface typeface, ByteBuffer byteBuffer) throws IOException {
        return new MetadataRepo(typeface, MetadataReader.readMetadata(byteBuffer));
    }

    Typeface getTypeface() {
        return this.typeface;
    }

    MetadataTrieNode getRoot() {
        return this.root;
    }

    int getMetadataVersion() {
        return this.metadata.getVersion();
    }

    public char[] getChars() {
        return this.chars;
    }

    public EmojiMetadataList getMetadataList() {
        return this.metadata;
    }

    void insert(EmojiMetadata emojiMetadata) {
        Checks.checkNotNull(emojiMetadata, "emoji metadata cannot be null");
        // insert reads codepoint 0 and passes length-1 as the last index, so an entry needs at
        // least one codepoint.
        Checks.checkArgument(emojiMetadata.getCodepointsLength() > 0, "invalid metadata codepoint length");
        this.root.insert(emojiMetadata, 0, emojiMetadata.getCodepointsLength() - 1);
    }
}
