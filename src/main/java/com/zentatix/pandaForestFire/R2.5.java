package com.zentatix.pandaForestFire;

/**
 * Holds only static final int fields set from literals, so every field is a compile-time constant.
 * The compiler copies these values into each class that reads them, so changing a value here has
 * no effect on such a class until it is recompiled too. Being constants, they can also serve as
 * annotation arguments and switch case labels.
 */
public final class R2 {
	/**
	 * Names here are in case-sensitive code-point order, and each value is exactly one more than
	 * the one before it. The block covers 74 through 573, which is 573 - 74 + 1 = 500 entries with
	 * no gaps and no repeats.
	 */
	public static final class attr {
		/**
		 * Lowest value in this block. Every later entry's value is 74 plus the number of names
		 * listed above it.
		 */
		public static final int action=74;
		public static final int actionBarDivider=75;
		public static final int actionBarItemBackground=76;
		public static final int actionBarPopupTheme=77;
		public static final int actionBarSize=78;
		public static final int actionBarSplitStyle=79;
		public static final int actionBarStyle=80;
		public static final int actionBarTabBarStyle=81;
		public static final int actionBarTabStyle=82;
		public static final int actionBarTabTextStyle=83;
		public static final int actionBarTheme=84;
		public static final int actionBarWidgetTheme=85;
		public static final int actionButtonStyle=86;
		public static final int actionDropDownStyle=87;
		public static final int actionLayout=88;
		public static final int actionMenuTextAppearance=89;
		public static final int actionMenuTextColor=90;
		public static final int actionModeBackground=91;
		public static final int actionModeCloseButtonStyle=92;
		public static final int actionModeCloseDrawable=93;
		public static final int actionModeCopyDrawable=94;
		public static final int actionModeCutDrawable=95;
		public static final int actionModeFindDrawable=96;
		public static final int actionModePasteDrawable=97;
		public static final int actionModePopupWindowStyle=98;
		public static final int actionModeSelectAllDrawable=99;
		public static final int actionModeShareDrawable=100;
		public static final int actionModeSplitBackground=101;
		public static final int actionModeStyle=102;
		public static final int actionModeWebSearchDrawable=103;
		public static final int actionOverflowButtonStyle=104;
		public static final int actionOverflowMenuStyle=105;
		public static final int actionProviderClass=106;
		public static final int actionTextColorAlpha=107;
		public static final int actionViewClass=108;
		public static final int activityChooserViewStyle=109;
		public static final int alertDialogButtonGroupStyle=110;
		public static final int alertDialogCenterButtons=111;
		public static final int alertDialogStyle=112;
		public static final int alertDialogTheme=113;
		public static final int allowStacking=114;
		public static final int alpha=115;
		public static final int alphabeticModifiers=116;
		public static final int altSrc=117;
		public static final int animate_relativeTo=118;
		public static final int animationMode=119;
		public static final int appBarLayoutStyle=120;
		public static final int applyMotionScene=121;
		public static final int arcMode=122;
		public static final int argType=123;
		public static final int arrowDrawable=124;
		public static final int arrowHeadLength=125;
		public static final int arrowShaftLength=126;
		public static final int arrowTint=127;
		public static final int attributeName=128;
		public static final int autoCompleteTextViewStyle=129;
		public static final int autoSizeMaxTextSize=130;
		public static final int autoSizeMinTextSize=131;
		public static final int autoSizePresetSizes=132;
		public static final int autoSizeStepGranularity=133;
		public static final int autoSizeTextType=134;
		public static final int autoTransition=135;
		/**
		 * Names sort by code point, so an uppercase letter comes before a lowercase one. That is
		 * why backgroundColor=137 follows background=136, and why the backgroundInset entries and
		 * the rest of the background group run on from 138 in the same order.
		 */
		public static final int background=136;
		public static final int backgroundColor=137;
		public static final int backgroundInsetBottom=138;
		public static final int backgroundInsetEnd=139;
		public static final int backgroundInsetStart=140;
		public static final int backgroundInsetTop=141;
		public static final int backgroundOverlayColorAlpha=142;
		public static final int backgroundSelector=143;
		public static final int backgroundSplit=144;
		public static final int backgroundStacked=145;
		public static final int backgroundTint=146;
		public static final int backgroundTintMode=147;
		/**
		 * An underscore sorts after uppercase letters and before lowercase ones. So
		 * background_view=148 follows backgroundTintMode=147 rather than coming before
		 * backgroundColor. A new name must be placed by the same code-point rule to keep its
		 * position.
		 */
		public static final int background_view=148;
		public static final int badgeGravity=149;
		public static final int badgeStyle=150;
		public static final int badgeTextColor=151;
		/**
		 * The banner_ entries take a contiguous run from 152 through 173, which is 22 values.
		 * Inserting a name anywhere above this point would move every value from here to the end
		 * of the block up by one.
		 */
		public static final int banner_auto_loop=152;
		public static final int banner_indicator_gravity=153;
		public static final int banner_indicator_height=154;
		public static final int banner_indicator_margin=155;
		public static final int banner_indicator_marginBottom=156;
		public static final int banner_indicator_marginLeft=157;
		public static final int banner_indicator_marginRight=158;
		public static final int banner_indicator_marginTop=159;
		public static final int banner_indicator_normal_color=160;
		public static final int banner_indicator_normal_width=161;
		public static final int banner_indicator_radius=162;
		public static final int banner_indicator_selected_color=163;
		public static final int banner_indicator_selected_width=164;
		public static final int banner_indicator_space=165;
		public static final int banner_infinite_loop=166;
		public static final int banner_loop_time=167;
		public static final int banner_orientation=168;
		public static final int banner_radius=169;
		public static final int banner_round_bottom_left=170;
		public static final int banner_round_bottom_right=171;
		public static final int banner_round_top_left=172;
		public static final int banner_round_top_right=173;
		public static final int barLength=174;
		public static final int barrierAllowsGoneWidgets=175;
		public static final int barrierDirection=176;
		public static final int barrierMargin=177;
		public static final int behavior_autoHide=178;
		public static final int behavior_autoShrink=179;
		public static final int behavior_draggable=180;
		public static final int behavior_expandedOffset=181;
		public static final int behavior_fitToContents=182;
		public static final int behavior_halfExpandedRatio=183;
		public static final int behavior_hideable=184;
		public static final int behavior_overlapTop=185;
		public static final int behavior_peekHeight=186;
		public static final int behavior_saveFlags=187;
		public static final int behavior_skipCollapsed=188;
		public static final int borderWidth=189;
		public static final int borderlessButtonStyle=190;
		public static final int bottomAppBarStyle=191;
		public static final int bottomNavigationStyle=192;
		public static final int bottomSheetDialogTheme=193;
		public static final int bottomSheetStyle=194;
		public static final int boxBackgroundColor=195;
		public static final int boxBackgroundMode=196;
		public static final int boxCollapsedPaddingTop=197;
		public static final int boxCornerRadiusBottomEnd=198;
		public static final int boxCornerRadiusBottomStart=199;
		public static final int boxCornerRadiusTopEnd=200;
		public static final int boxCornerRadiusTopStart=201;
		public static final int boxStrokeColor=202;
		public static final int boxStrokeErrorColor=203;
		public static final int boxStrokeWidth=204;
		public static final int boxStrokeWidthFocused=205;
		public static final int brightness=206;
		public static final int buttonBarButtonStyle=207;
		public static final int buttonBarNegativeButtonStyle=208;
		public static final int buttonBarNeutralButtonStyle=209;
		public static final int buttonBarPositiveButtonStyle=210;
		public static final int buttonBarStyle=211;
		public static final int buttonCompat=212;
		public static final int buttonGravity=213;
		public static final int buttonIconDimen=214;
		public static final int buttonPanelSideLayout=215;
		public static final int buttonStyle=216;
		public static final int buttonStyleSmall=217;
		public static final int buttonTint=218;
		public static final int buttonTintMode=219;
		/**
		 * The calendar_ entries run from 220 to 224 and sit between buttonTintMode and
		 * cardBackgroundColor. This follows the same code-point order, because 'l' sorts before
		 * 'r'.
		 */
		public static final int calendar_content_view_id=220;
		public static final int calendar_height=221;
		public static final int calendar_match_parent=222;
		public static final int calendar_padding=223;
		public static final int calendar_show_mode=224;
		public static final int cardBackgroundColor=225;
		public static final int cardCornerRadius=226;
		public static final int cardElevation=227;
		public static final int cardForegroundColor=228;
		public static final int cardMaxElevation=229;
		public static final int cardPreventCornerOverlap=230;
		public static final int cardUseCompatPadding=231;
		public static final int cardViewStyle=232;
		public static final int chainUseRtl=233;
		public static final int checkboxStyle=234;
		public static final int checkedButton=235;
		public static final int checkedChip=236;
		public static final int checkedIcon=237;
		public static final int checkedIconEnabled=238;
		public static final int checkedIconMargin=239;
		public static final int checkedIconSize=240;
		public static final int checkedIconTint=241;
		public static final int checkedIconVisible=242;
		public static final int checkedTextViewStyle=243;
		public static final int chipBackgroundColor=244;
		public static final int chipCornerRadius=245;
		public static final int chipEndPadding=246;
		public static final int chipGroupStyle=247;
		public static final int chipIcon=248;
		public static final int chipIconEnabled=249;
		public static final int chipIconSize=250;
		public static final int chipIconTint=251;
		public static final int chipIconVisible=252;
		public static final int chipMinHeight=253;
		public static final int chipMinTouchTargetSize=254;
		public static final int chipSpacing=255;
		public static final int chipSpacingHorizontal=256;
		public static final int chipSpacingVertical=257;
		public static final int chipStandaloneStyle=258;
		public static final int chipStartPadding=259;
		public static final int chipStrokeColor=260;
		public static final int chipStrokeWidth=261;
		public static final int chipStyle=262;
		public static final int chipSurfaceColor=263;
		public static final int ci_animator=264;
		public static final int ci_animator_reverse=265;
		public static final int ci_drawable=266;
		public static final int ci_drawable_unselected=267;
		public static final int ci_gravity=268;
		public static final int ci_height=269;
		public static final int ci_margin=270;
		public static final int ci_orientation=271;
		public static final int ci_width=272;
		public static final int circleRadius=273;
		public static final int circularProgressIndicatorStyle=274;
		public static final int clickAction=275;
		public static final int clip_background=276;
		public static final int clockFaceBackgroundColor=277;
		public static final int clockHandColor=278;
		public static final int clockIcon=279;
		public static final int clockNumberTextColor=280;
		public static final int closeIcon=281;
		public static final int closeIconEnabled=282;
		public static final int closeIconEndPadding=283;
		public static final int closeIconSize=284;
		public static final int closeIconStartPadding=285;
		public static final int closeIconTint=286;
		public static final int closeIconVisible=287;
		public static final int closeItemLayout=288;
		public static final int collapseContentDescription=289;
		public static final int collapseIcon=290;
		public static final int collapsedSize=291;
		public static final int collapsedTitleGravity=292;
		public static final int collapsedTitleTextAppearance=293;
		public static final int collapsingToolbarLayoutStyle=294;
		public static final int color=295;
		public static final int colorAccent=296;
		public static final int colorBackgroundFloating=297;
		public static final int colorButtonNormal=298;
		public static final int colorControlActivated=299;
		public static final int colorControlHighlight=300;
		public static final int colorControlNormal=301;
		public static final int colorError=302;
		public static final int colorOnBackground=303;
		public static final int colorOnError=304;
		public static final int colorOnPrimary=305;
		public static final int colorOnPrimarySurface=306;
		public static final int colorOnSecondary=307;
		public static final int colorOnSurface=308;
		public static final int colorPrimary=309;
		public static final int colorPrimaryDark=310;
		public static final int colorPrimarySurface=311;
		public static final int colorPrimaryVariant=312;
		public static final int colorSecondary=313;
		public static final int colorSecondaryVariant=314;
		public static final int colorSurface=315;
		public static final int colorSwitchThumbNormal=316;
		public static final int commitIcon=317;
		public static final int constraintSet=318;
		public static final int constraintSetEnd=319;
		public static final int constraintSetStart=320;
		public static final int constraint_referenced_ids=321;
		public static final int constraint_referenced_tags=322;
		public static final int constraints=323;
		public static final int content=324;
		public static final int contentDescription=325;
		public static final int contentInsetEnd=326;
		public static final int contentInsetEndWithActions=327;
		public static final int contentInsetLeft=328;
		public static final int contentInsetRight=329;
		public static final int contentInsetStart=330;
		public static final int contentInsetStartWithNavigation=331;
		public static final int contentPadding=332;
		public static final int contentPaddingBottom=333;
		public static final int contentPaddingEnd=334;
		public static final int contentPaddingLeft=335;
		public static final int contentPaddingRight=336;
		public static final int contentPaddingStart=337;
		public static final int contentPaddingTop=338;
		public static final int contentScrim=339;
		public static final int contrast=340;
		public static final int controlBackground=341;
		public static final int coordinatorLayoutStyle=342;
		public static final int cornerFamily=343;
		public static final int cornerFamilyBottomLeft=344;
		public static final int cornerFamilyBottomRight=345;
		public static final int cornerFamilyTopLeft=346;
		public static final int cornerFamilyTopRight=347;
		public static final int cornerRadius=348;
		public static final int cornerSize=349;
		public static final int cornerSizeBottomLeft=350;
		public static final int cornerSizeBottomRight=351;
		public static final int cornerSizeTopLeft=352;
		public static final int cornerSizeTopRight=353;
		public static final int counterEnabled=354;
		public static final int counterMaxLength=355;
		public static final int counterOverflowTextAppearance=356;
		public static final int counterOverflowTextColor=357;
		public static final int counterTextAppearance=358;
		public static final int counterTextColor=359;
		public static final int crossfade=360;
		public static final int currentState=361;
		/**
		 * Lowercase names with underscores sit after currentState=361, because 'S' sorts before
		 * '_'. They still come before curveFit=366, because '_' sorts before 'v'.
		 */
		public static final int current_day_lunar_text_color=362;
		public static final int current_day_text_color=363;
		public static final int current_month_lunar_text_color=364;
		public static final int current_month_text_color=365;
		public static final int curveFit=366;
		public static final int customBoolean=367;
		public static final int customColorDrawableValue=368;
		public static final int customColorValue=369;
		public static final int customDimension=370;
		public static final int customFloatValue=371;
		public static final int customIntegerValue=372;
		public static final int customNavigationLayout=373;
		public static final int customPixelDimension=374;
		public static final int customStringValue=375;
		public static final int data=376;
		public static final int dataPattern=377;
		public static final int dayInvalidStyle=378;
		public static final int daySelectedStyle=379;
		public static final int dayStyle=380;
		public static final int dayTodayStyle=381;
		/**
		 * day_text_size=382 comes after dayTodayStyle=381, because 'T' sorts before '_'. It is the
		 * same rule that placed background_view.
		 */
		public static final int day_text_size=382;
		public static final int defaultDuration=383;
		public static final int defaultNavHost=384;
		public static final int defaultQueryHint=385;
		public static final int defaultState=386;
		public static final int default_status=387;
		public static final int deltaPolarAngle=388;
		public static final int deltaPolarRadius=389;
		public static final int deriveConstraintsFrom=390;
		public static final int destination=391;
		/**
		 * dhDrawable1 through dhDrawable3 take 392 through 394. The trailing digits keep them in
		 * numeric order because each name has only one digit at the end.
		 */
		public static final int dhDrawable1=392;
		public static final int dhDrawable2=393;
		public static final int dhDrawable3=394;
		public static final int dialogCornerRadius=395;
		public static final int dialogPreferredPadding=396;
		public static final int dialogTheme=397;
		public static final int direction=398;
		public static final int displayOptions=399;
		public static final int divider=400;
		public static final int dividerHorizontal=401;
		public static final int dividerPadding=402;
		public static final int dividerVertical=403;
		public static final int dragDirection=404;
		public static final int dragScale=405;
		public static final int dragThreshold=406;
		public static final int drawPath=407;
		public static final int drawableBottomCompat=408;
		public static final int drawableEndCompat=409;
		public static final int drawableLeftCompat=410;
		public static final int drawableRightCompat=411;
		public static final int drawableSize=412;
		public static final int drawableStartCompat=413;
		public static final int drawableTint=414;
		public static final int drawableTintMode=415;
		public static final int drawableTopCompat=416;
		public static final int drawerArrowStyle=417;
		public static final int dropDownListPaddingBottom=418;
		public static final int dropDownListViewStyle=419;
		public static final int dropdownListPreferredItemHeight=420;
		public static final int duration=421;
		public static final int editTextBackground=422;
		public static final int editTextColor=423;
		public static final int editTextStyle=424;
		public static final int elevation=425;
		public static final int elevationOverlayColor=426;
		public static final int elevationOverlayEnabled=427;
		public static final int endIconCheckable=428;
		public static final int endIconContentDescription=429;
		public static final int endIconDrawable=430;
		public static final int endIconMode=431;
		public static final int endIconTint=432;
		public static final int endIconTintMode=433;
		public static final int enforceMaterialTheme=434;
		public static final int enforceTextAppearance=435;
		public static final int ensureMinTouchTargetSize=436;
		public static final int enterAnim=437;
		public static final int entries=438;
		public static final int errorContentDescription=439;
		public static final int errorEnabled=440;
		public static final int errorIconDrawable=441;
		public static final int errorIconTint=442;
		public static final int errorIconTintMode=443;
		public static final int errorTextAppearance=444;
		public static final int errorTextColor=445;
		public static final int exitAnim=446;
		public static final int expandActivityOverflowButtonDrawable=447;
		public static final int expanded=448;
		public static final int expandedHintEnabled=449;
		public static final int expandedTitleGravity=450;
		public static final int expandedTitleMargin=451;
		public static final int expandedTitleMarginBottom=452;
		public static final int expandedTitleMarginEnd=453;
		public static final int expandedTitleMarginStart=454;
		public static final int expandedTitleMarginTop=455;
		public static final int expandedTitleTextAppearance=456;
		public static final int extendMotionSpec=457;
		public static final int extendedFloatingActionButtonStyle=458;
		public static final int fabAlignmentMode=459;
		public static final int fabAnimationMode=460;
		public static final int fabCradleMargin=461;
		public static final int fabCradleRoundedCornerRadius=462;
		public static final int fabCradleVerticalOffset=463;
		public static final int fabCustomSize=464;
		public static final int fabSize=465;
		public static final int fastScrollEnabled=466;
		public static final int fastScrollHorizontalThumbDrawable=467;
		public static final int fastScrollHorizontalTrackDrawable=468;
		public static final int fastScrollVerticalThumbDrawable=469;
		public static final int fastScrollVerticalTrackDrawable=470;
		/**
		 * The fgv entries run from 471 through 483, 13 values, in code-point order of their
		 * suffixes. That is why fgvTextGameOver=480 comes before fgvTextLoading=481.
		 */
		public static final int fgvBackColor=471;
		public static final int fgvBallSpeed=472;
		public static final int fgvBlockHorizontalNum=473;
		public static final int fgvBottomTextSize=474;
		public static final int fgvLeftColor=475;
		public static final int fgvMaskBottomText=476;
		public static final int fgvMaskTopText=477;
		public static final int fgvMiddleColor=478;
		public static final int fgvRightColor=479;
		public static final int fgvTextGameOver=480;
		public static final int fgvTextLoading=481;
		public static final int fgvTextLoadingFinished=482;
		public static final int fgvTopTextSize=483;
		public static final int firstBaselineToTopHeight=484;
		public static final int floatingActionButtonStyle=485;
		/**
		 * The flow_ entries take 486 through 504 without a break. Uppercase letters after the
		 * underscore, as in flow_firstHorizontalBias, sort before the lowercase ones that follow
		 * it.
		 */
		public static final int flow_firstHorizontalBias=486;
		public static final int flow_firstHorizontalStyle=487;
		public static final int flow_firstVerticalBias=488;
		public static final int flow_firstVerticalStyle=489;
		public static final int flow_horizontalAlign=490;
		public static final int flow_horizontalBias=491;
		public static final int flow_horizontalGap=492;
		public static final int flow_horizontalStyle=493;
		public static final int flow_lastHorizontalBias=494;
		public static final int flow_lastHorizontalStyle=495;
		public static final int flow_lastVerticalBias=496;
		public static final int flow_lastVerticalStyle=497;
		public static final int flow_maxElementsWrap=498;
		public static final int flow_padding=499;
		public static final int flow_verticalAlign=500;
		public static final int flow_verticalBias=501;
		public static final int flow_verticalGap=502;
		public static final int flow_verticalStyle=503;
		public static final int flow_wrapMode=504;
		public static final int font=505;
		public static final int fontFamily=506;
		public static final int fontProviderAuthority=507;
		public static final int fontProviderCerts=508;
		public static final int fontProviderFetchStrategy=509;
		public static final int fontProviderFetchTimeout=510;
		public static final int fontProviderPackage=511;
		public static final int fontProviderQuery=512;
		public static final int fontProviderSystemFontFamily=513;
		public static final int fontStyle=514;
		public static final int fontVariationSettings=515;
		public static final int fontWeight=516;
		/**
		 * font_path=517 comes after fontWeight=516 for the same reason as day_text_size, since 'W'
		 * sorts before '_'.
		 */
		public static final int font_path=517;
		public static final int foregroundInsidePadding=518;
		public static final int framePosition=519;
		public static final int gapBetweenBars=520;
		public static final int gestureInsetBottomIgnored=521;
		public static final int gesture_mode=522;
		public static final int goIcon=523;
		public static final int graph=524;
		public static final int haloColor=525;
		public static final int haloRadius=526;
		public static final int headerLayout=527;
		public static final int height=528;
		public static final int helperText=529;
		public static final int helperTextEnabled=530;
		public static final int helperTextTextAppearance=531;
		public static final int helperTextTextColor=532;
		public static final int hideAnimationBehavior=533;
		public static final int hideArrow=534;
		public static final int hideMotionSpec=535;
		public static final int hideOnContentScroll=536;
		public static final int hideOnScroll=537;
		public static final int hintAnimationEnabled=538;
		public static final int hintEnabled=539;
		public static final int hintTextAppearance=540;
		public static final int hintTextColor=541;
		public static final int homeAsUpIndicator=542;
		public static final int homeLayout=543;
		public static final int horizontalOffset=544;
		public static final int hoveredFocusedTranslationZ=545;
		public static final int icon=546;
		public static final int iconEndPadding=547;
		public static final int iconGravity=548;
		public static final int iconPadding=549;
		public static final int iconSize=550;
		public static final int iconStartPadding=551;
		public static final int iconTint=552;
		public static final int iconTintMode=553;
		public static final int iconifiedByDefault=554;
		public static final int imageButtonStyle=555;
		public static final int imageCheckSrc=556;
		public static final int imageSrc=557;
		public static final int indeterminateAnimationType=558;
		public static final int indeterminateProgressStyle=559;
		public static final int indicatorColor=560;
		public static final int indicatorDirectionCircular=561;
		public static final int indicatorDirectionLinear=562;
		public static final int indicatorInset=563;
		public static final int indicatorName=564;
		public static final int indicatorSize=565;
		public static final int initialActivityCount=566;
		public static final int insetForeground=567;
		public static final int isLightTheme=568;
		public static final int isMaterialTheme=569;
		public static final int itemBackground=570;
		public static final int itemFillColor=571;
		public static final int itemHorizontalPadding=572;
		/**
		 * Highest value in this block. It matches 74 + 499, the 500th entry counting from action.
		 */
		public static final int itemHorizontalTranslationEnabled=573;
	}
	/**
	 * Values in this block start at 1205, not at 574. None of them falls inside 74 through 573, so
	 * across both blocks shown no value is used twice.
	 */
	public static final class bool {
		/**
		 * The four entries run from 1205 through 1208 in code-point order. Here the abc_ prefix
		 * sorts ahead of mtrl_.
		 */
		public static final int abc_action_bar_embed_tabs=1205;
		public static final int abc_allow_stacked_button_bar=1206;
		public static final int abc_config_actionMenuItemAllCaps=1207;
		/**
		 * Last entry in this block. A new name that sorts after this one would take 1209 under the
		 * one-step rule this block follows.
		 */
		public static final int mtrl_btn_textappearance_all_caps=1208;
	}
}
