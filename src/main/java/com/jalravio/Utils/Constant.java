/*
 * Collects compile-time constants that have no behaviour of their own: integer defaults (size, arc
 * width, text sizes, value range, start and sweep angles, animation time, wave height), two sample
 * rates, and string keys for sound, file, language, grammar and offline-resource options. All are
 * static final primitives or strings, so javac inlines them into the classes that read them. A
 * changed value therefore takes effect only after those classes are recompiled.
 */
package com.jalravio.Utils;

public class Constant {
    // 常量
    public static final int DEFAULT_SIZE = 150;// 默认的大小
    /**
     * Arc width, hint size and value size are all 15 but are separate constants, so changing one
     * leaves the others as they are.
     */
    public static final int DEFAULT_ARC_WIDTH = 15;//默认弧线的宽度
    public static final int DEFAULT_UNIT_SIZE = 30;  // 默认单位字体大小
    public static final int DEFAULT_HINT_SIZE = 15;  // 默认提示字体大小
    public static final int DEFAULT_VALUE_SIZE = 15;  // 默认数值字体大小
    public static final int DEFAULT_MAX_VALUE = 100;  //默认最大值
    /**
     * A start of 270 with a sweep of 360 describes a full turn that begins at 270 degrees.
     */
    public static final int DEFAULT_START_ANGLE = 270;
    public static final int DEFAULT_SWEEP_ANGLE = 360;
    /**
     * Half of DEFAULT_MAX_VALUE: 50 out of 100.
     */
    public static final int DEFAULT_VALUE = 50;//默认值
    public static final int DEFAULT_ANIM_TIME = 1000;// 动画的默认时间
    public static final boolean ANTI_ALIAS = true;// 抗锯齿
    public static final int DEFAULT_WAVE_HEIGHT = 40;

    /**
     * Rates in samples per second. The comment on EXTRA_SAMPLE says it takes one of these two
     * values.
     */
    public final static int SAMPLE_8K = 8000;
    public final static int SAMPLE_16K = 16000;
    public final static String EXTRA_SOUND_START = "sound_start";
    public final static String EXTRA_SOUND_END = "sound_end";
    public final static String EXTRA_SOUND_SUCCESS = "sound_success";
    public final static String EXTRA_SOUND_ERROR = "sound_error";
    public final static String EXTRA_SOUND_CANCEL = "sound_cancel";


    public final static String EXTRA_KEY = "key";
    public final static String EXTRA_SECRET = "secret";



    public final static String EXTRA_INFILE = "infile";

    public final static String EXTRA_OUTFILE = "outfile";
    public final static String EXTRA_PROP = "prop";

    public final static String EXTRA_LANGUAGE = "language";
    public final static String EXTRA_NLU = "nlu";
    public final static String EXTRA_VAD = "vad";
    public final static String VAD_SEARCH = "search";
    public final static String VAD_INPUT = "input";

    public final static String EXTRA_SAMPLE = "sample"; // 设置采样率，16000或8000
    public final static String EXTRA_LICENSE_FILE_PATH = "license-file-path";
    public final static String EXTRA_GRAMMAR = "grammar";

    public final static String EXTRA_OFFLINE_ASR_BASE_FILE_PATH = "asr-base-file-path";

    public final static String EXTRA_OFFLINE_SLOT_DATA = "slot-data";

    public final static String EXTRA_OFFLINE_SLOT_NAME = "name";
    public final static String EXTRA_OFFLINE_SLOT_SONG = "song";
    public final static String EXTRA_OFFLINE_SLOT_APP = "app";
    public final static String EXTRA_OFFLINE_SLOT_USERCOMMAND = "usercommand";

    public final static String EXTRA_OFFLINE_LM_RES_FILE_PATH = "lm-res-file-path";
    public final static String EXTRA_RES_FILE = "res-file";
    public final static String EXTRA_KWS_FILE = "kws-file";

}
