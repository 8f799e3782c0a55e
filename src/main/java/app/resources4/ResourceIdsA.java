/*
 * Maps resource ids to public static int fields that other classes read by name. The first block
 * holds integer literals, each the decimal form of the hexadecimal number in its field's name. The
 * second block copies ids from the app's generated R class, so those values are fixed when this
 * class is first initialized. The class declares no methods, and no field is final. Each read from
 * another class therefore fetches the field's current value rather than a constant inlined at
 * compile time, and none of these fields can serve as a switch case label.
 */
package app.resources4;

import com.norvabex.android.R;

// Resource ids, each field named after its hexadecimal value.
public final class ResourceIdsA {
   /**
    * Worked conversion for the naming rule: 0x7f080088 splits into 0x7f000000 (2130706432),
    * 0x00080000 (524288) and 0x88 (136), which sum to 2131230856. When adding an id here, compute
    * the literal the same way so that name and value stay in step.
    */
   public static int id_7f080088 = 2131230856;
   /**
    * Every name in this block starts with 7f08. For each field whose value matches its name,
    * subtracting 2131230720 (0x7f080000) leaves the last four hex digits. Here 2131230953 −
    * 2131230720 = 233 = 0xe9.
    */
   public static int id_7f0800e9 = 2131230953;
   /**
    * Same check: 0x1b2 is 434, and 2131230720 + 434 = 2131231154.
    */
   public static int id_7f0801b2 = 2131231154;
   public static int id_7f0801e9 = 2131231209;
   public static int id_7f08022a = 2131231274;
   public static int id_7f08026a = 2131231338;
   public static int id_7f0802b2 = 2131231410;
   public static int id_7f0802ed = 2131231469;
   /**
    * By name this is the highest id in the block, 0x7f0803b1: 0x3b1 is 945, and 2131230720 + 945 =
    * 2131231665. The lowest by name is 0x7f080088 in the first field.
    */
   public static int id_7f0803b1 = 2131231665;
   /**
    * Declaration order does not follow the numbers: after 0x7f0803b1 the list drops back to
    * 0x7f0800ea. Finding an id by its position fails, and a new id can go anywhere as long as its
    * name is unique.
    */
   public static int id_7f0800ea = 2131230954;
   public static int id_7f0801b3 = 2131231155;
   /**
    * The ids are not contiguous: 0x7f0801e9 and 0x7f0801eb are both declared but no field holds
    * 0x7f0801ea. Adding one to a field's value does not always give another field in this class.
    */
   public static int id_7f0801eb = 2131231211;
   public static int id_7f08022b = 2131231275;
   public static int id_7f08026b = 2131231339;
   public static int id_7f0802b3 = 2131231411;
   public static int id_7f0802ee = 2131231470;
   public static int id_7f0800eb = 2131230955;
   public static int id_7f0801b4 = 2131231156;
   public static int id_7f0801ec = 2131231212;
   public static int id_7f08022c = 2131231276;
   /**
    * Another gap: the block goes from 0x7f08026b to 0x7f08026f with nothing in between. 0x26f is
    * 623, so the value is 2131230720 + 623 = 2131231343.
    */
   public static int id_7f08026f = 2131231343;
   public static int id_7f0802b4 = 2131231412;
   public static int id_7f0802ef = 2131231471;
   public static int id_7f0800ed = 2131230957;
   public static int id_7f0801b5 = 2131231157;
   public static int id_7f0801ed = 2131231213;
   public static int id_7f08022d = 2131231277;
   public static int id_7f080270 = 2131231344;
   public static int id_7f0802b5 = 2131231413;
   public static int id_7f0802f0 = 2131231472;
   public static int id_7f0800f0 = 2131230960;
   public static int id_7f0801b6 = 2131231158;
   public static int id_7f0801f0 = 2131231216;
   public static int id_7f08022e = 2131231278;
   public static int id_7f080272 = 2131231346;
   public static int id_7f0802b6 = 2131231414;
   public static int id_7f0802f1 = 2131231473;
   public static int id_7f0800f2 = 2131230962;
   public static int id_7f0801b7 = 2131231159;
   public static int id_7f0801f1 = 2131231217;
   public static int id_7f08022f = 2131231279;
   public static int id_7f080273 = 2131231347;
   public static int id_7f0802b7 = 2131231415;
   public static int id_7f0802f2 = 2131231474;
   public static int id_7f0800f4 = 2131230964;
   public static int id_7f0801b8 = 2131231160;
   public static int id_7f0801f2 = 2131231218;
   public static int id_7f080230 = 2131231280;
   public static int id_7f080274 = 2131231348;
   public static int id_7f0802b8 = 2131231416;
   public static int id_7f0802f3 = 2131231475;
   public static int id_7f0800f5 = 2131230965;
   public static int id_7f0801b9 = 2131231161;
   public static int id_7f0801f4 = 2131231220;
   public static int id_7f080231 = 2131231281;
   public static int id_7f080275 = 2131231349;
   public static int id_7f0802b9 = 2131231417;
   public static int id_7f0802f4 = 2131231476;
   public static int id_7f0800f6 = 2131230966;
   public static int id_7f0801ba = 2131231162;
   public static int id_7f0801f5 = 2131231221;
   public static int id_7f080234 = 2131231284;
   public static int id_7f080276 = 2131231350;
   public static int id_7f0802ba = 2131231418;
   public static int id_7f0802f5 = 2131231477;
   public static int id_7f0800f7 = 2131230967;
   public static int id_7f0801bb = 2131231163;
   public static int id_7f0801f7 = 2131231223;
   public static int id_7f080235 = 2131231285;
   public static int id_7f080277 = 2131231351;
   public static int id_7f0802bb = 2131231419;
   public static int id_7f0802f6 = 2131231478;
   /**
    * The names jump from 0x7f0800f7 to 0x7f080100, skipping 0xf8 through 0xff. 0x100 is 256,
    * giving 2131230720 + 256 = 2131230976.
    */
   public static int id_7f080100 = 2131230976;
   public static int id_7f0801bc = 2131231164;
   public static int id_7f0801f8 = 2131231224;
   public static int id_7f080238 = 2131231288;
   public static int id_7f080279 = 2131231353;
   public static int id_7f0802bc = 2131231420;
   public static int id_7f0802f7 = 2131231479;
   public static int id_7f080101 = 2131230977;
   public static int id_7f0801bf = 2131231167;
   public static int id_7f0801f9 = 2131231225;
   public static int id_7f080239 = 2131231289;
   public static int id_7f08027b = 2131231355;
   public static int id_7f0802bd = 2131231421;
   public static int id_7f0802f9 = 2131231481;
   /**
    * A wider jump, from 0x7f080101 to 0x7f080144. 0x144 is 324, so the value is 2131231044.
    */
   public static int id_7f080144 = 2131231044;
   public static int id_7f0801c1 = 2131231169;
   public static int id_7f0801fb = 2131231227;
   public static int id_7f08023a = 2131231290;
   public static int id_7f08027c = 2131231356;
   public static int id_7f0802bf = 2131231423;
   public static int id_7f0802fa = 2131231482;
   /**
    * 0x170 is 368, giving 2131231088; it opens a run of ids from 0x170 upward that are spread over
    * the following lines.
    */
   public static int id_7f080170 = 2131231088;
   public static int id_7f0801c2 = 2131231170;
   public static int id_7f0801fc = 2131231228;
   public static int id_7f08023b = 2131231291;
   public static int id_7f08027d = 2131231357;
   public static int id_7f0802c2 = 2131231426;
   public static int id_7f0802fb = 2131231483;
   public static int id_7f080171 = 2131231089;
   public static int id_7f0801c3 = 2131231171;
   public static int id_7f0801fd = 2131231229;
   public static int id_7f08023d = 2131231293;
   public static int id_7f08027e = 2131231358;
   public static int id_7f0802c3 = 2131231427;
   public static int id_7f0802fd = 2131231485;
   public static int id_7f080172 = 2131231090;
   public static int id_7f0801c4 = 2131231172;
   public static int id_7f0801fe = 2131231230;
   public static int id_7f08023e = 2131231294;
   public static int id_7f080283 = 2131231363;
   public static int id_7f0802c5 = 2131231429;
   public static int id_7f0802fe = 2131231486;
   public static int id_7f080173 = 2131231091;
   public static int id_7f0801c5 = 2131231173;
   public static int id_7f0801ff = 2131231231;
   public static int id_7f08023f = 2131231295;
   public static int id_7f080284 = 2131231364;
   public static int id_7f0802c6 = 2131231430;
   public static int id_7f0802ff = 2131231487;
   public static int id_7f080174 = 2131231092;
   public static int id_7f0801c6 = 2131231174;
   public static int id_7f080200 = 2131231232;
   public static int id_7f080241 = 2131231297;
   public static int id_7f080285 = 2131231365;
   public static int id_7f0802c7 = 2131231431;
   public static int id_7f080300 = 2131231488;
   public static int id_7f080175 = 2131231093;
   public static int id_7f0801c7 = 2131231175;
   public static int id_7f080202 = 2131231234;
   public static int id_7f080242 = 2131231298;
   public static int id_7f080286 = 2131231366;
   public static int id_7f0802c8 = 2131231432;
   public static int id_7f080302 = 2131231490;
   public static int id_7f080176 = 2131231094;
   public static int id_7f0801c8 = 2131231176;
   public static int id_7f080203 = 2131231235;
   public static int id_7f080243 = 2131231299;
   public static int id_7f080287 = 2131231367;
   public static int id_7f0802c9 = 2131231433;
   public static int id_7f080303 = 2131231491;
   public static int id_7f080177 = 2131231095;
   public static int id_7f0801c9 = 2131231177;
   public static int id_7f080204 = 2131231236;
   public static int id_7f080244 = 2131231300;
   public static int id_7f080288 = 2131231368;
   public static int id_7f0802ca = 2131231434;
   public static int id_7f080304 = 2131231492;
   public static int id_7f08017a = 2131231098;
   public static int id_7f0801ca = 2131231178;
   public static int id_7f080205 = 2131231237;
   public static int id_7f080245 = 2131231301;
   public static int id_7f08028a = 2131231370;
   public static int id_7f0802cb = 2131231435;
   public static int id_7f080305 = 2131231493;
   public static int id_7f08017b = 2131231099;
   public static int id_7f0801cb = 2131231179;
   public static int id_7f080206 = 2131231238;
   public static int id_7f080246 = 2131231302;
   public static int id_7f08028b = 2131231371;
   public static int id_7f0802cc = 2131231436;
   public static int id_7f08030a = 2131231498;
   public static int id_7f08017c = 2131231100;
   public static int id_7f0801cc = 2131231180;
   public static int id_7f080207 = 2131231239;
   public static int id_7f080247 = 2131231303;
   public static int id_7f08028c = 2131231372;
   public static int id_7f0802cd = 2131231437;
   public static int id_7f08030b = 2131231499;
   public static int id_7f08017d = 2131231101;
   public static int id_7f0801cd = 2131231181;
   public static int id_7f080208 = 2131231240;
   public static int id_7f080248 = 2131231304;
   public static int id_7f08028d = 2131231373;
   public static int id_7f0802ce = 2131231438;
   public static int id_7f08030c = 2131231500;
   public static int id_7f08017f = 2131231103;
   public static int id_7f0801ce = 2131231182;
   public static int id_7f080209 = 2131231241;
   public static int id_7f080249 = 2131231305;
   public static int id_7f08028e = 2131231374;
   public static int id_7f0802cf = 2131231439;
   public static int id_7f08030e = 2131231502;
   public static int id_7f080180 = 2131231104;
   public static int id_7f0801cf = 2131231183;
   public static int id_7f08020a = 2131231242;
   public static int id_7f08024a = 2131231306;
   public static int id_7f080290 = 2131231376;
   public static int id_7f0802d0 = 2131231440;
   public static int id_7f080310 = 2131231504;
   /**
    * 0x7f080089 is only one above the first field, 0x7f080088 (2131230856 + 1 = 2131230857), yet
    * it is declared far below it. Search by name rather than by nearby lines before adding an id,
    * so that none is declared twice.
    */
   public static int id_7f080089 = 2131230857;
   public static int id_7f080181 = 2131231105;
   public static int id_7f0801d0 = 2131231184;
   public static int id_7f08020b = 2131231243;
   public static int id_7f08024b = 2131231307;
   public static int id_7f080291 = 2131231377;
   public static int id_7f0802d2 = 2131231442;
   public static int id_7f080312 = 2131231506;
   public static int id_7f08008d = 2131230861;
   public static int id_7f080182 = 2131231106;
   public static int id_7f0801d1 = 2131231185;
   public static int id_7f08020c = 2131231244;
   public static int id_7f08024d = 2131231309;
   public static int id_7f080292 = 2131231378;
   public static int id_7f0802d3 = 2131231443;
   public static int id_7f080314 = 2131231508;
   public static int id_7f080099 = 2131230873;
   public static int id_7f080183 = 2131231107;
   public static int id_7f0801d2 = 2131231186;
   public static int id_7f08020d = 2131231245;
   public static int id_7f08024e = 2131231310;
   public static int id_7f080293 = 2131231379;
   public static int id_7f0802d4 = 2131231444;
   public static int id_7f080316 = 2131231510;
   public static int id_7f0800a4 = 2131230884;
   public static int id_7f080186 = 2131231110;
   public static int id_7f0801d3 = 2131231187;
   public static int id_7f08020e = 2131231246;
   public static int id_7f08024f = 2131231311;
   public static int id_7f080294 = 2131231380;
   public static int id_7f0802d5 = 2131231445;
   public static int id_7f080317 = 2131231511;
   public static int id_7f0800a5 = 2131230885;
   public static int id_7f080187 = 2131231111;
   public static int id_7f0801d4 = 2131231188;
   public static int id_7f08020f = 2131231247;
   public static int id_7f080250 = 2131231312;
   public static int id_7f080295 = 2131231381;
   public static int id_7f0802d6 = 2131231446;
   public static int id_7f080318 = 2131231512;
   public static int id_7f0800ab = 2131230891;
   public static int id_7f080188 = 2131231112;
   public static int id_7f0801d5 = 2131231189;
   public static int id_7f080210 = 2131231248;
   public static int id_7f080251 = 2131231313;
   public static int id_7f080297 = 2131231383;
   public static int id_7f0802d7 = 2131231447;
   public static int id_7f080319 = 2131231513;
   public static int id_7f0800ad = 2131230893;
   public static int id_7f080189 = 2131231113;
   public static int id_7f0801d6 = 2131231190;
   public static int id_7f080211 = 2131231249;
   public static int id_7f080252 = 2131231314;
   public static int id_7f080298 = 2131231384;
   public static int id_7f0802d8 = 2131231448;
   public static int id_7f08031a = 2131231514;
   public static int id_7f0800ae = 2131230894;
   public static int id_7f08018a = 2131231114;
   public static int id_7f0801d7 = 2131231191;
   public static int id_7f080212 = 2131231250;
   public static int id_7f080253 = 2131231315;
   public static int id_7f080299 = 2131231385;
   public static int id_7f0802da = 2131231450;
   /**
    * 0x31b is 795, giving 2131231515. After this name the 7f0803 series resumes at 0x364 two lines
    * below, with nothing from 0x31c to 0x363 in the block.
    */
   public static int id_7f08031b = 2131231515;
   public static int id_7f0800b1 = 2131230897;
   public static int id_7f08018c = 2131231116;
   public static int id_7f0801d8 = 2131231192;
   public static int id_7f080213 = 2131231251;
   public static int id_7f080254 = 2131231316;
   public static int id_7f08029a = 2131231386;
   public static int id_7f0802dc = 2131231452;
   /**
    * 0x364 is 868, so the value is 2131230720 + 868 = 2131231588. The following fields continue
    * through 0x36b one by one.
    */
   public static int id_7f080364 = 2131231588;
   public static int id_7f0800b2 = 2131230898;
   public static int id_7f08018d = 2131231117;
   public static int id_7f0801d9 = 2131231193;
   public static int id_7f080214 = 2131231252;
   public static int id_7f080255 = 2131231317;
   public static int id_7f08029b = 2131231387;
   public static int id_7f0802dd = 2131231453;
   public static int id_7f080365 = 2131231589;
   public static int id_7f0800b3 = 2131230899;
   public static int id_7f08018f = 2131231119;
   public static int id_7f0801da = 2131231194;
   public static int id_7f080215 = 2131231253;
   public static int id_7f080256 = 2131231318;
   public static int id_7f08029c = 2131231388;
   public static int id_7f0802de = 2131231454;
   public static int id_7f080366 = 2131231590;
   public static int id_7f0800b4 = 2131230900;
   public static int id_7f080195 = 2131231125;
   public static int id_7f0801db = 2131231195;
   public static int id_7f080216 = 2131231254;
   public static int id_7f080258 = 2131231320;
   public static int id_7f08029d = 2131231389;
   public static int id_7f0802df = 2131231455;
   public static int id_7f080367 = 2131231591;
   public static int id_7f0800c0 = 2131230912;
   public static int id_7f080196 = 2131231126;
   public static int id_7f0801dc = 2131231196;
   public static int id_7f080219 = 2131231257;
   public static int id_7f080259 = 2131231321;
   public static int id_7f08029e = 2131231390;
   public static int id_7f0802e0 = 2131231456;
   public static int id_7f080368 = 2131231592;
   public static int id_7f0800c1 = 2131230913;
   public static int id_7f080197 = 2131231127;
   public static int id_7f0801dd = 2131231197;
   public static int id_7f08021a = 2131231258;
   public static int id_7f08025a = 2131231322;
   public static int id_7f08029f = 2131231391;
   public static int id_7f0802e1 = 2131231457;
   public static int id_7f080369 = 2131231593;
   public static int id_7f0800c2 = 2131230914;
   public static int id_7f080198 = 2131231128;
   public static int id_7f0801de = 2131231198;
   public static int id_7f08021b = 2131231259;
   public static int id_7f08025c = 2131231324;
   public static int id_7f0802a0 = 2131231392;
   public static int id_7f0802e2 = 2131231458;
   public static int id_7f08036a = 2131231594;
   public static int id_7f0800cc = 2131230924;
   public static int id_7f080199 = 2131231129;
   public static int id_7f0801df = 2131231199;
   public static int id_7f08021c = 2131231260;
   public static int id_7f080260 = 2131231328;
   public static int id_7f0802a1 = 2131231393;
   public static int id_7f0802e3 = 2131231459;
   public static int id_7f08036b = 2131231595;
   public static int id_7f0800cd = 2131230925;
   public static int id_7f08019a = 2131231130;
   public static int id_7f0801e0 = 2131231200;
   public static int id_7f080220 = 2131231264;
   public static int id_7f080261 = 2131231329;
   public static int id_7f0802a3 = 2131231395;
   public static int id_7f0802e4 = 2131231460;
   /**
    * 0x385 is 901, giving 2131231621.
    */
   public static int id_7f080385 = 2131231621;
   public static int id_7f0800d4 = 2131230932;
   public static int id_7f08019b = 2131231131;
   public static int id_7f0801e1 = 2131231201;
   public static int id_7f080221 = 2131231265;
   public static int id_7f080262 = 2131231330;
   public static int id_7f0802a4 = 2131231396;
   public static int id_7f0802e5 = 2131231461;
   public static int id_7f080397 = 2131231639;
   public static int id_7f0800d6 = 2131230934;
   public static int id_7f08019f = 2131231135;
   public static int id_7f0801e2 = 2131231202;
   public static int id_7f080222 = 2131231266;
   public static int id_7f080263 = 2131231331;
   public static int id_7f0802a5 = 2131231397;
   public static int id_7f0802e6 = 2131231462;
   public static int id_7f080398 = 2131231640;
   public static int id_7f0800d8 = 2131230936;
   public static int id_7f0801a0 = 2131231136;
   public static int id_7f0801e3 = 2131231203;
   public static int id_7f080224 = 2131231268;
   public static int id_7f080264 = 2131231332;
   public static int id_7f0802a6 = 2131231398;
   public static int id_7f0802e7 = 2131231463;
   public static int id_7f080399 = 2131231641;
   public static int id_7f0800d9 = 2131230937;
   public static int id_7f0801a9 = 2131231145;
   public static int id_7f0801e4 = 2131231204;
   public static int id_7f080225 = 2131231269;
   public static int id_7f080265 = 2131231333;
   public static int id_7f0802a7 = 2131231399;
   public static int id_7f0802e8 = 2131231464;
   public static int id_7f08039f = 2131231647;
   public static int id_7f0800e4 = 2131230948;
   public static int id_7f0801aa = 2131231146;
   public static int id_7f0801e5 = 2131231205;
   public static int id_7f080226 = 2131231270;
   public static int id_7f080266 = 2131231334;
   public static int id_7f0802a8 = 2131231400;
   public static int id_7f0802e9 = 2131231465;
   public static int id_7f0803a8 = 2131231656;
   public static int id_7f0800e6 = 2131230950;
   public static int id_7f0801ab = 2131231147;
   public static int id_7f0801e6 = 2131231206;
   public static int id_7f080227 = 2131231271;
   public static int id_7f080267 = 2131231335;
   public static int id_7f0802a9 = 2131231401;
   public static int id_7f0802ea = 2131231466;
   public static int id_7f0803ac = 2131231660;
   public static int id_7f0800e7 = 2131230951;
   public static int id_7f0801ad = 2131231149;
   public static int id_7f0801e7 = 2131231207;
   public static int id_7f080228 = 2131231272;
   public static int id_7f080268 = 2131231336;
   public static int id_7f0802ab = 2131231403;
   public static int id_7f0802eb = 2131231467;
   public static int id_7f0803ad = 2131231661;
   public static int id_7f0800e8 = 2131230952;
   public static int id_7f0801b0 = 2131231152;
   public static int id_7f0801e8 = 2131231208;
   public static int id_7f080229 = 2131231273;
   public static int id_7f080269 = 2131231337;
   public static int id_7f0802ac = 2131231404;
   public static int id_7f0802ec = 2131231468;
   /**
    * The last literal in the block: 0x3ae is 942, so 2131230720 + 942 = 2131231662. The fields
    * below take their values from R instead of literals.
    */
   public static int id_7f0803ae = 2131231662;

   // Images of the "no offers" screen (ViewMyOffersNoOffersContentBindingImpl), under the names it reads.
   public static int VIRTUAL_CARD_IMAGE = R.drawable.my_offers_no_offers_virtual_card;
   /**
    * Two exclusive-offers images exist, a default one and a localized one. This field holds the
    * default and the next field the localized drawable; nothing in this class picks between them.
    */
   public static int EXCLUSIVE_OFFERS_DEFAULT_IMAGE = R.drawable.my_offers_no_offers_exclusive_offers;
   public static int EXCLUSIVE_OFFERS_LOCALIZED_IMAGE = R.drawable.my_offers_no_offers_exclusive_offers_localized;
   public static int PROFILE_IMAGE = R.drawable.my_offers_no_offers_profile;
   public static int SHARE_IMAGE = R.drawable.my_offers_no_offers_share;
   /**
    * This field, dialogIcon, closeDialogImage, inspireAddDialog, loginDialog and z2 all hold
    * R.drawable.dialog_icon, so they resolve to the same image. Reassigning one of them changes
    * only that name; the others keep dialog_icon.
    */
   public static int dialog_theme = R.drawable.dialog_icon;
   public static int dialogIcon = R.drawable.dialog_icon;
   public static int closeDialogImage = R.drawable.dialog_icon;
   public static int inspireAddDialog = R.drawable.dialog_icon;
   // Top image of the card explanation (DalleLiaExplanationDialog): turn the phone to show the card.
   public static int dialogTheme = R.drawable.flip_phone_card;
   public static int loginDialog = R.drawable.dialog_icon;
   public static int z2 = R.drawable.dialog_icon;
   /**
    * Two cart panel backgrounds, one named for several items and one for a single item. Both are
    * plain drawable ids, and nothing here decides which applies.
    */
   public static int bgCartPanelMultipleItems = R.drawable.bg_cart_panel_multiple_items;
   public static int bgCartPanelSingleItem = R.drawable.bg_cart_panel_single_item;
   /**
    * Two store action icons, one for modifying the store and one for setting it as favorite,
    * copied straight from R.
    */
   public static int ic_modify_store = R.drawable.ic_modify_store;
   public static int ic_set_favorite_store = R.drawable.ic_set_favorite_store;
   /**
    * availableIcon and inStockIcon below share ic_icn_in_store_availability_available. The
    * unavailable and coming-soon drawables are named with the ic_ prefix only, so copy R names
    * exactly when adding a state.
    */
   public static int availableIcon = R.drawable.ic_icn_in_store_availability_available;
   public static int unavailableIcon = R.drawable.ic_in_store_availability_not_available;
   /**
    * comingSoonIcon and icStoreClosingSoon both hold ic_in_store_availability_coming_soon, so the
    * same image serves both names.
    */
   public static int comingSoonIcon = R.drawable.ic_in_store_availability_coming_soon;
   public static int inStockIcon = R.drawable.ic_icn_in_store_availability_available;
   // The legacy home store section: its title icon and the store status icon.
   public static int icFavoriteStore = R.drawable.favorite_store;
   /**
    * Holds the store locator icon; no drawable with a closest-store name is used here.
    */
   public static int icClosestStore = R.drawable.icon_store_locator;
   /**
    * Open and closed store states use the store cluster drawables, store_cluster_open and
    * store_cluster_closed.
    */
   public static int icStoreOpen = R.drawable.store_cluster_open;
   public static int icStoreClosed = R.drawable.store_cluster_closed;
   /**
    * Reuses the in-store coming-soon availability drawable, also held by comingSoonIcon.
    */
   public static int icStoreClosingSoon = R.drawable.ic_in_store_availability_coming_soon;
}
