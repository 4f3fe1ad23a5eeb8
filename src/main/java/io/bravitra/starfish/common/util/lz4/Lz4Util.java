package io.bravitra.starfish.common.util.lz4;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

import org.apache.commons.io.FileUtils;

/**
 * lz4 压缩、解压工具类
 */
public class Lz4Util {
    private static final String TAG = Lz4Util.class.getSimpleName();

    /**
     * lz4 块格式中每个压缩字节最多展开为约255个字节
     */
    private static final long MAX_EXPANSION_PER_BYTE = 256L;

    /**
     * lz4解压，文件前4个字节为小端序的解压后长度
     * 
     * @param srcFilePath 原文件路径
     * @param targetFilePath 解压保存的文件路径
     * @return 成功与否
     */
    public static boolean unCompress(String srcFilePath, String targetFilePath) {
        boolean result;
        if (!FileUtil.isFileExist(srcFilePath)) {
            result = false;
        } else {
            File file = new File(srcFilePath);
            if (!file.isFile()) {
                result = false;
            } else {
                try {
                    InputStream fis = new FileInputStream(srcFilePath);

                    // The whole file is read into memory; the cast to int limits this to files
                    // under 2 GB.
                    byte srcBytes[] = new byte[(int) file.length()];

                    // 向内存缓冲区读数据
                    fis.read(srcBytes);
                    fis.close();

                    LZ4Factory factory = LZ4Factory.fastestInstance();
                    LZ4SafeDecompressor decompressor = factory.safeDecompressor();

                    byte[] destBytes;
                    int decompressLength;
                    // The first 4 bytes are the expected output length; anything shorter has no
                    // header and fails.
                    if (srcBytes.length < 4) {
                        result = false;
                    } else {
                        ByteBuffer buffer = ByteBuffer.wrap(srcBytes, 0, 4);
                        buffer.order(ByteOrder.LITTLE_ENDIAN);
                        buffer.rewind();
                        int destBytesLength = buffer.getInt();
                        Logger.v(TAG, "destByteLength:" + destBytesLength);
                        // For example, 10 bytes of payload allow at most 2560 output bytes. The
                        // long cast keeps the product from overflowing int.
                        if (destBytesLength < 0
                                || destBytesLength > (long) (srcBytes.length - 4) * MAX_EXPANSION_PER_BYTE) {
                            result = false;
                        } else {
                            destBytes = new byte[destBytesLength];
                            // Payload starts at offset 4. The safe decompressor never writes past
                            // destBytes and may return fewer bytes than the header says.
                            decompressLength = decompressor.decompress(srcBytes, 4, srcBytes.length - 4, destBytes, 0);
                            // Only the bytes actually decompressed are written. A zero length
                            // writes nothing yet still counts as success.
                            if (decompressLength > 0) {
                                FileUtils.writeByteArrayToFile(new File(targetFilePath), Arrays.copyOf(destBytes, decompressLength));
                            }
                            result = true;
                        }
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    result = false;
                }
            }
        }
        return result;
    }
}
