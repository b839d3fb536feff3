/*
 * Holds a fixed table of integer attribute id arrays, one public static final int[] per group,
 * with no behaviour beyond initializing the fields. The class cannot be instantiated, so each
 * array is reached through its static field and is created once, when the class is initialized.
 * Every non-empty array lists its ids in strictly ascending order. The same id can appear in
 * several arrays, so each array is its own selection rather than a slice of a partition. Code that
 * reads an array finds each id by its position, so an id's index within its array is part of the
 * contract.
 */
package com.google.android.ads.consent;

/**
 * Attribute id arrays used when reading styled resource attributes.
 */
public final class R$styleable {
    /**
     * The private constructor leaves the static fields as the only entry points, since nothing
     * here needs an instance.
     */
    private R$styleable() {
    }

    /**
     * Twenty-nine ascending ids, five of which (2130968657, 2130968664, 2130969040, 2130969476,
     * 2130969594) recur in sharedCustomAttrs at indices 0, 1, 3, 4 and 5 rather than at their
     * positions here.
     */
    public static final int[] largeCustomAttrs = new int[]{
            2130968657, 2130968664, 2130968665, 2130968840, 2130968841,
            2130968842, 2130968843, 2130968844, 2130968845, 2130968883,
            2130968901, 2130968902, 2130968948, 2130969040, 2130969047,
            2130969053, 2130969054, 2130969057, 2130969076, 2130969094,
            2130969210, 2130969315, 2130969363, 2130969372, 2130969373,
            2130969472, 2130969476, 2130969582, 2130969594,
    };

    /**
     * A single-element array whose only id sits at index 0; the same id also opens
     * linearLayoutParamsAttrs.
     */
    public static final int[] layoutGravityAttrs = new int[]{
            16842931,
    };

    public static final int[] minWidthAttrs = new int[]{
            16843071,
    };

    /**
     * Zero length, so it selects no attributes, and any index read on it throws
     * ArrayIndexOutOfBoundsException instead of yielding a default.
     */
    public static final int[] emptyAttrs = new int[]{
    };

    public static final int[] sharedCustomAttrs = new int[]{
            2130968657, 2130968664, 2130968800, 2130969040, 2130969476, 2130969594,
    };

    public static final int[] customAttrPair = new int[]{
            2130968969, 2130969082,
    };

    /**
     * One id from the smaller numeric range sits at index 0, ahead of seven from the larger range,
     * which keeps the order ascending across both ranges.
     */
    public static final int[] layoutCustomAttrs = new int[]{
            16842994, 2130968714, 2130968715, 2130969199, 2130969200,
            2130969311, 2130969430, 2130969432,
    };

    /**
     * Holds the same six ids in the same order as stateDrawableAttrs but is a separate array
     * object, so changing the elements of one leaves the other as it was.
     */
    public static final int[] animatedStateDrawableAttrs = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
    };

    public static final int[] idDrawableAttrs = new int[]{
            16842960, 16843161,
    };

    /**
     * 16843161 comes first here and also appears at index 1 of idDrawableAttrs and index 0 of
     * drawableAttrs, so its index depends on which array is read.
     */
    public static final int[] transitionAttrs = new int[]{
            16843161, 16843849, 16843850, 16843851,
    };

    public static final int[] srcAttrs = new int[]{
            16843033, 2130969450, 2130969580, 2130969581,
    };

    public static final int[] thumbAttrs = new int[]{
            16843074, 2130969576, 2130969577, 2130969578,
    };

    public static final int[] textDrawableAttrs = new int[]{
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666,
            16843667,
    };

    /**
     * Includes 2130969017, 2130969026, 2130969516 and 2130969551 at indices 15, 16, 19 and 20, the
     * same four ids that occupy indices 12 to 15 in textAppearanceAttrs, so an index valid for one
     * array does not carry over to the other.
     */
    public static final int[] textAppearanceCustomAttrs = new int[]{
            16842804, 2130968651, 2130968652, 2130968653, 2130968654,
            2130968655, 2130968932, 2130968933, 2130968934, 2130968935,
            2130968937, 2130968938, 2130968939, 2130968940, 2130968995,
            2130969017, 2130969026, 2130969116, 2130969192, 2130969516,
            2130969551,
    };

    /**
     * The largest array here, with 127 ids: two from the smaller range lead, and the rest follow
     * in ascending order with gaps where values are skipped.
     */
    public static final int[] themeAttrs = new int[]{
            16842839, 16842926, 2130968578, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
            2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596,
            2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968609, 2130968610, 2130968614,
            2130968618, 2130968619, 2130968620, 2130968621, 2130968650,
            2130968690, 2130968707, 2130968708, 2130968709, 2130968710,
            2130968711, 2130968717, 2130968718, 2130968740, 2130968749,
            2130968808, 2130968809, 2130968810, 2130968811, 2130968812,
            2130968813, 2130968814, 2130968821, 2130968822, 2130968829,
            2130968855, 2130968897, 2130968898, 2130968899, 2130968903,
            2130968905, 2130968942, 2130968943, 2130968945, 2130968946,
            2130968947, 2130969053, 2130969070, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969201, 2130969202, 2130969203,
            2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969340, 2130969341, 2130969342, 2130969362,
            2130969364, 2130969383, 2130969385, 2130969386, 2130969387,
            2130969410, 2130969411, 2130969412, 2130969413, 2130969442,
            2130969443, 2130969483, 2130969527, 2130969529, 2130969530,
            2130969531, 2130969533, 2130969534, 2130969535, 2130969536,
            2130969545, 2130969546, 2130969596, 2130969597, 2130969598,
            2130969599, 2130969629, 2130969643, 2130969644, 2130969645,
            2130969646, 2130969647, 2130969648, 2130969649, 2130969650,
            2130969651, 2130969652,
    };

    public static final int[] singleCustomAttrs = new int[]{
            2130968622,
    };

    public static final int[] colorAlphaAttrs = new int[]{
            16843173, 16843551, 2130968623,
    };

    public static final int[] buttonAttrs = new int[]{
            16843015, 2130968712, 2130968719, 2130968720,
    };

    public static final int[] customAttrOctet = new int[]{
            2130968646, 2130968647, 2130968671, 2130968807, 2130968936,
            2130969032, 2130969441, 2130969564,
    };

    /**
     * Seven ids forming an unbroken run, so index i holds 2130969018 plus i; for example, index 4
     * holds 2130969022.
     */
    public static final int[] consecutiveCustomAttrs = new int[]{
            2130969018, 2130969019, 2130969020, 2130969021, 2130969022,
            2130969023, 2130969024,
    };

    public static final int[] fontAttrs = new int[]{
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969016,
            2130969025, 2130969026, 2130969027, 2130969623,
    };

    public static final int[] nameIdTagAttrs = new int[]{
            16842755, 16842960, 16842961,
    };

    /**
     * Equals nameIdTagAttrs without 16842960, which moves 16842961 from index 2 there to index 1
     * here.
     */
    public static final int[] nameTagAttrs = new int[]{
            16842755, 16842961,
    };

    public static final int[] gradientAttrs = new int[]{
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051,
    };

    /**
     * Its first id, 16843173, is also the first id of colorAlphaAttrs, so both arrays read that
     * attribute at index 0.
     */
    public static final int[] gradientItemAttrs = new int[]{
            16843173, 16844052,
    };

    public static final int[] linearLayoutAttrs = new int[]{
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968902,
            2130968904, 2130969267, 2130969426,
    };

    public static final int[] linearLayoutParamsAttrs = new int[]{
            16842931, 16842996, 16842997, 16843137,
    };

    public static final int[] dropDownOffsetAttrs = new int[]{
            16843436, 16843437,
    };

    public static final int[] menuGroupAttrs = new int[]{
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
    };

    /**
     * Twenty-three ids that include five of menuGroupAttrs' six, but not 16843232, with other ids
     * interleaved, so a shared id such as 16843156 sits at index 4 here and index 2 there.
     */
    public static final int[] menuItemAttrs = new int[]{
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
            16843375, 2130968591, 2130968611, 2130968613, 2130968624,
            2130968839, 2130969063, 2130969064, 2130969322, 2130969424,
            2130969601,
    };

    public static final int[] menuViewAttrs = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969368, 2130969470,
    };

    public static final int[] popupAttrs = new int[]{
            16843126, 16843465, 2130969330,
    };

    public static final int[] otherSingleCustomAttrs = new int[]{
            2130969459,
    };

    public static final int[] otherCustomAttrPair = new int[]{
            2130969332, 2130969338,
    };

    /**
     * Seventeen ids; its first, 16842970, also appears at index 1 of themeFocusAttrs.
     */
    public static final int[] searchInputAttrs = new int[]{
            16842970, 16843039, 16843296, 16843364, 2130968793, 2130968830,
            2130968892, 2130969034, 2130969065, 2130969117, 2130969380,
            2130969381, 2130969408, 2130969409, 2130969471, 2130969480,
            2130969635,
    };

    public static final int[] dropDownListAttrs = new int[]{
            16842930, 16843126, 16843131, 16843362, 2130969363,
    };

    /**
     * Element for element identical to animatedStateDrawableAttrs, so an index into one selects
     * the same id in the other only while both keep this order.
     */
    public static final int[] stateDrawableAttrs = new int[]{
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
    };

    public static final int[] drawableAttrs = new int[]{
            16843161,
    };

    /**
     * Fourteen ids; 16843074 is at index 2 here but at index 0 of thumbAttrs, which shows how
     * positions shift between overlapping arrays.
     */
    public static final int[] switchAttrs = new int[]{
            16843044, 16843045, 16843074, 2130969429, 2130969444, 2130969481,
            2130969482, 2130969484, 2130969570, 2130969571, 2130969572,
            2130969605, 2130969612, 2130969613,
    };

    public static final int[] textAppearanceAttrs = new int[]{
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130969017, 2130969026, 2130969516, 2130969551,
    };

    /**
     * Thirty ids, including the run 2130968840 to 2130968845 that also appears contiguously in
     * largeCustomAttrs, though starting at index 5 here rather than index 3.
     */
    public static final int[] gravityMinHeightAttrs = new int[]{
            16842927, 16843072, 2130968713, 2130968801, 2130968802,
            2130968840, 2130968841, 2130968842, 2130968843, 2130968844,
            2130968845, 2130969210, 2130969211, 2130969260, 2130969268,
            2130969312, 2130969313, 2130969363, 2130969472, 2130969474,
            2130969475, 2130969582, 2130969586, 2130969587, 2130969588,
            2130969589, 2130969590, 2130969591, 2130969592, 2130969593,
    };

    public static final int[] themeFocusAttrs = new int[]{
            16842752, 16842970, 2130969334, 2130969337, 2130969562,
    };

    public static final int[] backgroundAttrs = new int[]{
            16842964, 2130968666, 2130968667,
    };

    /**
     * Ends with the adjacent values 16842994 and 16842995; 16842994 also leads layoutCustomAttrs,
     * and 16842960 at index 0 also appears in several other arrays at different indices.
     */
    public static final int[] inflateAttrs = new int[]{
            16842960, 16842994, 16842995,
    };

};
