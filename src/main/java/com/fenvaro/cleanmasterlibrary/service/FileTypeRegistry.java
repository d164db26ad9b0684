/*
 * Maps an upper-case file extension to a numeric media type code. The table is filled once, in the
 * static initializer, through add. HashMap lookups are case-sensitive, so a lower-case "mp3" is
 * not found; only "MP3" is.
 */
package com.fenvaro.cleanmasterlibrary.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Media file types by upper-case extension. Codes: 1-10 audio, 11-13 MIDI, 21-30 video, 31-36
 * image, 200-201 more video, 300-309 raw image.
 */
public final class FileTypeRegistry {

    public static final class FileType {
        public final int type;

        FileType(int type) {
            this.type = type;
        }
    }

    /**
     * A lookup of an unknown extension returns null.
     */
    public static final Map<String, FileType> fileTypes = new HashMap<>();

    /**
     * Each extension gets its own FileType. Adding an extension a second time would replace its
     * earlier code.
     */
    private static void add(int type, String... extensions) {
        for (String extension : extensions) {
            fileTypes.put(extension, new FileType(type));
        }
    }

    static {
        add(1, "MP3", "MPGA");
        add(2, "M4A");
        add(3, "WAV");
        add(4, "AMR");
        add(5, "AWB");
        add(6, "WMA");
        add(7, "OGG", "OGA");
        add(8, "AAC");
        add(9, "MKA");
        add(10, "FLAC");
        add(11, "MID", "MIDI", "XMF", "RTTTL", "RTX", "OTA", "MXMF");
        add(12, "SMF");
        add(13, "IMY");
        // Several extensions can share a code: MPEG, MPG and MP4 all map to 21.
        add(21, "MPEG", "MPG", "MP4");
        add(22, "M4V");
        add(23, "3GP", "3GPP");
        add(24, "3G2", "3GPP2");
        add(25, "WMV");
        add(26, "ASF");
        add(27, "MKV");
        add(28, "TS");
        add(29, "AVI");
        add(30, "WEBM");
        add(31, "JPG", "JPEG");
        add(32, "GIF");
        add(33, "PNG");
        add(34, "BMP");
        add(35, "WBMP");
        add(36, "WEBP");
        add(200, "MP2TS");
        add(201, "MOV");
        add(300, "DNG");
        add(301, "CR2");
        add(302, "NEF");
        add(303, "NRW");
        add(304, "ARW");
        add(305, "RW2");
        add(306, "ORF");
        add(307, "RAF");
        add(308, "PEF");
        add(309, "SRW");
    }
}
