/*
 * Holds fixed tables of settings for the firstTampura instrument, each a static array of
 * SettingItem entries that pair a colon-separated key with an int or String value. Every key
 * starts with firstTampura, then names a part such as PitchChanger_Full:n or String:n for n from 1
 * to 5, or TimeStretcherFull:1, then a field, or names a top-level field such as fade5, mono or
 * onoff. No code in the class reads, merges or picks between the arrays; callers take whichever
 * public constant they want as a whole. Each array whose name ends in WithFiles starts with
 * stringFile entries that choose a sample per string and then repeats the numeric entries of one
 * plain array. That pairing follows the values rather than always the names, as the comments below
 * on each array show.
 */
package com.weldalia.tampura.tools;

import jka.mem.SettingItem;

/**
 * Declares no instance state and no methods of its own here; every preset is a static final field,
 * so all users share the same arrays. The first table, panchamSaBase, sets the layout the others
 * follow with 32 entries in a fixed order. First come semiPMN, centP and tenthP for strings 1 to
 * 5. Then come fade1 for each string, onoff for each string, the d entries of TimeStretcherFull:1,
 * and last fade5, mono and onoff. In it only string 1 has a nonzero pitch triple (-5, 2, -1),
 * string 5 has semiPMN -12, string 4 is switched off, and d4 has no entry.
 */
public class TampuraPresets implements PresetSource {
	// Settings for various pitch conditions
	
	public static final SettingItem[] panchamSaBase = {
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -5),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", 2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 94),
		new SettingItem("firstTampura:String:2:fade1", 94),
		new SettingItem("firstTampura:String:3:fade1", 94),
		new SettingItem("firstTampura:String:4:fade1", 94),
		new SettingItem("firstTampura:String:5:fade1", 94),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 0),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 90),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Carries the same 32 keys in the same order as panchamSaBase, and differs from it only in the
	 * three string 1 pitch values. They are -7, -2 and 1 here against -5, 2 and -1 there, so centP
	 * and tenthP change sign along with semiPMN. Like panchamSaBase, it sets every fade1 to 94,
	 * switches string 4 off with onoff 0, gives no d4 entry, and ends with fade5 90, mono 1 and
	 * onoff 1.
	 */
	public static final SettingItem[] madhyamSaBase = {
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -7),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", -2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", 1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 94),
		new SettingItem("firstTampura:String:2:fade1", 94),
		new SettingItem("firstTampura:String:3:fade1", 94),
		new SettingItem("firstTampura:String:4:fade1", 94),
		new SettingItem("firstTampura:String:5:fade1", 94),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 0),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 90),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Has 33 entries, one more than panchamSaBase because d4 = 10 sits between d3 and d5. String 1
	 * and string 5 pitch are unchanged from panchamSaBase, but string 2 now gets its own pitch
	 * triple of -1, -4 and -1. The fade1 values differ per string (80, 68, 72, 80 and 90 for
	 * strings 1 to 5) instead of a flat 94. String 4 onoff is 1, so all five strings are on, and
	 * fade5 rises from 90 to 96.
	 */
	public static final SettingItem[] panchamSaAlt ={
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -5),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", 2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", -1),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", -4),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 80),
		new SettingItem("firstTampura:String:2:fade1", 68),
		new SettingItem("firstTampura:String:3:fade1", 72),
		new SettingItem("firstTampura:String:4:fade1", 80),
		new SettingItem("firstTampura:String:5:fade1", 90),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 1),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d4", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 96),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Has 28 entries because it leaves string 2 almost out. It has no PitchChanger_Full:2 keys, no
	 * String:2:fade1 and no TimeStretcherFull d2. Its only string 2 entry is onoff 0. String 1
	 * takes the triple -1, -4 and -1, the values panchamSaAlt gives string 2, and its fade1 is 72.
	 * Strings 3 to 5 keep panchamSaAlt's fade1 values of 72, 80 and 90, as do d1 12, d3 10, d4 10,
	 * d5 15 and fade5 96.
	 */
	public static final SettingItem[] panchamSaThird = {
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -1),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", -4),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 72),
		new SettingItem("firstTampura:String:3:fade1", 72),
		new SettingItem("firstTampura:String:4:fade1", 80),
		new SettingItem("firstTampura:String:5:fade1", 90),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 0),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 1),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d4", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 96),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Has 33 entries with a pitch triple set on strings 1 to 4. Across strings 1 to 5, semiPMN
	 * runs 5, 8, 10, 12 and 0, centP runs -2, -16, -4, 0 and 0, and tenthP runs 1, 1, 2, 0 and 0.
	 * Here and in madhyamSaWithFiles, string 5 semiPMN is 0, where every other array in the class
	 * gives -12. All strings are on with fade1 94, the d entries are 10, 8, 8, 8 and 12, and fade5
	 * is 52, below the 90 or 96 used elsewhere.
	 */
	public static final SettingItem[] madhyamSaAlt = {
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", 5),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", -2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", 1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", 8),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", -16),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", 1),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 10),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", -4),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 2),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 12),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 94),
		new SettingItem("firstTampura:String:2:fade1", 94),
		new SettingItem("firstTampura:String:3:fade1", 94),
		new SettingItem("firstTampura:String:4:fade1", 94),
		new SettingItem("firstTampura:String:5:fade1", 94),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 1),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 8),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 8),
		new SettingItem("firstTampura:TimeStretcherFull:1:d4", 8),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 12),
		new SettingItem("firstTampura:fade5", 52),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	// Versions that also select the sample file of the strings
	
	public static final SettingItem[] panchamSaWithFiles = {
		new SettingItem("firstTampura:String:1:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:2:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:3:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:5:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -5),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", 2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 94),
		new SettingItem("firstTampura:String:2:fade1", 94),
		new SettingItem("firstTampura:String:3:fade1", 94),
		new SettingItem("firstTampura:String:4:fade1", 94),
		new SettingItem("firstTampura:String:5:fade1", 94),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 0),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 90),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Built like panchamSaWithFiles, the array just above. It first gives Madhyam-Sa.aif as the
	 * stringFile of strings 1, 2, 3 and 5, while string 4 gets no file and is switched off by
	 * String:4:onoff 0. The 32 entries after the file lines have the same keys and values as
	 * madhyamSaBase, not madhyamSaAlt. String 1 pitch is -7, -2 and 1, strings 2 to 4 are 0,
	 * string 5 semiPMN is -12, and fade5 is 90. Each array is its own literal, so a change to
	 * madhyamSaBase has to be repeated here by hand to keep the two equal.
	 */
	public static final SettingItem[] madhyamSaAltWithFiles ={
		new SettingItem("firstTampura:String:1:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:2:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:3:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:5:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -7),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", -2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", 1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 94),
		new SettingItem("firstTampura:String:2:fade1", 94),
		new SettingItem("firstTampura:String:3:fade1", 94),
		new SettingItem("firstTampura:String:4:fade1", 94),
		new SettingItem("firstTampura:String:5:fade1", 94),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 0),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 90),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Has 38 entries. It gives Pancham-Sa.aif as the stringFile of all five strings, in step with
	 * String:n:onoff being 1 for every string. After the five file lines it repeats panchamSaAlt
	 * entry for entry. That means string 2's own pitch of -1, -4 and -1, fade1 values of 80, 68,
	 * 72, 80 and 90, d4 = 10, and fade5 96. Any edit to panchamSaAlt must be copied here for the
	 * two to stay matched.
	 */
	public static final SettingItem[] panchamSaAltWithFiles ={
		new SettingItem("firstTampura:String:1:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:2:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:3:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:4:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:5:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -5),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", 2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", -1),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", -4),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 80),
		new SettingItem("firstTampura:String:2:fade1", 68),
		new SettingItem("firstTampura:String:3:fade1", 72),
		new SettingItem("firstTampura:String:4:fade1", 80),
		new SettingItem("firstTampura:String:5:fade1", 90),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 1),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d4", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 96),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Has 32 entries: four stringFile lines for strings 1, 3, 4 and 5 with Pancham-Sa.aif, then
	 * the 28 entries of panchamSaThird unchanged. String 2 gets no file, no pitch keys and no
	 * fade1, so its one entry is onoff 0, and TimeStretcherFull d2 is absent as well. String 1
	 * keeps the triple -1, -4 and -1, and fade5 stays at 96.
	 */
	public static final SettingItem[] panchamSaThirdWithFiles = {
		new SettingItem("firstTampura:String:1:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:3:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:4:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:String:5:stringFile", "Pancham-Sa.aif"),
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", -1),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", -4),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", -1),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", -12),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 72),
		new SettingItem("firstTampura:String:3:fade1", 72),
		new SettingItem("firstTampura:String:4:fade1", 80),
		new SettingItem("firstTampura:String:5:fade1", 90),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 0),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 1),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 12),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d4", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 15),
		new SettingItem("firstTampura:fade5", 96),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
	
	/**
	 * Has 38 entries: Madhyam-Sa.aif as the stringFile of all five strings, then the 33 entries of
	 * madhyamSaAlt rather than madhyamSaBase. That gives the rising semiPMN run 5, 8, 10, 12 and
	 * 0, centP -16 on string 2, every string on, d entries 10, 8, 8, 8 and 12, and fade5 52. Its
	 * string 5 semiPMN of 0 is shared only with madhyamSaAlt. Any later edit to madhyamSaAlt has
	 * to be copied into this literal by hand.
	 */
	public static final SettingItem[] madhyamSaWithFiles = {
		new SettingItem("firstTampura:String:1:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:2:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:3:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:4:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:String:5:stringFile", "Madhyam-Sa.aif"),
		new SettingItem("firstTampura:PitchChanger_Full:1:semiPMN", 5),
		new SettingItem("firstTampura:PitchChanger_Full:1:centP", -2),
		new SettingItem("firstTampura:PitchChanger_Full:1:tenthP", 1),
		new SettingItem("firstTampura:PitchChanger_Full:2:semiPMN", 8),
		new SettingItem("firstTampura:PitchChanger_Full:2:centP", -16),
		new SettingItem("firstTampura:PitchChanger_Full:2:tenthP", 1),
		new SettingItem("firstTampura:PitchChanger_Full:3:semiPMN", 10),
		new SettingItem("firstTampura:PitchChanger_Full:3:centP", -4),
		new SettingItem("firstTampura:PitchChanger_Full:3:tenthP", 2),
		new SettingItem("firstTampura:PitchChanger_Full:4:semiPMN", 12),
		new SettingItem("firstTampura:PitchChanger_Full:4:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:4:tenthP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:semiPMN", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:centP", 0),
		new SettingItem("firstTampura:PitchChanger_Full:5:tenthP", 0),
		new SettingItem("firstTampura:String:1:fade1", 94),
		new SettingItem("firstTampura:String:2:fade1", 94),
		new SettingItem("firstTampura:String:3:fade1", 94),
		new SettingItem("firstTampura:String:4:fade1", 94),
		new SettingItem("firstTampura:String:5:fade1", 94),
		new SettingItem("firstTampura:String:1:onoff", 1),
		new SettingItem("firstTampura:String:2:onoff", 1),
		new SettingItem("firstTampura:String:3:onoff", 1),
		new SettingItem("firstTampura:String:4:onoff", 1),
		new SettingItem("firstTampura:String:5:onoff", 1),
		new SettingItem("firstTampura:TimeStretcherFull:1:d1", 10),
		new SettingItem("firstTampura:TimeStretcherFull:1:d2", 8),
		new SettingItem("firstTampura:TimeStretcherFull:1:d3", 8),
		new SettingItem("firstTampura:TimeStretcherFull:1:d4", 8),
		new SettingItem("firstTampura:TimeStretcherFull:1:d5", 12),
		new SettingItem("firstTampura:fade5", 52),
		new SettingItem("firstTampura:mono", 1),
		new SettingItem("firstTampura:onoff", 1)
	};
}
