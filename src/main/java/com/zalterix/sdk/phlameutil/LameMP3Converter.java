package com.zalterix.sdk.phlameutil;

public class LameMP3Converter {
  static {
    // Loads the native library once, when the class is first used. Every native method below
    // depends on it.
    System.loadLibrary("lame-mp3-utils");
  }
    public static native void convertMp3(String srcFilePath, String destMP3FilePath);
    public static native int encode(
        short[] bufferLeft,
        short[] bufferRight,
        int samples,
        byte[] mp3buf);
    public static native int flush(byte[] mp3buf);
    public static native void close();
  public static native void init(int inSamplerate, int inChannelCount, int outSamplerate, int outBitrate, int quality,int isVbr);

  public static native String getLameVersion();

  public static native long getConvertBytes();
}
