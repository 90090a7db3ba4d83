/*
 * Holds fixed integer tables and no methods: each STYLEABLE_n field is an array of ids, and each
 * STYLEABLE_n_INDEX_m constant is a position inside the array with the same n, with m always equal
 * to the constant's value. Callers pair the two, reading STYLEABLE_n[STYLEABLE_n_INDEX_m] or
 * walking results laid out in the same order as that array. Every member is a public static final
 * field, set when the class is initialised. A position is only meaningful against its own array,
 * because one id can sit at different slots in different sets. Not every array has position
 * constants, and some sets have names for only part of their slots.
 */
package app.resources;

// Sets of attribute ids (STYLEABLE_n) and the positions of single attributes within them (STYLEABLE_n_INDEX_m).
public final class ResourceIds {

	/**
	 * Positions into STYLEABLE_11, which has eight entries, so 0 through 7 name every slot; for
	 * example STYLEABLE_11[STYLEABLE_11_INDEX_3] reads 2130969072. Because these are static final
	 * ints with constant values, Java copies the number into each caller at compile time, so
	 * editing a value here only reaches callers once they are rebuilt too.
	 */
	public final static int STYLEABLE_11_INDEX_0 = 0;
	public final static int STYLEABLE_11_INDEX_1 = 1;
	public final static int STYLEABLE_11_INDEX_2 = 2;
	public final static int STYLEABLE_11_INDEX_3 = 3;
	public final static int STYLEABLE_11_INDEX_4 = 4;
	public final static int STYLEABLE_11_INDEX_5 = 5;
	public final static int STYLEABLE_11_INDEX_6 = 6;
	/**
	 * Last valid slot of STYLEABLE_11; a position of 8 would be past the end and throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static int STYLEABLE_11_INDEX_7 = 7;
	/**
	 * STYLEABLE_13 has three entries, and these name all of them;
	 * STYLEABLE_13[STYLEABLE_13_INDEX_2] reads 2130969434.
	 */
	public final static int STYLEABLE_13_INDEX_0 = 0;
	public final static int STYLEABLE_13_INDEX_1 = 1;
	public final static int STYLEABLE_13_INDEX_2 = 2;
	/**
	 * STYLEABLE_19 has twelve entries, covered by positions 0 through 11; tracing one,
	 * STYLEABLE_19[STYLEABLE_19_INDEX_8] skips the six entries that start with 21309686 and the
	 * two at 6 and 7 and lands on 2130969506.
	 */
	public final static int STYLEABLE_19_INDEX_0 = 0;
	public final static int STYLEABLE_19_INDEX_1 = 1;
	public final static int STYLEABLE_19_INDEX_2 = 2;
	public final static int STYLEABLE_19_INDEX_3 = 3;
	public final static int STYLEABLE_19_INDEX_4 = 4;
	public final static int STYLEABLE_19_INDEX_5 = 5;
	public final static int STYLEABLE_19_INDEX_6 = 6;
	public final static int STYLEABLE_19_INDEX_7 = 7;
	public final static int STYLEABLE_19_INDEX_8 = 8;
	public final static int STYLEABLE_19_INDEX_9 = 9;
	public final static int STYLEABLE_19_INDEX_10 = 10;
	public final static int STYLEABLE_19_INDEX_11 = 11;
	/**
	 * STYLEABLE_23 holds nineteen entries, but positions are named only for 0 through 17, so the
	 * last entry, 2130969789 at slot 18, has no constant here. STYLEABLE_23[STYLEABLE_23_INDEX_3]
	 * reads 2130968665, the first entry after the three smaller ids at the front.
	 */
	public final static int STYLEABLE_23_INDEX_0 = 0;
	public final static int STYLEABLE_23_INDEX_1 = 1;
	public final static int STYLEABLE_23_INDEX_2 = 2;
	public final static int STYLEABLE_23_INDEX_3 = 3;
	public final static int STYLEABLE_23_INDEX_4 = 4;
	public final static int STYLEABLE_23_INDEX_5 = 5;
	public final static int STYLEABLE_23_INDEX_6 = 6;
	public final static int STYLEABLE_23_INDEX_7 = 7;
	public final static int STYLEABLE_23_INDEX_8 = 8;
	public final static int STYLEABLE_23_INDEX_9 = 9;
	public final static int STYLEABLE_23_INDEX_10 = 10;
	public final static int STYLEABLE_23_INDEX_11 = 11;
	public final static int STYLEABLE_23_INDEX_12 = 12;
	public final static int STYLEABLE_23_INDEX_13 = 13;
	public final static int STYLEABLE_23_INDEX_14 = 14;
	public final static int STYLEABLE_23_INDEX_15 = 15;
	public final static int STYLEABLE_23_INDEX_16 = 16;
	public final static int STYLEABLE_23_INDEX_17 = 17;
	/**
	 * The only named position for STYLEABLE_25, whose thirteen entries run from slot 0 to 12;
	 * STYLEABLE_25[3] reads 2130968742. The value 3 is used as it stands, not as a count of the
	 * constants defined for this set.
	 */
	public final static int STYLEABLE_25_INDEX_3 = 3;
	/**
	 * Positions into STYLEABLE_26, a 42-entry array whose last valid slot is 41. Names exist for 0
	 * through 37 and 39 through 41; slot 38 has none. Worked example: the first seven entries sit
	 * at 0 through 6, so STYLEABLE_26[STYLEABLE_26_INDEX_7] reads 2130968814.
	 */
	public final static int STYLEABLE_26_INDEX_0 = 0;
	public final static int STYLEABLE_26_INDEX_1 = 1;
	public final static int STYLEABLE_26_INDEX_2 = 2;
	public final static int STYLEABLE_26_INDEX_3 = 3;
	public final static int STYLEABLE_26_INDEX_4 = 4;
	public final static int STYLEABLE_26_INDEX_5 = 5;
	public final static int STYLEABLE_26_INDEX_6 = 6;
	public final static int STYLEABLE_26_INDEX_7 = 7;
	public final static int STYLEABLE_26_INDEX_8 = 8;
	public final static int STYLEABLE_26_INDEX_9 = 9;
	public final static int STYLEABLE_26_INDEX_10 = 10;
	public final static int STYLEABLE_26_INDEX_11 = 11;
	public final static int STYLEABLE_26_INDEX_12 = 12;
	public final static int STYLEABLE_26_INDEX_13 = 13;
	public final static int STYLEABLE_26_INDEX_14 = 14;
	public final static int STYLEABLE_26_INDEX_15 = 15;
	public final static int STYLEABLE_26_INDEX_16 = 16;
	public final static int STYLEABLE_26_INDEX_17 = 17;
	public final static int STYLEABLE_26_INDEX_18 = 18;
	public final static int STYLEABLE_26_INDEX_19 = 19;
	public final static int STYLEABLE_26_INDEX_20 = 20;
	public final static int STYLEABLE_26_INDEX_21 = 21;
	public final static int STYLEABLE_26_INDEX_22 = 22;
	public final static int STYLEABLE_26_INDEX_23 = 23;
	public final static int STYLEABLE_26_INDEX_24 = 24;
	public final static int STYLEABLE_26_INDEX_25 = 25;
	public final static int STYLEABLE_26_INDEX_26 = 26;
	public final static int STYLEABLE_26_INDEX_27 = 27;
	public final static int STYLEABLE_26_INDEX_28 = 28;
	public final static int STYLEABLE_26_INDEX_29 = 29;
	public final static int STYLEABLE_26_INDEX_30 = 30;
	public final static int STYLEABLE_26_INDEX_31 = 31;
	public final static int STYLEABLE_26_INDEX_32 = 32;
	public final static int STYLEABLE_26_INDEX_33 = 33;
	public final static int STYLEABLE_26_INDEX_34 = 34;
	public final static int STYLEABLE_26_INDEX_35 = 35;
	public final static int STYLEABLE_26_INDEX_36 = 36;
	public final static int STYLEABLE_26_INDEX_37 = 37;
	/**
	 * The value stays 39 even though 38 has no constant; positions are not renumbered, so each
	 * name keeps pointing at its true slot, here 2130969797.
	 */
	public final static int STYLEABLE_26_INDEX_39 = 39;
	public final static int STYLEABLE_26_INDEX_40 = 40;
	/**
	 * Last slot of STYLEABLE_26; STYLEABLE_26[41] reads 2130969987.
	 */
	public final static int STYLEABLE_26_INDEX_41 = 41;
	/**
	 * STYLEABLE_27 has seven entries, named 0 through 6; STYLEABLE_27[STYLEABLE_27_INDEX_4] reads
	 * 2130969783.
	 */
	public final static int STYLEABLE_27_INDEX_0 = 0;
	public final static int STYLEABLE_27_INDEX_1 = 1;
	public final static int STYLEABLE_27_INDEX_2 = 2;
	public final static int STYLEABLE_27_INDEX_3 = 3;
	public final static int STYLEABLE_27_INDEX_4 = 4;
	public final static int STYLEABLE_27_INDEX_5 = 5;
	public final static int STYLEABLE_27_INDEX_6 = 6;
	/**
	 * Both slots of the two-entry STYLEABLE_29.
	 */
	public final static int STYLEABLE_29_INDEX_0 = 0;
	public final static int STYLEABLE_29_INDEX_1 = 1;
	/**
	 * All three slots of STYLEABLE_30; STYLEABLE_30[STYLEABLE_30_INDEX_1] reads 2130969494, the
	 * same id that fills the one-entry STYLEABLE_100.
	 */
	public final static int STYLEABLE_30_INDEX_0 = 0;
	public final static int STYLEABLE_30_INDEX_1 = 1;
	public final static int STYLEABLE_30_INDEX_2 = 2;
	/**
	 * STYLEABLE_31 has twenty-three entries, named 0 through 22 without a break;
	 * STYLEABLE_31[STYLEABLE_31_INDEX_22] reads 2130970034 and is the last valid read.
	 */
	public final static int STYLEABLE_31_INDEX_0 = 0;
	public final static int STYLEABLE_31_INDEX_1 = 1;
	public final static int STYLEABLE_31_INDEX_2 = 2;
	public final static int STYLEABLE_31_INDEX_3 = 3;
	public final static int STYLEABLE_31_INDEX_4 = 4;
	public final static int STYLEABLE_31_INDEX_5 = 5;
	public final static int STYLEABLE_31_INDEX_6 = 6;
	public final static int STYLEABLE_31_INDEX_7 = 7;
	public final static int STYLEABLE_31_INDEX_8 = 8;
	public final static int STYLEABLE_31_INDEX_9 = 9;
	public final static int STYLEABLE_31_INDEX_10 = 10;
	public final static int STYLEABLE_31_INDEX_11 = 11;
	public final static int STYLEABLE_31_INDEX_12 = 12;
	public final static int STYLEABLE_31_INDEX_13 = 13;
	public final static int STYLEABLE_31_INDEX_14 = 14;
	public final static int STYLEABLE_31_INDEX_15 = 15;
	public final static int STYLEABLE_31_INDEX_16 = 16;
	public final static int STYLEABLE_31_INDEX_17 = 17;
	public final static int STYLEABLE_31_INDEX_18 = 18;
	public final static int STYLEABLE_31_INDEX_19 = 19;
	public final static int STYLEABLE_31_INDEX_20 = 20;
	public final static int STYLEABLE_31_INDEX_21 = 21;
	public final static int STYLEABLE_31_INDEX_22 = 22;
	/**
	 * Both slots of the two-entry STYLEABLE_32.
	 */
	public final static int STYLEABLE_32_INDEX_0 = 0;
	public final static int STYLEABLE_32_INDEX_1 = 1;
	/**
	 * STYLEABLE_44 has six entries and names 0 and 2 through 5; slot 1, which holds 2130969072,
	 * has no constant of its own here. STYLEABLE_44[STYLEABLE_44_INDEX_5] reads 2130969813.
	 */
	public final static int STYLEABLE_44_INDEX_0 = 0;
	public final static int STYLEABLE_44_INDEX_2 = 2;
	public final static int STYLEABLE_44_INDEX_3 = 3;
	public final static int STYLEABLE_44_INDEX_4 = 4;
	public final static int STYLEABLE_44_INDEX_5 = 5;
	/**
	 * Both slots of STYLEABLE_45; slot 0 holds 2130968681, the same id as the single entry of
	 * STYLEABLE_47.
	 */
	public final static int STYLEABLE_45_INDEX_0 = 0;
	public final static int STYLEABLE_45_INDEX_1 = 1;
	/**
	 * STYLEABLE_46 has seventeen entries; names cover 0 through 12 and then 15 and 16, leaving 13
	 * and 14 without constants. The shared id 2130969072 sits at slot 4 here, but at 3 in
	 * STYLEABLE_11 and at 1 in STYLEABLE_44, which is why a position must be used only with its
	 * own array.
	 */
	public final static int STYLEABLE_46_INDEX_0 = 0;
	public final static int STYLEABLE_46_INDEX_1 = 1;
	public final static int STYLEABLE_46_INDEX_2 = 2;
	public final static int STYLEABLE_46_INDEX_3 = 3;
	public final static int STYLEABLE_46_INDEX_4 = 4;
	public final static int STYLEABLE_46_INDEX_5 = 5;
	public final static int STYLEABLE_46_INDEX_6 = 6;
	public final static int STYLEABLE_46_INDEX_7 = 7;
	public final static int STYLEABLE_46_INDEX_8 = 8;
	public final static int STYLEABLE_46_INDEX_9 = 9;
	public final static int STYLEABLE_46_INDEX_10 = 10;
	public final static int STYLEABLE_46_INDEX_11 = 11;
	public final static int STYLEABLE_46_INDEX_12 = 12;
	/**
	 * Keeps its value 15 after 12; STYLEABLE_46[15] reads 2130969797 and slot 16 is the last.
	 */
	public final static int STYLEABLE_46_INDEX_15 = 15;
	public final static int STYLEABLE_46_INDEX_16 = 16;
	/**
	 * STYLEABLE_47 has one entry, so 0 is its only valid slot.
	 */
	public final static int STYLEABLE_47_INDEX_0 = 0;
	/**
	 * Both slots of STYLEABLE_48.
	 */
	public final static int STYLEABLE_48_INDEX_0 = 0;
	public final static int STYLEABLE_48_INDEX_1 = 1;
	/**
	 * All three slots of STYLEABLE_51; STYLEABLE_51[STYLEABLE_51_INDEX_1] reads 16843264.
	 */
	public final static int STYLEABLE_51_INDEX_0 = 0;
	public final static int STYLEABLE_51_INDEX_1 = 1;
	public final static int STYLEABLE_51_INDEX_2 = 2;
	/**
	 * STYLEABLE_68 has a single entry, 16843296; the same id sits at slot 2 of STYLEABLE_106.
	 */
	public final static int STYLEABLE_68_INDEX_0 = 0;
	/**
	 * STYLEABLE_69 has twenty-one entries; names cover 0 through 16 and then 19 and 20.
	 * STYLEABLE_69[STYLEABLE_69_INDEX_20] reads 2130969861, the last entry, and slot 9 holds
	 * 2130969072.
	 */
	public final static int STYLEABLE_69_INDEX_0 = 0;
	public final static int STYLEABLE_69_INDEX_1 = 1;
	public final static int STYLEABLE_69_INDEX_2 = 2;
	public final static int STYLEABLE_69_INDEX_3 = 3;
	public final static int STYLEABLE_69_INDEX_4 = 4;
	public final static int STYLEABLE_69_INDEX_5 = 5;
	public final static int STYLEABLE_69_INDEX_6 = 6;
	public final static int STYLEABLE_69_INDEX_7 = 7;
	public final static int STYLEABLE_69_INDEX_8 = 8;
	public final static int STYLEABLE_69_INDEX_9 = 9;
	public final static int STYLEABLE_69_INDEX_10 = 10;
	public final static int STYLEABLE_69_INDEX_11 = 11;
	public final static int STYLEABLE_69_INDEX_12 = 12;
	public final static int STYLEABLE_69_INDEX_13 = 13;
	public final static int STYLEABLE_69_INDEX_14 = 14;
	public final static int STYLEABLE_69_INDEX_15 = 15;
	public final static int STYLEABLE_69_INDEX_16 = 16;
	/**
	 * Value 19 follows 16 directly; slots 17 and 18 have no constants, and STYLEABLE_69[19] reads
	 * 2130969860.
	 */
	public final static int STYLEABLE_69_INDEX_19 = 19;
	public final static int STYLEABLE_69_INDEX_20 = 20;
	/**
	 * All three slots of STYLEABLE_70.
	 */
	public final static int STYLEABLE_70_INDEX_0 = 0;
	public final static int STYLEABLE_70_INDEX_1 = 1;
	public final static int STYLEABLE_70_INDEX_2 = 2;
	/**
	 * STYLEABLE_71 has ten entries and its names begin at 1, covering 1 to 4 and 6 to 9; slot 0
	 * (16843277) and slot 5 have no constants. STYLEABLE_71[STYLEABLE_71_INDEX_9] reads
	 * 2130970113.
	 */
	public final static int STYLEABLE_71_INDEX_1 = 1;
	public final static int STYLEABLE_71_INDEX_2 = 2;
	public final static int STYLEABLE_71_INDEX_3 = 3;
	public final static int STYLEABLE_71_INDEX_4 = 4;
	/**
	 * Value 6 follows 4; STYLEABLE_71[6] reads 2130969713.
	 */
	public final static int STYLEABLE_71_INDEX_6 = 6;
	public final static int STYLEABLE_71_INDEX_7 = 7;
	public final static int STYLEABLE_71_INDEX_8 = 8;
	public final static int STYLEABLE_71_INDEX_9 = 9;
	/**
	 * STYLEABLE_72 has ten entries, all named from 0 to 9; STYLEABLE_72[STYLEABLE_72_INDEX_4]
	 * reads 2130969325, the first entry after the four smaller ids.
	 */
	public final static int STYLEABLE_72_INDEX_0 = 0;
	public final static int STYLEABLE_72_INDEX_1 = 1;
	public final static int STYLEABLE_72_INDEX_2 = 2;
	public final static int STYLEABLE_72_INDEX_3 = 3;
	public final static int STYLEABLE_72_INDEX_4 = 4;
	public final static int STYLEABLE_72_INDEX_5 = 5;
	public final static int STYLEABLE_72_INDEX_6 = 6;
	public final static int STYLEABLE_72_INDEX_7 = 7;
	public final static int STYLEABLE_72_INDEX_8 = 8;
	public final static int STYLEABLE_72_INDEX_9 = 9;
	/**
	 * STYLEABLE_73 has twelve entries; names cover 0 through 6 and then 10 and 11, so 7, 8 and 9
	 * have none. STYLEABLE_73[STYLEABLE_73_INDEX_11] reads 2130969861.
	 */
	public final static int STYLEABLE_73_INDEX_0 = 0;
	public final static int STYLEABLE_73_INDEX_1 = 1;
	public final static int STYLEABLE_73_INDEX_2 = 2;
	public final static int STYLEABLE_73_INDEX_3 = 3;
	public final static int STYLEABLE_73_INDEX_4 = 4;
	public final static int STYLEABLE_73_INDEX_5 = 5;
	public final static int STYLEABLE_73_INDEX_6 = 6;
	/**
	 * Value 10 after 6; STYLEABLE_73[10] reads 2130969860.
	 */
	public final static int STYLEABLE_73_INDEX_10 = 10;
	public final static int STYLEABLE_73_INDEX_11 = 11;
	/**
	 * Both slots of STYLEABLE_74, which holds the same two ids in the same order as STYLEABLE_76,
	 * so positions 0 and 1 read the same values from either array.
	 */
	public final static int STYLEABLE_74_INDEX_0 = 0;
	public final static int STYLEABLE_74_INDEX_1 = 1;
	/**
	 * Both slots of STYLEABLE_76; see the matching contents of STYLEABLE_74.
	 */
	public final static int STYLEABLE_76_INDEX_0 = 0;
	public final static int STYLEABLE_76_INDEX_1 = 1;
	/**
	 * Both slots of STYLEABLE_77.
	 */
	public final static int STYLEABLE_77_INDEX_0 = 0;
	public final static int STYLEABLE_77_INDEX_1 = 1;
	/**
	 * All three slots of STYLEABLE_78, which differs from STYLEABLE_79 only at slot 0.
	 */
	public final static int STYLEABLE_78_INDEX_0 = 0;
	public final static int STYLEABLE_78_INDEX_1 = 1;
	public final static int STYLEABLE_78_INDEX_2 = 2;
	/**
	 * All three slots of STYLEABLE_79; slots 1 and 2 read the same ids as in STYLEABLE_78.
	 */
	public final static int STYLEABLE_79_INDEX_0 = 0;
	public final static int STYLEABLE_79_INDEX_1 = 1;
	public final static int STYLEABLE_79_INDEX_2 = 2;
	/**
	 * All three slots of STYLEABLE_81; STYLEABLE_81[STYLEABLE_81_INDEX_2] reads 2130970020.
	 */
	public final static int STYLEABLE_81_INDEX_0 = 0;
	public final static int STYLEABLE_81_INDEX_1 = 1;
	public final static int STYLEABLE_81_INDEX_2 = 2;
	/**
	 * STYLEABLE_94 has thirty-four entries; names cover 0 through 26 and then 29 through 33,
	 * leaving 27 and 28 without constants. STYLEABLE_94[STYLEABLE_94_INDEX_4] reads 2130968698,
	 * the first entry after the four smaller ids.
	 */
	public final static int STYLEABLE_94_INDEX_0 = 0;
	public final static int STYLEABLE_94_INDEX_1 = 1;
	public final static int STYLEABLE_94_INDEX_2 = 2;
	public final static int STYLEABLE_94_INDEX_3 = 3;
	public final static int STYLEABLE_94_INDEX_4 = 4;
	public final static int STYLEABLE_94_INDEX_5 = 5;
	public final static int STYLEABLE_94_INDEX_6 = 6;
	public final static int STYLEABLE_94_INDEX_7 = 7;
	public final static int STYLEABLE_94_INDEX_8 = 8;
	public final static int STYLEABLE_94_INDEX_9 = 9;
	public final static int STYLEABLE_94_INDEX_10 = 10;
	public final static int STYLEABLE_94_INDEX_11 = 11;
	public final static int STYLEABLE_94_INDEX_12 = 12;
	public final static int STYLEABLE_94_INDEX_13 = 13;
	public final static int STYLEABLE_94_INDEX_14 = 14;
	public final static int STYLEABLE_94_INDEX_15 = 15;
	public final static int STYLEABLE_94_INDEX_16 = 16;
	public final static int STYLEABLE_94_INDEX_17 = 17;
	public final static int STYLEABLE_94_INDEX_18 = 18;
	public final static int STYLEABLE_94_INDEX_19 = 19;
	public final static int STYLEABLE_94_INDEX_20 = 20;
	public final static int STYLEABLE_94_INDEX_21 = 21;
	public final static int STYLEABLE_94_INDEX_22 = 22;
	public final static int STYLEABLE_94_INDEX_23 = 23;
	public final static int STYLEABLE_94_INDEX_24 = 24;
	public final static int STYLEABLE_94_INDEX_25 = 25;
	public final static int STYLEABLE_94_INDEX_26 = 26;
	/**
	 * Value 29 follows 26; STYLEABLE_94[29] reads 2130969864 and slot 33, 2130970042, is the last.
	 */
	public final static int STYLEABLE_94_INDEX_29 = 29;
	public final static int STYLEABLE_94_INDEX_30 = 30;
	public final static int STYLEABLE_94_INDEX_31 = 31;
	public final static int STYLEABLE_94_INDEX_32 = 32;
	public final static int STYLEABLE_94_INDEX_33 = 33;
	/**
	 * STYLEABLE_100 has one entry, 2130969494.
	 */
	public final static int STYLEABLE_100_INDEX_0 = 0;
	/**
	 * STYLEABLE_104 has one entry, 2130969317.
	 */
	public final static int STYLEABLE_104_INDEX_0 = 0;
	/**
	 * STYLEABLE_105 has one entry, 2130968688.
	 */
	public final static int STYLEABLE_105_INDEX_0 = 0;
	/**
	 * STYLEABLE_107 has ten entries, named 0 through 9. Its ids are not consecutive: slot 4 reads
	 * 2130968968 but slot 5 reads 2130968970, so a slot's id can't be found by adding the position
	 * to the first id.
	 */
	public final static int STYLEABLE_107_INDEX_0 = 0;
	public final static int STYLEABLE_107_INDEX_1 = 1;
	public final static int STYLEABLE_107_INDEX_2 = 2;
	public final static int STYLEABLE_107_INDEX_3 = 3;
	public final static int STYLEABLE_107_INDEX_4 = 4;
	public final static int STYLEABLE_107_INDEX_5 = 5;
	public final static int STYLEABLE_107_INDEX_6 = 6;
	public final static int STYLEABLE_107_INDEX_7 = 7;
	public final static int STYLEABLE_107_INDEX_8 = 8;
	public final static int STYLEABLE_107_INDEX_9 = 9;
	/**
	 * STYLEABLE_111 has eight entries, named 0 through 7; STYLEABLE_111[STYLEABLE_111_INDEX_6]
	 * reads 2130969072.
	 */
	public final static int STYLEABLE_111_INDEX_0 = 0;
	public final static int STYLEABLE_111_INDEX_1 = 1;
	public final static int STYLEABLE_111_INDEX_2 = 2;
	public final static int STYLEABLE_111_INDEX_3 = 3;
	public final static int STYLEABLE_111_INDEX_4 = 4;
	public final static int STYLEABLE_111_INDEX_5 = 5;
	public final static int STYLEABLE_111_INDEX_6 = 6;
	public final static int STYLEABLE_111_INDEX_7 = 7;
	/**
	 * STYLEABLE_120 has twenty-six entries, all named. Slots 0 to 21 run one by one from
	 * 2130969889 to 2130969910, but slot 22 reads 2130969912, not 2130969889 + 22 = 2130969911, so
	 * always read through the array rather than working an id out from a position.
	 */
	public final static int STYLEABLE_120_INDEX_0 = 0;
	public final static int STYLEABLE_120_INDEX_1 = 1;
	public final static int STYLEABLE_120_INDEX_2 = 2;
	public final static int STYLEABLE_120_INDEX_3 = 3;
	public final static int STYLEABLE_120_INDEX_4 = 4;
	public final static int STYLEABLE_120_INDEX_5 = 5;
	public final static int STYLEABLE_120_INDEX_6 = 6;
	public final static int STYLEABLE_120_INDEX_7 = 7;
	public final static int STYLEABLE_120_INDEX_8 = 8;
	public final static int STYLEABLE_120_INDEX_9 = 9;
	public final static int STYLEABLE_120_INDEX_10 = 10;
	public final static int STYLEABLE_120_INDEX_11 = 11;
	public final static int STYLEABLE_120_INDEX_12 = 12;
	public final static int STYLEABLE_120_INDEX_13 = 13;
	public final static int STYLEABLE_120_INDEX_14 = 14;
	public final static int STYLEABLE_120_INDEX_15 = 15;
	public final static int STYLEABLE_120_INDEX_16 = 16;
	public final static int STYLEABLE_120_INDEX_17 = 17;
	public final static int STYLEABLE_120_INDEX_18 = 18;
	public final static int STYLEABLE_120_INDEX_19 = 19;
	public final static int STYLEABLE_120_INDEX_20 = 20;
	public final static int STYLEABLE_120_INDEX_21 = 21;
	public final static int STYLEABLE_120_INDEX_22 = 22;
	public final static int STYLEABLE_120_INDEX_23 = 23;
	public final static int STYLEABLE_120_INDEX_24 = 24;
	public final static int STYLEABLE_120_INDEX_25 = 25;
	/**
	 * STYLEABLE_121 has sixteen entries; names cover 0 through 10 and then 12 and 14, so 11, 13
	 * and 15 have none. STYLEABLE_121[STYLEABLE_121_INDEX_14] reads 2130969922.
	 */
	public final static int STYLEABLE_121_INDEX_0 = 0;
	public final static int STYLEABLE_121_INDEX_1 = 1;
	public final static int STYLEABLE_121_INDEX_2 = 2;
	public final static int STYLEABLE_121_INDEX_3 = 3;
	public final static int STYLEABLE_121_INDEX_4 = 4;
	public final static int STYLEABLE_121_INDEX_5 = 5;
	public final static int STYLEABLE_121_INDEX_6 = 6;
	public final static int STYLEABLE_121_INDEX_7 = 7;
	public final static int STYLEABLE_121_INDEX_8 = 8;
	public final static int STYLEABLE_121_INDEX_9 = 9;
	public final static int STYLEABLE_121_INDEX_10 = 10;
	public final static int STYLEABLE_121_INDEX_12 = 12;
	public final static int STYLEABLE_121_INDEX_14 = 14;
	/**
	 * STYLEABLE_122 has one entry, 2130969974.
	 */
	public final static int STYLEABLE_122_INDEX_0 = 0;
	/**
	 * STYLEABLE_123 is the largest indexed set, with sixty-five entries; names cover 0 through 54
	 * and then 57 through 64, so 55 and 56 have none. STYLEABLE_123[STYLEABLE_123_INDEX_5] reads
	 * 2130968702, the first entry after the five smaller ids.
	 */
	public final static int STYLEABLE_123_INDEX_0 = 0;
	public final static int STYLEABLE_123_INDEX_1 = 1;
	public final static int STYLEABLE_123_INDEX_2 = 2;
	public final static int STYLEABLE_123_INDEX_3 = 3;
	public final static int STYLEABLE_123_INDEX_4 = 4;
	public final static int STYLEABLE_123_INDEX_5 = 5;
	public final static int STYLEABLE_123_INDEX_6 = 6;
	public final static int STYLEABLE_123_INDEX_7 = 7;
	public final static int STYLEABLE_123_INDEX_8 = 8;
	public final static int STYLEABLE_123_INDEX_9 = 9;
	public final static int STYLEABLE_123_INDEX_10 = 10;
	public final static int STYLEABLE_123_INDEX_11 = 11;
	public final static int STYLEABLE_123_INDEX_12 = 12;
	public final static int STYLEABLE_123_INDEX_13 = 13;
	public final static int STYLEABLE_123_INDEX_14 = 14;
	public final static int STYLEABLE_123_INDEX_15 = 15;
	public final static int STYLEABLE_123_INDEX_16 = 16;
	public final static int STYLEABLE_123_INDEX_17 = 17;
	public final static int STYLEABLE_123_INDEX_18 = 18;
	public final static int STYLEABLE_123_INDEX_19 = 19;
	public final static int STYLEABLE_123_INDEX_20 = 20;
	public final static int STYLEABLE_123_INDEX_21 = 21;
	public final static int STYLEABLE_123_INDEX_22 = 22;
	public final static int STYLEABLE_123_INDEX_23 = 23;
	public final static int STYLEABLE_123_INDEX_24 = 24;
	public final static int STYLEABLE_123_INDEX_25 = 25;
	public final static int STYLEABLE_123_INDEX_26 = 26;
	public final static int STYLEABLE_123_INDEX_27 = 27;
	public final static int STYLEABLE_123_INDEX_28 = 28;
	public final static int STYLEABLE_123_INDEX_29 = 29;
	public final static int STYLEABLE_123_INDEX_30 = 30;
	public final static int STYLEABLE_123_INDEX_31 = 31;
	public final static int STYLEABLE_123_INDEX_32 = 32;
	public final static int STYLEABLE_123_INDEX_33 = 33;
	public final static int STYLEABLE_123_INDEX_34 = 34;
	public final static int STYLEABLE_123_INDEX_35 = 35;
	public final static int STYLEABLE_123_INDEX_36 = 36;
	public final static int STYLEABLE_123_INDEX_37 = 37;
	public final static int STYLEABLE_123_INDEX_38 = 38;
	public final static int STYLEABLE_123_INDEX_39 = 39;
	public final static int STYLEABLE_123_INDEX_40 = 40;
	public final static int STYLEABLE_123_INDEX_41 = 41;
	public final static int STYLEABLE_123_INDEX_42 = 42;
	public final static int STYLEABLE_123_INDEX_43 = 43;
	public final static int STYLEABLE_123_INDEX_44 = 44;
	public final static int STYLEABLE_123_INDEX_45 = 45;
	public final static int STYLEABLE_123_INDEX_46 = 46;
	public final static int STYLEABLE_123_INDEX_47 = 47;
	public final static int STYLEABLE_123_INDEX_48 = 48;
	public final static int STYLEABLE_123_INDEX_49 = 49;
	public final static int STYLEABLE_123_INDEX_50 = 50;
	public final static int STYLEABLE_123_INDEX_51 = 51;
	public final static int STYLEABLE_123_INDEX_52 = 52;
	public final static int STYLEABLE_123_INDEX_53 = 53;
	public final static int STYLEABLE_123_INDEX_54 = 54;
	/**
	 * Value 57 follows 54; STYLEABLE_123[57] reads 2130969844 and slot 64, 2130969875, is the
	 * last.
	 */
	public final static int STYLEABLE_123_INDEX_57 = 57;
	public final static int STYLEABLE_123_INDEX_58 = 58;
	public final static int STYLEABLE_123_INDEX_59 = 59;
	public final static int STYLEABLE_123_INDEX_60 = 60;
	public final static int STYLEABLE_123_INDEX_61 = 61;
	public final static int STYLEABLE_123_INDEX_62 = 62;
	public final static int STYLEABLE_123_INDEX_63 = 63;
	public final static int STYLEABLE_123_INDEX_64 = 64;
	/**
	 * All three slots of STYLEABLE_124; STYLEABLE_124[STYLEABLE_124_INDEX_0] reads 16842804.
	 */
	public final static int STYLEABLE_124_INDEX_0 = 0;
	public final static int STYLEABLE_124_INDEX_1 = 1;
	public final static int STYLEABLE_124_INDEX_2 = 2;

	/**
	 * Twenty-nine ids, written over two source lines but forming one array; there are no
	 * STYLEABLE_1_INDEX constants, so any read of one slot uses a plain number.
	 */
	public final static int[] STYLEABLE_1 = { 2130968656, 2130968663, 2130968664, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968992, 2130969035, 2130969036, 2130969072, 2130969256, 2130969263, 2130969272, 2130969273, 2130969278, 2130969307, 2130969333, 2130969462, 2130969580, 2130969683, 2130969704, 2130969705, 2130969868, 2130969872,
						2130970019, 2130970033 };
	/**
	 * Single-entry set; 16842931 is also slot 0 of STYLEABLE_40, STYLEABLE_63 and STYLEABLE_94.
	 */
	public final static int[] STYLEABLE_2 = { 16842931 };
	public final static int[] STYLEABLE_3 = { 16843071 };
	/**
	 * Empty set with length 0: a loop over it runs no times and any index read throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final static int[] STYLEABLE_4 = {};
	/**
	 * Six ids, each of which also appears in STYLEABLE_1, at different slots; STYLEABLE_5[2] reads
	 * 2130968863.
	 */
	public final static int[] STYLEABLE_5 = { 2130968656, 2130968663, 2130968863, 2130969256, 2130969872, 2130970033 };
	public final static int[] STYLEABLE_6 = { 2130969099, 2130969315 };
	public final static int[] STYLEABLE_7 = { 16842994, 2130968733, 2130968734, 2130969451, 2130969452, 2130969576, 2130969802, 2130969816 };
	/**
	 * Six ids with the same values in the same order as STYLEABLE_114; the two fields are still
	 * separate array objects, so == between them is false while Arrays.equals returns true.
	 */
	public final static int[] STYLEABLE_8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public final static int[] STYLEABLE_9 = { 16842960, 16843161 };
	public final static int[] STYLEABLE_10 = { 16843161, 16843849, 16843850, 16843851 };
	/**
	 * The array that the STYLEABLE_11_INDEX constants refer to; inserting or removing an entry
	 * would shift every later slot and break those positions unless they are renumbered along with
	 * it.
	 */
	public final static int[] STYLEABLE_11 = { 16842964, 16843919, 16844096, 2130969072, 2130969100, 2130969440, 2130969441, 2130969858 };
	public final static int[] STYLEABLE_12 = { 2130969852, 2130969853, 2130969855, 2130969856 };
	/**
	 * Read through the STYLEABLE_13_INDEX constants; its three ids are consecutive, but that
	 * doesn't hold for every set.
	 */
	public final static int[] STYLEABLE_13 = { 2130969432, 2130969433, 2130969434 };
	public final static int[] STYLEABLE_14 = { 16843033, 2130969841, 2130970017, 2130970018 };
	public final static int[] STYLEABLE_15 = { 16843074, 2130970011, 2130970012, 2130970013 };
	public final static int[] STYLEABLE_16 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public final static int[] STYLEABLE_17 = { 16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130969051, 2130969052, 2130969053, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059, 2130969076, 2130969135, 2130969174, 2130969187, 2130969362, 2130969444, 2130969922, 2130969979 };

	/**
	 * The largest set in this class; it has no position constants, and its entries run over two
	 * source lines.
	 */
	public final static int[] STYLEABLE_18 = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
						2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968621, 2130968622, 2130968623, 2130968624, 2130968648, 2130968696, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737, 2130968811, 2130968820, 2130968877, 2130968880, 2130968883, 2130968886, 2130968887, 2130968888, 2130968889, 2130968912, 2130968914, 2130968927, 2130968961, 2130969026, 2130969031, 2130969032, 2130969038, 2130969043, 2130969063, 2130969064, 2130969068, 2130969069, 2130969071, 2130969272, 2130969295, 2130969447, 2130969448, 2130969449, 2130969450, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969625, 2130969626, 2130969627, 2130969682, 2130969684, 2130969712, 2130969718, 2130969719, 2130969720, 2130969770, 2130969776, 2130969779, 2130969780, 2130969829, 2130969830, 2130969885, 2130969945, 2130969947, 2130969948, 2130969949, 2130969951, 2130969952, 2130969953, 2130969954, 2130969967, 2130969968, 2130970035, 2130970036, 2130970038, 2130970039, 2130970086, 2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 2130970110 };

	/**
	 * Read through STYLEABLE_19_INDEX_0 to 11; the array length, 12, is one more than the last
	 * named position.
	 */
	public final static int[] STYLEABLE_19 = { 2130968657, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 2130969275, 2130969276, 2130969506, 2130969588, 2130970084, 2130970085 };
	public final static int[] STYLEABLE_20 = { 16843065, 2130969261, 2130969308, 2130969535, 2130969793, 2130969795, 2130970049, 2130970052, 2130970054 };
	public final static int[] STYLEABLE_21 = { 2130968665, 2130969072, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969264, 2130969579, 2130969617, 2130969620, 2130969621 };
	public final static int[] STYLEABLE_22 = { 16843072, 2130969327 };
	/**
	 * Read through STYLEABLE_23_INDEX_0 to 17; its last two entries, 2130969786 and 2130969789,
	 * also end STYLEABLE_108's front half and appear in several other sets.
	 */
	public final static int[] STYLEABLE_23 = { 16843039, 16843040, 16843840, 2130968665, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130969196, 2130969617, 2130969620, 2130969621, 2130969624, 2130969786, 2130969789 };

	public final static int[] STYLEABLE_24 = { 2130968628 };
	/**
	 * Thirteen entries, of which only slot 3 has a name.
	 */
	public final static int[] STYLEABLE_25 = { 16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968746, 2130968747, 2130968749, 2130968952, 2130968953, 2130968955, 2130968956, 2130968958 };
	/**
	 * Read through the STYLEABLE_26_INDEX constants; its 42 entries are split over the declaration
	 * and a following line.
	 */
	public final static int[] STYLEABLE_26 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968814, 2130968815, 2130968818, 2130968819, 2130968821, 2130968822, 2130968823, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968836, 2130968837, 2130968838, 2130968840, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969088, 2130969262, 2130969279, 2130969287, 2130969740, 2130969786, 2130969789, 2130969797, 2130969969, 2130969987 };

	/**
	 * Read through STYLEABLE_27_INDEX_0 to 6.
	 */
	public final static int[] STYLEABLE_27 = { 2130968813, 2130968832, 2130968833, 2130968834, 2130969783, 2130969817, 2130969819 };
	public final static int[] STYLEABLE_28 = { 2130969309, 2130969311, 2130969312 };
	/**
	 * Read through STYLEABLE_29_INDEX_0 and 1.
	 */
	public final static int[] STYLEABLE_29 = { 2130968852, 2130968855 };
	/**
	 * Read through STYLEABLE_30_INDEX_0 to 2.
	 */
	public final static int[] STYLEABLE_30 = { 2130968853, 2130969494, 2130969784 };

	/**
	 * Read through STYLEABLE_31_INDEX_0 to 22.
	 */
	public final static int[] STYLEABLE_31 = { 2130968868, 2130968869, 2130968870, 2130968959, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969118, 2130969190, 2130969509, 2130969755, 2130969757, 2130969859, 2130970019, 2130970021, 2130970022, 2130970029, 2130970034 };
	/**
	 * Read through STYLEABLE_32_INDEX_0 and 1.
	 */
	public final static int[] STYLEABLE_32 = { 2130969370, 2130969371 };
	public final static int[] STYLEABLE_33 = { 16843173, 16843551, 16844359, 2130968629, 2130969358 };
	public final static int[] STYLEABLE_34 = { 16843015, 2130968731, 2130968738, 2130968739 };
	/**
	 * A long set spread over five source lines; it shares long runs of ids with STYLEABLE_36 and
	 * STYLEABLE_38, but the runs start at different slots, so positions don't carry over between
	 * them.
	 */
	public final static int[] STYLEABLE_35 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968677, 2130968678,
						2130968679, 2130968806, 2130968941, 2130968942, 2130969050, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969250, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
						2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
						2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969436, 2130969570, 2130969571, 2130969633, 2130969647, 2130969679, 2130969706, 2130969707,
						2130969708, 2130970057, 2130970059, 2130970061, 2130970091 };
	/**
	 * Long set sharing many ids with STYLEABLE_35; counting from the front, slot 1 here reads
	 * 16842965 whereas slot 1 of STYLEABLE_35 reads 16842960.
	 */
	public final static int[] STYLEABLE_36 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968677, 2130968678, 2130968679, 2130968806, 2130968844, 2130968845,
						2130968846, 2130968847, 2130968848, 2130968938, 2130968941, 2130968942, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969250, 2130969364, 2130969372, 2130969373, 2130969374, 2130969375,
						2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
						2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969431, 2130969436 };
	public final static int[] STYLEABLE_37 = { 2130968944, 2130969652 };
	/**
	 * Another long set close to STYLEABLE_35; it adds 16843189 and 16843190 at slots 13 and 14,
	 * which moves every later shared id two slots further on.
	 */
	public final static int[] STYLEABLE_38 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968677,
						2130968678, 2130968679, 2130968806, 2130968937, 2130968941, 2130968942, 2130969021, 2130969050, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969250, 2130969372, 2130969373,
						2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
						2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969414, 2130969415, 2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969436, 2130969570, 2130969571, 2130969633, 2130969647, 2130969679,
						2130969708, 2130970059, 2130970061 };
	public final static int[] STYLEABLE_39 = { 2130969357, 2130969857 };
	public final static int[] STYLEABLE_40 = { 16842931, 2130969367, 2130969368, 2130969369, 2130969418, 2130969428, 2130969429 };

	public final static int[] STYLEABLE_41 = { 2130968646, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130969532 };
	public final static int[] STYLEABLE_42 = { 2130968643, 2130968645, 2130968674, 2130968876, 2130969055, 2130969194, 2130969828, 2130969995 };
	public final static int[] STYLEABLE_43 = { 2130969072 };
	/**
	 * Read through the STYLEABLE_44_INDEX constants; slot 1 is 2130969072.
	 */
	public final static int[] STYLEABLE_44 = { 2130968867, 2130969072, 2130969110, 2130969262, 2130969797, 2130969813 };
	/**
	 * Read through STYLEABLE_45_INDEX_0 and 1.
	 */
	public final static int[] STYLEABLE_45 = { 2130968681, 2130968682 };
	/**
	 * Read through the STYLEABLE_46_INDEX constants; 17 entries, so slot 16 is the last.
	 */
	public final static int[] STYLEABLE_46 = { 16842766, 2130968665, 2130968666, 2130968695, 2130969072, 2130969088, 2130969125, 2130969126, 2130969262, 2130969277, 2130969508, 2130969702, 2130969740, 2130969786, 2130969789, 2130969797, 2130970072 };
	/**
	 * One id, equal to slot 0 of STYLEABLE_45.
	 */
	public final static int[] STYLEABLE_47 = { 2130968681 };
	/**
	 * Read through STYLEABLE_48_INDEX_0 and 1.
	 */
	public final static int[] STYLEABLE_48 = { 2130969344, 2130969445 };
	public final static int[] STYLEABLE_49 = { 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183 };
	public final static int[] STYLEABLE_50 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969170, 2130969185, 2130969187, 2130969188, 2130970066 };
	/**
	 * Read through STYLEABLE_51_INDEX_0 to 2.
	 */
	public final static int[] STYLEABLE_51 = { 16843017, 16843264, 2130969191 };
	public final static int[] STYLEABLE_52 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
	public final static int[] STYLEABLE_53 = { 16843173, 16844052 };
	public final static int[] STYLEABLE_54 = { 2130968631, 2130968692, 2130968713, 2130968960, 2130968981, 2130969302, 2130969303, 2130969304, 2130969305, 2130969612, 2130969742, 2130969743, 2130969752, 2130970093 };
	public final static int[] STYLEABLE_55 = { 2130969617, 2130969620, 2130969621, 2130969624 };
	public final static int[] STYLEABLE_56 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968985, 2130969193, 2130969570, 2130969572, 2130970057, 2130970059, 2130970061 };
	public final static int[] STYLEABLE_57 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968985, 2130969193, 2130969570, 2130969572, 2130970059, 2130970061, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099 };
	public final static int[] STYLEABLE_58 = { 2130968985, 2130969050, 2130969193, 2130969355, 2130969572, 2130969633, 2130969636, 2130969637, 2130969638, 2130969639, 2130969820, 2130970059 };
	public final static int[] STYLEABLE_59 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968985, 2130969193, 2130969570, 2130969572, 2130970059, 2130970061, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098 };
	public final static int[] STYLEABLE_60 = { 2130969193, 2130969572, 2130969573, 2130969574, 2130969592, 2130969594, 2130969595, 2130970063, 2130970064, 2130970065, 2130970088, 2130970089, 2130970090 };
	public final static int[] STYLEABLE_61 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968677, 2130968678, 2130968679, 2130968806, 2130968941, 2130968942, 2130969250, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
						2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
						2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969436, 2130969507, 2130969512, 2130969534, 2130969539 };
	public final static int[] STYLEABLE_62 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969036, 2130969041, 2130969513, 2130969796 };
	public final static int[] STYLEABLE_63 = { 16842931, 16842996, 16842997, 16843137 };
	public final static int[] STYLEABLE_64 = { 2130969306, 2130969310 };
	public final static int[] STYLEABLE_65 = { 16843436, 16843437 };
	public final static int[] STYLEABLE_66 = { 2130968658, 2130968659, 2130968660, 2130968661 };
	public final static int[] STYLEABLE_67 = { 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471 };
	/**
	 * One id, read through STYLEABLE_68_INDEX_0.
	 */
	public final static int[] STYLEABLE_68 = { 16843296 };
	/**
	 * Read through the STYLEABLE_69_INDEX constants; 21 entries.
	 */
	public final static int[] STYLEABLE_69 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 2130968666, 2130968969, 2130969072, 2130969278, 2130969280, 2130969283, 2130969285, 2130969288, 2130969289, 2130969740, 2130969786, 2130969789, 2130969860, 2130969861 };
	/**
	 * Read through STYLEABLE_70_INDEX_0 to 2.
	 */
	public final static int[] STYLEABLE_70 = { 2130968812, 2130969783, 2130969819 };
	/**
	 * Read through the STYLEABLE_71_INDEX constants; ten entries.
	 */
	public final static int[] STYLEABLE_71 = { 16843277, 2130969002, 2130969003, 2130969004, 2130969005, 2130969586, 2130969713, 2130970111, 2130970112, 2130970113 };
	/**
	 * Read through STYLEABLE_72_INDEX_0 to 9.
	 */
	public final static int[] STYLEABLE_72 = { 16843191, 16843192, 16843193, 16843194, 2130969325, 2130969337, 2130969338, 2130969345, 2130969346, 2130969350 };
	/**
	 * Read through the STYLEABLE_73_INDEX constants; twelve entries.
	 */
	public final static int[] STYLEABLE_73 = { 16843237, 2130968745, 2130968814, 2130968816, 2130968817, 2130968818, 2130969740, 2130969786, 2130969789, 2130969854, 2130969860, 2130969861 };
	/**
	 * Same contents as STYLEABLE_76 but a separate array object.
	 */
	public final static int[] STYLEABLE_74 = { 2130968738, 2130970074 };
	public final static int[] STYLEABLE_75 = { 2130969037, 2130969039, 2130969040, 2130969042 };
	public final static int[] STYLEABLE_76 = { 2130968738, 2130970074 };
	/**
	 * Read through STYLEABLE_77_INDEX_0 and 1.
	 */
	public final static int[] STYLEABLE_77 = { 2130969786, 2130969789 };
	public final static int[] STYLEABLE_78 = { 16843958, 16844159, 2130969444 };
	public final static int[] STYLEABLE_79 = { 16842804, 16844159, 2130969444 };
	public final static int[] STYLEABLE_80 = { 2130968854, 2130969356 };
	/**
	 * Read through STYLEABLE_81_INDEX_0 to 2.
	 */
	public final static int[] STYLEABLE_81 = { 2130969579, 2130969869, 2130970020 };
	public final static int[] STYLEABLE_82 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	public final static int[] STYLEABLE_83 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968630, 2130968945, 2130969288, 2130969289, 2130969591, 2130969794, 2130970041 };
	public final static int[] STYLEABLE_84 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969701, 2130969862 };
	public final static int[] STYLEABLE_85 = { 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545 };
	public final static int[] STYLEABLE_86 = { 2130968634, 2130968635, 2130969050, 2130969569, 2130969571, 2130969633, 2130969706, 2130969707, 2130969708, 2130970059 };
	public final static int[] STYLEABLE_87 = { 2130969593, 2130969596 };
	public final static int[] STYLEABLE_88 = { 2130968639, 2130968983, 2130969364, 2130969547, 2130969570, 2130969798 };
	public final static int[] STYLEABLE_89 = { 2130969008, 2130969365 };
	public final static int[] STYLEABLE_90 = { 2130969918, 2130969919, 2130969920 };
	public final static int[] STYLEABLE_91 = { 16843093, 16843097, 16843173, 2130969465, 2130969786 };
	public final static int[] STYLEABLE_92 = { 2130968665, 2130969072, 2130969323, 2130969324, 2130969329, 2130969330, 2130969334, 2130969335, 2130969336, 2130969348, 2130969349, 2130969350, 2130969361, 2130969530 };
	public final static int[] STYLEABLE_93 = { 2130969253, 2130969332, 2130969531 };
	/**
	 * Read through the STYLEABLE_94_INDEX constants; 34 entries over two source lines.
	 */
	public final static int[] STYLEABLE_94 = { 16842931, 16842964, 16842973, 16843039, 2130968698, 2130969039, 2130969040, 2130969061, 2130969072, 2130969253, 2130969324, 2130969326, 2130969328, 2130969329, 2130969330, 2130969331, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969347, 2130969350, 2130969351, 2130969530, 2130969786, 2130969789, 2130969863, 2130969864,
						2130969865, 2130969866, 2130970042 };
	public final static int[] STYLEABLE_95 = { 2130968851, 2130969917 };
	public final static int[] STYLEABLE_96 = { 2130968647, 2130969047, 2130969048, 2130969049, 2130969442, 2130969503, 2130969511, 2130969575, 2130969584, 2130969598, 2130969741, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130970044, 2130970045, 2130970046 };
	public final static int[] STYLEABLE_97 = { 16843126, 16843465, 2130969611 };
	public final static int[] STYLEABLE_98 = { 2130969851 };
	public final static int[] STYLEABLE_99 = { 16842972, 16843551, 2130969406, 2130969570, 2130970091 };
	/**
	 * One id, read through STYLEABLE_100_INDEX_0.
	 */
	public final static int[] STYLEABLE_100 = { 2130969494 };
	public final static int[] STYLEABLE_101 = { 2130969536, 2130970082 };
	public final static int[] STYLEABLE_102 = { 2130969616, 2130969623 };
	public final static int[] STYLEABLE_103 = { 16842948, 16842987, 16842993, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969366, 2130969738, 2130969827, 2130969842 };
	/**
	 * One id, read through STYLEABLE_104_INDEX_0.
	 */
	public final static int[] STYLEABLE_104 = { 2130969317 };
	/**
	 * One id, read through STYLEABLE_105_INDEX_0.
	 */
	public final static int[] STYLEABLE_105 = { 2130968688 };
	public final static int[] STYLEABLE_106 = { 16842970, 16843039, 16843296, 16843364, 2130968856, 2130968936, 2130969009, 2130969197, 2130969290, 2130969363, 2130969709, 2130969710, 2130969763, 2130969764, 2130969867, 2130969876, 2130970092 };
	/**
	 * Read through STYLEABLE_107_INDEX_0 to 9.
	 */
	public final static int[] STYLEABLE_107 = { 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974 };
	public final static int[] STYLEABLE_108 = { 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969786, 2130969789, 2130969860, 2130969861 };
	public final static int[] STYLEABLE_109 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969251, 2130969252, 2130969359, 2130969360, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970008, 2130970009, 2130970010, 2130970014, 2130970049, 2130970050, 2130970051, 2130970053 };
	public final static int[] STYLEABLE_110 = { 2130969824, 2130969825, 2130969826 };
	/**
	 * Read through STYLEABLE_111_INDEX_0 to 7.
	 */
	public final static int[] STYLEABLE_111 = { 16843039, 2130968612, 2130968636, 2130968662, 2130968665, 2130968666, 2130969072, 2130969504 };
	public final static int[] STYLEABLE_112 = { 16842930, 16843126, 16843131, 16843362, 2130969683 };
	public final static int[] STYLEABLE_113 = { 16842960, 2130968943 };
	/**
	 * Same ids in the same order as STYLEABLE_8; changing one array's contents leaves the other as
	 * it is.
	 */
	public final static int[] STYLEABLE_114 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public final static int[] STYLEABLE_115 = { 16843161 };
	public final static int[] STYLEABLE_116 = { 2130969015 };
	public final static int[] STYLEABLE_117 = { 16843044, 16843045, 16843074, 2130969801, 2130969835, 2130969881, 2130969882, 2130969886, 2130970001, 2130970002, 2130970003, 2130970048, 2130970055, 2130970056 };
	public final static int[] STYLEABLE_118 = { 2130970074 };
	public final static int[] STYLEABLE_119 = { 16842754, 16842994, 16843087 };
	/**
	 * Read through STYLEABLE_120_INDEX_0 to 25.
	 */
	public final static int[] STYLEABLE_120 = { 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969912, 2130969914, 2130969915, 2130969916 };
	/**
	 * Read through the STYLEABLE_121_INDEX constants; sixteen entries.
	 */
	public final static int[] STYLEABLE_121 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969174, 2130969187, 2130969922, 2130969979 };
	/**
	 * One id, read through STYLEABLE_122_INDEX_0.
	 */
	public final static int[] STYLEABLE_122 = { 2130969974 };

	/**
	 * Read through the STYLEABLE_123_INDEX constants; 65 entries over two source lines.
	 */
	public final static int[] STYLEABLE_123 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969091, 2130969092, 2130969093, 2130969094,
						2130969095, 2130969097, 2130969098, 2130969101, 2130969257, 2130969258, 2130969259, 2130969260, 2130969268, 2130969269, 2130969270, 2130969271, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969649, 2130969650, 2130969651, 2130969698, 2130969699, 2130969700, 2130969786, 2130969789, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969873, 2130969874, 2130969875 };
	/**
	 * Read through STYLEABLE_124_INDEX_0 to 2.
	 */
	public final static int[] STYLEABLE_124 = { 16842804, 2130969086, 2130969087 };

	/**
	 * Thirty entries over two source lines, with no position constants; several ids also appear in
	 * STYLEABLE_1, such as 2130968946 to 2130968951, which sit at slots 5 to 10 here but at 3 to 8
	 * there.
	 */
	public final static int[] STYLEABLE_125 = { 16842927, 16843072, 2130968732, 2130968865, 2130968866, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130969462, 2130969463, 2130969505, 2130969530, 2130969577, 2130969578, 2130969683, 2130969868, 2130969870, 2130969871, 2130970019, 2130970023, 2130970024, 2130970025, 2130970026,
						2130970027, 2130970028, 2130970030, 2130970031 };
	public final static int[] STYLEABLE_126 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968665 };
	public final static int[] STYLEABLE_127 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970057 };
	public final static int[] STYLEABLE_128 = { 16842960, 2130968654, 2130968939, 2130968940, 2130969066, 2130969365, 2130969567, 2130969633, 2130969843, 2130970058, 2130970060 };
	public final static int[] STYLEABLE_129 = { 2130968943, 2130969726, 2130969727, 2130969728, 2130969729 };
	public final static int[] STYLEABLE_130 = { 16842752, 16842970, 2130969618, 2130969622, 2130969993 };
	public final static int[] STYLEABLE_131 = { 16842964, 2130968665, 2130968666 };
	public final static int[] STYLEABLE_132 = { 16842948 };
	/**
	 * Last set in the class; three entries with no position constants.
	 */
	public final static int[] STYLEABLE_133 = { 16842960, 16842994, 16842995 };
}
