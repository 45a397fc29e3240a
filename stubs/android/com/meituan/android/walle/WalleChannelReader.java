// Stand-in for Walle (com.meituan.android.walle) WalleChannelReader: reads the channel JSON that Walle stores as an
// id-value pair (id 0x71777777) in the APK Signing Block of the installed APK. Null when the APK has no such block.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Offers only getChannelInfo; the library's class also has getChannel, getChannelInfoMap and
 * get(context, key).
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(apk);
            if (json == null) {
                return null;
            }
            // Keeps only the channel key, and a missing key gives a null channel in both; the
            // library's ChannelInfo also carries the JSON's other keys as an extra-info map, which
            // are dropped here.
            return new ChannelInfo(new JSONObject(json).optString(CHANNEL_KEY, null));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // End of Central Directory: scan back over a possible archive comment (at most 65535 bytes)
            int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
            ByteBuffer tail = read(file, length - tailSize, tailSize);
            int eocd = -1;
            for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
                if (tail.getInt(i) == EOCD_SIGNATURE && (tail.getShort(i + 20) & 0xFFFF) == tailSize - EOCD_MIN_SIZE - i) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            long centralDirOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (centralDirOffset < 24) {
                return null;
            }
            // Signing block footer: uint64 size, then the 16-byte magic, right before the central directory
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            for (int i = 0; i < SIGNING_BLOCK_MAGIC.length; i++) {
                if (footer.get(8 + i) != SIGNING_BLOCK_MAGIC[i]) {
                    return null;
                }
            }
            long blockSize = footer.getLong(0);
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long pairLength = pairs.getLong();
                if (pairLength < 4 || pairLength > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
