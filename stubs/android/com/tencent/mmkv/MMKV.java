// Stand-in for MMKV (com.tencent.mmkv) MMKV, whose native library cannot load on a JVM: a key-value store per id, kept
// in memory and written through to the file <root>/<id> (AES-encrypted when a cryptKey is given), so the values
// survive a new MMKV instance. The root is <filesDir>/mmkv, set by initialize(Context).
package com.tencent.mmkv;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1 << 0;
    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final int TYPE_LONG = 0;
    private static final int TYPE_STRING = 1;
    private static final int TYPE_BYTES = 2;

    private static String rootDir;
    /** Open stores by file path: every MMKV for the same file shares one map, as MMKV shares one instance per id. */
    private static final Map<String, Map<String, Object>> OPEN = new HashMap<>();

    private final File file;
    private final byte[] aesKey;
    private final Map<String, Object> values;

    /** Sets the root directory (<filesDir>/mmkv) and returns it. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        synchronized (MMKV.class) {
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    /**
     * The mode argument is ignored. MMKV's MULTI_PROCESS_MODE keeps a store in step across
     * processes, but here values are shared only among instances in one process, and once a file
     * is loaded into OPEN, writes that another process makes to it are not read again.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        String root;
        synchronized (MMKV.class) {
            root = rootDir;
        }
        if (root == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(new File(root, mmapID), cryptKey);
    }

    private MMKV(File file, String cryptKey) {
        this.file = file;
        this.aesKey = cryptKey == null || cryptKey.isEmpty() ? null : deriveKey(cryptKey);
        synchronized (OPEN) {
            Map<String, Object> shared = OPEN.get(file.getAbsolutePath());
            if (shared == null) {
                shared = load();
                OPEN.put(file.getAbsolutePath(), shared);
            }
            this.values = shared;
        }
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    /**
     * Values keep their type in this stub, so a key written as a string or bytes gives
     * defaultValue here. MMKV itself stores no type and reads the stored bytes as asked.
     */
    public long decodeLong(String key, long defaultValue) {
        synchronized (values) {
            Object value = values.get(key);
            return value instanceof Long ? (Long) value : defaultValue;
        }
    }

    public String decodeString(String key) {
        synchronized (values) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }
    }

    /** The stored bytes, or null when the key is absent. */
    public byte[] decodeBytes(String key) {
        synchronized (values) {
            Object value = values.get(key);
            return value instanceof byte[] ? ((byte[]) value).clone() : null;
        }
    }

    public void clear() {
        synchronized (values) {
            values.clear();
            save();
        }
    }

    private boolean put(String key, Object value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return save();
        }
    }

    // ---------------------------------------------------------------- file

    private Map<String, Object> load() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (!file.isFile()) {
            return map;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if (aesKey != null) {
                data = crypt(Cipher.DECRYPT_MODE, data);
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = new String(readBytes(in), StandardCharsets.UTF_8);
                int type = in.readByte();
                if (type == TYPE_LONG) {
                    map.put(key, in.readLong());
                } else if (type == TYPE_STRING) {
                    map.put(key, new String(readBytes(in), StandardCharsets.UTF_8));
                } else if (type == TYPE_BYTES) {
                    map.put(key, readBytes(in));
                } else {
                    throw new IOException("bad entry type " + type);
                }
            }
        } catch (IOException | GeneralSecurityException e) {
            // unreadable (or a wrong key): start empty, as MMKV drops a file that fails its check
            map.clear();
        }
        return map;
    }

    /**
     * Each encode rewrites the whole store. The file format is this stub's own and not MMKV's, so
     * neither can read the other's files.
     */
    private boolean save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeBytes(out, entry.getKey().getBytes(StandardCharsets.UTF_8));
                Object value = entry.getValue();
                if (value instanceof Long) {
                    out.writeByte(TYPE_LONG);
                    out.writeLong((Long) value);
                } else if (value instanceof String) {
                    out.writeByte(TYPE_STRING);
                    writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
                } else {
                    out.writeByte(TYPE_BYTES);
                    writeBytes(out, (byte[]) value);
                }
            }
            out.flush();
            byte[] data = bytes.toByteArray();
            if (aesKey != null) {
                data = crypt(Cipher.ENCRYPT_MODE, data);
            }
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), data);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] data) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("bad length " + length);
        }
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    private static byte[] deriveKey(String cryptKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(cryptKey.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC; the 16-byte IV is stored in front of the encrypted data. */
    private byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(aesKey, "AES");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            cipher.init(mode, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        }
        if (data.length < 16) {
            throw new GeneralSecurityException("too short");
        }
        cipher.init(mode, key, new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }
}
