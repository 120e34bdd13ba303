/*
 * Builds two fixed tables of ints once, when the class is initialized: 133 int arrays, ARRAY_1 to
 * ARRAY_133, and 472 int scalars, CONST_1 to CONST_472. Every field is a blank static final
 * assigned exactly once in the single static block, scalars first and then arrays, and no
 * assignment reads another field, so the order inside the block carries no dependency. The array
 * values fall into two numeric bands, 16842752 to 16844359 and 2130968583 to 2130969968, while
 * every scalar lies between 0 and 64. No method is declared, so callers read the fields directly
 * and share the same array objects.
 */
package app.ids;

// Attribute index constants and arrays of attribute resource ids.
public final class AttributeIds {
	/**
	 * final fixes only the reference; the elements of ARRAY_1, like those of every array field
	 * here, can still be written through the shared object, and because the static block builds
	 * each array just once, such a write would be seen by every other reader.
	 */
	public static final int[] ARRAY_1;

	/**
	 * These declarations carry no initializer, and Java requires each blank final to be assigned
	 * exactly once before the static block ends, so a new field added here without a matching
	 * assignment below, or with two of them, fails to compile.
	 */
	public static final int[] ARRAY_2;
	public static final int[] ARRAY_3;
	public static final int[] ARRAY_4;
	public static final int[] ARRAY_5;
	public static final int[] ARRAY_6;
	public static final int[] ARRAY_7;
	public static final int[] ARRAY_8;
	public static final int[] ARRAY_9;
	public static final int[] ARRAY_10;
	public static final int[] ARRAY_11;
	public static final int[] ARRAY_12;
	public static final int[] ARRAY_13;
	public static final int[] ARRAY_14;

	/**
	 * Array lengths range from 0, for ARRAY_4, up to 127, for ARRAY_18; code that indexes into any
	 * of them has to respect each array's own length, since no two neighbours in this list need be
	 * the same size.
	 */
	public static final int[] ARRAY_15;
	public static final int[] ARRAY_16;
	public static final int[] ARRAY_17;
	public static final int[] ARRAY_18;
	public static final int[] ARRAY_19;
	public static final int[] ARRAY_20;
	public static final int[] ARRAY_21;
	public static final int[] ARRAY_22;
	public static final int[] ARRAY_23;
	public static final int[] ARRAY_24;
	public static final int[] ARRAY_25;
	public static final int[] ARRAY_26;
	public static final int[] ARRAY_27;
	public static final int[] ARRAY_28;
	public static final int[] ARRAY_29;
	public static final int[] ARRAY_30;
	public static final int[] ARRAY_31;
	public static final int[] ARRAY_32;
	public static final int[] ARRAY_33;
	public static final int[] ARRAY_34;
	public static final int[] ARRAY_35;
	public static final int[] ARRAY_36;
	public static final int[] ARRAY_37;
	public static final int[] ARRAY_38;
	public static final int[] ARRAY_39;
	public static final int[] ARRAY_40;
	public static final int[] ARRAY_41;
	public static final int[] ARRAY_42;
	public static final int[] ARRAY_43;
	public static final int[] ARRAY_44;
	public static final int[] ARRAY_45;
	public static final int[] ARRAY_46;
	public static final int[] ARRAY_47;
	public static final int[] ARRAY_48;
	public static final int[] ARRAY_49;
	public static final int[] ARRAY_50;
	public static final int[] ARRAY_51;
	public static final int[] ARRAY_52;
	public static final int[] ARRAY_53;
	public static final int[] ARRAY_54;
	public static final int[] ARRAY_55;
	public static final int[] ARRAY_56;
	public static final int[] ARRAY_57;
	public static final int[] ARRAY_58;
	public static final int[] ARRAY_59;
	public static final int[] ARRAY_60;
	public static final int[] ARRAY_61;
	public static final int[] ARRAY_62;
	public static final int[] ARRAY_63;
	public static final int[] ARRAY_64;
	public static final int[] ARRAY_65;
	public static final int[] ARRAY_66;
	public static final int[] ARRAY_67;
	public static final int[] ARRAY_68;
	public static final int[] ARRAY_69;
	public static final int[] ARRAY_70;
	public static final int[] ARRAY_71;
	public static final int[] ARRAY_72;
	public static final int[] ARRAY_73;
	public static final int[] ARRAY_74;
	public static final int[] ARRAY_75;
	public static final int[] ARRAY_76;
	public static final int[] ARRAY_77;
	public static final int[] ARRAY_78;
	public static final int[] ARRAY_79;
	public static final int[] ARRAY_80;
	public static final int[] ARRAY_81;
	public static final int[] ARRAY_82;
	public static final int[] ARRAY_83;
	public static final int[] ARRAY_84;
	public static final int[] ARRAY_85;
	public static final int[] ARRAY_86;
	public static final int[] ARRAY_87;
	public static final int[] ARRAY_88;
	public static final int[] ARRAY_89;
	public static final int[] ARRAY_90;
	public static final int[] ARRAY_91;
	public static final int[] ARRAY_92;
	public static final int[] ARRAY_93;
	public static final int[] ARRAY_94;
	public static final int[] ARRAY_95;
	public static final int[] ARRAY_96;
	public static final int[] ARRAY_97;

	/**
	 * All fields are public, so any class can read them, and every reader of a given ARRAY_n gets
	 * the same array object, not a copy.
	 */
	public static final int[] ARRAY_98;
	public static final int[] ARRAY_99;
	public static final int[] ARRAY_100;
	public static final int[] ARRAY_101;
	public static final int[] ARRAY_102;
	public static final int[] ARRAY_103;
	public static final int[] ARRAY_104;
	public static final int[] ARRAY_105;
	public static final int[] ARRAY_106;
	public static final int[] ARRAY_107;
	public static final int[] ARRAY_108;
	public static final int[] ARRAY_109;
	public static final int[] ARRAY_110;
	public static final int[] ARRAY_111;
	public static final int[] ARRAY_112;
	public static final int[] ARRAY_113;
	public static final int[] ARRAY_114;
	public static final int[] ARRAY_115;
	public static final int[] ARRAY_116;
	public static final int[] ARRAY_117;
	public static final int[] ARRAY_118;
	public static final int[] ARRAY_119;
	public static final int[] ARRAY_120;
	public static final int[] ARRAY_121;
	public static final int[] ARRAY_122;
	public static final int[] ARRAY_123;
	public static final int[] ARRAY_124;
	public static final int[] ARRAY_125;
	public static final int[] ARRAY_126;
	public static final int[] ARRAY_127;
	public static final int[] ARRAY_128;
	public static final int[] ARRAY_129;
	public static final int[] ARRAY_130;
	public static final int[] ARRAY_131;
	public static final int[] ARRAY_132;
	public static final int[] ARRAY_133;

	/**
	 * Because the CONST fields are blank finals rather than fields initialized in their
	 * declarations, they are not compile-time constant expressions: other classes cannot use them
	 * as switch case labels, their values are read at run time instead of being inlined, and the
	 * first read of any one of them runs the whole static block, building all 133 arrays as well.
	 */
	public static final int CONST_1;

	/**
	 * Values are not unique across these scalars; CONST_4, CONST_17 and CONST_32 are all 0, for
	 * example, so a value on its own cannot tell which field it came from.
	 */
	public static final int CONST_2;
	public static final int CONST_3;
	public static final int CONST_4;
	public static final int CONST_5;
	public static final int CONST_6;
	public static final int CONST_7;
	public static final int CONST_8;
	public static final int CONST_9;
	public static final int CONST_10;
	public static final int CONST_11;
	public static final int CONST_12;
	public static final int CONST_13;
	public static final int CONST_14;
	public static final int CONST_15;
	public static final int CONST_16;
	public static final int CONST_17;
	public static final int CONST_18;
	public static final int CONST_19;
	public static final int CONST_20;
	public static final int CONST_21;
	public static final int CONST_22;
	public static final int CONST_23;
	public static final int CONST_24;
	public static final int CONST_25;
	public static final int CONST_26;
	public static final int CONST_27;
	public static final int CONST_28;
	public static final int CONST_29;
	public static final int CONST_30;
	public static final int CONST_31;
	public static final int CONST_32;
	public static final int CONST_33;
	public static final int CONST_34;
	public static final int CONST_35;
	public static final int CONST_36;
	public static final int CONST_37;
	public static final int CONST_38;
	public static final int CONST_39;
	public static final int CONST_40;
	public static final int CONST_41;
	public static final int CONST_42;
	public static final int CONST_43;
	public static final int CONST_44;
	public static final int CONST_45;
	public static final int CONST_46;
	public static final int CONST_47;
	public static final int CONST_48;
	public static final int CONST_49;
	public static final int CONST_50;
	public static final int CONST_51;
	public static final int CONST_52;
	public static final int CONST_53;
	public static final int CONST_54;
	public static final int CONST_55;
	public static final int CONST_56;
	public static final int CONST_57;
	public static final int CONST_58;
	public static final int CONST_59;
	public static final int CONST_60;
	public static final int CONST_61;
	public static final int CONST_62;
	public static final int CONST_63;
	public static final int CONST_64;
	public static final int CONST_65;
	public static final int CONST_66;
	public static final int CONST_67;
	public static final int CONST_68;
	public static final int CONST_69;
	public static final int CONST_70;
	public static final int CONST_71;
	public static final int CONST_72;
	public static final int CONST_73;
	public static final int CONST_74;
	public static final int CONST_75;
	public static final int CONST_76;
	public static final int CONST_77;
	public static final int CONST_78;
	public static final int CONST_79;
	public static final int CONST_80;
	public static final int CONST_81;
	public static final int CONST_82;
	public static final int CONST_83;
	public static final int CONST_84;
	public static final int CONST_85;
	public static final int CONST_86;
	public static final int CONST_87;
	public static final int CONST_88;
	public static final int CONST_89;
	public static final int CONST_90;

	/**
	 * None of the scalars is tied to any array inside this class: the static block never uses one
	 * to size, fill or index an array.
	 */
	public static final int CONST_91;
	public static final int CONST_92;
	public static final int CONST_93;
	public static final int CONST_94;
	public static final int CONST_95;
	public static final int CONST_96;
	public static final int CONST_97;
	public static final int CONST_98;
	public static final int CONST_99;
	public static final int CONST_100;
	public static final int CONST_101;
	public static final int CONST_102;
	public static final int CONST_103;
	public static final int CONST_104;
	public static final int CONST_105;
	public static final int CONST_106;
	public static final int CONST_107;
	public static final int CONST_108;
	public static final int CONST_109;
	public static final int CONST_110;
	public static final int CONST_111;
	public static final int CONST_112;
	public static final int CONST_113;
	public static final int CONST_114;
	public static final int CONST_115;
	public static final int CONST_116;
	public static final int CONST_117;
	public static final int CONST_118;
	public static final int CONST_119;
	public static final int CONST_120;
	public static final int CONST_121;
	public static final int CONST_122;
	public static final int CONST_123;
	public static final int CONST_124;
	public static final int CONST_125;
	public static final int CONST_126;
	public static final int CONST_127;
	public static final int CONST_128;
	public static final int CONST_129;
	public static final int CONST_130;
	public static final int CONST_131;
	public static final int CONST_132;
	public static final int CONST_133;
	public static final int CONST_134;
	public static final int CONST_135;
	public static final int CONST_136;
	public static final int CONST_137;
	public static final int CONST_138;
	public static final int CONST_139;
	public static final int CONST_140;
	public static final int CONST_141;
	public static final int CONST_142;
	public static final int CONST_143;
	public static final int CONST_144;
	public static final int CONST_145;
	public static final int CONST_146;
	public static final int CONST_147;
	public static final int CONST_148;
	public static final int CONST_149;
	public static final int CONST_150;
	public static final int CONST_151;
	public static final int CONST_152;
	public static final int CONST_153;
	public static final int CONST_154;
	public static final int CONST_155;
	public static final int CONST_156;
	public static final int CONST_157;
	public static final int CONST_158;
	public static final int CONST_159;
	public static final int CONST_160;
	public static final int CONST_161;
	public static final int CONST_162;
	public static final int CONST_163;
	public static final int CONST_164;
	public static final int CONST_165;
	public static final int CONST_166;
	public static final int CONST_167;
	public static final int CONST_168;
	public static final int CONST_169;
	public static final int CONST_170;
	public static final int CONST_171;
	public static final int CONST_172;
	public static final int CONST_173;
	public static final int CONST_174;
	public static final int CONST_175;
	public static final int CONST_176;
	public static final int CONST_177;
	public static final int CONST_178;
	public static final int CONST_179;
	public static final int CONST_180;
	public static final int CONST_181;
	public static final int CONST_182;
	public static final int CONST_183;
	public static final int CONST_184;
	public static final int CONST_185;
	public static final int CONST_186;

	public static final int CONST_187;

	public static final int CONST_188;
	public static final int CONST_189;
	public static final int CONST_190;
	public static final int CONST_191;
	public static final int CONST_192;
	public static final int CONST_193;
	public static final int CONST_194;
	public static final int CONST_195;
	public static final int CONST_196;
	public static final int CONST_197;
	public static final int CONST_198;
	public static final int CONST_199;
	public static final int CONST_200;
	public static final int CONST_201;
	public static final int CONST_202;
	public static final int CONST_203;
	public static final int CONST_204;
	public static final int CONST_205;
	public static final int CONST_206;
	public static final int CONST_207;
	public static final int CONST_208;
	public static final int CONST_209;
	public static final int CONST_210;
	public static final int CONST_211;
	public static final int CONST_212;
	public static final int CONST_213;
	public static final int CONST_214;
	public static final int CONST_215;
	public static final int CONST_216;
	public static final int CONST_217;
	public static final int CONST_218;
	public static final int CONST_219;
	public static final int CONST_220;
	public static final int CONST_221;
	public static final int CONST_222;
	public static final int CONST_223;
	public static final int CONST_224;
	public static final int CONST_225;
	public static final int CONST_226;
	public static final int CONST_227;
	public static final int CONST_228;
	public static final int CONST_229;
	public static final int CONST_230;
	public static final int CONST_231;
	public static final int CONST_232;
	public static final int CONST_233;
	public static final int CONST_234;
	public static final int CONST_235;
	public static final int CONST_236;
	public static final int CONST_237;
	public static final int CONST_238;
	public static final int CONST_239;
	public static final int CONST_240;
	public static final int CONST_241;
	public static final int CONST_242;
	public static final int CONST_243;
	public static final int CONST_244;
	public static final int CONST_245;
	public static final int CONST_246;
	public static final int CONST_247;
	public static final int CONST_248;
	public static final int CONST_249;
	public static final int CONST_250;
	public static final int CONST_251;
	public static final int CONST_252;
	public static final int CONST_253;
	public static final int CONST_254;
	public static final int CONST_255;
	public static final int CONST_256;
	public static final int CONST_257;
	public static final int CONST_258;
	public static final int CONST_259;
	public static final int CONST_260;
	public static final int CONST_261;
	public static final int CONST_262;
	public static final int CONST_263;
	public static final int CONST_264;
	public static final int CONST_265;
	public static final int CONST_266;
	public static final int CONST_267;
	public static final int CONST_268;
	public static final int CONST_269;
	public static final int CONST_270;
	public static final int CONST_271;
	public static final int CONST_272;
	public static final int CONST_273;
	public static final int CONST_274;
	public static final int CONST_275;
	public static final int CONST_276;
	public static final int CONST_277;
	public static final int CONST_278;
	public static final int CONST_279;
	public static final int CONST_280;
	public static final int CONST_281;
	public static final int CONST_282;
	public static final int CONST_283;
	public static final int CONST_284;
	public static final int CONST_285;
	public static final int CONST_286;
	public static final int CONST_287;
	public static final int CONST_288;
	public static final int CONST_289;
	public static final int CONST_290;
	public static final int CONST_291;
	public static final int CONST_292;
	public static final int CONST_293;
	public static final int CONST_294;
	public static final int CONST_295;
	public static final int CONST_296;
	public static final int CONST_297;
	public static final int CONST_298;
	public static final int CONST_299;
	public static final int CONST_300;
	public static final int CONST_301;
	public static final int CONST_302;
	public static final int CONST_303;
	public static final int CONST_304;
	public static final int CONST_305;
	public static final int CONST_306;
	public static final int CONST_307;
	public static final int CONST_308;
	public static final int CONST_309;
	public static final int CONST_310;
	public static final int CONST_311;
	public static final int CONST_312;
	public static final int CONST_313;
	public static final int CONST_314;
	public static final int CONST_315;
	public static final int CONST_316;
	public static final int CONST_317;
	public static final int CONST_318;
	public static final int CONST_319;
	public static final int CONST_320;
	public static final int CONST_321;
	public static final int CONST_322;
	public static final int CONST_323;
	public static final int CONST_324;
	public static final int CONST_325;
	public static final int CONST_326;
	public static final int CONST_327;
	public static final int CONST_328;
	public static final int CONST_329;
	public static final int CONST_330;
	public static final int CONST_331;
	public static final int CONST_332;
	public static final int CONST_333;
	public static final int CONST_334;
	public static final int CONST_335;
	public static final int CONST_336;
	public static final int CONST_337;
	public static final int CONST_338;
	public static final int CONST_339;
	public static final int CONST_340;
	public static final int CONST_341;
	public static final int CONST_342;
	public static final int CONST_343;
	public static final int CONST_344;
	public static final int CONST_345;
	public static final int CONST_346;
	public static final int CONST_347;
	public static final int CONST_348;
	public static final int CONST_349;
	public static final int CONST_350;
	public static final int CONST_351;
	public static final int CONST_352;
	public static final int CONST_353;
	public static final int CONST_354;
	public static final int CONST_355;
	public static final int CONST_356;
	public static final int CONST_357;
	public static final int CONST_358;
	public static final int CONST_359;
	public static final int CONST_360;
	public static final int CONST_361;
	public static final int CONST_362;
	public static final int CONST_363;
	public static final int CONST_364;
	public static final int CONST_365;
	public static final int CONST_366;
	public static final int CONST_367;
	public static final int CONST_368;
	public static final int CONST_369;
	public static final int CONST_370;
	public static final int CONST_371;
	public static final int CONST_372;
	public static final int CONST_373;
	public static final int CONST_374;
	public static final int CONST_375;
	public static final int CONST_376;
	public static final int CONST_377;
	public static final int CONST_378;
	public static final int CONST_379;
	public static final int CONST_380;
	public static final int CONST_381;
	public static final int CONST_382;
	public static final int CONST_383;
	public static final int CONST_384;
	public static final int CONST_385;
	public static final int CONST_386;
	public static final int CONST_387;
	public static final int CONST_388;
	public static final int CONST_389;
	public static final int CONST_390;
	public static final int CONST_391;
	public static final int CONST_392;
	public static final int CONST_393;
	public static final int CONST_394;
	public static final int CONST_395;
	public static final int CONST_396;
	public static final int CONST_397;
	public static final int CONST_398;
	public static final int CONST_399;
	public static final int CONST_400;
	public static final int CONST_401;
	public static final int CONST_402;
	public static final int CONST_403;
	public static final int CONST_404;
	public static final int CONST_405;
	public static final int CONST_406;
	public static final int CONST_407;
	public static final int CONST_408;
	public static final int CONST_409;
	public static final int CONST_410;
	public static final int CONST_411;
	public static final int CONST_412;

	public static final int CONST_413;

	public static final int CONST_414;
	public static final int CONST_415;
	public static final int CONST_416;
	public static final int CONST_417;
	public static final int CONST_418;
	public static final int CONST_419;
	public static final int CONST_420;
	public static final int CONST_421;
	public static final int CONST_422;
	public static final int CONST_423;
	public static final int CONST_424;
	public static final int CONST_425;
	public static final int CONST_426;
	public static final int CONST_427;
	public static final int CONST_428;
	public static final int CONST_429;
	public static final int CONST_430;
	public static final int CONST_431;
	public static final int CONST_432;
	public static final int CONST_433;
	public static final int CONST_434;
	public static final int CONST_435;
	public static final int CONST_436;
	public static final int CONST_437;
	public static final int CONST_438;
	public static final int CONST_439;
	public static final int CONST_440;
	public static final int CONST_441;

	public static final int CONST_442;

	public static final int CONST_443;
	public static final int CONST_444;
	public static final int CONST_445;
	public static final int CONST_446;
	public static final int CONST_447;
	public static final int CONST_448;
	public static final int CONST_449;
	public static final int CONST_450;
	public static final int CONST_451;
	public static final int CONST_452;
	public static final int CONST_453;
	public static final int CONST_454;
	public static final int CONST_455;
	public static final int CONST_456;
	public static final int CONST_457;
	public static final int CONST_458;
	public static final int CONST_459;
	public static final int CONST_460;
	public static final int CONST_461;
	public static final int CONST_462;
	public static final int CONST_463;
	public static final int CONST_464;
	public static final int CONST_465;
	public static final int CONST_466;
	public static final int CONST_467;
	public static final int CONST_468;
	public static final int CONST_469;
	public static final int CONST_470;
	public static final int CONST_471;
	/**
	 * The static block assigns the scalars in the order they are declared here, CONST_1 first and
	 * CONST_472 last, and does the same for the arrays afterwards.
	 */
	public static final int CONST_472;

	static {
		// The JVM runs this block at most once per class loader and holds other threads that touch
		// the class until it finishes, so any thread that reads a field afterwards sees the fully
		// assigned value.
		CONST_1 = 10;
		// CONST_140 is also assigned 41, so code that compares against either field matches both.
		CONST_2 = 41;
		CONST_3 = 5;
		CONST_4 = 0;
		// 29 recurs at CONST_40, CONST_219 and CONST_374.
		CONST_5 = 29;
		CONST_6 = 9;
		CONST_7 = 16;
		CONST_8 = 25;
		CONST_9 = 11;
		CONST_10 = 6;
		CONST_11 = 1;
		CONST_12 = 30;
		// Same value as CONST_1. From here a climbing thread runs through the block: CONST_21 is
		// 11, CONST_29 is 12, CONST_38 is 13, CONST_44 is 14 and CONST_53 is 15, each step adding
		// one.
		CONST_13 = 10;
		CONST_14 = 17;
		CONST_15 = 26;
		CONST_16 = 12;
		CONST_17 = 0;
		CONST_18 = 7;
		CONST_19 = 2;
		CONST_20 = 31;
		CONST_21 = 11;
		CONST_22 = 18;
		CONST_23 = 27;
		CONST_24 = 13;
		CONST_25 = 1;
		CONST_26 = 8;
		CONST_27 = 3;
		CONST_28 = 32;
		CONST_29 = 12;
		CONST_30 = 19;
		CONST_31 = 28;
		CONST_32 = 0;
		CONST_33 = 14;
		CONST_34 = 2;
		CONST_35 = 9;
		CONST_36 = 4;
		CONST_37 = 33;
		CONST_38 = 13;
		CONST_39 = 20;
		CONST_40 = 29;
		CONST_41 = 1;
		CONST_42 = 15;
		CONST_43 = 3;
		CONST_44 = 14;
		CONST_45 = 21;
		CONST_46 = 30;
		CONST_47 = 2;
		CONST_48 = 16;
		CONST_49 = 4;
		// CONST_50, CONST_51 and CONST_52 are all 0. The runs of three that follow climb by one
		// each time: CONST_60 to CONST_62 hold 1, CONST_68 to CONST_70 hold 2, CONST_75 to
		// CONST_77 hold 3, CONST_84 to CONST_86 hold 4 and CONST_91 to CONST_93 hold 5, after
		// which CONST_102 and CONST_103 give 6 only twice.
		CONST_50 = 0;
		CONST_51 = 0;
		CONST_52 = 0;
		CONST_53 = 15;
		CONST_54 = 22;
		CONST_55 = 31;
		CONST_56 = 3;
		CONST_57 = 17;
		CONST_58 = 5;
		CONST_59 = 0;
		CONST_60 = 1;
		CONST_61 = 1;
		CONST_62 = 1;
		CONST_63 = 16;
		CONST_64 = 23;
		// Another climbing thread starts at 32 here and rises by one at intervals of eight to
		// eleven fields, with 33 at CONST_73, 34 at CONST_80 and so on up to 54 at CONST_262. It
		// then jumps to 57 at CONST_273 and ends with 64 at CONST_340; no field in the block is
		// assigned 55 or 56.
		CONST_65 = 32;
		CONST_66 = 4;
		CONST_67 = 6;
		CONST_68 = 2;
		CONST_69 = 2;
		CONST_70 = 2;
		CONST_71 = 17;
		CONST_72 = 24;
		CONST_73 = 33;
		CONST_74 = 5;
		CONST_75 = 3;
		CONST_76 = 3;
		CONST_77 = 3;
		CONST_78 = 18;
		CONST_79 = 25;
		CONST_80 = 34;
		CONST_81 = 6;
		CONST_82 = 3;
		CONST_83 = 0;
		CONST_84 = 4;
		CONST_85 = 4;
		CONST_86 = 4;
		CONST_87 = 19;
		CONST_88 = 35;
		CONST_89 = 7;
		CONST_90 = 1;
		CONST_91 = 5;
		CONST_92 = 5;
		CONST_93 = 5;
		CONST_94 = 0;
		CONST_95 = 20;
		CONST_96 = 0;
		CONST_97 = 36;
		CONST_98 = 8;
		CONST_99 = 0;
		CONST_100 = 2;
		CONST_101 = 0;
		CONST_102 = 6;
		CONST_103 = 6;
		CONST_104 = 21;
		CONST_105 = 1;
		CONST_106 = 37;
		CONST_107 = 9;
		CONST_108 = 1;
		CONST_109 = 0;
		CONST_110 = 10;
		CONST_111 = 7;
		CONST_112 = 0;
		CONST_113 = 2;
		CONST_114 = 38;
		CONST_115 = 10;
		CONST_116 = 2;
		CONST_117 = 0;
		CONST_118 = 1;
		CONST_119 = 0;
		CONST_120 = 11;
		CONST_121 = 8;
		CONST_122 = 1;
		CONST_123 = 3;
		CONST_124 = 39;
		CONST_125 = 11;
		CONST_126 = 3;
		CONST_127 = 1;
		CONST_128 = 1;
		CONST_129 = 9;
		CONST_130 = 0;
		CONST_131 = 4;
		CONST_132 = 40;
		CONST_133 = 4;
		CONST_134 = 0;
		CONST_135 = 2;
		CONST_136 = 0;
		CONST_137 = 10;
		CONST_138 = 1;
		CONST_139 = 5;
		CONST_140 = 41;
		CONST_141 = 1;
		CONST_142 = 5;
		CONST_143 = 0;
		CONST_144 = 1;
		CONST_145 = 3;
		CONST_146 = 1;
		CONST_147 = 11;
		CONST_148 = 2;
		CONST_149 = 6;
		CONST_150 = 42;
		CONST_151 = 2;
		CONST_152 = 6;
		CONST_153 = 1;
		CONST_154 = 2;
		CONST_155 = 4;
		CONST_156 = 12;
		CONST_157 = 0;
		CONST_158 = 3;
		CONST_159 = 7;
		CONST_160 = 43;
		CONST_161 = 3;
		CONST_162 = 7;
		CONST_163 = 2;
		CONST_164 = 3;
		CONST_165 = 5;
		CONST_166 = 0;
		CONST_167 = 13;
		CONST_168 = 4;
		CONST_169 = 8;
		CONST_170 = 44;
		CONST_171 = 4;
		CONST_172 = 8;
		CONST_173 = 4;
		CONST_174 = 6;
		CONST_175 = 1;
		CONST_176 = 0;
		CONST_177 = 5;
		CONST_178 = 9;
		CONST_179 = 45;
		CONST_180 = 5;
		CONST_181 = 9;
		CONST_182 = 0;
		CONST_183 = 5;
		CONST_184 = 7;
		CONST_185 = 2;
		CONST_186 = 0;
		CONST_187 = 6;
		CONST_188 = 10;
		CONST_189 = 46;
		CONST_190 = 6;
		CONST_191 = 10;
		CONST_192 = 1;
		CONST_193 = 6;
		CONST_194 = 8;
		CONST_195 = 3;
		CONST_196 = 1;
		CONST_197 = 7;
		CONST_198 = 12;
		CONST_199 = 47;
		CONST_200 = 7;
		CONST_201 = 11;
		CONST_202 = 2;
		CONST_203 = 7;
		CONST_204 = 9;
		CONST_205 = 2;
		CONST_206 = 0;
		CONST_207 = 14;
		CONST_208 = 48;
		CONST_209 = 8;
		CONST_210 = 12;
		CONST_211 = 3;
		// A third thread counts 28, 29, 30, 31 and 32 at CONST_212, CONST_219, CONST_229,
		// CONST_237 and CONST_247, then skips to 35 at CONST_257 and 36 at CONST_266.
		CONST_212 = 28;
		CONST_213 = 10;
		CONST_214 = 0;
		CONST_215 = 1;
		CONST_216 = 49;
		CONST_217 = 13;
		CONST_218 = 4;
		CONST_219 = 29;
		CONST_220 = 11;
		CONST_221 = 1;
		CONST_222 = 0;
		CONST_223 = 2;
		CONST_224 = 0;
		CONST_225 = 50;
		CONST_226 = 0;
		CONST_227 = 14;
		CONST_228 = 5;
		CONST_229 = 30;
		CONST_230 = 12;
		CONST_231 = 1;
		CONST_232 = 3;
		CONST_233 = 51;
		CONST_234 = 1;
		CONST_235 = 15;
		CONST_236 = 6;
		CONST_237 = 31;
		CONST_238 = 13;
		CONST_239 = 0;
		CONST_240 = 2;
		CONST_241 = 4;
		CONST_242 = 0;
		CONST_243 = 52;
		CONST_244 = 2;
		CONST_245 = 16;
		CONST_246 = 7;
		CONST_247 = 32;
		CONST_248 = 14;
		CONST_249 = 1;
		CONST_250 = 3;
		CONST_251 = 5;
		CONST_252 = 1;
		CONST_253 = 53;
		CONST_254 = 3;
		CONST_255 = 17;
		CONST_256 = 8;
		CONST_257 = 35;
		CONST_258 = 15;
		CONST_259 = 4;
		CONST_260 = 6;
		CONST_261 = 2;
		CONST_262 = 54;
		CONST_263 = 4;
		CONST_264 = 18;
		CONST_265 = 9;
		CONST_266 = 36;
		CONST_267 = 16;
		CONST_268 = 0;
		CONST_269 = 5;
		CONST_270 = 7;
		CONST_271 = 0;
		CONST_272 = 3;
		CONST_273 = 57;
		CONST_274 = 5;
		// Nearby fields can share values: CONST_275 and CONST_277 are both 19, and CONST_284 and
		// CONST_287 are both 20.
		CONST_275 = 19;
		CONST_276 = 10;
		CONST_277 = 19;
		CONST_278 = 1;
		CONST_279 = 6;
		CONST_280 = 8;
		CONST_281 = 4;
		CONST_282 = 58;
		CONST_283 = 6;
		CONST_284 = 20;
		CONST_285 = 11;
		CONST_286 = 0;
		CONST_287 = 20;
		CONST_288 = 2;
		CONST_289 = 7;
		CONST_290 = 9;
		CONST_291 = 0;
		CONST_292 = 5;
		CONST_293 = 59;
		CONST_294 = 7;
		CONST_295 = 21;
		CONST_296 = 12;
		CONST_297 = 8;
		CONST_298 = 1;
		CONST_299 = 6;
		CONST_300 = 60;
		CONST_301 = 8;
		CONST_302 = 22;
		CONST_303 = 13;
		CONST_304 = 2;
		CONST_305 = 0;
		CONST_306 = 0;
		CONST_307 = 9;
		CONST_308 = 0;
		CONST_309 = 2;
		CONST_310 = 7;
		CONST_311 = 61;
		CONST_312 = 9;
		CONST_313 = 23;
		CONST_314 = 14;
		CONST_315 = 3;
		CONST_316 = 1;
		CONST_317 = 1;
		CONST_318 = 10;
		CONST_319 = 1;
		CONST_320 = 8;
		CONST_321 = 62;
		CONST_322 = 10;
		CONST_323 = 24;
		CONST_324 = 15;
		CONST_325 = 2;
		CONST_326 = 2;
		CONST_327 = 11;
		CONST_328 = 2;
		CONST_329 = 0;
		CONST_330 = 9;
		CONST_331 = 63;
		CONST_332 = 0;
		CONST_333 = 11;
		CONST_334 = 25;
		CONST_335 = 16;
		CONST_336 = 12;
		CONST_337 = 3;
		CONST_338 = 1;
		CONST_339 = 10;
		// 64 is the largest value any scalar receives.
		CONST_340 = 64;
		CONST_341 = 1;
		CONST_342 = 26;
		CONST_343 = 17;
		CONST_344 = 1;
		CONST_345 = 13;
		CONST_346 = 4;
		CONST_347 = 2;
		CONST_348 = 11;
		CONST_349 = 2;
		CONST_350 = 0;
		// A further thread begins at 27 here, then has 28 at CONST_363, 29 at CONST_374, 30 at
		// CONST_386, and so on up to 37 at CONST_450. After that CONST_458 jumps to 39, skipping
		// 38, and CONST_466 reaches 40.
		CONST_351 = 27;
		CONST_352 = 18;
		CONST_353 = 0;
		CONST_354 = 2;
		CONST_355 = 0;
		CONST_356 = 14;
		CONST_357 = 5;
		CONST_358 = 3;
		CONST_359 = 12;
		CONST_360 = 0;
		CONST_361 = 3;
		CONST_362 = 1;
		CONST_363 = 28;
		CONST_364 = 19;
		CONST_365 = 1;
		CONST_366 = 3;
		CONST_367 = 1;
		CONST_368 = 15;
		CONST_369 = 6;
		CONST_370 = 4;
		CONST_371 = 13;
		CONST_372 = 1;
		CONST_373 = 4;
		CONST_374 = 29;
		CONST_375 = 20;
		CONST_376 = 2;
		CONST_377 = 4;
		CONST_378 = 2;
		CONST_379 = 16;
		CONST_380 = 9;
		CONST_381 = 5;
		CONST_382 = 14;
		CONST_383 = 2;
		CONST_384 = 5;
		CONST_385 = 0;
		CONST_386 = 30;
		CONST_387 = 21;
		CONST_388 = 6;
		CONST_389 = 17;
		CONST_390 = 10;
		CONST_391 = 6;
		CONST_392 = 15;
		CONST_393 = 6;
		CONST_394 = 1;
		CONST_395 = 31;
		CONST_396 = 22;
		CONST_397 = 7;
		CONST_398 = 18;
		CONST_399 = 7;
		CONST_400 = 16;
		CONST_401 = 7;
		CONST_402 = 2;
		CONST_403 = 32;
		CONST_404 = 8;
		CONST_405 = 19;
		CONST_406 = 0;
		CONST_407 = 8;
		CONST_408 = 17;
		CONST_409 = 0;
		CONST_410 = 3;
		CONST_411 = 33;
		CONST_412 = 0;
		CONST_413 = 9;
		CONST_414 = 20;
		CONST_415 = 2;
		CONST_416 = 9;
		CONST_417 = 18;
		CONST_418 = 1;
		CONST_419 = 4;
		CONST_420 = 34;
		CONST_421 = 1;
		CONST_422 = 0;
		CONST_423 = 21;
		CONST_424 = 3;
		CONST_425 = 10;
		CONST_426 = 19;
		CONST_427 = 2;
		CONST_428 = 0;
		CONST_429 = 5;
		CONST_430 = 35;
		CONST_431 = 1;
		CONST_432 = 0;
		CONST_433 = 22;
		CONST_434 = 4;
		CONST_435 = 11;
		CONST_436 = 20;
		CONST_437 = 3;
		CONST_438 = 1;
		CONST_439 = 6;
		CONST_440 = 36;
		CONST_441 = 2;
		CONST_442 = 1;
		CONST_443 = 23;
		CONST_444 = 5;
		CONST_445 = 12;
		CONST_446 = 21;
		CONST_447 = 4;
		CONST_448 = 2;
		CONST_449 = 7;
		CONST_450 = 37;
		CONST_451 = 2;
		CONST_452 = 24;
		CONST_453 = 6;
		CONST_454 = 13;
		CONST_455 = 22;
		CONST_456 = 5;
		CONST_457 = 8;
		CONST_458 = 39;
		CONST_459 = 3;
		CONST_460 = 25;
		CONST_461 = 7;
		CONST_462 = 14;
		CONST_463 = 23;
		CONST_464 = 6;
		CONST_465 = 9;
		CONST_466 = 40;
		CONST_467 = 4;
		CONST_468 = 26;
		CONST_469 = 8;
		CONST_470 = 15;
		CONST_471 = 24;
		// This is the last scalar assignment. Class initialization is not complete until the array
		// assignments below also finish, so another thread reading any scalar waits until the
		// arrays exist too.
		CONST_472 = 7;
		// ARRAY_1 has 29 upper-band entries in ascending order, so its valid indexes run 0 to 28
		// and reading index 29 throws ArrayIndexOutOfBoundsException.
		ARRAY_1 = new int[]{2130968653, 2130968660, 2130968661, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863,
				2130968864, 2130968905, 2130968929, 2130968930, 2130968967, 2130969103, 2130969110, 2130969118,
				2130969119, 2130969141, 2130969160, 2130969183, 2130969317, 2130969485, 2130969574, 2130969582,
				2130969583, 2130969736, 2130969740, 2130969868, 2130969881};
		// This is a one-element array. 16842931 also opens ARRAY_40, ARRAY_63 and ARRAY_94, but
		// each of those is a separate array object.
		ARRAY_2 = new int[]{16842931};
		// 16843071 also appears in ARRAY_25, ARRAY_35, ARRAY_36, ARRAY_38, ARRAY_123 and
		// ARRAY_126; only here is it the sole entry.
		ARRAY_3 = new int[]{16843071};
		// ARRAY_4 has length 0, so a loop over it runs no times and any indexed read throws
		// ArrayIndexOutOfBoundsException.
		ARRAY_4 = new int[0];
		// Five of these six values are also in ARRAY_1, and only 2130968796 is absent there.
		// Positions differ, though: 2130969103 sits at index 3 here but at index 13 in ARRAY_1.
		ARRAY_5 = new int[]{2130968653, 2130968660, 2130968796, 2130969103, 2130969740, 2130969881};
		ARRAY_6 = new int[]{2130968995, 2130969167};
		// It holds one lower-band value, 16842994, followed by seven upper-band values, in
		// ascending order. 16842994 also appears in ARRAY_119 and ARRAY_133.
		ARRAY_7 = new int[]{16842994, 2130968714, 2130968715, 2130969306, 2130969307, 2130969480, 2130969681, 2130969684};
		// ARRAY_114 is built from the same six values in the same order, yet it is a separate
		// object: ARRAY_8 == ARRAY_114 is false, while java.util.Arrays.equals on the pair returns
		// true.
		ARRAY_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		// 16843161 is also the whole of ARRAY_115 and the first entry of ARRAY_10.
		ARRAY_9 = new int[]{16842960, 16843161};
		// Its last three values run consecutively, from 16843849 to 16843851.
		ARRAY_10 = new int[]{16843161, 16843849, 16843850, 16843851};
		// It holds three lower-band values, then five upper-band ones, in ascending order.
		ARRAY_11 = new int[]{16842964, 16843919, 16844096, 2130968967, 2130968996, 2130969296, 2130969297, 2130969725};
		// 2130969721 would fall between the second and third entries but is not in this array;
		// ARRAY_73 holds it.
		ARRAY_12 = new int[]{2130969719, 2130969720, 2130969722, 2130969723};
		ARRAY_13 = new int[]{2130969291, 2130969292, 2130969293};
		ARRAY_14 = new int[]{16843033, 2130969709, 2130969866, 2130969867};
		ARRAY_15 = new int[]{16843074, 2130969862, 2130969863, 2130969864};
		// All seven entries are lower-band. 16842804 opens this array and also ARRAY_17, ARRAY_26,
		// ARRAY_79, ARRAY_124 and ARRAY_126.
		ARRAY_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
		// It has 22 entries. Its values 2130969081, 2130969090, 2130969783 and 2130969838 appear
		// in the same relative order as the last four entries of ARRAY_121, though here 2130969211
		// and 2130969299 sit between them.
		ARRAY_17 = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968947, 2130968948,
				2130968949, 2130968950, 2130968952, 2130968953, 2130968954, 2130968955, 2130968971, 2130969048,
				2130969081, 2130969090, 2130969211, 2130969299, 2130969783, 2130969838};
		// With 127 entries, valid indexes 0 to 126, this is the largest array in the class. The
		// first two values are lower-band and the remaining 125 are upper-band, including
		// 2130968583, the smallest upper-band value anywhere here.
		ARRAY_18 = new int[]{16842839, 16842926, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
				2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968597,
				2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605,
				2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613,
				2130968614, 2130968615, 2130968620, 2130968622, 2130968623, 2130968624, 2130968625, 2130968646,
				2130968689, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968717, 2130968718,
				2130968744, 2130968753, 2130968809, 2130968810, 2130968811, 2130968813, 2130968814, 2130968815,
				2130968816, 2130968833, 2130968835, 2130968846, 2130968875, 2130968926, 2130968927, 2130968928,
				2130968936, 2130968941, 2130968959, 2130968960, 2130968963, 2130968964, 2130968965, 2130969118,
				2130969154, 2130969302, 2130969303, 2130969304, 2130969305, 2130969308, 2130969309, 2130969310,
				2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969512, 2130969513,
				2130969514, 2130969573, 2130969575, 2130969590, 2130969598, 2130969599, 2130969600, 2130969644,
				2130969652, 2130969653, 2130969654, 2130969697, 2130969698, 2130969747, 2130969806, 2130969808,
				2130969809, 2130969810, 2130969812, 2130969813, 2130969814, 2130969815, 2130969826, 2130969827,
				2130969884, 2130969885, 2130969887, 2130969888, 2130969941, 2130969955, 2130969956, 2130969957,
				2130969958, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964};
		ARRAY_19 = new int[]{2130968654, 2130968664, 2130968665, 2130968667, 2130968668, 2130968669, 2130969120, 2130969121,
				2130969381, 2130969493, 2130969939, 2130969940};
		ARRAY_20 = new int[]{16843065, 2130969108, 2130969162, 2130969433, 2130969670, 2130969672, 2130969896, 2130969899,
				2130969901};
		// It contains 2130969505, 2130969507 and 2130969508 from ARRAY_55 but not ARRAY_55's
		// fourth value, 2130969511.
		ARRAY_21 = new int[]{2130968662, 2130968967, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969111,
				2130969484, 2130969505, 2130969507, 2130969508};
		ARRAY_22 = new int[]{16843072, 2130969177};
		// All four values of ARRAY_55 sit here at indexes 13 to 16, and the pair in ARRAY_77
		// closes this array at indexes 17 and 18, for 19 entries in all.
		ARRAY_23 = new int[]{16843039, 16843040, 16843840, 2130968662, 2130968676, 2130968677, 2130968678, 2130968679,
				2130968680, 2130968682, 2130968683, 2130968684, 2130969096, 2130969505, 2130969507, 2130969508,
				2130969511, 2130969660, 2130969663};
		ARRAY_24 = new int[]{2130968629};
		// ARRAY_108 holds all seven values from 2130968865 to 2130968871, while this array keeps
		// five of them and skips 2130968867 and 2130968870.
		ARRAY_25 = new int[]{16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728,
				2130968865, 2130968866, 2130968868, 2130968869, 2130968871};
		// It has 42 entries, the first seven of them lower-band. It shares 2130969620, 2130969660,
		// 2130969663 and 2130969677 with ARRAY_46.
		ARRAY_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968747, 2130968748,
				2130968751, 2130968752, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759, 2130968760,
				2130968761, 2130968762, 2130968763, 2130968764, 2130968769, 2130968770, 2130968771, 2130968773,
				2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968981,
				2130969109, 2130969142, 2130969146, 2130969620, 2130969660, 2130969663, 2130969677, 2130969828,
				2130969843};
		ARRAY_27 = new int[]{2130968746, 2130968765, 2130968766, 2130968767, 2130969655, 2130969685, 2130969686};
		ARRAY_28 = new int[]{2130969163, 2130969165, 2130969166};
		// ARRAY_29 and ARRAY_30 interleave without overlap: 2130968785 and 2130968788 are here,
		// and 2130968786 is there.
		ARRAY_29 = new int[]{2130968785, 2130968788};
		ARRAY_30 = new int[]{2130968786, 2130969368, 2130969656};
		ARRAY_31 = new int[]{2130968800, 2130968801, 2130968802, 2130968873, 2130968998, 2130968999, 2130969000, 2130969001,
				2130969002, 2130969003, 2130969004, 2130969005, 2130969012, 2130969092, 2130969385, 2130969637,
				2130969639, 2130969726, 2130969868, 2130969870, 2130969871, 2130969878, 2130969883};
		ARRAY_32 = new int[]{2130969221, 2130969222};
		// It holds 16844359, the largest lower-band value in the class.
		ARRAY_33 = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969206};
		ARRAY_34 = new int[]{16843015, 2130968712, 2130968719, 2130968720};
		// It has 124 entries, indexes 0 to 123, and the first 27 are lower-band. From 2130969223
		// to 2130969268 it runs without a gap apart from 2130969269, which is left out; ARRAY_40
		// holds that value.
		ARRAY_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
				16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635,
				2130968671, 2130968672, 2130968673, 2130968740, 2130968854, 2130968855, 2130968946, 2130969061,
				2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069,
				2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076, 2130969077, 2130969078,
				2130969079, 2130969099, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
				2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
				2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
				2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
				2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
				2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
				2130969270, 2130969271, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
				2130969281, 2130969284, 2130969295, 2130969466, 2130969467, 2130969522, 2130969530, 2130969566,
				2130969584, 2130969585, 2130969586, 2130969904, 2130969906, 2130969908, 2130969946};
		// It has 115 entries. Unlike ARRAY_35, it includes 2130969214 and 2130969289, and it stops
		// at 2130969295 with no larger value after it.
		ARRAY_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
				16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
				16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968671, 2130968672, 2130968673,
				2130968740, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968851, 2130968854,
				2130968855, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067,
				2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076,
				2130969077, 2130969078, 2130969079, 2130969099, 2130969214, 2130969223, 2130969224, 2130969225,
				2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
				2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
				2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
				2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
				2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
				2130969266, 2130969267, 2130969268, 2130969270, 2130969271, 2130969275, 2130969276, 2130969277,
				2130969278, 2130969279, 2130969280, 2130969281, 2130969284, 2130969289, 2130969295};
		ARRAY_37 = new int[]{2130968857, 2130969535};
		// It has 122 entries. Compared with ARRAY_35, it adds 16843189, 16843190, 2130968850 and
		// 2130968924 and leaves out 2130969241, 2130969264, 2130969584, 2130969585, 2130969904 and
		// 2130969946; 124 + 4 - 6 = 122 matches the two counts.
		ARRAY_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
				16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
				16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
				2130968634, 2130968635, 2130968671, 2130968672, 2130968673, 2130968740, 2130968850, 2130968854,
				2130968855, 2130968924, 2130968946, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065,
				2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
				2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969099, 2130969223, 2130969224,
				2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
				2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
				2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
				2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
				2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969265, 2130969266,
				2130969267, 2130969268, 2130969270, 2130969271, 2130969275, 2130969276, 2130969277, 2130969278,
				2130969279, 2130969280, 2130969281, 2130969284, 2130969295, 2130969466, 2130969467, 2130969522,
				2130969530, 2130969566, 2130969586, 2130969906, 2130969908};
		ARRAY_39 = new int[]{2130969205, 2130969724};
		ARRAY_40 = new int[]{16842931, 2130969218, 2130969219, 2130969220, 2130969269, 2130969282, 2130969283};
		// 2130968905 would fall between 2130968904 and 2130968906 but is absent here; ARRAY_1
		// holds it.
		ARRAY_41 = new int[]{2130968644, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968906,
				2130968907, 2130968908, 2130969430};
		ARRAY_42 = new int[]{2130968641, 2130968642, 2130968670, 2130968808, 2130968951, 2130969095, 2130969696, 2130969850};
		// Its sole value, 2130968967, is also contained in ARRAY_1, ARRAY_11, ARRAY_21, ARRAY_44,
		// ARRAY_46, ARRAY_69, ARRAY_92, ARRAY_94 and ARRAY_111. Each of those arrays holds its own
		// int, so writing to this array leaves them unchanged.
		ARRAY_43 = new int[]{2130968967};
		ARRAY_44 = new int[]{2130968799, 2130968967, 2130969006, 2130969109, 2130969677, 2130969683};
		ARRAY_45 = new int[]{2130968674, 2130968675};
		// It has 37 entries. From 2130969018 to 2130969039 it runs without gaps: 22 consecutive
		// values at indexes 6 to 27, so index i in that range holds 2130969012 + i.
		ARRAY_46 = new int[]{16842766, 2130968662, 2130968663, 2130968688, 2130968967, 2130968981, 2130969018, 2130969019,
				2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027,
				2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035,
				2130969036, 2130969037, 2130969038, 2130969039, 2130969109, 2130969122, 2130969383, 2130969580,
				2130969620, 2130969660, 2130969663, 2130969677, 2130969933};
		// It holds only the first value of ARRAY_45.
		ARRAY_47 = new int[]{2130968674};
		ARRAY_48 = new int[]{16843028, 16843029, 2130969194, 2130969300};
		// Seven consecutive values, 2130969082 to 2130969088. The neighbours 2130969081 and
		// 2130969089 sit in ARRAY_17 and ARRAY_50, not here.
		ARRAY_49 = new int[]{2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088};
		ARRAY_50 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969080, 2130969089, 2130969090, 2130969091,
				2130969914};
		ARRAY_51 = new int[]{16843017, 16843264, 2130969093};
		ARRAY_52 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
				16844049, 16844050, 16844051};
		ARRAY_53 = new int[]{16843173, 16844052};
		ARRAY_54 = new int[]{2130968632, 2130968685, 2130968706, 2130968874, 2130968896, 2130969155, 2130969156, 2130969157,
				2130969158, 2130969503, 2130969622, 2130969623, 2130969625, 2130969948};
		// These four values also sit together inside ARRAY_23, at shifted positions: 2130969507 is
		// at index 1 here but at index 14 there.
		ARRAY_55 = new int[]{2130969505, 2130969507, 2130969508, 2130969511};
		// It has 19 entries. Every one of ARRAY_127's twelve values appears here; this array adds
		// 16843551 and the upper-band values 2130968898, 2130969094, 2130969466, 2130969468,
		// 2130969906 and 2130969908.
		ARRAY_56 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
				16843560, 16843770, 16843840, 2130968898, 2130969094, 2130969466, 2130969468, 2130969904, 2130969906,
				2130969908};
		// Its 21 entries begin with the same 16 values as ARRAY_59, but the tails differ: this one
		// runs from 2130969950 to 2130969954, while ARRAY_59 runs from 2130969949 to 2130969953.
		// As a result 2130969950 is at index 16 here but at index 17 there.
		ARRAY_57 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968898, 2130969094, 2130969466, 2130969468, 2130969906, 2130969908, 2130969950,
				2130969951, 2130969952, 2130969953, 2130969954};
		ARRAY_58 = new int[]{2130968898, 2130968946, 2130969094, 2130969203, 2130969468, 2130969522, 2130969525, 2130969526,
				2130969527, 2130969528, 2130969688, 2130969906};
		// Unlike ARRAY_56, this array and ARRAY_57 skip 16843552 and 16843553 straight after their
		// first entry.
		ARRAY_59 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
				16843840, 2130968898, 2130969094, 2130969466, 2130969468, 2130969906, 2130969908, 2130969949,
				2130969950, 2130969951, 2130969952, 2130969953};
		ARRAY_60 = new int[]{2130969094, 2130969468, 2130969469, 2130969470, 2130969495, 2130969497, 2130969498, 2130969910,
				2130969911, 2130969912, 2130969943, 2130969944, 2130969945};
		// It has 76 entries, only nine of them lower-band. It lacks 2130969257, which ARRAY_35 and
		// ARRAY_36 both hold, and it ends with 2130969382, 2130969387, 2130969432 and 2130969436,
		// none of which those two contain.
		ARRAY_61 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
				2130968671, 2130968672, 2130968673, 2130968740, 2130968854, 2130968855, 2130969099, 2130969223,
				2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
				2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
				2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
				2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
				2130969256, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
				2130969265, 2130969266, 2130969267, 2130969268, 2130969270, 2130969271, 2130969275, 2130969276,
				2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969284, 2130969295, 2130969382,
				2130969387, 2130969432, 2130969436};
		ARRAY_62 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968930, 2130968939, 2130969388, 2130969676};
		ARRAY_63 = new int[]{16842931, 16842996, 16842997, 16843137};
		ARRAY_64 = new int[]{2130969159, 2130969164};
		ARRAY_65 = new int[]{16843436, 16843437};
		ARRAY_66 = new int[]{2130968655, 2130968656, 2130968657, 2130968658};
		// Six consecutive values, 2130969340 to 2130969345, so index i holds 2130969340 + i; index
		// 3, for example, holds 2130969343.
		ARRAY_67 = new int[]{2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345};
		// 16843296 is also the third entry of ARRAY_106.
		ARRAY_68 = new int[]{16843296};
		// Its values 16843191 to 16843194 also open ARRAY_72, and its closing pair, 2130969727 and
		// 2130969728, also closes ARRAY_73 and ARRAY_108.
		ARRAY_69 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968662, 2130968663, 2130968882,
				2130968967, 2130969141, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148, 2130969620,
				2130969660, 2130969663, 2130969727, 2130969728};
		// It shares 2130969655 and 2130969686 with ARRAY_27 but not 2130969685, which sits between
		// those two there.
		ARRAY_70 = new int[]{2130968745, 2130969655, 2130969686};
		// It ends with 2130969968, the largest value in the class.
		ARRAY_71 = new int[]{16843277, 2130968911, 2130968912, 2130968913, 2130968914, 2130969490, 2130969597, 2130969966,
				2130969967, 2130969968};
		ARRAY_72 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969175, 2130969187, 2130969188, 2130969195,
				2130969196, 2130969200};
		ARRAY_73 = new int[]{16843237, 2130968725, 2130968747, 2130968749, 2130968750, 2130968751, 2130969620, 2130969660,
				2130969663, 2130969721, 2130969727, 2130969728};
		// ARRAY_76 is filled with the same two values in the same order; like ARRAY_8 and
		// ARRAY_114, the two are equal in content but distinct objects.
		ARRAY_74 = new int[]{2130968719, 2130969934};
		ARRAY_75 = new int[]{2130968931, 2130968937, 2130968938, 2130968940};
		ARRAY_76 = new int[]{2130968719, 2130969934};
		// This pair recurs in ARRAY_23, ARRAY_26, ARRAY_46, ARRAY_69, ARRAY_73, ARRAY_94,
		// ARRAY_108 and ARRAY_123, and in each of them 2130969660 sits directly before 2130969663.
		ARRAY_77 = new int[]{2130969660, 2130969663};
		ARRAY_78 = new int[]{16843958, 16844159, 2130969299};
		// It matches ARRAY_78 except at index 0, where 16842804 stands in place of 16843958.
		ARRAY_79 = new int[]{16842804, 16844159, 2130969299};
		ARRAY_80 = new int[]{2130968787, 2130969204};
		ARRAY_81 = new int[]{2130969484, 2130969737, 2130969869};
		// Five of its six values also appear in ARRAY_83; 16843232 does not.
		ARRAY_82 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
		// It has 23 entries, 13 lower-band and then 10 upper-band. 2130969147 and 2130969148 are
		// shared with ARRAY_69.
		ARRAY_83 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
				16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968631, 2130968858,
				2130969147, 2130969148, 2130969494, 2130969671, 2130969890};
		// 16843052 to 16843057 run consecutively at indexes 1 to 6, after 16842926 at index 0.
		ARRAY_84 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969579, 2130969729};
		ARRAY_85 = new int[]{2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442};
		ARRAY_86 = new int[]{2130968634, 2130968635, 2130968946, 2130969465, 2130969467, 2130969522, 2130969584, 2130969585,
				2130969586, 2130969906};
		ARRAY_87 = new int[]{2130969496, 2130969499};
		ARRAY_88 = new int[]{2130968638, 2130968897, 2130969214, 2130969443, 2130969466, 2130969678};
		ARRAY_89 = new int[]{2130968915, 2130969215};
		ARRAY_90 = new int[]{2130969779, 2130969780, 2130969781};
		ARRAY_91 = new int[]{16843093, 16843097, 16843173, 2130969337, 2130969660};
		// Six of its 14 values also appear in ARRAY_94: 2130968967, 2130969174, 2130969179,
		// 2130969180, 2130969200 and 2130969389.
		ARRAY_92 = new int[]{2130968662, 2130968967, 2130969173, 2130969174, 2130969179, 2130969180, 2130969184, 2130969185,
				2130969186, 2130969198, 2130969199, 2130969200, 2130969210, 2130969389};
		ARRAY_93 = new int[]{2130969102, 2130969182, 2130969390};
		// It has 34 entries. 2130969187 to 2130969193 form a run of seven consecutive values at
		// indexes 16 to 22.
		ARRAY_94 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968691, 2130968937, 2130968938, 2130968957,
				2130968967, 2130969102, 2130969174, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181,
				2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969197,
				2130969200, 2130969201, 2130969389, 2130969660, 2130969663, 2130969730, 2130969731, 2130969732,
				2130969733, 2130969891};
		ARRAY_95 = new int[]{2130968784, 2130969777};
		ARRAY_96 = new int[]{2130968645, 2130968943, 2130968944, 2130968945, 2130969298, 2130969378, 2130969386, 2130969471,
				2130969488, 2130969501, 2130969621, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708,
				2130969892, 2130969893, 2130969894};
		ARRAY_97 = new int[]{16843126, 16843465, 2130969502};
		ARRAY_98 = new int[]{2130969718};
		// Every value here also appears in ARRAY_35, but ARRAY_38 lacks 2130969946.
		ARRAY_99 = new int[]{16842972, 16843551, 2130969257, 2130969466, 2130969946};
		// Its only value is the second entry of ARRAY_30.
		ARRAY_100 = new int[]{2130969368};
		ARRAY_101 = new int[]{2130969434, 2130969938};
		ARRAY_102 = new int[]{2130969504, 2130969510};
		ARRAY_103 = new int[]{16842948, 16842987, 16842993, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044,
				2130969216, 2130969619, 2130969695, 2130969710};
		ARRAY_104 = new int[]{2130969169};
		ARRAY_105 = new int[]{2130968681};
		ARRAY_106 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968789, 2130968849, 2130968920, 2130969097,
				2130969149, 2130969213, 2130969587, 2130969588, 2130969641, 2130969642, 2130969734, 2130969744,
				2130969947};
		// Ten values from 2130968877 to 2130968887, with 2130968882 left out; ARRAY_69 holds that
		// one.
		ARRAY_107 = new int[]{2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968883, 2130968884, 2130968885,
				2130968886, 2130968887};
		// It has 11 entries, and indexes 0 to 6 hold the seven consecutive values 2130968865 to
		// 2130968871.
		ARRAY_108 = new int[]{2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130969660,
				2130969663, 2130969727, 2130969728};
		ARRAY_109 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969100, 2130969101, 2130969208, 2130969209,
				2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969859, 2130969860, 2130969861,
				2130969865, 2130969896, 2130969897, 2130969898, 2130969900};
		ARRAY_110 = new int[]{2130969690, 2130969691, 2130969692};
		ARRAY_111 = new int[]{16843039, 2130968617, 2130968636, 2130968659, 2130968662, 2130968663, 2130968967, 2130969379};
		ARRAY_112 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969574};
		// 2130968856 is also the first entry of ARRAY_129.
		ARRAY_113 = new int[]{16842960, 2130968856};
		// It is filled with the same values as ARRAY_8 but built separately, so a write to one of
		// its elements leaves ARRAY_8 unchanged.
		ARRAY_114 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
		ARRAY_115 = new int[]{16843161};
		ARRAY_116 = new int[]{2130968921};
		ARRAY_117 = new int[]{16843044, 16843045, 16843074, 2130969680, 2130969703, 2130969745, 2130969746, 2130969748,
				2130969856, 2130969857, 2130969858, 2130969895, 2130969902, 2130969903};
		// Its only value, 2130969934, is also the second entry of both ARRAY_74 and ARRAY_76.
		ARRAY_118 = new int[]{2130969934};
		// All three values are lower-band. 16842754 also appears in ARRAY_83, and 16843087 appears
		// in ARRAY_26.
		ARRAY_119 = new int[]{16842754, 16842994, 16843087};
		// It holds 26 upper-band values from 2130969749 to 2130969776. The run breaks after
		// 2130969770 and skips 2130969771 and 2130969773.
		ARRAY_120 = new int[]{2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756,
				2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764,
				2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969772, 2130969774,
				2130969775, 2130969776};
		ARRAY_121 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
				16843108, 16843692, 16844165, 2130969081, 2130969090, 2130969783, 2130969838};
		ARRAY_122 = new int[]{2130969833};
		// It has 65 entries, indexes 0 to 64: five lower-band values, then 60 upper-band ones.
		ARRAY_123 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968695, 2130968696, 2130968697, 2130968698,
				2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968890,
				2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968973, 2130968974, 2130968975,
				2130968976, 2130968977, 2130968978, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987,
				2130968988, 2130968989, 2130968997, 2130969104, 2130969105, 2130969106, 2130969107, 2130969113,
				2130969114, 2130969116, 2130969117, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521,
				2130969532, 2130969533, 2130969534, 2130969576, 2130969577, 2130969578, 2130969660, 2130969663,
				2130969713, 2130969714, 2130969715, 2130969716, 2130969717, 2130969741, 2130969742, 2130969743};
		ARRAY_124 = new int[]{16842804, 2130968979, 2130968980};
		// It has 30 entries. It shares 2130968859 to 2130968864 with ARRAY_1; those six values sit
		// at indexes 5 to 10 here but at indexes 3 to 8 there.
		ARRAY_125 = new int[]{16842927, 16843072, 2130968713, 2130968797, 2130968798, 2130968859, 2130968860, 2130968861,
				2130968862, 2130968863, 2130968864, 2130969317, 2130969318, 2130969380, 2130969389, 2130969482,
				2130969483, 2130969574, 2130969736, 2130969738, 2130969739, 2130969868, 2130969872, 2130969873,
				2130969874, 2130969875, 2130969876, 2130969877, 2130969879, 2130969880};
		// It holds seven lower-band values and a single upper-band one, 2130968662, at its last
		// index, 7.
		ARRAY_126 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968662};
		// Each of its 12 values is also in ARRAY_56, with positions shifted by one: 16843552 is at
		// index 0 here and at index 1 there.
		ARRAY_127 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
				16843770, 16843840, 2130969904};
		ARRAY_128 = new int[]{16842960, 2130968652, 2130968852, 2130968853, 2130968961, 2130969215, 2130969463, 2130969522,
				2130969711, 2130969905, 2130969907};
		ARRAY_129 = new int[]{2130968856, 2130969614, 2130969615, 2130969616, 2130969617};
		// It opens with 16842752, the smallest value in the class.
		ARRAY_130 = new int[]{16842752, 16842970, 2130969506, 2130969509, 2130969848};
		// Its two upper-band values, 2130968662 and 2130968663, also appear side by side in
		// ARRAY_46, ARRAY_69 and ARRAY_111.
		ARRAY_131 = new int[]{16842964, 2130968662, 2130968663};
		// 16842948 also opens ARRAY_35, ARRAY_36, ARRAY_38, ARRAY_61 and ARRAY_103.
		ARRAY_132 = new int[]{16842948};
		// This is the last assignment in the block. 16842994 and 16842995 are consecutive, and
		// 16842994 also appears in ARRAY_7 and ARRAY_119.
		ARRAY_133 = new int[]{16842960, 16842994, 16842995};
	}
}
