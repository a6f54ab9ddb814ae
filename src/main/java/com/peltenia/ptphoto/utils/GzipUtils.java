/*
 * Decompresses gzip bytes into bytes or text, and for one kind of read failure returns the input
 * unchanged. decompress tries gunzip first and passes any exception to recoverFromError.
 * gunzipToString and decompressString wrap decompress and turn every failure into null.
 */
package com.peltenia.ptphoto.utils;

import com.peltenia.ptphoto.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    /**
     * Charset used only by decompressString to turn its input string into bytes.
     */
    static String charsetName = StringDecoder.decode("", "");

    public static byte[] decompress(byte[] bytes) throws Exception {
        try {
            // 尝试正常解压
            return gunzip(bytes);
        } catch (Exception e) {
            // 如果解压失败，检查是否需要恢复
            return recoverFromError(e, bytes);
        }
    }

    private static byte[] gunzip(byte[] bytes) throws Exception {
        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        GZIPInputStream gunzip = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(bytes);
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];// 常见的1024就是1k
            int offset;
            // Reads in 1024-byte chunks until read returns -1; for example, 2500 bytes of output
            // take at least three reads, appended in order.
            while ((offset = gunzip.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }
            return out.toByteArray();
        }  finally {
            // Streams close innermost first, and closeQuietly swallows errors, so a close failure
            // never hides the returned array or the original exception.
            closeQuietly(gunzip);
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 从错误中恢复，检查是否需要返回原始字节数组
     * @param e 异常
     * @param bytes 原始字节数组
     * @return 原始字节数组或重新抛出异常
     * @throws Exception 如果无法恢复
     */
    private static byte[] recoverFromError(Exception e, byte[] bytes) throws Exception {
        // The input is returned as-is only when the error is an IOException whose message contains
        // the decoded text and the input is non-empty; null or empty input always rethrows.
        try {
            // 检查异常是否是预期的异常类型
            if (e instanceof java.io.IOException && e.getMessage() != null && e.getMessage().contains(StringDecoder.decode("", ""))) {
                // 如果是预期的异常，并且输入字节数组可用，返回原始字节数组
                if (bytes != null && bytes.length > 0) {
                    return bytes;
                }
            }
        } catch (Exception ex) {
            // 恢复过程中发生异常，重新抛出原始异常
        }
        // 如果不满足恢复条件，重新抛出异常
        throw e;
    }

    public static String gunzipToString(byte[] params) {
        try {
            byte[] result = GzipUtils.decompress(params);
            if (result != null) {
                // The bytes become text in the platform default charset, which may differ from
                // charsetName.
                return new String(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any decompression failure ends here as null rather than as an exception.
        return null;
    }

    public static String decompressString(String params) {
        try {
            // A null params throws inside the try and also comes back as null.
            return gunzipToString(params.getBytes(charsetName));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Throwable e) {
        }
    }
}
