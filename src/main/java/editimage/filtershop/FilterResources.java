/*
 * Holds the filter asset directory prefix and tables of file names, one LUT array and one
 * thumbnail array per filter category. Each LUT array has a thumbnail array of the same length
 * with matching suffixes, so one index can pick both a LUT and its thumbnail.
 */
package editimage.filtershop;

import java.io.File;

import app.common.util.StringUtils;

public class FilterResources
{
	/**
	 * Holds StringUtils.newPrefixBuilder("filter") followed by File.separator, which is "/" on
	 * Android.
	 */
	public static final String filterDirectory = StringUtils.newPrefixBuilder("filter").append(File.separator).toString();
	/**
	 * LUT names per category; most are PNG, though two season entries are JPG.
	 */
	public static String[] retroLuts = {"filter_lut_outside_retro_r1.png", "filter_lut_outside_retro_r2.png", "filter_lut_outside_retro_r3.png"};
	public static String[] blackWhiteLuts = {"filter_lut_blackwhite_c1.png", "filter_lut_blackwhite_c2.png", "filter_lut_blackwhite_c3.png"};
	/**
	 * Two life entries, k1 and k2, so index 1 is the last valid one.
	 */
	public static String[] lifeLuts = {"filter_lut_life_k1.png", "filter_lut_life_k2.png"};
	public static String[] portraitBLuts = {"filter_lut_portrait_b0.png", "filter_lut_portrait_b1.png", "filter_lut_portrait_b2.png"};
	/**
	 * Ten portrait M entries, numbered with two digits from m01 to m10.
	 */
	public static String[] portraitMLuts = {"filter_lut_portrait_m01.png", "filter_lut_portrait_m02.png", "filter_lut_portrait_m03.png", "filter_lut_portrait_m04.png", "filter_lut_portrait_m05.png", "filter_lut_portrait_m06.png", "filter_lut_portrait_m07.png", "filter_lut_portrait_m08.png", "filter_lut_portrait_m09.png", "filter_lut_portrait_m10.png"};
	public static String[] foodieLuts = {"filter_lut_foodie_a0.png", "filter_lut_foodie_a1.png", "filter_lut_foodie_a2.png"};
	public static String[] seasideLuts = {"filter_lut_seaside_a0.png", "filter_lut_seaside_a1.png"};
	public static String[] stillLifeLuts = {"filter_lut_stilllife_c0.png", "filter_lut_stilllife_c1.png", "filter_lut_stilllife_c2.png", "filter_lut_stilllife_c3.png", "filter_lut_stilllife_c4.png", "filter_lut_stilllife_c5.png"};
	/**
	 * Architecture has four entries, m0 to m3, so valid indices run 0 through 3.
	 */
	public static String[] architectureLuts = {"filter_lut_architecture_m0.png", "filter_lut_architecture_m1.png", "filter_lut_architecture_m2.png", "filter_lut_architecture_m3.png"};
	public static String[] outsideVLuts = {"filter_lut_outside_v0.png", "filter_lut_outside_v1.png", "filter_lut_outside_v2.png"};
	/**
	 * Season mixes s0 to s2 and w0 to w3 with four named variants, eleven entries in all; the last
	 * two are JPG.
	 */
	public static String[] seasonLuts = {"filter_lut_season_s0.png", "filter_lut_season_s1.png", "filter_lut_season_s2.png", "filter_lut_season_w0.png", "filter_lut_season_w1.png", "filter_lut_season_w2.png"
		, "filter_lut_season_w3.png", "filter_lut_season_venus.png", "filter_lut_season_warm.png", "filter_lut_season_blue.jpg", "filter_lut_season_yellow.jpg"};
	/**
	 * Thumbnail names follow the LUT arrays index for index, with filter_thumb in place of
	 * filter_lut; from portraitB onward they are JPG.
	 */
	public static String[] retroThumbs = {"filter_thumb_outside_retro_r1.png", "filter_thumb_outside_retro_r2.png", "filter_thumb_outside_retro_r3.png"};
	public static String[] blackWhiteThumbs = {"filter_thumb_blackwhite_c1.png", "filter_thumb_blackwhite_c2.png", "filter_thumb_blackwhite_c3.png"};
	public static String[] lifeThumbs = {"filter_thumb_life_k1.png", "filter_thumb_life_k2.png"};
	public static String[] portraitBThumbs = {"filter_thumb_portrait_b0.jpg", "filter_thumb_portrait_b1.jpg", "filter_thumb_portrait_b2.jpg"};
	public static String[] portraitMThumbs = {"filter_thumb_portrait_m01.jpg", "filter_thumb_portrait_m02.jpg", "filter_thumb_portrait_m03.jpg", "filter_thumb_portrait_m04.jpg", "filter_thumb_portrait_m05.jpg"
		, "filter_thumb_portrait_m06.jpg", "filter_thumb_portrait_m07.jpg", "filter_thumb_portrait_m08.jpg", "filter_thumb_portrait_m09.jpg", "filter_thumb_portrait_m10.jpg"};
	public static String[] foodieThumbs = {"filter_thumb_foodie_a0.jpg", "filter_thumb_foodie_a1.jpg", "filter_thumb_foodie_a2.jpg"};
	public static String[] seasideThumbs = {"filter_thumb_seaside_a0.jpg", "filter_thumb_seaside_a1.jpg"};
	public static String[] stillLifeThumbs = {"filter_thumb_stilllife_c0.jpg", "filter_thumb_stilllife_c1.jpg", "filter_thumb_stilllife_c2.jpg", "filter_thumb_stilllife_c3.jpg", "filter_thumb_stilllife_c4.jpg", "filter_thumb_stilllife_c5.jpg"};
	public static String[] architectureThumbs = {"filter_thumb_architecture_m0.jpg", "filter_thumb_architecture_m1.jpg", "filter_thumb_architecture_m2.jpg", "filter_thumb_architecture_m3.jpg"};
	public static String[] outsideVThumbs = {"filter_thumb_outside_v0.jpg", "filter_thumb_outside_v1.jpg", "filter_thumb_outside_v2.jpg"};
	/**
	 * Eleven entries, matching seasonLuts position by position, all JPG.
	 */
	public static String[] seasonThumbs = {"filter_thumb_season_s0.jpg", "filter_thumb_season_s1.jpg", "filter_thumb_season_s2.jpg", "filter_thumb_season_w0.jpg", "filter_thumb_season_w1.jpg", "filter_thumb_season_w2.jpg"
		, "filter_thumb_season_w3.jpg", "filter_thumb_season_venus.jpg", "filter_thumb_season_warm.jpg", "filter_thumb_season_blue.jpg", "filter_thumb_season_yellow.jpg"};
}
