/*
 * Stores sample bytes in a linked chain of allocations taken from a shared BufferPool and copies
 * them back out into sample buffers. append() writes at readOffset through writeNode, and calls
 * prepareWrite() to attach an allocation and link the next node when the write node has none. The
 * static readers walk the chain from a given node to an absolute position; readEncryptionData()
 * also unpacks an optional encryption header and supplemental data ahead of the sample bytes.
 * trimTo() advances readNode and hands fully consumed allocations back to the pool.
 */
package app.media.player;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

/**
 * A queue of media samples.
 */
public final class SampleQueue {
    /**
     * Oldest node still held; trimTo() moves it forward and releases each node it passes.
     */
    public AllocationNode readNode;
    /**
     * trimTo() pulls this up to readNode whenever it lags behind, so it never points at a released
     * node.
     */
    public AllocationNode infoNode;
    /**
     * Node being filled now; its end caps how many bytes one prepareWrite() call allows.
     */
    public AllocationNode writeNode;
    /**
     * Absolute position at which append() writes next; only append() advances it.
     */
    public long readOffset;
    public final BufferPool allocator;
    public final ParsableBytes scratch;
    public SampleQueue(BufferPool allocator) {
        this.allocator = allocator;
        scratch = new ParsableBytes(32);
        // All three nodes share this node at absolute position 0; prepareWrite() gives it an
        // allocation on the first write.
        AllocationNode initialNode = new AllocationNode(0);
        readNode = initialNode;
        infoNode = initialNode;
        writeNode = initialNode;
    }
    /**
     * Reads data from the {@link AllocationNode node} at {@code position} into
     * {@code buffer}.
     */
    public static AllocationNode readInto(AllocationNode node,
                                          long position, ByteBuffer buffer, int size) {
        // Skips nodes that end at or before position, so position must lie within the chain.
        while (position >= node.end) {
            node = node.next;
        }
        int remaining = size;
        while (remaining > 0) {
            // Copies no further than the node's end, then moves on. Example: a node ending at 100,
            // position 90 and size 25 copy 10 bytes here and 15 from the next node.
            int bytesToCopy = Math.min(remaining, (int) (node.end - position));
            buffer.put(node.allocation.data, node.translateOffset(position), bytesToCopy);
            remaining -= bytesToCopy;
            position += bytesToCopy;
            if (position == node.end) {
                node = node.next;
            }
        }
        // Returns the node holding the position after the read, so callers can chain reads without
        // rescanning.
        return node;
    }

    /**
     * Like {@link #readInto(AllocationNode, long, ByteBuffer, int)} but writes into a
     * byte array.
     */
    public static AllocationNode readIntoArray(AllocationNode node,
                                               long position, byte[] target, int remaining) {
        while (position >= node.end) {
            node = node.next;
        }
        int remainingToRead = remaining;
        while (remainingToRead > 0) {
            int bytesToCopy = Math.min(remainingToRead, (int) (node.end - position));
            // remaining - remainingToRead is the number of bytes already copied, so target fills
            // from index 0.
            System.arraycopy(node.allocation.data, node.translateOffset(position),
                    target, remaining - remainingToRead, bytesToCopy);
            remainingToRead -= bytesToCopy;
            position += bytesToCopy;
            if (position == node.end) {
                node = node.next;
            }
        }
        return node;
    }

    /**
     * Reads the encryption data if the buffer is flagged for it, then the sample data
     * and any supplemental data into {@code buffer}.
     */
    public static AllocationNode
    readEncryptionData(AllocationNode node,
                       SampleBuffer buffer, SampleExtras info, ParsableBytes scratch) {
        // This flag guards the encryption header, which is read starting at info.offset.
        if (buffer.hasFlag(
                1073741824)) {
            long position = info.offset;
            // Read the signal byte.
            scratch.reset(1);
            AllocationNode result = readIntoArray(node,
                    position, scratch.data, 1);
            position += 1;
            byte signalByte = scratch.data[0];
            // The high bit selects subsample encryption and the low seven bits give the IV length;
            // example: 0x88 means subsample encryption with an 8-byte IV.
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;
            // Read the initialization vector.
            SampleCryptoInfo cryptoInfo =
                    buffer.cryptoInfo;
            byte[] ivData = cryptoInfo.iv;
            // The IV array is created with 16 bytes or zeroed, so an IV shorter than the array is
            // zero-padded at the end.
            if (ivData == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                Arrays.fill(ivData, (byte) 0);
            }
            result = readIntoArray(result,
                    position, cryptoInfo.iv, ivSize);
            position += ivSize;
            // Read the subsample count, if present.
            int subsampleCount;
            if (subsampleEncryption) {
                scratch.reset(2);
                result = readIntoArray(result, position, scratch.data, 2);
                position += 2;
                subsampleCount = scratch.readUnsignedShort();
            } else {
                // With no subsample table, the rest of the sample is treated as one subsample with
                // no clear bytes.
                subsampleCount = 1;
            }
            // Write the clear and encrypted subsample sizes.
            int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
            // Arrays already held are reused when long enough, so they may be longer than
            // subsampleCount; numSubSamples tells how many entries apply.
            if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
                clearDataSizes = new int[subsampleCount];
            }
            int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
            if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
                encryptedDataSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each subsample entry takes 6 bytes, a 2-byte clear size and then a 4-byte
                // encrypted size; 3 subsamples read 18 bytes.
                int subsampleDataLength = 6 * subsampleCount;
                scratch.reset(subsampleDataLength);
                result = readIntoArray(result, position, scratch.data,
                        subsampleDataLength);
                position += subsampleDataLength;
                scratch.setPosition(0);
                for (int i = 0; i < subsampleCount; i++) {
                    clearDataSizes[i] = scratch.readUnsignedShort();
                    encryptedDataSizes[i] = scratch.readUnsignedIntToInt();
                }
            } else {
                clearDataSizes[0] = 0;
                // Example: info.size 100 with a 1-byte signal and an 8-byte IV leaves 91 encrypted
                // bytes.
                encryptedDataSizes[0] = info.size - (int) (position - info.offset);
            }
            // Populate the cryptoInfo.
            CryptoData cryptoData = (CryptoData) info.cryptoData;
            int sdkInt = PlatformUtil.SDK_INT;
            byte[] key = cryptoData.encryptionKey;
            byte[] iv = cryptoInfo.iv;
            int cryptoMode = cryptoData.cryptoMode;
            int encryptBlocks = cryptoData.encryptedBlocks;
            int skipBlocks = cryptoData.clearBlocks;
            // The same counts, key, IV and mode go into both the player's crypto info and the
            // framework MediaCodec.CryptoInfo, and both share the same array instances.
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.numBytesOfClearData = clearDataSizes;
            cryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            cryptoInfo.key = key;
            cryptoInfo.iv = iv;
            cryptoInfo.mode = cryptoMode;
            cryptoInfo.encryptedBlocks = encryptBlocks;
            cryptoInfo.clearBlocks = skipBlocks;
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearDataSizes;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedDataSizes;
            frameworkCryptoInfo.key = key;
            frameworkCryptoInfo.iv = iv;
            frameworkCryptoInfo.mode = cryptoMode;
            // The encryption pattern is only applied on API level 24 and above.
            if (sdkInt >= 24) {
                PatternHolder patternHolder = cryptoInfo.patternHolder;
                Objects.requireNonNull(patternHolder);
                // The block pattern is set through patternHolder, which must be non-null on these
                // API levels.
                PatternHolder.setPattern(patternHolder, encryptBlocks, skipBlocks);
            }
            // Adjust the offset and size to take into account the bytes read.
            int bytesRead = (int) (position - info.offset);
            info.offset += bytesRead;
            info.size -= bytesRead;
            // Later reads start from the node where the header ended.
            node = result;
        }
        // With this flag, a 4-byte length sizes the sample part and the bytes after it go to
        // supplementalData. Example: info.size 500 and a length of 300 leave 496 after the prefix,
        // then 300 bytes go to data and 196 to supplementalData.
        if (buffer.hasFlag(
                268435456)) {
            // Read the supplemental data length.
            scratch.reset(4);
            node = readIntoArray(node, info.offset,
                    scratch.data, 4);
            int subsampleEncryptionDataLength = scratch.readUnsignedIntToInt();
            info.offset += 4;
            info.size -= 4;
            // Write the sample data into the buffer.
            buffer.ensureSpaceForWrite(subsampleEncryptionDataLength);
            node = readInto(node, info.offset,
                    buffer.data, subsampleEncryptionDataLength);
            info.offset += subsampleEncryptionDataLength;
            info.size -= subsampleEncryptionDataLength;
            // Write the supplemental data into its own buffer.
            ByteBuffer supplementalData = buffer.supplementalData;
            // The buffer is reused when its capacity covers info.size; clear() resets it so the
            // read starts at 0.
            if (supplementalData == null || supplementalData.capacity() < info.size) {
                buffer.supplementalData = ByteBuffer.allocate(info.size);
            } else {
                buffer.supplementalData.clear();
            }
            node = readInto(node, info.offset, buffer.supplementalData, info.size);
        } else {
            // Write the sample data into the buffer.
            buffer.ensureSpaceForWrite(info.size);
            node = readInto(node, info.offset,
                    buffer.data, info.size);
        }
        return node;
    }

    /**
     * Discards data from the read node up to (but not including) {@code absolutePosition}.
     * A position of -1 discards nothing.
     */
    public void trimTo(long absolutePosition) {
        if (absolutePosition == -1L) {
            return;
        }
        // Return fully read allocations to the allocator.
        while (absolutePosition >= readNode.end) {
            BufferPool pool = allocator;
            Allocation allocation = readNode.allocation;
            synchronized (pool) {
                pool.availableAllocations[pool.availableCount++] = allocation;
                pool.allocatedCount--;
                pool.notifyAll();
            }
            // Clearing the released node's allocation and next unlinks it from the chain.
            AllocationNode releasedNode = readNode;
            releasedNode.allocation = null;
            AllocationNode nextNode = releasedNode.next;
            releasedNode.next = null;
            readNode = nextNode;
        }
        if (infoNode.start < readNode.start) {
            infoNode = readNode;
        }
    }

    /**
     * Returns how many of length bytes fit in writeNode from readOffset, first giving the node an
     * allocation when it has none.
     */
    public int prepareWrite(int length) {
        if (writeNode.allocation == null) {
            BufferPool pool = allocator;
            Allocation allocation;
            synchronized (pool) {
                // The count is raised before choosing a source, so it includes the allocation
                // taken now.
                int allocatedCount = ++pool.allocatedCount;
                // Reuses the most recently returned allocation and clears its slot.
                if (pool.availableCount > 0) {
                    Allocation[] available = pool.availableAllocations;
                    pool.availableCount--;
                    allocation = available[pool.availableCount];
                    Objects.requireNonNull(allocation);
                    available[pool.availableCount] = null;
                } else {
                    // New allocations are 65536 bytes; the available array doubles in length when
                    // allocatedCount exceeds it.
                    allocation = new Allocation(new byte[65536]);
                    Allocation[] available = pool.availableAllocations;
                    int capacity = available.length;
                    if (allocatedCount > capacity) {
                        pool.availableAllocations = Arrays.copyOf(available, capacity + capacity);
                    }
                }
            }
            // A new empty node starting at this node's end is linked ahead, so append() can move
            // on when this one fills.
            AllocationNode nextNode = new AllocationNode(writeNode.end);
            writeNode.allocation = allocation;
            writeNode.next = nextNode;
        }
        // Example: a write node ending at 65536 with readOffset 65000 and length 1000 returns 536.
        return Math.min(length,(int)(writeNode.end - readOffset));
    }

    /**
     * Appends {@code length} bytes of {@code data} from {@code offset}, moving on to a new
     * allocation whenever the write node fills.
     */
    public void append(byte[] data, int offset, int length) {
        while (length > 0) {
            int bytesAppended = prepareWrite(length);
            System.arraycopy(data, offset, writeNode.allocation.data,
                    writeNode.translateOffset(readOffset), bytesAppended);
            offset += bytesAppended;
            length -= bytesAppended;
            readOffset += bytesAppended;
            // Once the node is full, writing continues in the node that prepareWrite() linked.
            if (readOffset == writeNode.end) {
                writeNode = writeNode.next;
            }
        }
    }
}
