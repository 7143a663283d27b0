package com.raldador.aibookkeeping;

public final class R {

    private R() {
    }

    public static final class anim {

        public static final int activity_fade_in = 2130771980;

        public static final int activity_fade_out = 2130771981;

        public static final int dialog_bottom_down = 2130771998;

        public static final int dialog_bottom_up = 2130771999;

        public static final int dialog_center_enlarge = 2130772000;

        public static final int dialog_center_narrow = 2130772001;

        public static final int dialog_stretch_down = 2130772002;

        public static final int dialog_stretch_up = 2130772003;

        public static final int dialog_top_down = 2130772004;

        public static final int dialog_top_up = 2130772005;

        public static final int loading_rotate = 2130772007;

        private anim() {
        }

    }

    public static final class attr {

        public static final int appWidgetInnerRadius = 2130903096;

        public static final int appWidgetPadding = 2130903097;

        public static final int appWidgetRadius = 2130903098;

        public static final int radius = 2130903797;

        private attr() {
        }

    }

    public static final class color {

        public static final int black = 2131034145;

        public static final int black_222 = 2131034146;

        public static final int black_333 = 2131034147;

        public static final int black_3d3 = 2131034148;

        public static final int black_444 = 2131034149;

        public static final int black_trans_80 = 2131034150;

        public static final int blue_3fd = 2131034151;

        public static final int blue_409 = 2131034152;

        public static final int blue_52b = 2131034153;

        public static final int blue_585 = 2131034154;

        public static final int blue_84a = 2131034155;

        public static final int blue_a2d = 2131034156;

        public static final int brown_8e6 = 2131034163;

        public static final int brown_e1c = 2131034164;

        public static final int color_black1 = 2131034172;

        public static final int color_black2 = 2131034173;

        public static final int color_black3 = 2131034174;

        public static final int color_black_20 = 2131034175;

        public static final int color_black_50 = 2131034176;

        public static final int color_black_80 = 2131034177;

        public static final int color_black_cc = 2131034178;

        public static final int color_blue1 = 2131034179;

        public static final int color_blue10 = 2131034180;

        public static final int color_blue11 = 2131034181;

        public static final int color_blue2 = 2131034182;

        public static final int color_blue3 = 2131034183;

        public static final int color_blue4 = 2131034184;

        public static final int color_blue5 = 2131034185;

        public static final int color_blue6 = 2131034186;

        public static final int color_blue7 = 2131034187;

        public static final int color_blue8 = 2131034188;

        public static final int color_blue9 = 2131034189;

        public static final int color_brown1 = 2131034190;

        public static final int color_brown2 = 2131034191;

        public static final int color_brown3 = 2131034192;

        public static final int color_brown4 = 2131034193;

        public static final int color_green1 = 2131034194;

        public static final int color_green10 = 2131034195;

        public static final int color_green11 = 2131034196;

        public static final int color_green12 = 2131034197;

        public static final int color_green13 = 2131034198;

        public static final int color_green14 = 2131034199;

        public static final int color_green15 = 2131034200;

        public static final int color_green16 = 2131034201;

        public static final int color_green17 = 2131034202;

        public static final int color_green18 = 2131034203;

        public static final int color_green19 = 2131034204;

        public static final int color_green2 = 2131034205;

        public static final int color_green20 = 2131034206;

        public static final int color_green21 = 2131034207;

        public static final int color_green22 = 2131034208;

        public static final int color_green23 = 2131034209;

        public static final int color_green24 = 2131034210;

        public static final int color_green25 = 2131034211;

        public static final int color_green26 = 2131034212;

        public static final int color_green27 = 2131034213;

        public static final int color_green28 = 2131034214;

        public static final int color_green29 = 2131034215;

        public static final int color_green3 = 2131034216;

        public static final int color_green30 = 2131034217;

        public static final int color_green31 = 2131034218;

        public static final int color_green32 = 2131034219;

        public static final int color_green33 = 2131034220;

        public static final int color_green34 = 2131034221;

        public static final int color_green35 = 2131034222;

        public static final int color_green36 = 2131034223;

        public static final int color_green37 = 2131034224;

        public static final int color_green38 = 2131034225;

        public static final int color_green39_20 = 2131034226;

        public static final int color_green39_5 = 2131034227;

        public static final int color_green4 = 2131034228;

        public static final int color_green40 = 2131034229;

        public static final int color_green41 = 2131034230;

        public static final int color_green42 = 2131034231;

        public static final int color_green43 = 2131034232;

        public static final int color_green44 = 2131034233;

        public static final int color_green45 = 2131034234;

        public static final int color_green46 = 2131034235;

        public static final int color_green47 = 2131034236;

        public static final int color_green48 = 2131034237;

        public static final int color_green49 = 2131034238;

        public static final int color_green5 = 2131034239;

        public static final int color_green50 = 2131034240;

        public static final int color_green51 = 2131034241;

        public static final int color_green52 = 2131034242;

        public static final int color_green53 = 2131034243;

        public static final int color_green54 = 2131034244;

        public static final int color_green55 = 2131034245;

        public static final int color_green56 = 2131034246;

        public static final int color_green57 = 2131034247;

        public static final int color_green58 = 2131034248;

        public static final int color_green59 = 2131034249;

        public static final int color_green6 = 2131034250;

        public static final int color_green60 = 2131034251;

        public static final int color_green7 = 2131034252;

        public static final int color_green8 = 2131034253;

        public static final int color_green9 = 2131034254;

        public static final int color_grey1 = 2131034255;

        public static final int color_grey10 = 2131034256;

        public static final int color_grey11 = 2131034257;

        public static final int color_grey12 = 2131034258;

        public static final int color_grey13 = 2131034259;

        public static final int color_grey14 = 2131034260;

        public static final int color_grey15 = 2131034261;

        public static final int color_grey16 = 2131034262;

        public static final int color_grey17 = 2131034263;

        public static final int color_grey18 = 2131034264;

        public static final int color_grey18_50 = 2131034265;

        public static final int color_grey19 = 2131034266;

        public static final int color_grey2 = 2131034267;

        public static final int color_grey20 = 2131034268;

        public static final int color_grey21 = 2131034269;

        public static final int color_grey22 = 2131034270;

        public static final int color_grey23 = 2131034271;

        public static final int color_grey24 = 2131034272;

        public static final int color_grey25 = 2131034273;

        public static final int color_grey26 = 2131034274;

        public static final int color_grey27 = 2131034275;

        public static final int color_grey28 = 2131034276;

        public static final int color_grey29 = 2131034277;

        public static final int color_grey3 = 2131034278;

        public static final int color_grey30 = 2131034279;

        public static final int color_grey31 = 2131034280;

        public static final int color_grey32 = 2131034281;

        public static final int color_grey4 = 2131034282;

        public static final int color_grey5 = 2131034283;

        public static final int color_grey6 = 2131034284;

        public static final int color_grey7 = 2131034285;

        public static final int color_grey8 = 2131034286;

        public static final int color_grey8_70 = 2131034287;

        public static final int color_grey9 = 2131034288;

        public static final int color_light_rainbow1 = 2131034289;

        public static final int color_light_rainbow10 = 2131034290;

        public static final int color_light_rainbow11 = 2131034291;

        public static final int color_light_rainbow2 = 2131034292;

        public static final int color_light_rainbow3 = 2131034293;

        public static final int color_light_rainbow4 = 2131034294;

        public static final int color_light_rainbow5 = 2131034295;

        public static final int color_light_rainbow6 = 2131034296;

        public static final int color_light_rainbow7 = 2131034297;

        public static final int color_light_rainbow8 = 2131034298;

        public static final int color_light_rainbow9 = 2131034299;

        public static final int color_orange1 = 2131034300;

        public static final int color_orange10 = 2131034301;

        public static final int color_orange11 = 2131034302;

        public static final int color_orange12 = 2131034303;

        public static final int color_orange13 = 2131034304;

        public static final int color_orange14 = 2131034305;

        public static final int color_orange15 = 2131034306;

        public static final int color_orange16 = 2131034307;

        public static final int color_orange17 = 2131034308;

        public static final int color_orange18 = 2131034309;

        public static final int color_orange19 = 2131034310;

        public static final int color_orange2 = 2131034311;

        public static final int color_orange3 = 2131034312;

        public static final int color_orange4 = 2131034313;

        public static final int color_orange5 = 2131034314;

        public static final int color_orange6 = 2131034315;

        public static final int color_orange7 = 2131034316;

        public static final int color_orange8 = 2131034317;

        public static final int color_orange9 = 2131034318;

        public static final int color_purple1 = 2131034319;

        public static final int color_rainbow1 = 2131034320;

        public static final int color_rainbow10 = 2131034321;

        public static final int color_rainbow11 = 2131034322;

        public static final int color_rainbow2 = 2131034323;

        public static final int color_rainbow3 = 2131034324;

        public static final int color_rainbow4 = 2131034325;

        public static final int color_rainbow5 = 2131034326;

        public static final int color_rainbow6 = 2131034327;

        public static final int color_rainbow7 = 2131034328;

        public static final int color_rainbow8 = 2131034329;

        public static final int color_rainbow9 = 2131034330;

        public static final int color_red1 = 2131034331;

        public static final int color_red10 = 2131034332;

        public static final int color_red11 = 2131034333;

        public static final int color_red12 = 2131034334;

        public static final int color_red13 = 2131034335;

        public static final int color_red14 = 2131034336;

        public static final int color_red15 = 2131034337;

        public static final int color_red16 = 2131034338;

        public static final int color_red17 = 2131034339;

        public static final int color_red18 = 2131034340;

        public static final int color_red19 = 2131034341;

        public static final int color_red2 = 2131034342;

        public static final int color_red20 = 2131034343;

        public static final int color_red21 = 2131034344;

        public static final int color_red22 = 2131034345;

        public static final int color_red3 = 2131034346;

        public static final int color_red4 = 2131034347;

        public static final int color_red5 = 2131034348;

        public static final int color_red6 = 2131034349;

        public static final int color_red7 = 2131034350;

        public static final int color_red8 = 2131034351;

        public static final int color_red9 = 2131034352;

        public static final int color_white1 = 2131034353;

        public static final int color_white2 = 2131034354;

        public static final int color_white3 = 2131034355;

        public static final int color_white3_20 = 2131034356;

        public static final int color_white4 = 2131034357;

        public static final int color_white5 = 2131034358;

        public static final int color_white6 = 2131034359;

        public static final int color_white7_trans = 2131034360;

        public static final int color_white_50 = 2131034361;

        public static final int color_white_80 = 2131034362;

        public static final int green_52d = 2131034435;

        public static final int green_547 = 2131034436;

        public static final int green_628 = 2131034437;

        public static final int green_668 = 2131034438;

        public static final int green_7fd = 2131034439;

        public static final int green_81C = 2131034440;

        public static final int green_8bb = 2131034441;

        public static final int green_90D = 2131034442;

        public static final int green_9fe = 2131034443;

        public static final int green_A9F = 2131034444;

        public static final int green_BBF = 2131034445;

        public static final int green_C9F = 2131034446;

        public static final int green_a3d = 2131034447;

        public static final int green_b3e = 2131034448;

        public static final int green_c9f = 2131034449;

        public static final int green_d3f = 2131034450;

        public static final int grey_657 = 2131034451;

        public static final int grey_666 = 2131034452;

        public static final int grey_999 = 2131034453;

        public static final int grey_a6a = 2131034454;

        public static final int grey_dcd = 2131034455;

        public static final int grey_e2e = 2131034456;

        public static final int grey_eae = 2131034457;

        public static final int grey_ebe = 2131034458;

        public static final int grey_ede = 2131034459;

        public static final int grey_eee = 2131034460;

        public static final int grey_f0f = 2131034461;

        public static final int grey_f1f = 2131034462;

        public static final int grey_f6f = 2131034463;

        public static final int grey_f7f = 2131034464;

        public static final int grey_fcf = 2131034465;

        public static final int orange_ff7 = 2131034555;

        public static final int orange_ff8 = 2131034556;

        public static final int orange_ff9 = 2131034557;

        public static final int orange_ffb = 2131034558;

        public static final int orange_ffc = 2131034559;

        public static final int orange_ffe = 2131034560;

        public static final int pink_9b5 = 2131034561;

        public static final int pink_ff8 = 2131034562;

        public static final int pink_ffb = 2131034563;

        public static final int purple_200 = 2131034574;

        public static final int purple_500 = 2131034575;

        public static final int purple_700 = 2131034576;

        public static final int purple_a77 = 2131034577;

        public static final int red_ff3 = 2131034579;

        public static final int selector_pressed_overlay = 2131034586;

        public static final int teal_200 = 2131034593;

        public static final int teal_700 = 2131034594;

        public static final int transparent = 2131034599;

        public static final int white = 2131034627;

        public static final int yellow_e8d = 2131034628;

        public static final int yellow_f9d = 2131034629;

        public static final int yellow_fff = 2131034630;

        public static final int yellow_fff3 = 2131034631;

        public static final int yellow_fffa = 2131034632;

        public static final int yellow_main = 2131034633;

        private color() {
        }

    }

    public static final class dimen {

        public static final int dp_0 = 2131099793;

        public static final int dp_0_1 = 2131099794;

        public static final int dp_0_5 = 2131099795;

        public static final int dp_1 = 2131099796;

        public static final int dp_10 = 2131099797;

        public static final int dp_100 = 2131099798;

        public static final int dp_101 = 2131099799;

        public static final int dp_102 = 2131099800;

        public static final int dp_103 = 2131099801;

        public static final int dp_104 = 2131099802;

        public static final int dp_105 = 2131099803;

        public static final int dp_106 = 2131099804;

        public static final int dp_107 = 2131099805;

        public static final int dp_108 = 2131099806;

        public static final int dp_109 = 2131099807;

        public static final int dp_11 = 2131099808;

        public static final int dp_110 = 2131099809;

        public static final int dp_111 = 2131099810;

        public static final int dp_112 = 2131099811;

        public static final int dp_113 = 2131099812;

        public static final int dp_114 = 2131099813;

        public static final int dp_115 = 2131099814;

        public static final int dp_116 = 2131099815;

        public static final int dp_117 = 2131099816;

        public static final int dp_118 = 2131099817;

        public static final int dp_119 = 2131099818;

        public static final int dp_12 = 2131099819;

        public static final int dp_120 = 2131099820;

        public static final int dp_121 = 2131099821;

        public static final int dp_122 = 2131099822;

        public static final int dp_123 = 2131099823;

        public static final int dp_124 = 2131099824;

        public static final int dp_125 = 2131099825;

        public static final int dp_126 = 2131099826;

        public static final int dp_127 = 2131099827;

        public static final int dp_128 = 2131099828;

        public static final int dp_129 = 2131099829;

        public static final int dp_13 = 2131099830;

        public static final int dp_130 = 2131099831;

        public static final int dp_131 = 2131099832;

        public static final int dp_132 = 2131099833;

        public static final int dp_133 = 2131099834;

        public static final int dp_134 = 2131099835;

        public static final int dp_135 = 2131099836;

        public static final int dp_136 = 2131099837;

        public static final int dp_137 = 2131099838;

        public static final int dp_138 = 2131099839;

        public static final int dp_139 = 2131099840;

        public static final int dp_14 = 2131099841;

        public static final int dp_140 = 2131099842;

        public static final int dp_141 = 2131099843;

        public static final int dp_142 = 2131099844;

        public static final int dp_143 = 2131099845;

        public static final int dp_144 = 2131099846;

        public static final int dp_145 = 2131099847;

        public static final int dp_146 = 2131099848;

        public static final int dp_147 = 2131099849;

        public static final int dp_148 = 2131099850;

        public static final int dp_149 = 2131099851;

        public static final int dp_15 = 2131099852;

        public static final int dp_150 = 2131099853;

        public static final int dp_151 = 2131099854;

        public static final int dp_152 = 2131099855;

        public static final int dp_153 = 2131099856;

        public static final int dp_154 = 2131099857;

        public static final int dp_155 = 2131099858;

        public static final int dp_156 = 2131099859;

        public static final int dp_157 = 2131099860;

        public static final int dp_158 = 2131099861;

        public static final int dp_159 = 2131099862;

        public static final int dp_16 = 2131099863;

        public static final int dp_160 = 2131099864;

        public static final int dp_161 = 2131099865;

        public static final int dp_162 = 2131099866;

        public static final int dp_163 = 2131099867;

        public static final int dp_164 = 2131099868;

        public static final int dp_165 = 2131099869;

        public static final int dp_166 = 2131099870;

        public static final int dp_167 = 2131099871;

        public static final int dp_168 = 2131099872;

        public static final int dp_169 = 2131099873;

        public static final int dp_17 = 2131099874;

        public static final int dp_170 = 2131099875;

        public static final int dp_171 = 2131099876;

        public static final int dp_172 = 2131099877;

        public static final int dp_173 = 2131099878;

        public static final int dp_174 = 2131099879;

        public static final int dp_175 = 2131099880;

        public static final int dp_176 = 2131099881;

        public static final int dp_177 = 2131099882;

        public static final int dp_178 = 2131099883;

        public static final int dp_179 = 2131099884;

        public static final int dp_18 = 2131099885;

        public static final int dp_180 = 2131099886;

        public static final int dp_181 = 2131099887;

        public static final int dp_182 = 2131099888;

        public static final int dp_183 = 2131099889;

        public static final int dp_184 = 2131099890;

        public static final int dp_185 = 2131099891;

        public static final int dp_186 = 2131099892;

        public static final int dp_187 = 2131099893;

        public static final int dp_188 = 2131099894;

        public static final int dp_189 = 2131099895;

        public static final int dp_19 = 2131099896;

        public static final int dp_190 = 2131099897;

        public static final int dp_191 = 2131099898;

        public static final int dp_192 = 2131099899;

        public static final int dp_193 = 2131099900;

        public static final int dp_194 = 2131099901;

        public static final int dp_195 = 2131099902;

        public static final int dp_196 = 2131099903;

        public static final int dp_197 = 2131099904;

        public static final int dp_198 = 2131099905;

        public static final int dp_199 = 2131099906;

        public static final int dp_1_5 = 2131099907;

        public static final int dp_2 = 2131099908;

        public static final int dp_20 = 2131099909;

        public static final int dp_200 = 2131099910;

        public static final int dp_201 = 2131099911;

        public static final int dp_202 = 2131099912;

        public static final int dp_203 = 2131099913;

        public static final int dp_204 = 2131099914;

        public static final int dp_205 = 2131099915;

        public static final int dp_206 = 2131099916;

        public static final int dp_207 = 2131099917;

        public static final int dp_208 = 2131099918;

        public static final int dp_209 = 2131099919;

        public static final int dp_21 = 2131099920;

        public static final int dp_210 = 2131099921;

        public static final int dp_211 = 2131099922;

        public static final int dp_212 = 2131099923;

        public static final int dp_213 = 2131099924;

        public static final int dp_214 = 2131099925;

        public static final int dp_215 = 2131099926;

        public static final int dp_216 = 2131099927;

        public static final int dp_217 = 2131099928;

        public static final int dp_218 = 2131099929;

        public static final int dp_219 = 2131099930;

        public static final int dp_22 = 2131099931;

        public static final int dp_220 = 2131099932;

        public static final int dp_221 = 2131099933;

        public static final int dp_222 = 2131099934;

        public static final int dp_223 = 2131099935;

        public static final int dp_224 = 2131099936;

        public static final int dp_225 = 2131099937;

        public static final int dp_226 = 2131099938;

        public static final int dp_227 = 2131099939;

        public static final int dp_228 = 2131099940;

        public static final int dp_229 = 2131099941;

        public static final int dp_23 = 2131099942;

        public static final int dp_230 = 2131099943;

        public static final int dp_231 = 2131099944;

        public static final int dp_232 = 2131099945;

        public static final int dp_233 = 2131099946;

        public static final int dp_234 = 2131099947;

        public static final int dp_235 = 2131099948;

        public static final int dp_236 = 2131099949;

        public static final int dp_237 = 2131099950;

        public static final int dp_238 = 2131099951;

        public static final int dp_239 = 2131099952;

        public static final int dp_24 = 2131099953;

        public static final int dp_240 = 2131099954;

        public static final int dp_241 = 2131099955;

        public static final int dp_242 = 2131099956;

        public static final int dp_243 = 2131099957;

        public static final int dp_244 = 2131099958;

        public static final int dp_245 = 2131099959;

        public static final int dp_246 = 2131099960;

        public static final int dp_247 = 2131099961;

        public static final int dp_248 = 2131099962;

        public static final int dp_249 = 2131099963;

        public static final int dp_25 = 2131099964;

        public static final int dp_250 = 2131099965;

        public static final int dp_251 = 2131099966;

        public static final int dp_252 = 2131099967;

        public static final int dp_253 = 2131099968;

        public static final int dp_254 = 2131099969;

        public static final int dp_255 = 2131099970;

        public static final int dp_256 = 2131099971;

        public static final int dp_257 = 2131099972;

        public static final int dp_258 = 2131099973;

        public static final int dp_259 = 2131099974;

        public static final int dp_26 = 2131099975;

        public static final int dp_260 = 2131099976;

        public static final int dp_261 = 2131099977;

        public static final int dp_262 = 2131099978;

        public static final int dp_263 = 2131099979;

        public static final int dp_264 = 2131099980;

        public static final int dp_265 = 2131099981;

        public static final int dp_266 = 2131099982;

        public static final int dp_267 = 2131099983;

        public static final int dp_268 = 2131099984;

        public static final int dp_269 = 2131099985;

        public static final int dp_27 = 2131099986;

        public static final int dp_270 = 2131099987;

        public static final int dp_271 = 2131099988;

        public static final int dp_272 = 2131099989;

        public static final int dp_273 = 2131099990;

        public static final int dp_274 = 2131099991;

        public static final int dp_275 = 2131099992;

        public static final int dp_276 = 2131099993;

        public static final int dp_277 = 2131099994;

        public static final int dp_278 = 2131099995;

        public static final int dp_279 = 2131099996;

        public static final int dp_28 = 2131099997;

        public static final int dp_280 = 2131099998;

        public static final int dp_281 = 2131099999;

        public static final int dp_282 = 2131100000;

        public static final int dp_283 = 2131100001;

        public static final int dp_284 = 2131100002;

        public static final int dp_285 = 2131100003;

        public static final int dp_286 = 2131100004;

        public static final int dp_287 = 2131100005;

        public static final int dp_288 = 2131100006;

        public static final int dp_289 = 2131100007;

        public static final int dp_29 = 2131100008;

        public static final int dp_290 = 2131100009;

        public static final int dp_291 = 2131100010;

        public static final int dp_292 = 2131100011;

        public static final int dp_293 = 2131100012;

        public static final int dp_294 = 2131100013;

        public static final int dp_295 = 2131100014;

        public static final int dp_296 = 2131100015;

        public static final int dp_297 = 2131100016;

        public static final int dp_298 = 2131100017;

        public static final int dp_299 = 2131100018;

        public static final int dp_2_5 = 2131100019;

        public static final int dp_3 = 2131100020;

        public static final int dp_30 = 2131100021;

        public static final int dp_300 = 2131100022;

        public static final int dp_301 = 2131100023;

        public static final int dp_302 = 2131100024;

        public static final int dp_303 = 2131100025;

        public static final int dp_304 = 2131100026;

        public static final int dp_305 = 2131100027;

        public static final int dp_306 = 2131100028;

        public static final int dp_307 = 2131100029;

        public static final int dp_308 = 2131100030;

        public static final int dp_309 = 2131100031;

        public static final int dp_31 = 2131100032;

        public static final int dp_310 = 2131100033;

        public static final int dp_311 = 2131100034;

        public static final int dp_312 = 2131100035;

        public static final int dp_313 = 2131100036;

        public static final int dp_314 = 2131100037;

        public static final int dp_315 = 2131100038;

        public static final int dp_316 = 2131100039;

        public static final int dp_317 = 2131100040;

        public static final int dp_318 = 2131100041;

        public static final int dp_319 = 2131100042;

        public static final int dp_32 = 2131100043;

        public static final int dp_320 = 2131100044;

        public static final int dp_321 = 2131100045;

        public static final int dp_322 = 2131100046;

        public static final int dp_323 = 2131100047;

        public static final int dp_324 = 2131100048;

        public static final int dp_325 = 2131100049;

        public static final int dp_326 = 2131100050;

        public static final int dp_327 = 2131100051;

        public static final int dp_328 = 2131100052;

        public static final int dp_329 = 2131100053;

        public static final int dp_33 = 2131100054;

        public static final int dp_330 = 2131100055;

        public static final int dp_331 = 2131100056;

        public static final int dp_332 = 2131100057;

        public static final int dp_333 = 2131100058;

        public static final int dp_334 = 2131100059;

        public static final int dp_335 = 2131100060;

        public static final int dp_336 = 2131100061;

        public static final int dp_337 = 2131100062;

        public static final int dp_338 = 2131100063;

        public static final int dp_339 = 2131100064;

        public static final int dp_34 = 2131100065;

        public static final int dp_340 = 2131100066;

        public static final int dp_341 = 2131100067;

        public static final int dp_342 = 2131100068;

        public static final int dp_343 = 2131100069;

        public static final int dp_344 = 2131100070;

        public static final int dp_345 = 2131100071;

        public static final int dp_346 = 2131100072;

        public static final int dp_347 = 2131100073;

        public static final int dp_348 = 2131100074;

        public static final int dp_349 = 2131100075;

        public static final int dp_35 = 2131100076;

        public static final int dp_350 = 2131100077;

        public static final int dp_351 = 2131100078;

        public static final int dp_352 = 2131100079;

        public static final int dp_353 = 2131100080;

        public static final int dp_354 = 2131100081;

        public static final int dp_355 = 2131100082;

        public static final int dp_356 = 2131100083;

        public static final int dp_357 = 2131100084;

        public static final int dp_358 = 2131100085;

        public static final int dp_359 = 2131100086;

        public static final int dp_36 = 2131100087;

        public static final int dp_360 = 2131100088;

        public static final int dp_365 = 2131100089;

        public static final int dp_37 = 2131100090;

        public static final int dp_370 = 2131100091;

        public static final int dp_38 = 2131100092;

        public static final int dp_39 = 2131100093;

        public static final int dp_3_5 = 2131100094;

        public static final int dp_4 = 2131100095;

        public static final int dp_40 = 2131100096;

        public static final int dp_400 = 2131100097;

        public static final int dp_41 = 2131100098;

        public static final int dp_410 = 2131100099;

        public static final int dp_42 = 2131100100;

        public static final int dp_422 = 2131100101;

        public static final int dp_43 = 2131100102;

        public static final int dp_44 = 2131100103;

        public static final int dp_440 = 2131100104;

        public static final int dp_45 = 2131100105;

        public static final int dp_450 = 2131100106;

        public static final int dp_456 = 2131100107;

        public static final int dp_46 = 2131100108;

        public static final int dp_463 = 2131100109;

        public static final int dp_47 = 2131100110;

        public static final int dp_470 = 2131100111;

        public static final int dp_472 = 2131100112;

        public static final int dp_48 = 2131100113;

        public static final int dp_49 = 2131100114;

        public static final int dp_490 = 2131100115;

        public static final int dp_4_5 = 2131100116;

        public static final int dp_5 = 2131100117;

        public static final int dp_50 = 2131100118;

        public static final int dp_500 = 2131100119;

        public static final int dp_51 = 2131100120;

        public static final int dp_510 = 2131100121;

        public static final int dp_52 = 2131100122;

        public static final int dp_520 = 2131100123;

        public static final int dp_53 = 2131100124;

        public static final int dp_54 = 2131100125;

        public static final int dp_540 = 2131100126;

        public static final int dp_548 = 2131100127;

        public static final int dp_55 = 2131100128;

        public static final int dp_56 = 2131100129;

        public static final int dp_57 = 2131100130;

        public static final int dp_570 = 2131100131;

        public static final int dp_58 = 2131100132;

        public static final int dp_59 = 2131100133;

        public static final int dp_594 = 2131100134;

        public static final int dp_6 = 2131100135;

        public static final int dp_60 = 2131100136;

        public static final int dp_600 = 2131100137;

        public static final int dp_61 = 2131100138;

        public static final int dp_62 = 2131100139;

        public static final int dp_63 = 2131100140;

        public static final int dp_64 = 2131100141;

        public static final int dp_640 = 2131100142;

        public static final int dp_65 = 2131100143;

        public static final int dp_66 = 2131100144;

        public static final int dp_67 = 2131100145;

        public static final int dp_670 = 2131100146;

        public static final int dp_68 = 2131100147;

        public static final int dp_69 = 2131100148;

        public static final int dp_7 = 2131100149;

        public static final int dp_70 = 2131100150;

        public static final int dp_700 = 2131100151;

        public static final int dp_71 = 2131100152;

        public static final int dp_72 = 2131100153;

        public static final int dp_720 = 2131100154;

        public static final int dp_73 = 2131100155;

        public static final int dp_74 = 2131100156;

        public static final int dp_75 = 2131100157;

        public static final int dp_750 = 2131100158;

        public static final int dp_76 = 2131100159;

        public static final int dp_760 = 2131100160;

        public static final int dp_77 = 2131100161;

        public static final int dp_78 = 2131100162;

        public static final int dp_79 = 2131100163;

        public static final int dp_8 = 2131100164;

        public static final int dp_80 = 2131100165;

        public static final int dp_800 = 2131100166;

        public static final int dp_81 = 2131100167;

        public static final int dp_82 = 2131100168;

        public static final int dp_83 = 2131100169;

        public static final int dp_84 = 2131100170;

        public static final int dp_85 = 2131100171;

        public static final int dp_86 = 2131100172;

        public static final int dp_87 = 2131100173;

        public static final int dp_88 = 2131100174;

        public static final int dp_89 = 2131100175;

        public static final int dp_9 = 2131100176;

        public static final int dp_90 = 2131100177;

        public static final int dp_91 = 2131100178;

        public static final int dp_92 = 2131100179;

        public static final int dp_93 = 2131100180;

        public static final int dp_94 = 2131100181;

        public static final int dp_95 = 2131100182;

        public static final int dp_96 = 2131100183;

        public static final int dp_97 = 2131100184;

        public static final int dp_98 = 2131100185;

        public static final int dp_99 = 2131100186;

        public static final int dp_m_0_1 = 2131100187;

        public static final int dp_m_0_5 = 2131100188;

        public static final int dp_m_1 = 2131100189;

        public static final int dp_m_10 = 2131100190;

        public static final int dp_m_100 = 2131100191;

        public static final int dp_m_101 = 2131100192;

        public static final int dp_m_102 = 2131100193;

        public static final int dp_m_103 = 2131100194;

        public static final int dp_m_104 = 2131100195;

        public static final int dp_m_105 = 2131100196;

        public static final int dp_m_106 = 2131100197;

        public static final int dp_m_107 = 2131100198;

        public static final int dp_m_108 = 2131100199;

        public static final int dp_m_109 = 2131100200;

        public static final int dp_m_11 = 2131100201;

        public static final int dp_m_110 = 2131100202;

        public static final int dp_m_111 = 2131100203;

        public static final int dp_m_112 = 2131100204;

        public static final int dp_m_113 = 2131100205;

        public static final int dp_m_114 = 2131100206;

        public static final int dp_m_115 = 2131100207;

        public static final int dp_m_116 = 2131100208;

        public static final int dp_m_117 = 2131100209;

        public static final int dp_m_118 = 2131100210;

        public static final int dp_m_119 = 2131100211;

        public static final int dp_m_12 = 2131100212;

        public static final int dp_m_120 = 2131100213;

        public static final int dp_m_121 = 2131100214;

        public static final int dp_m_122 = 2131100215;

        public static final int dp_m_123 = 2131100216;

        public static final int dp_m_124 = 2131100217;

        public static final int dp_m_125 = 2131100218;

        public static final int dp_m_126 = 2131100219;

        public static final int dp_m_127 = 2131100220;

        public static final int dp_m_128 = 2131100221;

        public static final int dp_m_129 = 2131100222;

        public static final int dp_m_13 = 2131100223;

        public static final int dp_m_130 = 2131100224;

        public static final int dp_m_131 = 2131100225;

        public static final int dp_m_132 = 2131100226;

        public static final int dp_m_133 = 2131100227;

        public static final int dp_m_134 = 2131100228;

        public static final int dp_m_135 = 2131100229;

        public static final int dp_m_136 = 2131100230;

        public static final int dp_m_137 = 2131100231;

        public static final int dp_m_138 = 2131100232;

        public static final int dp_m_139 = 2131100233;

        public static final int dp_m_14 = 2131100234;

        public static final int dp_m_140 = 2131100235;

        public static final int dp_m_141 = 2131100236;

        public static final int dp_m_142 = 2131100237;

        public static final int dp_m_143 = 2131100238;

        public static final int dp_m_144 = 2131100239;

        public static final int dp_m_145 = 2131100240;

        public static final int dp_m_146 = 2131100241;

        public static final int dp_m_147 = 2131100242;

        public static final int dp_m_148 = 2131100243;

        public static final int dp_m_149 = 2131100244;

        public static final int dp_m_15 = 2131100245;

        public static final int dp_m_150 = 2131100246;

        public static final int dp_m_151 = 2131100247;

        public static final int dp_m_152 = 2131100248;

        public static final int dp_m_153 = 2131100249;

        public static final int dp_m_154 = 2131100250;

        public static final int dp_m_155 = 2131100251;

        public static final int dp_m_156 = 2131100252;

        public static final int dp_m_157 = 2131100253;

        public static final int dp_m_158 = 2131100254;

        public static final int dp_m_159 = 2131100255;

        public static final int dp_m_16 = 2131100256;

        public static final int dp_m_160 = 2131100257;

        public static final int dp_m_161 = 2131100258;

        public static final int dp_m_162 = 2131100259;

        public static final int dp_m_163 = 2131100260;

        public static final int dp_m_164 = 2131100261;

        public static final int dp_m_165 = 2131100262;

        public static final int dp_m_166 = 2131100263;

        public static final int dp_m_167 = 2131100264;

        public static final int dp_m_168 = 2131100265;

        public static final int dp_m_169 = 2131100266;

        public static final int dp_m_17 = 2131100267;

        public static final int dp_m_170 = 2131100268;

        public static final int dp_m_171 = 2131100269;

        public static final int dp_m_172 = 2131100270;

        public static final int dp_m_173 = 2131100271;

        public static final int dp_m_174 = 2131100272;

        public static final int dp_m_175 = 2131100273;

        public static final int dp_m_176 = 2131100274;

        public static final int dp_m_177 = 2131100275;

        public static final int dp_m_178 = 2131100276;

        public static final int dp_m_179 = 2131100277;

        public static final int dp_m_18 = 2131100278;

        public static final int dp_m_180 = 2131100279;

        public static final int dp_m_181 = 2131100280;

        public static final int dp_m_182 = 2131100281;

        public static final int dp_m_183 = 2131100282;

        public static final int dp_m_184 = 2131100283;

        public static final int dp_m_185 = 2131100284;

        public static final int dp_m_186 = 2131100285;

        public static final int dp_m_187 = 2131100286;

        public static final int dp_m_188 = 2131100287;

        public static final int dp_m_189 = 2131100288;

        public static final int dp_m_19 = 2131100289;

        public static final int dp_m_190 = 2131100290;

        public static final int dp_m_191 = 2131100291;

        public static final int dp_m_192 = 2131100292;

        public static final int dp_m_193 = 2131100293;

        public static final int dp_m_194 = 2131100294;

        public static final int dp_m_195 = 2131100295;

        public static final int dp_m_196 = 2131100296;

        public static final int dp_m_197 = 2131100297;

        public static final int dp_m_198 = 2131100298;

        public static final int dp_m_199 = 2131100299;

        public static final int dp_m_1_5 = 2131100300;

        public static final int dp_m_2 = 2131100301;

        public static final int dp_m_20 = 2131100302;

        public static final int dp_m_200 = 2131100303;

        public static final int dp_m_201 = 2131100304;

        public static final int dp_m_202 = 2131100305;

        public static final int dp_m_203 = 2131100306;

        public static final int dp_m_204 = 2131100307;

        public static final int dp_m_205 = 2131100308;

        public static final int dp_m_206 = 2131100309;

        public static final int dp_m_207 = 2131100310;

        public static final int dp_m_208 = 2131100311;

        public static final int dp_m_209 = 2131100312;

        public static final int dp_m_21 = 2131100313;

        public static final int dp_m_210 = 2131100314;

        public static final int dp_m_211 = 2131100315;

        public static final int dp_m_212 = 2131100316;

        public static final int dp_m_213 = 2131100317;

        public static final int dp_m_214 = 2131100318;

        public static final int dp_m_215 = 2131100319;

        public static final int dp_m_216 = 2131100320;

        public static final int dp_m_217 = 2131100321;

        public static final int dp_m_218 = 2131100322;

        public static final int dp_m_219 = 2131100323;

        public static final int dp_m_22 = 2131100324;

        public static final int dp_m_220 = 2131100325;

        public static final int dp_m_221 = 2131100326;

        public static final int dp_m_222 = 2131100327;

        public static final int dp_m_223 = 2131100328;

        public static final int dp_m_224 = 2131100329;

        public static final int dp_m_225 = 2131100330;

        public static final int dp_m_226 = 2131100331;

        public static final int dp_m_227 = 2131100332;

        public static final int dp_m_228 = 2131100333;

        public static final int dp_m_229 = 2131100334;

        public static final int dp_m_23 = 2131100335;

        public static final int dp_m_230 = 2131100336;

        public static final int dp_m_231 = 2131100337;

        public static final int dp_m_232 = 2131100338;

        public static final int dp_m_233 = 2131100339;

        public static final int dp_m_234 = 2131100340;

        public static final int dp_m_235 = 2131100341;

        public static final int dp_m_236 = 2131100342;

        public static final int dp_m_237 = 2131100343;

        public static final int dp_m_238 = 2131100344;

        public static final int dp_m_239 = 2131100345;

        public static final int dp_m_24 = 2131100346;

        public static final int dp_m_240 = 2131100347;

        public static final int dp_m_241 = 2131100348;

        public static final int dp_m_242 = 2131100349;

        public static final int dp_m_243 = 2131100350;

        public static final int dp_m_244 = 2131100351;

        public static final int dp_m_245 = 2131100352;

        public static final int dp_m_246 = 2131100353;

        public static final int dp_m_247 = 2131100354;

        public static final int dp_m_248 = 2131100355;

        public static final int dp_m_249 = 2131100356;

        public static final int dp_m_25 = 2131100357;

        public static final int dp_m_250 = 2131100358;

        public static final int dp_m_251 = 2131100359;

        public static final int dp_m_252 = 2131100360;

        public static final int dp_m_253 = 2131100361;

        public static final int dp_m_254 = 2131100362;

        public static final int dp_m_255 = 2131100363;

        public static final int dp_m_256 = 2131100364;

        public static final int dp_m_257 = 2131100365;

        public static final int dp_m_258 = 2131100366;

        public static final int dp_m_259 = 2131100367;

        public static final int dp_m_26 = 2131100368;

        public static final int dp_m_260 = 2131100369;

        public static final int dp_m_261 = 2131100370;

        public static final int dp_m_262 = 2131100371;

        public static final int dp_m_263 = 2131100372;

        public static final int dp_m_264 = 2131100373;

        public static final int dp_m_265 = 2131100374;

        public static final int dp_m_266 = 2131100375;

        public static final int dp_m_267 = 2131100376;

        public static final int dp_m_268 = 2131100377;

        public static final int dp_m_269 = 2131100378;

        public static final int dp_m_27 = 2131100379;

        public static final int dp_m_270 = 2131100380;

        public static final int dp_m_271 = 2131100381;

        public static final int dp_m_272 = 2131100382;

        public static final int dp_m_273 = 2131100383;

        public static final int dp_m_274 = 2131100384;

        public static final int dp_m_275 = 2131100385;

        public static final int dp_m_276 = 2131100386;

        public static final int dp_m_277 = 2131100387;

        public static final int dp_m_278 = 2131100388;

        public static final int dp_m_279 = 2131100389;

        public static final int dp_m_28 = 2131100390;

        public static final int dp_m_280 = 2131100391;

        public static final int dp_m_281 = 2131100392;

        public static final int dp_m_282 = 2131100393;

        public static final int dp_m_283 = 2131100394;

        public static final int dp_m_284 = 2131100395;

        public static final int dp_m_285 = 2131100396;

        public static final int dp_m_286 = 2131100397;

        public static final int dp_m_287 = 2131100398;

        public static final int dp_m_288 = 2131100399;

        public static final int dp_m_289 = 2131100400;

        public static final int dp_m_29 = 2131100401;

        public static final int dp_m_290 = 2131100402;

        public static final int dp_m_291 = 2131100403;

        public static final int dp_m_292 = 2131100404;

        public static final int dp_m_293 = 2131100405;

        public static final int dp_m_294 = 2131100406;

        public static final int dp_m_295 = 2131100407;

        public static final int dp_m_296 = 2131100408;

        public static final int dp_m_297 = 2131100409;

        public static final int dp_m_298 = 2131100410;

        public static final int dp_m_299 = 2131100411;

        public static final int dp_m_2_5 = 2131100412;

        public static final int dp_m_3 = 2131100413;

        public static final int dp_m_30 = 2131100414;

        public static final int dp_m_300 = 2131100415;

        public static final int dp_m_301 = 2131100416;

        public static final int dp_m_302 = 2131100417;

        public static final int dp_m_303 = 2131100418;

        public static final int dp_m_304 = 2131100419;

        public static final int dp_m_305 = 2131100420;

        public static final int dp_m_306 = 2131100421;

        public static final int dp_m_307 = 2131100422;

        public static final int dp_m_308 = 2131100423;

        public static final int dp_m_309 = 2131100424;

        public static final int dp_m_31 = 2131100425;

        public static final int dp_m_310 = 2131100426;

        public static final int dp_m_311 = 2131100427;

        public static final int dp_m_312 = 2131100428;

        public static final int dp_m_313 = 2131100429;

        public static final int dp_m_314 = 2131100430;

        public static final int dp_m_315 = 2131100431;

        public static final int dp_m_316 = 2131100432;

        public static final int dp_m_317 = 2131100433;

        public static final int dp_m_318 = 2131100434;

        public static final int dp_m_319 = 2131100435;

        public static final int dp_m_32 = 2131100436;

        public static final int dp_m_320 = 2131100437;

        public static final int dp_m_321 = 2131100438;

        public static final int dp_m_322 = 2131100439;

        public static final int dp_m_323 = 2131100440;

        public static final int dp_m_324 = 2131100441;

        public static final int dp_m_325 = 2131100442;

        public static final int dp_m_326 = 2131100443;

        public static final int dp_m_327 = 2131100444;

        public static final int dp_m_328 = 2131100445;

        public static final int dp_m_329 = 2131100446;

        public static final int dp_m_33 = 2131100447;

        public static final int dp_m_330 = 2131100448;

        public static final int dp_m_331 = 2131100449;

        public static final int dp_m_332 = 2131100450;

        public static final int dp_m_333 = 2131100451;

        public static final int dp_m_334 = 2131100452;

        public static final int dp_m_335 = 2131100453;

        public static final int dp_m_336 = 2131100454;

        public static final int dp_m_337 = 2131100455;

        public static final int dp_m_338 = 2131100456;

        public static final int dp_m_339 = 2131100457;

        public static final int dp_m_34 = 2131100458;

        public static final int dp_m_340 = 2131100459;

        public static final int dp_m_341 = 2131100460;

        public static final int dp_m_342 = 2131100461;

        public static final int dp_m_343 = 2131100462;

        public static final int dp_m_344 = 2131100463;

        public static final int dp_m_345 = 2131100464;

        public static final int dp_m_346 = 2131100465;

        public static final int dp_m_347 = 2131100466;

        public static final int dp_m_348 = 2131100467;

        public static final int dp_m_349 = 2131100468;

        public static final int dp_m_35 = 2131100469;

        public static final int dp_m_350 = 2131100470;

        public static final int dp_m_351 = 2131100471;

        public static final int dp_m_352 = 2131100472;

        public static final int dp_m_353 = 2131100473;

        public static final int dp_m_354 = 2131100474;

        public static final int dp_m_355 = 2131100475;

        public static final int dp_m_356 = 2131100476;

        public static final int dp_m_357 = 2131100477;

        public static final int dp_m_358 = 2131100478;

        public static final int dp_m_359 = 2131100479;

        public static final int dp_m_36 = 2131100480;

        public static final int dp_m_360 = 2131100481;

        public static final int dp_m_365 = 2131100482;

        public static final int dp_m_37 = 2131100483;

        public static final int dp_m_370 = 2131100484;

        public static final int dp_m_38 = 2131100485;

        public static final int dp_m_39 = 2131100486;

        public static final int dp_m_3_5 = 2131100487;

        public static final int dp_m_4 = 2131100488;

        public static final int dp_m_40 = 2131100489;

        public static final int dp_m_400 = 2131100490;

        public static final int dp_m_41 = 2131100491;

        public static final int dp_m_410 = 2131100492;

        public static final int dp_m_42 = 2131100493;

        public static final int dp_m_422 = 2131100494;

        public static final int dp_m_43 = 2131100495;

        public static final int dp_m_44 = 2131100496;

        public static final int dp_m_440 = 2131100497;

        public static final int dp_m_45 = 2131100498;

        public static final int dp_m_450 = 2131100499;

        public static final int dp_m_456 = 2131100500;

        public static final int dp_m_46 = 2131100501;

        public static final int dp_m_463 = 2131100502;

        public static final int dp_m_47 = 2131100503;

        public static final int dp_m_470 = 2131100504;

        public static final int dp_m_472 = 2131100505;

        public static final int dp_m_48 = 2131100506;

        public static final int dp_m_49 = 2131100507;

        public static final int dp_m_490 = 2131100508;

        public static final int dp_m_4_5 = 2131100509;

        public static final int dp_m_5 = 2131100510;

        public static final int dp_m_50 = 2131100511;

        public static final int dp_m_500 = 2131100512;

        public static final int dp_m_51 = 2131100513;

        public static final int dp_m_510 = 2131100514;

        public static final int dp_m_52 = 2131100515;

        public static final int dp_m_520 = 2131100516;

        public static final int dp_m_53 = 2131100517;

        public static final int dp_m_54 = 2131100518;

        public static final int dp_m_540 = 2131100519;

        public static final int dp_m_548 = 2131100520;

        public static final int dp_m_55 = 2131100521;

        public static final int dp_m_56 = 2131100522;

        public static final int dp_m_57 = 2131100523;

        public static final int dp_m_570 = 2131100524;

        public static final int dp_m_58 = 2131100525;

        public static final int dp_m_59 = 2131100526;

        public static final int dp_m_594 = 2131100527;

        public static final int dp_m_6 = 2131100528;

        public static final int dp_m_60 = 2131100529;

        public static final int dp_m_600 = 2131100530;

        public static final int dp_m_61 = 2131100531;

        public static final int dp_m_62 = 2131100532;

        public static final int dp_m_63 = 2131100533;

        public static final int dp_m_64 = 2131100534;

        public static final int dp_m_640 = 2131100535;

        public static final int dp_m_65 = 2131100536;

        public static final int dp_m_66 = 2131100537;

        public static final int dp_m_67 = 2131100538;

        public static final int dp_m_670 = 2131100539;

        public static final int dp_m_68 = 2131100540;

        public static final int dp_m_69 = 2131100541;

        public static final int dp_m_7 = 2131100542;

        public static final int dp_m_70 = 2131100543;

        public static final int dp_m_700 = 2131100544;

        public static final int dp_m_71 = 2131100545;

        public static final int dp_m_72 = 2131100546;

        public static final int dp_m_720 = 2131100547;

        public static final int dp_m_73 = 2131100548;

        public static final int dp_m_74 = 2131100549;

        public static final int dp_m_75 = 2131100550;

        public static final int dp_m_750 = 2131100551;

        public static final int dp_m_76 = 2131100552;

        public static final int dp_m_760 = 2131100553;

        public static final int dp_m_77 = 2131100554;

        public static final int dp_m_78 = 2131100555;

        public static final int dp_m_79 = 2131100556;

        public static final int dp_m_8 = 2131100557;

        public static final int dp_m_80 = 2131100558;

        public static final int dp_m_800 = 2131100559;

        public static final int dp_m_81 = 2131100560;

        public static final int dp_m_82 = 2131100561;

        public static final int dp_m_83 = 2131100562;

        public static final int dp_m_84 = 2131100563;

        public static final int dp_m_85 = 2131100564;

        public static final int dp_m_86 = 2131100565;

        public static final int dp_m_87 = 2131100566;

        public static final int dp_m_88 = 2131100567;

        public static final int dp_m_89 = 2131100568;

        public static final int dp_m_9 = 2131100569;

        public static final int dp_m_90 = 2131100570;

        public static final int dp_m_91 = 2131100571;

        public static final int dp_m_92 = 2131100572;

        public static final int dp_m_93 = 2131100573;

        public static final int dp_m_94 = 2131100574;

        public static final int dp_m_95 = 2131100575;

        public static final int dp_m_96 = 2131100576;

        public static final int dp_m_97 = 2131100577;

        public static final int dp_m_98 = 2131100578;

        public static final int dp_m_99 = 2131100579;

        public static final int sp_10 = 2131100842;

        public static final int sp_11 = 2131100843;

        public static final int sp_12 = 2131100844;

        public static final int sp_13 = 2131100845;

        public static final int sp_14 = 2131100846;

        public static final int sp_15 = 2131100847;

        public static final int sp_16 = 2131100848;

        public static final int sp_17 = 2131100849;

        public static final int sp_18 = 2131100850;

        public static final int sp_19 = 2131100851;

        public static final int sp_20 = 2131100852;

        public static final int sp_21 = 2131100853;

        public static final int sp_22 = 2131100854;

        public static final int sp_23 = 2131100855;

        public static final int sp_24 = 2131100856;

        public static final int sp_25 = 2131100857;

        public static final int sp_28 = 2131100858;

        public static final int sp_30 = 2131100859;

        public static final int sp_31 = 2131100860;

        public static final int sp_32 = 2131100861;

        public static final int sp_34 = 2131100862;

        public static final int sp_36 = 2131100863;

        public static final int sp_38 = 2131100864;

        public static final int sp_40 = 2131100865;

        public static final int sp_42 = 2131100866;

        public static final int sp_48 = 2131100867;

        public static final int sp_6 = 2131100868;

        public static final int sp_7 = 2131100869;

        public static final int sp_8 = 2131100870;

        public static final int sp_9 = 2131100871;

        public static final int widget_margin = 2131100914;

        private dimen() {
        }

    }

    public static final class drawable {

        public static final int assets_balance = 2131165269;

        public static final int assets_fee = 2131165270;

        public static final int assets_icon0 = 2131165271;

        public static final int assets_icon1 = 2131165272;

        public static final int assets_icon11 = 2131165273;

        public static final int assets_icon12 = 2131165274;

        public static final int assets_icon13 = 2131165275;

        public static final int assets_icon14 = 2131165276;

        public static final int assets_icon2 = 2131165277;

        public static final int assets_icon21 = 2131165278;

        public static final int assets_icon22 = 2131165279;

        public static final int assets_icon23 = 2131165280;

        public static final int assets_icon24 = 2131165281;

        public static final int assets_icon3 = 2131165282;

        public static final int assets_icon31 = 2131165283;

        public static final int assets_icon32 = 2131165284;

        public static final int assets_icon4 = 2131165285;

        public static final int assets_icon5 = 2131165286;

        public static final int assets_icon6 = 2131165287;

        public static final int assets_icon7 = 2131165288;

        public static final int assets_icon8 = 2131165289;

        public static final int assets_transfer = 2131165290;

        public static final int assetsbank_icon1 = 2131165291;

        public static final int assetsbank_icon10 = 2131165292;

        public static final int assetsbank_icon11 = 2131165293;

        public static final int assetsbank_icon12 = 2131165294;

        public static final int assetsbank_icon13 = 2131165295;

        public static final int assetsbank_icon14 = 2131165296;

        public static final int assetsbank_icon15 = 2131165297;

        public static final int assetsbank_icon16 = 2131165298;

        public static final int assetsbank_icon17 = 2131165299;

        public static final int assetsbank_icon18 = 2131165300;

        public static final int assetsbank_icon19 = 2131165301;

        public static final int assetsbank_icon2 = 2131165302;

        public static final int assetsbank_icon20 = 2131165303;

        public static final int assetsbank_icon21 = 2131165304;

        public static final int assetsbank_icon22 = 2131165305;

        public static final int assetsbank_icon23 = 2131165306;

        public static final int assetsbank_icon24 = 2131165307;

        public static final int assetsbank_icon25 = 2131165308;

        public static final int assetsbank_icon26 = 2131165309;

        public static final int assetsbank_icon27 = 2131165310;

        public static final int assetsbank_icon28 = 2131165311;

        public static final int assetsbank_icon29 = 2131165312;

        public static final int assetsbank_icon3 = 2131165313;

        public static final int assetsbank_icon30 = 2131165314;

        public static final int assetsbank_icon31 = 2131165315;

        public static final int assetsbank_icon32 = 2131165316;

        public static final int assetsbank_icon33 = 2131165317;

        public static final int assetsbank_icon34 = 2131165318;

        public static final int assetsbank_icon35 = 2131165319;

        public static final int assetsbank_icon36 = 2131165320;

        public static final int assetsbank_icon37 = 2131165321;

        public static final int assetsbank_icon38 = 2131165322;

        public static final int assetsbank_icon39 = 2131165323;

        public static final int assetsbank_icon4 = 2131165324;

        public static final int assetsbank_icon40 = 2131165325;

        public static final int assetsbank_icon41 = 2131165326;

        public static final int assetsbank_icon42 = 2131165327;

        public static final int assetsbank_icon43 = 2131165328;

        public static final int assetsbank_icon44 = 2131165329;

        public static final int assetsbank_icon45 = 2131165330;

        public static final int assetsbank_icon46 = 2131165331;

        public static final int assetsbank_icon47 = 2131165332;

        public static final int assetsbank_icon48 = 2131165333;

        public static final int assetsbank_icon49 = 2131165334;

        public static final int assetsbank_icon5 = 2131165335;

        public static final int assetsbank_icon6 = 2131165336;

        public static final int assetsbank_icon7 = 2131165337;

        public static final int assetsbank_icon8 = 2131165338;

        public static final int assetsbank_icon9 = 2131165339;

        public static final int bg_bank_select = 2131165342;

        public static final int bg_category_select = 2131165343;

        public static final int bg_home_navigator = 2131165344;

        public static final int bg_input_bill_course = 2131165345;

        public static final int bg_login_back = 2131165346;

        public static final int bg_login_fore = 2131165347;

        public static final int bg_mine_yellow_top = 2131165348;

        public static final int bg_permission = 2131165349;

        public static final int bg_select_img_holder = 2131165350;

        public static final int bg_small_forground = 2131165351;

        public static final int bg_transfer_detail = 2131165352;

        public static final int c580061bfbb6dd76e2c9ed673997d984 = 2131165361;

        public static final int cb2e40bf59a61b1276445c8f41476399 = 2131165362;

        public static final int chat_loading_drawable = 2131165363;

        public static final int dashed_line_blue = 2131165364;

        public static final int dashed_line_grey_aaa = 2131165365;

        public static final int dashed_line_grey_eee = 2131165366;

        public static final int dd7318dd2b31a852fe0cdcbef4c4d297 = 2131165367;

        public static final int ic_launcher_background = 2131165380;

        public static final int icon_about_us = 2131165389;

        public static final int icon_account_default = 2131165390;

        public static final int icon_add_asset = 2131165391;

        public static final int icon_add_green = 2131165392;

        public static final int icon_ai_img = 2131165393;

        public static final int icon_amount_status_select = 2131165394;

        public static final int icon_arrow_right = 2131165395;

        public static final int icon_arrow_right_role = 2131165396;

        public static final int icon_bill_default = 2131165397;

        public static final int icon_bill_select = 2131165398;

        public static final int icon_bill_selected = 2131165399;

        public static final int icon_calculator_delete = 2131165400;

        public static final int icon_calendar_orange = 2131165401;

        public static final int icon_camera = 2131165402;

        public static final int icon_cancel_account_warn = 2131165403;

        public static final int icon_category_edit_decoration_black = 2131165404;

        public static final int icon_category_set = 2131165405;

        public static final int icon_chat_asset_account = 2131165406;

        public static final int icon_chat_input_bill = 2131165407;

        public static final int icon_chat_manual_account = 2131165408;

        public static final int icon_chat_more = 2131165409;

        public static final int icon_close = 2131165410;

        public static final int icon_comment_top = 2131165411;

        public static final int icon_common_arrow_back = 2131165412;

        public static final int icon_custom_category_deco_left = 2131165413;

        public static final int icon_custom_category_deco_right = 2131165414;

        public static final int icon_date_arrow_left = 2131165415;

        public static final int icon_date_arrow_right = 2131165416;

        public static final int icon_date_next = 2131165417;

        public static final int icon_date_previous = 2131165418;

        public static final int icon_default = 2131165419;

        public static final int icon_delete_green = 2131165420;

        public static final int icon_delete_red = 2131165421;

        public static final int icon_edit = 2131165422;

        public static final int icon_edit_black = 2131165423;

        public static final int icon_edit_grey = 2131165424;

        public static final int icon_edit_name = 2131165425;

        public static final int icon_exchange_way = 2131165426;

        public static final int icon_expand = 2131165427;

        public static final int icon_expenditure_select = 2131165428;

        public static final int icon_expenditure_select2 = 2131165429;

        public static final int icon_eye_open = 2131165430;

        public static final int icon_feedback = 2131165431;

        public static final int icon_file = 2131165432;

        public static final int icon_green_left_select = 2131165433;

        public static final int icon_green_right_select = 2131165434;

        public static final int icon_head_change = 2131165435;

        public static final int icon_home_asset = 2131165436;

        public static final int icon_home_asset_sel = 2131165437;

        public static final int icon_home_audio = 2131165438;

        public static final int icon_home_detail = 2131165439;

        public static final int icon_home_detail_sel = 2131165440;

        public static final int icon_home_mine = 2131165441;

        public static final int icon_home_mine_sel = 2131165442;

        public static final int icon_home_statistics = 2131165443;

        public static final int icon_home_statistics_sel = 2131165444;

        public static final int icon_income_select = 2131165445;

        public static final int icon_income_select2 = 2131165446;

        public static final int icon_info = 2131165447;

        public static final int icon_input_audio = 2131165448;

        public static final int icon_input_keyboard = 2131165449;

        public static final int icon_label = 2131165450;

        public static final int icon_loading = 2131165451;

        public static final int icon_login_later = 2131165452;

        public static final int icon_long_move = 2131165453;

        public static final int icon_notice = 2131165454;

        public static final int icon_place_holder = 2131165455;

        public static final int icon_privacy_default = 2131165456;

        public static final int icon_privacy_select = 2131165457;

        public static final int icon_privacy_selected = 2131165458;

        public static final int icon_share = 2131165459;

        public static final int icon_splash = 2131165460;

        public static final int icon_text_under_line = 2131165461;

        public static final int icon_transfer = 2131165462;

        public static final int icon_transfer_change = 2131165463;

        public static final int icon_triangle_down = 2131165464;

        public static final int icon_visitor = 2131165465;

        public static final int icon_wechat = 2131165466;

        public static final int icon_wechat_white = 2131165467;

        public static final int icon_widget = 2131165468;

        public static final int img_ai_head_round_big = 2131165469;

        public static final int img_no_data = 2131165470;

        public static final int img_splash = 2131165471;

        public static final int layer_splash = 2131165472;

        public static final int progressbar_load_horizontal_green = 2131165506;

        public static final int progressbar_load_horizontal_rainbow1 = 2131165507;

        public static final int progressbar_load_horizontal_rainbow10 = 2131165508;

        public static final int progressbar_load_horizontal_rainbow11 = 2131165509;

        public static final int progressbar_load_horizontal_rainbow2 = 2131165510;

        public static final int progressbar_load_horizontal_rainbow3 = 2131165511;

        public static final int progressbar_load_horizontal_rainbow4 = 2131165512;

        public static final int progressbar_load_horizontal_rainbow5 = 2131165513;

        public static final int progressbar_load_horizontal_rainbow6 = 2131165514;

        public static final int progressbar_load_horizontal_rainbow7 = 2131165515;

        public static final int progressbar_load_horizontal_rainbow8 = 2131165516;

        public static final int progressbar_load_horizontal_rainbow9 = 2131165517;

        public static final int shape_corner_color_grey_dedede = 2131165519;

        public static final int shape_corner_color_red2 = 2131165520;

        public static final int shape_corner_color_red22 = 2131165521;

        public static final int shape_corner_grey23 = 2131165522;

        public static final int shape_oval_border_white = 2131165523;

        public static final int shape_oval_green_d3f = 2131165524;

        public static final int shape_oval_grey_f6f_border_ede = 2131165525;

        public static final int shape_oval_grey_f7f = 2131165526;

        public static final int shape_oval_white = 2131165527;

        public static final int shape_oval_white_border_dfd = 2131165528;

        public static final int shape_oval_yellow = 2131165529;

        public static final int shape_oval_yellow_fff3 = 2131165530;

        public static final int shape_rect_blue_409_radius50 = 2131165531;

        public static final int shape_rect_blue_radius1 = 2131165532;

        public static final int shape_rect_border_black333_radius35 = 2131165533;

        public static final int shape_rect_border_yellow_radius12 = 2131165534;

        public static final int shape_rect_green_52d = 2131165535;

        public static final int shape_rect_green_9fe_radius35_only_left = 2131165536;

        public static final int shape_rect_green_9fe_radius35_only_right = 2131165537;

        public static final int shape_rect_green_f9e_radius35 = 2131165538;

        public static final int shape_rect_grey_dfd_radius50 = 2131165539;

        public static final int shape_rect_grey_eee_radius50 = 2131165540;

        public static final int shape_rect_grey_f6f_border_ede_radius10 = 2131165541;

        public static final int shape_rect_grey_f6f_radius1 = 2131165542;

        public static final int shape_rect_grey_f6f_radius35 = 2131165543;

        public static final int shape_rect_grey_f7f_border_eee_radius15 = 2131165544;

        public static final int shape_rect_grey_f7f_radius15 = 2131165545;

        public static final int shape_rect_grey_f7f_radius17 = 2131165546;

        public static final int shape_rect_red_ff3_radius50 = 2131165547;

        public static final int shape_rect_white_border_333_radius35 = 2131165548;

        public static final int shape_rect_white_border_999_radius35 = 2131165549;

        public static final int shape_rect_white_radius15 = 2131165550;

        public static final int shape_rect_white_radius15_only_bottom = 2131165551;

        public static final int shape_rect_white_radius15_only_top = 2131165552;

        public static final int shape_rect_white_radius35 = 2131165553;

        public static final int shape_rect_white_radius35_only_left = 2131165554;

        public static final int shape_rect_white_radius35_only_right = 2131165555;

        public static final int shape_rect_white_radius35_only_top = 2131165556;

        public static final int shape_rect_white_radius50 = 2131165557;

        public static final int shape_rect_yellow_border_666_radius35 = 2131165558;

        public static final int shape_rect_yellow_f9d_radius35 = 2131165559;

        public static final int shape_rect_yellow_fff_border_e8d_radius32 = 2131165560;

        public static final int shape_rect_yellow_fff_radius10 = 2131165561;

        public static final int shape_rect_yellow_radius17 = 2131165562;

        public static final int shape_rect_yellow_radius35 = 2131165563;

        public static final int shape_rect_yellow_radius35_only_left = 2131165564;

        public static final int shape_rect_yellow_radius35_only_right = 2131165565;

        public static final int switch_thumb = 2131165567;

        public static final int switch_track = 2131165568;

        public static final int switch_track_off = 2131165569;

        public static final int switch_track_on = 2131165570;

        public static final int text_enable1 = 2131165572;

        public static final int text_enable2 = 2131165573;

        public static final int widget_example_1 = 2131165611;

        public static final int widget_example_2 = 2131165612;

        public static final int widget_example_3 = 2131165613;

        public static final int widget_example_4 = 2131165614;

        public static final int z_027713827e4caa0133f68a5d4bbd52b8 = 2131165615;

        public static final int z_096d769a9946d711dc82c92b56fdd5f9 = 2131165616;

        public static final int z_09d2e3a4b0951fe9623ffeb9b272a315 = 2131165617;

        public static final int z_0a36215e88da25fcec775644222554e7 = 2131165618;

        public static final int z_0daab6814cfc234c178a01541995556e = 2131165619;

        public static final int z_0e0ba7cdd49c9d1fcd5a846405166287 = 2131165620;

        public static final int z_13b51f3cf02c1ec93ea073243cb5d115 = 2131165621;

        public static final int z_157f1a84a4ae86e6bdd189b57941be44 = 2131165622;

        public static final int z_17b015d56eee4bd20b19b792b161a9f2 = 2131165623;

        public static final int z_19e52b58b75249451231abb58cc06547 = 2131165624;

        public static final int z_1a4e0bca54c47dae0bb71739cc0bc858 = 2131165625;

        public static final int z_1fa26744cea2730c87bbafacfa06c274 = 2131165626;

        public static final int z_21a412549e8d62e8b2d54bf526317eb7 = 2131165627;

        public static final int z_2716fb8cfb442ba0ab8035357e8aff45 = 2131165628;

        public static final int z_2f67ff950e4340f96282848ba7f3a1d3 = 2131165629;

        public static final int z_31cf33522b973e211b3d7e099a783191 = 2131165630;

        public static final int z_356ddd6bbb0355417ec053e0ddf5f6ea = 2131165631;

        public static final int z_425af1e42150f07a6c5754bec27814cf = 2131165632;

        public static final int z_474ea616aa0485e9984f9e5deacdce6a = 2131165633;

        public static final int z_48c633a363a39f85899e2161a0b99b82 = 2131165634;

        public static final int z_4aff572524ef22f5a10945b7456249d9 = 2131165635;

        public static final int z_4be5029731a94015bea42e31828ea259 = 2131165636;

        public static final int z_4f79a15abcbfe443db41eb22d60cb91d = 2131165637;

        public static final int z_58855cefdaf9475acf980ed0224f0d97 = 2131165638;

        public static final int z_58b49467dbd75bed86911af2173f016b = 2131165639;

        public static final int z_5b60d74da877e2ba12033051f184c618 = 2131165640;

        public static final int z_5f93c2661d83b62dcd344a5d4a1ef3bd = 2131165641;

        public static final int z_611cfeeb0d3be3e2272f62f9fae1f10d = 2131165642;

        public static final int z_62998cc50abb4cfaf78c6ef5af6d76e0 = 2131165643;

        public static final int z_65bc20824782c648baa33e86cfdfdadf = 2131165644;

        public static final int z_6cdb53f9f600b1c8b252cfdf8d7b6cd7 = 2131165645;

        public static final int z_70540a8297381b99029e02c07b07b1fa = 2131165646;

        public static final int z_77f31780981a85e45369db06918b273e = 2131165647;

        public static final int z_7a4569c72b39a681e91003ae5b82faae = 2131165648;

        public static final int z_7a471251ea6645f3d77d959b815aa34d = 2131165649;

        public static final int z_81f457e3252c12147b7766449c162814 = 2131165650;

        public static final int z_83978ab9f5e66807b6989d485acaa2fe = 2131165651;

        public static final int z_8a37dc7dc2a291b5b31c11c9dfd2d282 = 2131165652;

        public static final int z_8a51b44afd71dadfb6983208839a83ab = 2131165653;

        public static final int z_8cef4107697ddaea6be25b59462685a5 = 2131165654;

        public static final int z_8ea9702caaa72a47d8347b4681700065 = 2131165655;

        public static final int z_9012c4d643f9a67f86fc7311e207f4c3 = 2131165656;

        public static final int z_91b3abeeb114b47b92d8af9c82fe84ea = 2131165657;

        public static final int z_9387ffbf398365dda0560acff3eef31f = 2131165658;

        public static final int z_939ab6e56577575777136cefcbddfa6e = 2131165659;

        public static final int z_94f120c04d9e979af9cd6f3f6cc216ef = 2131165660;

        public static final int z_99ed97ef0dc45ec985b362f3da23cf4f = 2131165661;

        public static final int z_a344975b86c3eaea1392a1e57790d936 = 2131165662;

        public static final int z_aa4595e7bf457cc7ae5628275d924927 = 2131165663;

        public static final int z_abf930efc167575e5c96629aa98fbbd4 = 2131165664;

        public static final int z_ac45ee10f54003604f2aa8ee4f7075c0 = 2131165665;

        public static final int z_ae00093e844169f8027a76a173649eb3 = 2131165666;

        public static final int z_b7eb1a1fd6e9b4cd2baacb366ebbcb72 = 2131165667;

        public static final int z_b845d28da6b2d28a4a8759b438593df7 = 2131165668;

        public static final int z_c23704f07452d2642d99744a84034625 = 2131165669;

        public static final int z_c580061bfbb6dd76e2c9ed673997d984 = 2131165670;

        public static final int z_cb2e40bf59a61b1276445c8f41476399 = 2131165671;

        public static final int z_cc4de035fc4bcd3ef8bf62c7753189df = 2131165672;

        public static final int z_d06a504de8fa1cebd9cef004e096c7d3 = 2131165673;

        public static final int z_dd7318dd2b31a852fe0cdcbef4c4d297 = 2131165674;

        public static final int z_ebd5f49fdb351540dda82d5ed5b8ef44 = 2131165675;

        public static final int z_f05a4363e81efd0c3436dfe6ed5a1e93 = 2131165676;

        public static final int z_f31f841b4b18079b5001be400bb6ce1e = 2131165677;

        public static final int z_fe6500bbf49575ae4038f68a67dc5b94 = 2131165678;

        private drawable() {
        }

    }

    public static final class id {

        public static final int aboutUsArrow = 2131230739;

        public static final int aboutUsImg = 2131230740;

        public static final int aboutUsText = 2131230741;

        public static final int aboutUsView = 2131230742;

        public static final int accountImg = 2131230777;

        public static final int accountNameText = 2131230778;

        public static final int accountText = 2131230779;

        public static final int addAssetText = 2131230800;

        public static final int addBg = 2131230801;

        public static final int addCategory = 2131230802;

        public static final int addImg = 2131230803;

        public static final int addText = 2131230804;

        public static final int allAssetText = 2131230811;

        public static final int allText = 2131230812;

        public static final int amountEdit = 2131230814;

        public static final int amountStatus = 2131230815;

        public static final int amountText = 2131230816;

        public static final int amountTitle = 2131230817;

        public static final int amountView = 2131230818;

        public static final int appChannel = 2131230821;

        public static final int appIconImg = 2131230822;

        public static final int appName = 2131230823;

        public static final int appVersion = 2131230824;

        public static final int assetAmount = 2131230827;

        public static final int assetImg = 2131230828;

        public static final int assetListTitle = 2131230829;

        public static final int assetName = 2131230830;

        public static final int assetNameView = 2131230831;

        public static final int assetRecycler = 2131230832;

        public static final int assetText = 2131230833;

        public static final int assetTitle = 2131230834;

        public static final int assetTypeImg = 2131230835;

        public static final int assetTypeRecycler = 2131230836;

        public static final int assetTypeText = 2131230837;

        public static final int backImg = 2131230844;

        public static final int bankGroup = 2131230845;

        public static final int bankImg = 2131230846;

        public static final int bankText = 2131230847;

        public static final int bar_your_name = 2131230850;

        public static final int barrier = 2131230851;

        public static final int barrierView = 2131230852;

        public static final int bg1 = 2131230856;

        public static final int bg2 = 2131230857;

        public static final int bg3 = 2131230858;

        public static final int bgParent = 2131230859;

        public static final int bgParent1 = 2131230860;

        public static final int bgParent2 = 2131230861;

        public static final int bgView = 2131230862;

        public static final int bgView1 = 2131230863;

        public static final int bg_audio_speaking_blue = 2131230864;

        public static final int bg_audio_speaking_red = 2131230865;

        public static final int bg_bottom = 2131230866;

        public static final int bg_empty_view = 2131230867;

        public static final int bg_input = 2131230868;

        public static final int bg_line = 2131230869;

        public static final int bg_top = 2131230870;

        public static final int bg_view = 2131230871;

        public static final int bg_yellow = 2131230872;

        public static final int btn = 2131230877;

        public static final int btn_agree = 2131230878;

        public static final int btn_asset = 2131230879;

        public static final int btn_bottom = 2131230880;

        public static final int btn_deny = 2131230881;

        public static final int btn_green = 2131230882;

        public static final int btn_input_bill = 2131230883;

        public static final int btn_manual_account = 2131230884;

        public static final int btn_month = 2131230885;

        public static final int btn_save = 2131230886;

        public static final int btn_year = 2131230887;

        public static final int calculatorView = 2131230893;

        public static final int cameraImg = 2131230894;

        public static final int cancelText = 2131230895;

        public static final int categoryImg = 2131230897;

        public static final int categoryLayout = 2131230898;

        public static final int categoryLine1 = 2131230899;

        public static final int categoryName = 2131230900;

        public static final int categoryRankRecycler = 2131230901;

        public static final int categoryRecycler = 2131230902;

        public static final int categoryText = 2131230903;

        public static final int categoryTitle = 2131230904;

        public static final int changeAccountText = 2131230910;

        public static final int changeAllText = 2131230911;

        public static final int changeHeadView = 2131230912;

        public static final int changeImg = 2131230913;

        public static final int changeOneText = 2131230914;

        public static final int changeWayImg = 2131230915;

        public static final int chart = 2131230916;

        public static final int chart1 = 2131230917;

        public static final int chart_every_day = 2131230918;

        public static final int chart_month = 2131230919;

        public static final int chooseRankTitle = 2131230928;

        public static final int choose_bank_recycler = 2131230929;

        public static final int cl_audio_ready_bar = 2131230932;

        public static final int cl_bill_bar = 2131230933;

        public static final int cl_container = 2131230934;

        public static final int cl_main = 2131230935;

        public static final int cl_main_block = 2131230936;

        public static final int cl_pie_container = 2131230937;

        public static final int cl_top_btn = 2131230938;

        public static final int closeImg = 2131230943;

        public static final int commissionAmount = 2131230947;

        public static final int commissionText = 2131230948;

        public static final int commissionTitle = 2131230949;

        public static final int commissionView = 2131230950;

        public static final int completeText = 2131230951;

        public static final int content = 2131230954;

        public static final int contentBgView = 2131230955;

        public static final int contentEdit = 2131230956;

        public static final int countBgView = 2131230963;

        public static final int countText = 2131230964;

        public static final int countTitle = 2131230965;

        public static final int courseText = 2131230967;

        public static final int dateText = 2131230971;

        public static final int dateTitle = 2131230972;

        public static final int dateView = 2131230973;

        public static final int dayRecycler = 2131230975;

        public static final int dayText = 2131230976;

        public static final int dayTitle = 2131230977;

        public static final int dayViewPager = 2131230978;

        public static final int defaultButton = 2131230982;

        public static final int defaultGroup = 2131230983;

        public static final int defaultImg = 2131230984;

        public static final int defaultText = 2131230985;

        public static final int delete = 2131230987;

        public static final int deleteAssetImg = 2131230988;

        public static final int deleteImg = 2131230989;

        public static final int deleteRemark = 2131230990;

        public static final int deleteText = 2131230991;

        public static final int detailRecycler = 2131230999;

        public static final int detailTitle = 2131231000;

        public static final int divider_line = 2131231008;

        public static final int dot_text = 2131231009;

        public static final int editCategory = 2131231020;

        public static final int editImg = 2131231021;

        public static final int editImg1 = 2131231022;

        public static final int editImg2 = 2131231023;

        public static final int editImg3 = 2131231024;

        public static final int editImg4 = 2131231025;

        public static final int editImg5 = 2131231026;

        public static final int editImg6 = 2131231027;

        public static final int editText = 2131231028;

        public static final int editView = 2131231029;

        public static final int emptyHolder = 2131231032;

        public static final int equalText = 2131231040;

        public static final int et_input = 2131231041;

        public static final int et_role_name = 2131231042;

        public static final int expandImg = 2131231044;

        public static final int expandText = 2131231045;

        public static final int expenditureImg = 2131231048;

        public static final int expenditureWay = 2131231049;

        public static final int expensesText = 2131231050;

        public static final int expensesText2 = 2131231051;

        public static final int expensesTitle = 2131231052;

        public static final int expensesTitle2 = 2131231053;

        public static final int feedbackArrow = 2131231055;

        public static final int feedbackImg = 2131231056;

        public static final int feedbackText = 2131231057;

        public static final int feedbackView = 2131231058;

        public static final int fileDate = 2131231059;

        public static final int fileImg = 2131231060;

        public static final int fileName = 2131231061;

        public static final int fileSize = 2131231062;

        public static final int firstAssetImg = 2131231067;

        public static final int firstAssetName = 2131231068;

        public static final int firstAssetView = 2131231069;

        public static final int firstAssetsName = 2131231070;

        public static final int firstTransferAmount = 2131231071;

        public static final int firstTransferText = 2131231072;

        public static final int fm_container = 2131231079;

        public static final int frameLayout = 2131231082;

        public static final int gotoAccountText = 2131231088;

        public static final int greeting_switch = 2131231091;

        public static final int group_bottom_btn = 2131231092;

        public static final int group_input = 2131231094;

        public static final int group_speaking_blue = 2131231095;

        public static final int group_speaking_red = 2131231096;

        public static final int group_speek = 2131231097;

        public static final int guideline_ver = 2131231101;

        public static final int hideCategoryTitle = 2131231104;

        public static final int hideImg = 2131231105;

        public static final int historyRemarkRecyclerView = 2131231108;

        public static final int holderImg = 2131231109;

        public static final int img = 2131231126;

        public static final int imgBg = 2131231127;

        public static final int img_head = 2131231128;

        public static final int incomeImg = 2131231129;

        public static final int incomeText = 2131231130;

        public static final int incomeText2 = 2131231131;

        public static final int incomeTitle = 2131231132;

        public static final int incomeTitle2 = 2131231133;

        public static final int incomeWay = 2131231134;

        public static final int infoArrow = 2131231136;

        public static final int infoImg = 2131231137;

        public static final int infoText = 2131231138;

        public static final int infoView = 2131231139;

        public static final int inputText = 2131231140;

        public static final int iv = 2131231145;

        public static final int iv_asset = 2131231146;

        public static final int iv_audio = 2131231147;

        public static final int iv_back = 2131231148;

        public static final int iv_category_img = 2131231149;

        public static final int iv_close = 2131231150;

        public static final int iv_custom_set = 2131231151;

        public static final int iv_deco = 2131231152;

        public static final int iv_detail = 2131231153;

        public static final int iv_eye = 2131231154;

        public static final int iv_head = 2131231155;

        public static final int iv_head_change = 2131231156;

        public static final int iv_keyboard = 2131231157;

        public static final int iv_mine = 2131231158;

        public static final int iv_more = 2131231159;

        public static final int iv_round_warn = 2131231160;

        public static final int iv_statistics = 2131231161;

        public static final int iv_time_left = 2131231162;

        public static final int iv_time_right = 2131231163;

        public static final int keyboardLayout = 2131231166;

        public static final int layout = 2131231168;

        public static final int layout1 = 2131231169;

        public static final int layout2 = 2131231170;

        public static final int layout3 = 2131231171;

        public static final int layout4 = 2131231172;

        public static final int layout_title = 2131231176;

        public static final int liabilitiesText = 2131231179;

        public static final int line = 2131231180;

        public static final int line1 = 2131231181;

        public static final int line2 = 2131231182;

        public static final int line3 = 2131231183;

        public static final int line4 = 2131231184;

        public static final int line5 = 2131231185;

        public static final int line6 = 2131231186;

        public static final int lineStatistics = 2131231187;

        public static final int lineView = 2131231188;

        public static final int line_asset_ver = 2131231189;

        public static final int line_income_ver = 2131231190;

        public static final int line_input_top = 2131231191;

        public static final int line_ver = 2131231192;

        public static final int ll_asset = 2131231196;

        public static final int ll_bottom = 2131231197;

        public static final int ll_bottom_bar = 2131231198;

        public static final int ll_date = 2131231199;

        public static final int ll_detail = 2131231200;

        public static final int ll_every_day = 2131231201;

        public static final int ll_expend_income = 2131231202;

        public static final int ll_info_block = 2131231203;

        public static final int ll_mine = 2131231204;

        public static final int ll_month_compare = 2131231205;

        public static final int ll_rank_spread = 2131231206;

        public static final int ll_statistics = 2131231207;

        public static final int logout = 2131231209;

        public static final int lottie = 2131231210;

        public static final int lottie_view = 2131231212;

        public static final int markBgView = 2131231213;

        public static final int markText = 2131231214;

        public static final int marketText = 2131231215;

        public static final int month = 2131231242;

        public static final int monthLayout = 2131231243;

        public static final int monthText = 2131231244;

        public static final int monthTitle = 2131231245;

        public static final int moveImg = 2131231253;

        public static final int nameEdit = 2131231278;

        public static final int nameText = 2131231279;

        public static final int nameTitle = 2131231280;

        public static final int nextImg = 2131231287;

        public static final int noMoreCount = 2131231288;

        public static final int normalTitleBar = 2131231292;

        public static final int notLoginText = 2131231293;

        public static final int noteBg = 2131231294;

        public static final int noteLayout = 2131231295;

        public static final int noteTop = 2131231296;

        public static final int num0 = 2131231301;

        public static final int num1 = 2131231302;

        public static final int num2 = 2131231303;

        public static final int num3 = 2131231304;

        public static final int num4 = 2131231305;

        public static final int num5 = 2131231306;

        public static final int num6 = 2131231307;

        public static final int num7 = 2131231308;

        public static final int num8 = 2131231309;

        public static final int num9 = 2131231310;

        public static final int parent = 2131231320;

        public static final int phoneBgView = 2131231329;

        public static final int phoneEdit = 2131231330;

        public static final int pieStatistics = 2131231331;

        public static final int placeholderView = 2131231333;

        public static final int previousImg = 2131231336;

        public static final int privacySelectImg = 2131231337;

        public static final int privacyText = 2131231338;

        public static final int progressBar = 2131231339;

        public static final int proportionLayout = 2131231343;

        public static final int proportionTitle = 2131231344;

        public static final int recycler = 2131231362;

        public static final int recyclerView = 2131231363;

        public static final int reduceText = 2131231365;

        public static final int refreshLayout = 2131231366;

        public static final int refresh_footer = 2131231367;

        public static final int refresh_header = 2131231368;

        public static final int remarkLayout = 2131231369;

        public static final int remarkText = 2131231370;

        public static final int remarkTitle = 2131231371;

        public static final int remarkTitle2 = 2131231372;

        public static final int remarkView = 2131231373;

        public static final int saveText = 2131231387;

        public static final int scrollView = 2131231397;

        public static final int secletSecond = 2131231409;

        public static final int secondAssetImg = 2131231410;

        public static final int secondAssetName = 2131231411;

        public static final int secondAssetView = 2131231412;

        public static final int secondAssetsName = 2131231413;

        public static final int secondTransferAmount = 2131231414;

        public static final int secondTransferText = 2131231415;

        public static final int selectAllText = 2131231416;

        public static final int selectFirst = 2131231417;

        public static final int selectImg = 2131231418;

        public static final int selectImg2 = 2131231419;

        public static final int selectedWeekBg1 = 2131231422;

        public static final int selectedWeekBg2 = 2131231423;

        public static final int selectedWeekBg3 = 2131231424;

        public static final int selectedWeekBg4 = 2131231425;

        public static final int selectedWeekBg5 = 2131231426;

        public static final int selectedWeekBg6 = 2131231427;

        public static final int setText = 2131231430;

        public static final int shareArrow = 2131231431;

        public static final int shareImg = 2131231432;

        public static final int shareText = 2131231433;

        public static final int shareView = 2131231434;

        public static final int showCategoryTitle = 2131231436;

        public static final int showImg = 2131231439;

        public static final int showRecycler = 2131231440;

        public static final int space = 2131231453;

        public static final int space_expend_income_top = 2131231457;

        public static final int springLayout = 2131231464;

        public static final int submitText = 2131231488;

        public static final int subtitleText = 2131231490;

        public static final int sure = 2131231491;

        public static final int sureText = 2131231492;

        public static final int symbolText = 2131231493;

        public static final int text = 2131231512;

        public static final int text1 = 2131231513;

        public static final int text2 = 2131231514;

        public static final int text3 = 2131231515;

        public static final int text4 = 2131231516;

        public static final int text_name = 2131231525;

        public static final int text_tip = 2131231526;

        public static final int timeText = 2131231537;

        public static final int title = 2131231538;

        public static final int titleBg = 2131231539;

        public static final int titleGroup = 2131231541;

        public static final int titleImg = 2131231542;

        public static final int titleText = 2131231543;

        public static final int titleView = 2131231544;

        public static final int todayImg = 2131231546;

        public static final int todayText = 2131231547;

        public static final int todayView = 2131231548;

        public static final int topLayout = 2131231553;

        public static final int transferImg = 2131231557;

        public static final int transferText = 2131231558;

        public static final int trendLayout = 2131231566;

        public static final int trendTitle = 2131231567;

        public static final int tv = 2131231569;

        public static final int tv_amount = 2131231570;

        public static final int tv_app_name = 2131231571;

        public static final int tv_asset = 2131231572;

        public static final int tv_balance = 2131231573;

        public static final int tv_balance_tip = 2131231574;

        public static final int tv_bill_state = 2131231575;

        public static final int tv_cancel = 2131231576;

        public static final int tv_category_name = 2131231577;

        public static final int tv_change_category = 2131231578;

        public static final int tv_comb = 2131231579;

        public static final int tv_confirm_cancellation = 2131231580;

        public static final int tv_content = 2131231581;

        public static final int tv_custom = 2131231582;

        public static final int tv_date = 2131231583;

        public static final int tv_del_bill = 2131231584;

        public static final int tv_detail = 2131231585;

        public static final int tv_eat = 2131231586;

        public static final int tv_expend = 2131231587;

        public static final int tv_expend_or_income = 2131231588;

        public static final int tv_gray_text = 2131231589;

        public static final int tv_greeting_setting = 2131231590;

        public static final int tv_i_know = 2131231591;

        public static final int tv_important = 2131231592;

        public static final int tv_income = 2131231593;

        public static final int tv_income_tip = 2131231594;

        public static final int tv_like = 2131231595;

        public static final int tv_mine = 2131231596;

        public static final int tv_month_expend = 2131231597;

        public static final int tv_msg = 2131231598;

        public static final int tv_name = 2131231599;

        public static final int tv_net_asset_tip = 2131231600;

        public static final int tv_no_show = 2131231601;

        public static final int tv_pie_title = 2131231602;

        public static final int tv_red_packet = 2131231603;

        public static final int tv_remark = 2131231604;

        public static final int tv_role_name = 2131231605;

        public static final int tv_role_name_length = 2131231606;

        public static final int tv_salary = 2131231607;

        public static final int tv_speaking_blue_tip = 2131231608;

        public static final int tv_speaking_red_tip = 2131231609;

        public static final int tv_speek = 2131231610;

        public static final int tv_statistics = 2131231611;

        public static final int tv_sure = 2131231612;

        public static final int tv_time_month = 2131231613;

        public static final int tv_time_year = 2131231614;

        public static final int tv_tip = 2131231615;

        public static final int tv_title = 2131231616;

        public static final int tv_total = 2131231617;

        public static final int tv_total_asset_tip = 2131231618;

        public static final int tv_total_balance = 2131231619;

        public static final int tv_total_debt_tip = 2131231620;

        public static final int tv_total_tip = 2131231621;

        public static final int tv_warn_text = 2131231622;

        public static final int tv_your_name = 2131231623;

        public static final int typeText = 2131231624;

        public static final int underLine = 2131231643;

        public static final int userNameEdit = 2131231658;

        public static final int userText = 2131231659;

        public static final int videoView = 2131231661;

        public static final int view = 2131231664;

        public static final int view1 = 2131231665;

        public static final int view2 = 2131231666;

        public static final int view3 = 2131231667;

        public static final int view4 = 2131231668;

        public static final int view5 = 2131231669;

        public static final int view6 = 2131231670;

        public static final int viewPager = 2131231671;

        public static final int view_anchor = 2131231672;

        public static final int view_bottom_space = 2131231673;

        public static final int view_pager = 2131231676;

        public static final int view_top_space = 2131231677;

        public static final int visitorImg = 2131231683;

        public static final int visitorText = 2131231684;

        public static final int visitorView = 2131231685;

        public static final int webView = 2131231686;

        public static final int wechatImg = 2131231687;

        public static final int wechatLabel = 2131231688;

        public static final int wechatText = 2131231689;

        public static final int wechatView = 2131231690;

        public static final int weekLayout = 2131231691;

        public static final int weekText = 2131231692;

        public static final int widget1 = 2131231693;

        public static final int widget2 = 2131231694;

        public static final int widget3 = 2131231695;

        public static final int widget4 = 2131231696;

        public static final int widgetArrow = 2131231697;

        public static final int widgetImg = 2131231698;

        public static final int widgetText = 2131231699;

        public static final int widgetView = 2131231700;

        public static final int year = 2131231711;

        public static final int yearText = 2131231712;

        public static final int yearTitle = 2131231713;

        private id() {
        }

    }

    public static final class layout {

        public static final int activity_about_us = 2131427356;

        public static final int activity_account = 2131427357;

        public static final int activity_add_asset = 2131427358;

        public static final int activity_ai_role_setting = 2131427359;

        public static final int activity_asset_detail = 2131427360;

        public static final int activity_cancel_account = 2131427361;

        public static final int activity_cancel_account_result = 2131427362;

        public static final int activity_chat = 2131427363;

        public static final int activity_custom_category = 2131427364;

        public static final int activity_edit_asset = 2131427365;

        public static final int activity_feedback = 2131427367;

        public static final int activity_file_receive = 2131427368;

        public static final int activity_input_bill = 2131427369;

        public static final int activity_input_bill_course = 2131427370;

        public static final int activity_input_manager = 2131427371;

        public static final int activity_login = 2131427372;

        public static final int activity_main = 2131427373;

        public static final int activity_manager_category = 2131427374;

        public static final int activity_personal = 2131427377;

        public static final int activity_splash = 2131427378;

        public static final int activity_token_expire = 2131427379;

        public static final int activity_transfer = 2131427380;

        public static final int activity_transfer_detail = 2131427381;

        public static final int activity_web_com = 2131427382;

        public static final int activity_widget = 2131427383;

        public static final int activity_widget_all = 2131427384;

        public static final int dialog_privacy = 2131427402;

        public static final int fragment_asset = 2131427403;

        public static final int fragment_category = 2131427404;

        public static final int fragment_home_detail = 2131427405;

        public static final int fragment_home_mine = 2131427406;

        public static final int fragment_home_statistics = 2131427407;

        public static final int fragment_statistics = 2131427410;

        public static final int item_add_asset = 2131427412;

        public static final int item_add_asset_title = 2131427413;

        public static final int item_asset_top = 2131427414;

        public static final int item_assets = 2131427415;

        public static final int item_assets_title = 2131427416;

        public static final int item_business_detail = 2131427417;

        public static final int item_business_detail_empty = 2131427418;

        public static final int item_business_detail_title = 2131427419;

        public static final int item_business_detail_title_new = 2131427420;

        public static final int item_category = 2131427421;

        public static final int item_category_dialog = 2131427422;

        public static final int item_category_rank = 2131427423;

        public static final int item_chat_ai_msg = 2131427424;

        public static final int item_chat_bill = 2131427425;

        public static final int item_chat_loading_msg = 2131427426;

        public static final int item_chat_user = 2131427427;

        public static final int item_chat_welcome = 2131427428;

        public static final int item_choose_assets = 2131427429;

        public static final int item_choose_bank = 2131427430;

        public static final int item_choose_market = 2131427431;

        public static final int item_custom_category = 2131427432;

        public static final int item_custom_category_title = 2131427433;

        public static final int item_day = 2131427434;

        public static final int item_empty = 2131427435;

        public static final int item_file = 2131427436;

        public static final int item_history_mark = 2131427437;

        public static final int item_input_detail = 2131427438;

        public static final int item_input_detail_title = 2131427439;

        public static final int item_manager_category = 2131427440;

        public static final int item_manager_category_title = 2131427441;

        public static final int item_month = 2131427442;

        public static final int item_role_your_name = 2131427443;

        public static final int layout_choose_assets = 2131427444;

        public static final int layout_choose_category = 2131427445;

        public static final int layout_comment = 2131427446;

        public static final int layout_confirm = 2131427447;

        public static final int layout_confirm2 = 2131427448;

        public static final int layout_date_picker = 2131427449;

        public static final int layout_day_picker = 2131427450;

        public static final int layout_delete_assets = 2131427451;

        public static final int layout_edit_input_bill = 2131427452;

        public static final int layout_input_notice = 2131427453;

        public static final int layout_input_notice2 = 2131427454;

        public static final int layout_keyboard = 2131427455;

        public static final int layout_loading = 2131427456;

        public static final int layout_market_dialog = 2131427457;

        public static final int layout_month_picker = 2131427458;

        public static final int layout_permission = 2131427459;

        public static final int layout_recyeler_asset_empty = 2131427460;

        public static final int layout_recyeler_bottom = 2131427461;

        public static final int layout_recyeler_bottom_white_rect = 2131427462;

        public static final int layout_role_your_name = 2131427463;

        public static final int layout_title = 2131427464;

        public static final int layout_widget_course_dialog = 2131427465;

        public static final int mfr_message_layout = 2131427482;

        public static final int view_chat_input_bar = 2131427561;

        public static final int view_home_nav_bar = 2131427562;

        public static final int widget_ai_middle = 2131427563;

        public static final int widget_expenses_small = 2131427564;

        public static final int widget_trend_middle = 2131427565;

        public static final int widget_trend_small = 2131427566;

        private layout() {
        }

    }

    public static final class mipmap {

        public static final int ic_launcher = 2131558400;

        public static final int ic_launcher_for_share = 2131558401;

        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }

    }

    public static final class raw {

        public static final int add_widget_tip_vivo = 2131689472;

        public static final int permission = 2131689474;

        public static final int shortcut_permission_tip_xiaomi = 2131689473;

        public static final int vivo = 2131689475;

        private raw() {
        }

    }

    public static final class string {

        public static final int app_name = 2131755036;

        public static final int cancel_account_detail_text0 = 2131755049;

        public static final int cancel_account_detail_text1 = 2131755050;

        public static final int cancel_account_detail_text2 = 2131755051;

        public static final int cancel_account_final_tip = 2131755052;

        public static final int cancel_account_red_text0 = 2131755053;

        public static final int cancel_account_red_text1 = 2131755054;

        public static final int confirm_cancellation = 2131755060;

        public static final int i_know_and_agree = 2131755084;

        public static final int input_bill_notice = 2131755087;

        public static final int privacy_agreement = 2131755155;

        public static final int privacy_detail = 2131755156;

        public static final int privacy_policy_simple = 2131755157;

        public static final int text_statistics_content1 = 2131755181;

        public static final int text_statistics_content2 = 2131755182;

        public static final int text_statistics_content3 = 2131755183;

        public static final int text_statistics_content4 = 2131755184;

        public static final int text_statistics_content5 = 2131755185;

        public static final int text_statistics_content6 = 2131755186;

        public static final int text_statistics_title1 = 2131755187;

        public static final int text_statistics_title2 = 2131755188;

        public static final int user_agreement = 2131755203;

        private string() {
        }

    }

    public static final class style {

        public static final int BaseDialogStyle = 2131820772;

        public static final int CustomTheme = 2131820777;

        public static final int CustomThemeDracula = 2131820778;

        public static final int NormalDialogStyle = 2131820792;

        public static final int Theme_Aibookkeeping = 2131820943;

        public static final int Theme_TuanTuanAccount_AppWidgetContainer = 2131821021;

        public static final int Widget_TuanTuanAccount_AppWidget_Container = 2131821280;

        public static final int Widget_TuanTuanAccount_AppWidget_InnerView = 2131821281;

        public static final int commonDialog = 2131821282;

        public static final int dialogActivity = 2131821283;

        public static final int dialog_anim_bottom_up = 2131821284;

        public static final int dialog_anim_center_scale = 2131821285;

        public static final int dialog_anim_fade = 2131821286;

        public static final int dialog_anim_stretch_down = 2131821287;

        public static final int dialog_anim_top_down = 2131821288;

        public static final int dialog_style = 2131821289;

        public static final int welcome = 2131821297;

        private style() {
        }

    }

    public static final class styleable {

        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0x00000000;

        public static final int AppWidgetAttrs_appWidgetPadding = 0x00000001;

        public static final int AppWidgetAttrs_appWidgetRadius = 0x00000002;

        public static final int RoundImageView_radius = 0x00000000;

        public static final int[] AppWidgetAttrs = new int[]{
            R.attr.appWidgetInnerRadius,
            R.attr.appWidgetPadding,
            R.attr.appWidgetRadius
        };

        public static final int[] RoundImageView = new int[]{
            R.attr.radius
        };

        private styleable() {
        }

    }

    public static final class xml {

        public static final int ai_middle_widget_info = 2131951616;

        public static final int expenses_small_widget_info = 2131951617;

        public static final int file_paths = 2131951618;

        public static final int trend_middle_widget_info = 2131951625;

        public static final int trend_small_widget_info = 2131951626;

        private xml() {
        }

    }
}
