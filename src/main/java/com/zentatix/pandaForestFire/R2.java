/*
 * Declares nothing but named int constants, grouped into eight nested final classes, so that
 * callers write R2.group.name to get a fixed number. There are no methods, no mutable state and no
 * required call order: every member is a static final int with a literal initializer, so each is a
 * compile-time constant. Within each nested class every value is used exactly once. The value
 * ranges of the nested classes do not overlap anywhere in the file, so a value alone shows which
 * class declared it.
 */
package com.zentatix.pandaForestFire;

/**
 * Final only forbids subclassing, and since every member is static no instance is ever needed.
 * Each constant is a constant variable, so a class compiled against R2 stores the literal itself.
 * If a number here is changed, any class that is not recompiled keeps the old number. The same
 * property lets these names be used as switch case labels and annotation element values, where
 * only constant expressions are accepted. Every value is a plain int, so the compiler accepts a
 * constant from one nested class where one from another was meant, for example color.white (1508)
 * passed in place of a string constant.
 */
public final class R2 {
    /**
     * Holds 327 constants whose values cover 6222 through 6548, each exactly once; this is the
     * highest range in the file. Each name joins a group name and an attribute name with an
     * underscore. Values rise in listing order except inside groups that contain android_ prefixed
     * entries. Those entries take the group's lowest numbers, and the other entries follow in
     * listing order, so the first listed line of a group is not always its lowest value.
     */
    public static final class styleable {
        /**
         * This value is not the value of the attr constant with the same attribute name.
         * attr.indicatorColor is 560, this entry is 6222, and BaseProgressIndicator_indicatorColor
         * is 6511. Two groups that share an attribute name therefore still get separate numbers,
         * and mixing up a group-qualified entry with the attr one yields an unrelated int.
         */
        public static final int AVLoadingIndicatorView_indicatorColor=6222;
        public static final int AVLoadingIndicatorView_indicatorName=6223;
        public static final int AVLoadingIndicatorView_maxHeight=6224;
        public static final int AVLoadingIndicatorView_maxWidth=6225;
        public static final int AVLoadingIndicatorView_minHeight=6226;
        public static final int AVLoadingIndicatorView_minWidth=6227;
        /**
         * The ActionBar group takes 6228 through 6256, 29 entries with one number per line in
         * listing order, because it has no android_ entries to reorder it. ActionBar_height (6241)
         * and ActionMode_height (6262) share a suffix but not a value, and so do
         * ActionBar_background (6228) and ActionMode_background (6259).
         */
        public static final int ActionBar_background=6228;
        public static final int ActionBar_backgroundSplit=6229;
        public static final int ActionBar_backgroundStacked=6230;
        public static final int ActionBar_contentInsetEnd=6231;
        public static final int ActionBar_contentInsetEndWithActions=6232;
        public static final int ActionBar_contentInsetLeft=6233;
        public static final int ActionBar_contentInsetRight=6234;
        public static final int ActionBar_contentInsetStart=6235;
        public static final int ActionBar_contentInsetStartWithNavigation=6236;
        public static final int ActionBar_customNavigationLayout=6237;
        public static final int ActionBar_displayOptions=6238;
        public static final int ActionBar_divider=6239;
        public static final int ActionBar_elevation=6240;
        public static final int ActionBar_height=6241;
        public static final int ActionBar_hideOnContentScroll=6242;
        public static final int ActionBar_homeAsUpIndicator=6243;
        public static final int ActionBar_homeLayout=6244;
        public static final int ActionBar_icon=6245;
        public static final int ActionBar_indeterminateProgressStyle=6246;
        public static final int ActionBar_itemPadding=6247;
        public static final int ActionBar_logo=6248;
        public static final int ActionBar_navigationMode=6249;
        public static final int ActionBar_popupTheme=6250;
        public static final int ActionBar_progressBarPadding=6251;
        public static final int ActionBar_progressBarStyle=6252;
        public static final int ActionBar_subtitle=6253;
        public static final int ActionBar_subtitleTextStyle=6254;
        public static final int ActionBar_title=6255;
        public static final int ActionBar_titleTextStyle=6256;
        /**
         * A group with a single entry still uses one number. ActionBarLayout takes 6257 and
         * ActionMenuItemView takes 6258, directly after the last ActionBar value, 6256.
         */
        public static final int ActionBarLayout_android_layout_gravity=6257;
        public static final int ActionMenuItemView_android_minWidth=6258;
        /**
         * ActionMode runs 6259 to 6264 in listing order, and ActivityChooserView continues at 6265
         * and 6266.
         */
        public static final int ActionMode_background=6259;
        public static final int ActionMode_backgroundSplit=6260;
        public static final int ActionMode_closeItemLayout=6261;
        public static final int ActionMode_height=6262;
        public static final int ActionMode_subtitleTextStyle=6263;
        public static final int ActionMode_titleTextStyle=6264;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable=6265;
        public static final int ActivityChooserView_initialActivityCount=6266;
        /**
         * This entry is listed first but numbered second. action is 6268 because android_name,
         * listed below it, takes 6267, the group's lowest value. data, dataPattern and
         * targetPackage continue at 6269 through 6271. Code that assumes the first listed entry of
         * a group holds its lowest number would be off by one here.
         */
        public static final int ActivityNavigator_action=6268;
        /**
         * 6267 is the number directly after ActivityChooserView_initialActivityCount (6266), so
         * this android_ entry opens the ActivityNavigator range even though it is listed second.
         */
        public static final int ActivityNavigator_android_name=6267;
        public static final int ActivityNavigator_data=6269;
        public static final int ActivityNavigator_dataPattern=6270;
        public static final int ActivityNavigator_targetPackage=6271;
        /**
         * Here the only android_ entry is also first in listing order, so AlertDialog runs
         * straight from 6272 to 6279.
         */
        public static final int AlertDialog_android_layout=6272;
        public static final int AlertDialog_buttonIconDimen=6273;
        public static final int AlertDialog_buttonPanelSideLayout=6274;
        public static final int AlertDialog_listItemLayout=6275;
        public static final int AlertDialog_listLayout=6276;
        public static final int AlertDialog_multiChoiceItemLayout=6277;
        public static final int AlertDialog_showTitle=6278;
        public static final int AlertDialog_singleChoiceItemLayout=6279;
        /**
         * The six entries span 6280 to 6285, but not in listing order. The order is dither 6280,
         * visible 6281, variablePadding 6282, constantSize 6283, enterFadeDuration 6284 and
         * exitFadeDuration 6285. Every entry in this group is android_ prefixed, so alphabetical
         * position does not predict the value; look each one up rather than counting lines.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize=6283;
        public static final int AnimatedStateListDrawableCompat_android_dither=6280;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration=6284;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration=6285;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding=6282;
        public static final int AnimatedStateListDrawableCompat_android_visible=6281;
        /**
         * In this two-entry group, id is 6286 and drawable is 6287, the reverse of their listing
         * order.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable=6287;
        public static final int AnimatedStateListDrawableItem_android_id=6286;
        /**
         * The numbers here are drawable 6288, toId 6289, fromId 6290 and reversible 6291. toId,
         * listed last, therefore sits between drawable and fromId.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable=6288;
        public static final int AnimatedStateListDrawableTransition_android_fromId=6290;
        public static final int AnimatedStateListDrawableTransition_android_reversible=6291;
        public static final int AnimatedStateListDrawableTransition_android_toId=6289;
        /**
         * The three android_ entries take 6292 to 6294 in the order background,
         * touchscreenBlocksFocus, keyboardNavigationCluster. The last two are listed in the
         * opposite order. The unprefixed entries, from elevation to statusBarForeground, then run
         * 6295 to 6299 in listing order.
         */
        public static final int AppBarLayout_android_background=6292;
        public static final int AppBarLayout_android_keyboardNavigationCluster=6294;
        public static final int AppBarLayout_android_touchscreenBlocksFocus=6293;
        public static final int AppBarLayout_elevation=6295;
        public static final int AppBarLayout_expanded=6296;
        public static final int AppBarLayout_liftOnScroll=6297;
        public static final int AppBarLayout_liftOnScrollTargetViewId=6298;
        public static final int AppBarLayout_statusBarForeground=6299;
        /**
         * AppBarLayoutStates (6300 to 6303) is numbered between AppBarLayout (6292 to 6299) and
         * AppBarLayout_Layout (6304 to 6305), matching where it is listed.
         */
        public static final int AppBarLayoutStates_state_collapsed=6300;
        public static final int AppBarLayoutStates_state_collapsible=6301;
        public static final int AppBarLayoutStates_state_liftable=6302;
        public static final int AppBarLayoutStates_state_lifted=6303;
        public static final int AppBarLayout_Layout_layout_scrollFlags=6304;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator=6305;
        /**
         * The android_src entry is both first listed and lowest, so AppCompatImageView runs 6306
         * to 6309. AppCompatSeekBar follows the same pattern from 6310 to 6313.
         */
        public static final int AppCompatImageView_android_src=6306;
        public static final int AppCompatImageView_srcCompat=6307;
        public static final int AppCompatImageView_tint=6308;
        public static final int AppCompatImageView_tintMode=6309;
        public static final int AppCompatSeekBar_android_thumb=6310;
        public static final int AppCompatSeekBar_tickMark=6311;
        public static final int AppCompatSeekBar_tickMarkTint=6312;
        public static final int AppCompatSeekBar_tickMarkTintMode=6313;
        /**
         * All seven entries are android_ prefixed. Their numbers are textAppearance 6314,
         * drawableTop 6315, drawableBottom 6316, drawableLeft 6317, drawableRight 6318,
         * drawableStart 6319 and drawableEnd 6320. drawableBottom is listed first and
         * textAppearance last, so in this group a line's position says nothing about its value.
         */
        public static final int AppCompatTextHelper_android_drawableBottom=6316;
        public static final int AppCompatTextHelper_android_drawableEnd=6320;
        public static final int AppCompatTextHelper_android_drawableLeft=6317;
        public static final int AppCompatTextHelper_android_drawableRight=6318;
        public static final int AppCompatTextHelper_android_drawableStart=6319;
        public static final int AppCompatTextHelper_android_drawableTop=6315;
        public static final int AppCompatTextHelper_android_textAppearance=6314;
        /**
         * The only android_ entry of AppCompatTextView is also its first line, 6321. The remaining
         * 20 entries run 6322 to 6341 in listing order.
         */
        public static final int AppCompatTextView_android_textAppearance=6321;
        public static final int AppCompatTextView_autoSizeMaxTextSize=6322;
        public static final int AppCompatTextView_autoSizeMinTextSize=6323;
        public static final int AppCompatTextView_autoSizePresetSizes=6324;
        public static final int AppCompatTextView_autoSizeStepGranularity=6325;
        public static final int AppCompatTextView_autoSizeTextType=6326;
        public static final int AppCompatTextView_drawableBottomCompat=6327;
        public static final int AppCompatTextView_drawableEndCompat=6328;
        public static final int AppCompatTextView_drawableLeftCompat=6329;
        public static final int AppCompatTextView_drawableRightCompat=6330;
        public static final int AppCompatTextView_drawableStartCompat=6331;
        public static final int AppCompatTextView_drawableTint=6332;
        public static final int AppCompatTextView_drawableTintMode=6333;
        public static final int AppCompatTextView_drawableTopCompat=6334;
        public static final int AppCompatTextView_firstBaselineToTopHeight=6335;
        public static final int AppCompatTextView_fontFamily=6336;
        public static final int AppCompatTextView_fontVariationSettings=6337;
        public static final int AppCompatTextView_lastBaselineToBottomHeight=6338;
        public static final int AppCompatTextView_lineHeight=6339;
        public static final int AppCompatTextView_textAllCaps=6340;
        public static final int AppCompatTextView_textLocale=6341;
        /**
         * AppCompatTheme spans 6342 to 6466, which is 125 numbers for 125 entries. Yet the first
         * listed entry is 6344. The two android_ entries, listed further down among the a-names,
         * take 6342 and 6343.
         */
        public static final int AppCompatTheme_actionBarDivider=6344;
        public static final int AppCompatTheme_actionBarItemBackground=6345;
        public static final int AppCompatTheme_actionBarPopupTheme=6346;
        public static final int AppCompatTheme_actionBarSize=6347;
        public static final int AppCompatTheme_actionBarSplitStyle=6348;
        public static final int AppCompatTheme_actionBarStyle=6349;
        public static final int AppCompatTheme_actionBarTabBarStyle=6350;
        public static final int AppCompatTheme_actionBarTabStyle=6351;
        public static final int AppCompatTheme_actionBarTabTextStyle=6352;
        public static final int AppCompatTheme_actionBarTheme=6353;
        public static final int AppCompatTheme_actionBarWidgetTheme=6354;
        public static final int AppCompatTheme_actionButtonStyle=6355;
        public static final int AppCompatTheme_actionDropDownStyle=6356;
        public static final int AppCompatTheme_actionMenuTextAppearance=6357;
        public static final int AppCompatTheme_actionMenuTextColor=6358;
        public static final int AppCompatTheme_actionModeBackground=6359;
        public static final int AppCompatTheme_actionModeCloseButtonStyle=6360;
        public static final int AppCompatTheme_actionModeCloseDrawable=6361;
        public static final int AppCompatTheme_actionModeCopyDrawable=6362;
        public static final int AppCompatTheme_actionModeCutDrawable=6363;
        public static final int AppCompatTheme_actionModeFindDrawable=6364;
        public static final int AppCompatTheme_actionModePasteDrawable=6365;
        public static final int AppCompatTheme_actionModePopupWindowStyle=6366;
        public static final int AppCompatTheme_actionModeSelectAllDrawable=6367;
        public static final int AppCompatTheme_actionModeShareDrawable=6368;
        public static final int AppCompatTheme_actionModeSplitBackground=6369;
        public static final int AppCompatTheme_actionModeStyle=6370;
        public static final int AppCompatTheme_actionModeWebSearchDrawable=6371;
        public static final int AppCompatTheme_actionOverflowButtonStyle=6372;
        public static final int AppCompatTheme_actionOverflowMenuStyle=6373;
        public static final int AppCompatTheme_activityChooserViewStyle=6374;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle=6375;
        public static final int AppCompatTheme_alertDialogCenterButtons=6376;
        public static final int AppCompatTheme_alertDialogStyle=6377;
        public static final int AppCompatTheme_alertDialogTheme=6378;
        /**
         * windowAnimationStyle is 6343 and windowIsFloating, listed after it, is 6342. The two
         * android_ entries of this group are numbered in the opposite order to their listing.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle=6343;
        public static final int AppCompatTheme_android_windowIsFloating=6342;
        public static final int AppCompatTheme_autoCompleteTextViewStyle=6379;
        public static final int AppCompatTheme_borderlessButtonStyle=6380;
        public static final int AppCompatTheme_buttonBarButtonStyle=6381;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle=6382;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle=6383;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle=6384;
        public static final int AppCompatTheme_buttonBarStyle=6385;
        public static final int AppCompatTheme_buttonStyle=6386;
        public static final int AppCompatTheme_buttonStyleSmall=6387;
        public static final int AppCompatTheme_checkboxStyle=6388;
        public static final int AppCompatTheme_checkedTextViewStyle=6389;
        /**
         * AppCompatTheme_colorAccent (6390) differs from attr.colorAccent (296) and from
         * color.colorAccent (1273). The same name exists in three nested classes with three
         * unrelated numbers, and only the qualifying class tells them apart.
         */
        public static final int AppCompatTheme_colorAccent=6390;
        public static final int AppCompatTheme_colorBackgroundFloating=6391;
        public static final int AppCompatTheme_colorButtonNormal=6392;
        public static final int AppCompatTheme_colorControlActivated=6393;
        public static final int AppCompatTheme_colorControlHighlight=6394;
        public static final int AppCompatTheme_colorControlNormal=6395;
        public static final int AppCompatTheme_colorError=6396;
        public static final int AppCompatTheme_colorPrimary=6397;
        public static final int AppCompatTheme_colorPrimaryDark=6398;
        public static final int AppCompatTheme_colorSwitchThumbNormal=6399;
        public static final int AppCompatTheme_controlBackground=6400;
        public static final int AppCompatTheme_dialogCornerRadius=6401;
        public static final int AppCompatTheme_dialogPreferredPadding=6402;
        public static final int AppCompatTheme_dialogTheme=6403;
        public static final int AppCompatTheme_dividerHorizontal=6404;
        public static final int AppCompatTheme_dividerVertical=6405;
        public static final int AppCompatTheme_dropDownListViewStyle=6406;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight=6407;
        public static final int AppCompatTheme_editTextBackground=6408;
        public static final int AppCompatTheme_editTextColor=6409;
        public static final int AppCompatTheme_editTextStyle=6410;
        public static final int AppCompatTheme_homeAsUpIndicator=6411;
        public static final int AppCompatTheme_imageButtonStyle=6412;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator=6413;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated=6414;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated=6415;
        public static final int AppCompatTheme_listDividerAlertDialog=6416;
        public static final int AppCompatTheme_listMenuViewStyle=6417;
        public static final int AppCompatTheme_listPopupWindowStyle=6418;
        public static final int AppCompatTheme_listPreferredItemHeight=6419;
        public static final int AppCompatTheme_listPreferredItemHeightLarge=6420;
        public static final int AppCompatTheme_listPreferredItemHeightSmall=6421;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd=6422;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft=6423;
        public static final int AppCompatTheme_listPreferredItemPaddingRight=6424;
        public static final int AppCompatTheme_listPreferredItemPaddingStart=6425;
        public static final int AppCompatTheme_panelBackground=6426;
        public static final int AppCompatTheme_panelMenuListTheme=6427;
        public static final int AppCompatTheme_panelMenuListWidth=6428;
        public static final int AppCompatTheme_popupMenuStyle=6429;
        public static final int AppCompatTheme_popupWindowStyle=6430;
        public static final int AppCompatTheme_radioButtonStyle=6431;
        public static final int AppCompatTheme_ratingBarStyle=6432;
        public static final int AppCompatTheme_ratingBarStyleIndicator=6433;
        public static final int AppCompatTheme_ratingBarStyleSmall=6434;
        public static final int AppCompatTheme_searchViewStyle=6435;
        public static final int AppCompatTheme_seekBarStyle=6436;
        public static final int AppCompatTheme_selectableItemBackground=6437;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless=6438;
        public static final int AppCompatTheme_spinnerDropDownItemStyle=6439;
        public static final int AppCompatTheme_spinnerStyle=6440;
        public static final int AppCompatTheme_switchStyle=6441;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu=6442;
        public static final int AppCompatTheme_textAppearanceListItem=6443;
        public static final int AppCompatTheme_textAppearanceListItemSecondary=6444;
        public static final int AppCompatTheme_textAppearanceListItemSmall=6445;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader=6446;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle=6447;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle=6448;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu=6449;
        public static final int AppCompatTheme_textColorAlertDialogListItem=6450;
        public static final int AppCompatTheme_textColorSearchUrl=6451;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle=6452;
        public static final int AppCompatTheme_toolbarStyle=6453;
        public static final int AppCompatTheme_tooltipForegroundColor=6454;
        public static final int AppCompatTheme_tooltipFrameBackground=6455;
        public static final int AppCompatTheme_viewInflaterClass=6456;
        public static final int AppCompatTheme_windowActionBar=6457;
        public static final int AppCompatTheme_windowActionBarOverlay=6458;
        public static final int AppCompatTheme_windowActionModeOverlay=6459;
        public static final int AppCompatTheme_windowFixedHeightMajor=6460;
        public static final int AppCompatTheme_windowFixedHeightMinor=6461;
        public static final int AppCompatTheme_windowFixedWidthMajor=6462;
        public static final int AppCompatTheme_windowFixedWidthMinor=6463;
        public static final int AppCompatTheme_windowMinWidthMajor=6464;
        public static final int AppCompatTheme_windowMinWidthMinor=6465;
        /**
         * 6466 is the last AppCompatTheme value. The next number, 6467, opens the Badge group, so
         * no number separates the two groups.
         */
        public static final int AppCompatTheme_windowNoTitle=6466;
        /**
         * Badge takes 6467 to 6473, seven entries in listing order.
         */
        public static final int Badge_backgroundColor=6467;
        public static final int Badge_badgeGravity=6468;
        public static final int Badge_badgeTextColor=6469;
        public static final int Badge_horizontalOffset=6470;
        public static final int Badge_maxCharacterCount=6471;
        public static final int Badge_number=6472;
        public static final int Badge_verticalOffset=6473;
        /**
         * BallPulseFooter takes 6474 to 6477, four entries in listing order.
         */
        public static final int BallPulseFooter_srlAnimatingColor=6474;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle=6475;
        public static final int BallPulseFooter_srlIndicatorColor=6476;
        public static final int BallPulseFooter_srlNormalColor=6477;
        /**
         * Banner runs 6478 to 6499, 22 entries in listing order. Each value differs from the attr
         * constant with the same attribute name: attr.banner_auto_loop is 152, while this entry is
         * 6478.
         */
        public static final int Banner_banner_auto_loop=6478;
        public static final int Banner_banner_indicator_gravity=6479;
        public static final int Banner_banner_indicator_height=6480;
        public static final int Banner_banner_indicator_margin=6481;
        public static final int Banner_banner_indicator_marginBottom=6482;
        public static final int Banner_banner_indicator_marginLeft=6483;
        public static final int Banner_banner_indicator_marginRight=6484;
        public static final int Banner_banner_indicator_marginTop=6485;
        public static final int Banner_banner_indicator_normal_color=6486;
        public static final int Banner_banner_indicator_normal_width=6487;
        public static final int Banner_banner_indicator_radius=6488;
        public static final int Banner_banner_indicator_selected_color=6489;
        public static final int Banner_banner_indicator_selected_width=6490;
        public static final int Banner_banner_indicator_space=6491;
        public static final int Banner_banner_infinite_loop=6492;
        public static final int Banner_banner_loop_time=6493;
        public static final int Banner_banner_orientation=6494;
        public static final int Banner_banner_radius=6495;
        public static final int Banner_banner_round_bottom_left=6496;
        public static final int Banner_banner_round_bottom_right=6497;
        public static final int Banner_banner_round_top_left=6498;
        public static final int Banner_banner_round_top_right=6499;
        /**
         * BaseCircleIndicator takes 6500 to 6508. The attr class holds the same nine ci_ attribute
         * names at 264 to 272, so the count matches but the ranges do not.
         */
        public static final int BaseCircleIndicator_ci_animator=6500;
        public static final int BaseCircleIndicator_ci_animator_reverse=6501;
        public static final int BaseCircleIndicator_ci_drawable=6502;
        public static final int BaseCircleIndicator_ci_drawable_unselected=6503;
        public static final int BaseCircleIndicator_ci_gravity=6504;
        public static final int BaseCircleIndicator_ci_height=6505;
        public static final int BaseCircleIndicator_ci_margin=6506;
        public static final int BaseCircleIndicator_ci_orientation=6507;
        public static final int BaseCircleIndicator_ci_width=6508;
        /**
         * The android_indeterminate entry is listed first and numbered first, 6509, so this group
         * runs 6509 to 6517 in listing order.
         */
        public static final int BaseProgressIndicator_android_indeterminate=6509;
        public static final int BaseProgressIndicator_hideAnimationBehavior=6510;
        /**
         * indicatorColor appears in two groups, here as 6511 and in AVLoadingIndicatorView as
         * 6222. The attribute name alone does not identify a styleable entry.
         */
        public static final int BaseProgressIndicator_indicatorColor=6511;
        public static final int BaseProgressIndicator_minHideDelay=6512;
        public static final int BaseProgressIndicator_showAnimationBehavior=6513;
        public static final int BaseProgressIndicator_showDelay=6514;
        public static final int BaseProgressIndicator_trackColor=6515;
        public static final int BaseProgressIndicator_trackCornerRadius=6516;
        public static final int BaseProgressIndicator_trackThickness=6517;
        /**
         * BezierRadarHeader takes 6518 to 6520, three entries in listing order.
         */
        public static final int BezierRadarHeader_srlAccentColor=6518;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag=6519;
        public static final int BezierRadarHeader_srlPrimaryColor=6520;
        /**
         * BottomAppBar runs 6521 to 6531. Its elevation entry (6522) is distinct from
         * ActionBar_elevation (6240), AppBarLayout_elevation (6295) and
         * BottomNavigationView_elevation (6533), and also from attr.elevation (425).
         */
        public static final int BottomAppBar_backgroundTint=6521;
        public static final int BottomAppBar_elevation=6522;
        public static final int BottomAppBar_fabAlignmentMode=6523;
        public static final int BottomAppBar_fabAnimationMode=6524;
        public static final int BottomAppBar_fabCradleMargin=6525;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius=6526;
        public static final int BottomAppBar_fabCradleVerticalOffset=6527;
        public static final int BottomAppBar_hideOnScroll=6528;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets=6529;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets=6530;
        public static final int BottomAppBar_paddingRightSystemWindowInsets=6531;
        /**
         * BottomNavigationView runs 6532 to 6543. Its backgroundTint is 6532, whereas
         * BottomAppBar_backgroundTint is 6521 and attr.backgroundTint is 146.
         */
        public static final int BottomNavigationView_backgroundTint=6532;
        public static final int BottomNavigationView_elevation=6533;
        public static final int BottomNavigationView_itemBackground=6534;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled=6535;
        public static final int BottomNavigationView_itemIconSize=6536;
        public static final int BottomNavigationView_itemIconTint=6537;
        public static final int BottomNavigationView_itemRippleColor=6538;
        public static final int BottomNavigationView_itemTextAppearanceActive=6539;
        public static final int BottomNavigationView_itemTextAppearanceInactive=6540;
        public static final int BottomNavigationView_itemTextColor=6541;
        public static final int BottomNavigationView_labelVisibilityMode=6542;
        public static final int BottomNavigationView_menu=6543;
        /**
         * BottomSheetBehavior_Layout starts with its android_elevation entry at 6544, which is
         * first in both listing and value.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation=6544;
        public static final int BottomSheetBehavior_Layout_backgroundTint=6545;
        public static final int BottomSheetBehavior_Layout_behavior_draggable=6546;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset=6547;
        /**
         * 6548 is the highest value in the file. From 6222 it gives 6548 − 6222 + 1 = 327, which
         * equals the number of entries in this class, so no number in that span is reused or
         * skipped.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents=6548;
    }

	/**
	 * Holds 282 constants written in hexadecimal; the notation changes nothing, since 0x1619 is
	 * simply 5657. Listing order and numeric order agree only in parts. The first 203 lines rise
	 * by one from 0x1619 to 0x16e3. One line then holds 0x1762, the next 49 rise from 0x1731 to
	 * 0x1761, and the last 29 hold 0x16e4 to 0x1700. Every value lies between string's highest
	 * value, 5444, and styleable's lowest, 6222.
	 */
	public static final class style {
		/**
		 * This is the first and lowest style value, 0x1619 = 5657. From here through
		 * TextAppearance_Widget_AppCompat_Toolbar_Title each line adds exactly one.
		 */
		public static final int Base_Widget_AppCompat_SearchView=0x1619;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x161a;
		public static final int Base_Widget_AppCompat_SeekBar=0x161b;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x161c;
		public static final int Base_Widget_AppCompat_Spinner=0x161d;
		public static final int Base_Widget_AppCompat_Spinner_Underlined=0x161e;
		public static final int Base_Widget_AppCompat_TextView=0x161f;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x1620;
		public static final int Base_Widget_AppCompat_Toolbar=0x1621;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x1622;
		public static final int Base_Widget_Design_TabLayout=0x1623;
		public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=0x1624;
		public static final int Base_Widget_MaterialComponents_CheckedTextView=0x1625;
		public static final int Base_Widget_MaterialComponents_Chip=0x1626;
		public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton=0x1627;
		public static final int Base_Widget_MaterialComponents_PopupMenu=0x1628;
		public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=0x1629;
		public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x162a;
		public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=0x162b;
		public static final int Base_Widget_MaterialComponents_Slider=0x162c;
		public static final int Base_Widget_MaterialComponents_Snackbar=0x162d;
		public static final int Base_Widget_MaterialComponents_TextInputEditText=0x162e;
		public static final int Base_Widget_MaterialComponents_TextInputLayout=0x162f;
		public static final int Base_Widget_MaterialComponents_TextView=0x1630;
		public static final int Bubble_TextAppearance_Dark=0x1631;
		public static final int Bubble_TextAppearance_Light=0x1632;
		public static final int CardView=0x1633;
		public static final int CardView_Dark=0x1634;
		public static final int CardView_Light=0x1635;
		public static final int ClusterIcon_TextAppearance=0x1636;
		public static final int Custom_Progress=0x1637;
		public static final int Custom_Progress2=0x1638;
		public static final int DialogStyle=0x1639;
		public static final int DialogTransparent=0x163a;
		public static final int EmptyTheme=0x163b;
		public static final int MaterialAlertDialog_MaterialComponents=0x163c;
		public static final int MaterialAlertDialog_MaterialComponents_Body_Text=0x163d;
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=0x163e;
		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=0x163f;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=0x1640;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=0x1641;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=0x1642;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=0x1643;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text=0x1644;
		public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=0x1645;
		public static final int MyDialogStyle=0x1646;
		public static final int OverFlow=0x1647;
		public static final int OverflowMenuStyle=0x1648;
		public static final int Permission=0x1649;
		public static final int Permission_Theme=0x164a;
		public static final int Platform_AppCompat=0x164b;
		public static final int Platform_AppCompat_Light=0x164c;
		public static final int Platform_MaterialComponents=0x164d;
		public static final int Platform_MaterialComponents_Dialog=0x164e;
		public static final int Platform_MaterialComponents_Light=0x164f;
		public static final int Platform_MaterialComponents_Light_Dialog=0x1650;
		public static final int Platform_ThemeOverlay_AppCompat=0x1651;
		public static final int Platform_ThemeOverlay_AppCompat_Dark=0x1652;
		public static final int Platform_ThemeOverlay_AppCompat_Light=0x1653;
		public static final int Platform_V21_AppCompat=0x1654;
		public static final int Platform_V21_AppCompat_Light=0x1655;
		public static final int Platform_V25_AppCompat=0x1656;
		public static final int Platform_V25_AppCompat_Light=0x1657;
		public static final int Platform_Widget_AppCompat_Spinner=0x1658;
		public static final int ProgressBarRecoding=0x1659;
		public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x165a;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x165b;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x165c;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x165d;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x165e;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x165f;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x1660;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x1661;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x1662;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x1663;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x1664;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x1665;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x1666;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x1667;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x1668;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x1669;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x166a;
		/**
		 * ShapeAppearance_MaterialComponents (0x166b) and ShapeAppearanceOverlay (0x1671) are six
		 * apart. The five ShapeAppearance_MaterialComponents_ entries between them fill 0x166c to
		 * 0x1670.
		 */
		public static final int ShapeAppearance_MaterialComponents=0x166b;
		public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x166c;
		public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x166d;
		public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x166e;
		public static final int ShapeAppearance_MaterialComponents_Test=0x166f;
		public static final int ShapeAppearance_MaterialComponents_Tooltip=0x1670;
		public static final int ShapeAppearanceOverlay=0x1671;
		public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x1672;
		public static final int ShapeAppearanceOverlay_BottomRightCut=0x1673;
		public static final int ShapeAppearanceOverlay_Cut=0x1674;
		public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x1675;
		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x1676;
		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x1677;
		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x1678;
		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x1679;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x167a;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x167b;
		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x167c;
		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x167d;
		public static final int ShapeAppearanceOverlay_TopLeftCut=0x167e;
		public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x167f;
		public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x1680;
		public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x1681;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x1682;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x1683;
		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x1684;
		public static final int TestStyleWithLineHeight=0x1685;
		public static final int TestStyleWithLineHeightAppearance=0x1686;
		public static final int TestStyleWithThemeLineHeightAttribute=0x1687;
		public static final int TestStyleWithoutLineHeight=0x1688;
		public static final int TestThemeWithLineHeight=0x1689;
		public static final int TestThemeWithLineHeightDisabled=0x168a;
		/**
		 * The TextAppearance_ names continue the single rising run, from 0x168b here to 0x16e3 at
		 * TextAppearance_Widget_AppCompat_Toolbar_Title.
		 */
		public static final int TextAppearance_AppCompat=0x168b;
		public static final int TextAppearance_AppCompat_Body1=0x168c;
		public static final int TextAppearance_AppCompat_Body2=0x168d;
		public static final int TextAppearance_AppCompat_Button=0x168e;
		public static final int TextAppearance_AppCompat_Caption=0x168f;
		public static final int TextAppearance_AppCompat_Display1=0x1690;
		public static final int TextAppearance_AppCompat_Display2=0x1691;
		public static final int TextAppearance_AppCompat_Display3=0x1692;
		public static final int TextAppearance_AppCompat_Display4=0x1693;
		public static final int TextAppearance_AppCompat_Headline=0x1694;
		public static final int TextAppearance_AppCompat_Inverse=0x1695;
		public static final int TextAppearance_AppCompat_Large=0x1696;
		public static final int TextAppearance_AppCompat_Large_Inverse=0x1697;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x1698;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x1699;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x169a;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x169b;
		public static final int TextAppearance_AppCompat_Medium=0x169c;
		public static final int TextAppearance_AppCompat_Medium_Inverse=0x169d;
		public static final int TextAppearance_AppCompat_Menu=0x169e;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x169f;
		public static final int TextAppearance_AppCompat_SearchResult_Title=0x16a0;
		public static final int TextAppearance_AppCompat_Small=0x16a1;
		public static final int TextAppearance_AppCompat_Small_Inverse=0x16a2;
		public static final int TextAppearance_AppCompat_Subhead=0x16a3;
		public static final int TextAppearance_AppCompat_Subhead_Inverse=0x16a4;
		public static final int TextAppearance_AppCompat_Title=0x16a5;
		public static final int TextAppearance_AppCompat_Title_Inverse=0x16a6;
		public static final int TextAppearance_AppCompat_Tooltip=0x16a7;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x16a8;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x16a9;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x16aa;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x16ab;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x16ac;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x16ad;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x16ae;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x16af;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x16b0;
		public static final int TextAppearance_AppCompat_Widget_Button=0x16b1;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x16b2;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x16b3;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x16b4;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x16b5;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x16b6;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x16b7;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x16b8;
		public static final int TextAppearance_AppCompat_Widget_Switch=0x16b9;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x16ba;
		public static final int TextAppearance_Compat_Notification=0x16bb;
		public static final int TextAppearance_Compat_Notification_Info=0x16bc;
		public static final int TextAppearance_Compat_Notification_Info_Media=0x16bd;
		public static final int TextAppearance_Compat_Notification_Line2=0x16be;
		public static final int TextAppearance_Compat_Notification_Line2_Media=0x16bf;
		public static final int TextAppearance_Compat_Notification_Media=0x16c0;
		public static final int TextAppearance_Compat_Notification_Time=0x16c1;
		public static final int TextAppearance_Compat_Notification_Time_Media=0x16c2;
		public static final int TextAppearance_Compat_Notification_Title=0x16c3;
		public static final int TextAppearance_Compat_Notification_Title_Media=0x16c4;
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x16c5;
		public static final int TextAppearance_Design_Counter=0x16c6;
		public static final int TextAppearance_Design_Counter_Overflow=0x16c7;
		public static final int TextAppearance_Design_Error=0x16c8;
		public static final int TextAppearance_Design_HelperText=0x16c9;
		public static final int TextAppearance_Design_Hint=0x16ca;
		public static final int TextAppearance_Design_Placeholder=0x16cb;
		public static final int TextAppearance_Design_Prefix=0x16cc;
		public static final int TextAppearance_Design_Snackbar_Message=0x16cd;
		public static final int TextAppearance_Design_Suffix=0x16ce;
		public static final int TextAppearance_Design_Tab=0x16cf;
		public static final int TextAppearance_MaterialComponents_Badge=0x16d0;
		public static final int TextAppearance_MaterialComponents_Body1=0x16d1;
		public static final int TextAppearance_MaterialComponents_Body2=0x16d2;
		public static final int TextAppearance_MaterialComponents_Button=0x16d3;
		public static final int TextAppearance_MaterialComponents_Caption=0x16d4;
		public static final int TextAppearance_MaterialComponents_Chip=0x16d5;
		public static final int TextAppearance_MaterialComponents_Headline1=0x16d6;
		public static final int TextAppearance_MaterialComponents_Headline2=0x16d7;
		public static final int TextAppearance_MaterialComponents_Headline3=0x16d8;
		public static final int TextAppearance_MaterialComponents_Headline4=0x16d9;
		public static final int TextAppearance_MaterialComponents_Headline5=0x16da;
		public static final int TextAppearance_MaterialComponents_Headline6=0x16db;
		public static final int TextAppearance_MaterialComponents_Overline=0x16dc;
		public static final int TextAppearance_MaterialComponents_Subtitle1=0x16dd;
		public static final int TextAppearance_MaterialComponents_Subtitle2=0x16de;
		public static final int TextAppearance_MaterialComponents_TimePicker_Title=0x16df;
		public static final int TextAppearance_MaterialComponents_Tooltip=0x16e0;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x16e1;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x16e2;
		/**
		 * 0x16e3 (5859) ends the first run. The next number, 0x16e4, goes to Theme_AppCompat
		 * further down, not to the line that follows.
		 */
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x16e3;
		/**
		 * This line is listed before the ThemeOverlay_ entries but holds 0x1762 (5986), the
		 * highest style value. That is one above ThemeOverlay_MaterialComponents_Toolbar_Surface
		 * (0x1761).
		 */
		public static final int ThemeOverlayColorAccentRed=0x1762;
		/**
		 * The ThemeOverlay_ run starts at 0x1731 (5937), not at 0x1701 just after
		 * Theme_MaterialComponents (0x1700). No constant in this class holds a value between those
		 * two.
		 */
		public static final int ThemeOverlay_AppCompat=0x1731;
		public static final int ThemeOverlay_AppCompat_ActionBar=0x1732;
		public static final int ThemeOverlay_AppCompat_Dark=0x1733;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x1734;
		public static final int ThemeOverlay_AppCompat_DayNight=0x1735;
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=0x1736;
		public static final int ThemeOverlay_AppCompat_Dialog=0x1737;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x1738;
		public static final int ThemeOverlay_AppCompat_Light=0x1739;
		public static final int ThemeOverlay_Design_TextInputEditText=0x173a;
		public static final int ThemeOverlay_MaterialComponents=0x173b;
		public static final int ThemeOverlay_MaterialComponents_ActionBar=0x173c;
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=0x173d;
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=0x173e;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=0x173f;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=0x1740;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x1741;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x1742;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x1743;
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=0x1744;
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=0x1745;
		public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=0x1746;
		public static final int ThemeOverlay_MaterialComponents_Dark=0x1747;
		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x1748;
		public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x1749;
		public static final int ThemeOverlay_MaterialComponents_Dialog=0x174a;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x174b;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x174c;
		public static final int ThemeOverlay_MaterialComponents_Light=0x174d;
		public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x174e;
		public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x174f;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x1750;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x1751;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x1752;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x1753;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x1754;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x1755;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x1756;
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x1757;
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x1758;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x1759;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x175a;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x175b;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x175c;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x175d;
		public static final int ThemeOverlay_MaterialComponents_TimePicker=0x175e;
		public static final int ThemeOverlay_MaterialComponents_TimePicker_Display=0x175f;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x1760;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x1761;
		/**
		 * The Theme_ names are listed last but numbered 0x16e4 to 0x1700, directly after the
		 * TextAppearance run and below every ThemeOverlay value.
		 */
		public static final int Theme_AppCompat=0x16e4;
		public static final int Theme_AppCompat_CompactMenu=0x16e5;
		public static final int Theme_AppCompat_DayNight=0x16e6;
		public static final int Theme_AppCompat_DayNight_DarkActionBar=0x16e7;
		public static final int Theme_AppCompat_DayNight_Dialog=0x16e8;
		/**
		 * DialogWhenLarge is listed before Dialog_Alert and Dialog_MinWidth but numbered after
		 * them. The order is Dialog 0x16e8, Dialog_Alert 0x16e9, Dialog_MinWidth 0x16ea, then
		 * DialogWhenLarge 0x16eb.
		 */
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x16eb;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x16e9;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x16ea;
		public static final int Theme_AppCompat_DayNight_NoActionBar=0x16ec;
		public static final int Theme_AppCompat_Dialog=0x16ed;
		/**
		 * The same swap appears here: Dialog is 0x16ed, Dialog_Alert 0x16ee and Dialog_MinWidth
		 * 0x16ef, so DialogWhenLarge gets 0x16f0 even though it is listed before them.
		 */
		public static final int Theme_AppCompat_DialogWhenLarge=0x16f0;
		public static final int Theme_AppCompat_Dialog_Alert=0x16ee;
		public static final int Theme_AppCompat_Dialog_MinWidth=0x16ef;
		public static final int Theme_AppCompat_Empty=0x16f1;
		public static final int Theme_AppCompat_Light=0x16f2;
		public static final int Theme_AppCompat_Light_DarkActionBar=0x16f3;
		public static final int Theme_AppCompat_Light_Dialog=0x16f4;
		/**
		 * The swap appears a third time: Light_Dialog is 0x16f4, Light_Dialog_Alert 0x16f5 and
		 * Light_Dialog_MinWidth 0x16f6, leaving 0x16f7 for Light_DialogWhenLarge.
		 */
		public static final int Theme_AppCompat_Light_DialogWhenLarge=0x16f7;
		public static final int Theme_AppCompat_Light_Dialog_Alert=0x16f5;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x16f6;
		public static final int Theme_AppCompat_Light_NoActionBar=0x16f8;
		public static final int Theme_AppCompat_NoActionBar=0x16f9;
		public static final int Theme_Design=0x16fa;
		public static final int Theme_Design_BottomSheetDialog=0x16fb;
		public static final int Theme_Design_Light=0x16fc;
		public static final int Theme_Design_Light_BottomSheetDialog=0x16fd;
		public static final int Theme_Design_Light_NoActionBar=0x16fe;
		public static final int Theme_Design_NoActionBar=0x16ff;
		/**
		 * 0x1700 = 5888 closes the Theme_ run, which is 0x1700 − 0x16e4 + 1 = 29 values for 29
		 * lines.
		 */
		public static final int Theme_MaterialComponents=0x1700;
	}

    /**
     * This class has one constant, 5005, the number directly below string's first value, 5006.
     * Together, this class and string cover 5005 to 5444 without a gap.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 5005;
    }
    /**
     * Holds 439 constants numbered 5006 to 5444, one per line with no reordering. Each entry's
     * value is therefore 5006 plus its zero-based position. For example, APP_ID is position 0
     * (5006) and a_key_alarm is position 33 (5039).
     */
    public static final class string {
        /**
         * The all-caps names come first and hold 5006 to 5038, 33 values; the lowercase names
         * start at 5039.
         */
        public static final int APP_ID = 5006;
        public static final int APP_KEY = 5007;
        public static final int AUTH_TIME = 5008;
        public static final int AUTH_URL_S = 5009;
        public static final int AUTH_URL_T = 5010;
        public static final int BASE_URL_S = 5011;
        public static final int BASE_URL_T = 5012;
        public static final int CLEAR_LT_CACHE = 5013;
        public static final int C_TIME = 5014;
        public static final int DELETE_PLUGIN = 5015;
        public static final int DEV_INFO = 5016;
        public static final int ENCRYPTED_DATA = 5017;
        public static final int GET_LT_TIME = 5018;
        public static final int INIT_RESULT = 5019;
        public static final int LOGIN_LIBRARY = 5020;
        public static final int LOG_DATA = 5021;
        public static final int LOG_TYPE = 5022;
        public static final int LOG_TYPE_VALUE = 5023;
        public static final int NONCE = 5024;
        public static final int PACKAGE_INFO = 5025;
        public static final int PLUGIN_ID = 5026;
        public static final int SET_BASE_INFO = 5027;
        public static final int SET_SDK_URL = 5028;
        /**
         * SIGN (5029) and SIGN_ATURE (5030) are separate constants with adjacent values; one
         * cannot stand in for the other.
         */
        public static final int SIGN = 5029;
        public static final int SIGN_ATURE = 5030;
        public static final int TIME_STAMP = 5031;
        public static final int UID_STR = 5032;
        public static final int URL_SET_Z = 5033;
        public static final int U_TIME = 5034;
        public static final int VER = 5035;
        public static final int X_INFO = 5036;
        public static final int ZIMEI = 5037;
        public static final int ZUID = 5038;
        public static final int a_key_alarm = 5039;
        public static final int abc_action_bar_home_description = 5040;
        public static final int abc_action_bar_up_description = 5041;
        public static final int abc_action_menu_overflow_description = 5042;
        public static final int abc_action_mode_done = 5043;
        public static final int abc_activity_chooser_view_see_all = 5044;
        public static final int abc_activitychooserview_choose_application = 5045;
        public static final int abc_capital_off = 5046;
        public static final int abc_capital_on = 5047;
        public static final int abc_menu_alt_shortcut_label = 5048;
        public static final int abc_menu_ctrl_shortcut_label = 5049;
        public static final int abc_menu_delete_shortcut_label = 5050;
        public static final int abc_menu_enter_shortcut_label = 5051;
        public static final int abc_menu_function_shortcut_label = 5052;
        public static final int abc_menu_meta_shortcut_label = 5053;
        public static final int abc_menu_shift_shortcut_label = 5054;
        public static final int abc_menu_space_shortcut_label = 5055;
        public static final int abc_menu_sym_shortcut_label = 5056;
        public static final int abc_prepend_shortcut_label = 5057;
        public static final int abc_search_hint = 5058;
        public static final int abc_searchview_description_clear = 5059;
        public static final int abc_searchview_description_query = 5060;
        public static final int abc_searchview_description_search = 5061;
        public static final int abc_searchview_description_submit = 5062;
        public static final int abc_searchview_description_voice = 5063;
        public static final int abc_shareactionprovider_share_with = 5064;
        public static final int abc_shareactionprovider_share_with_application = 5065;
        public static final int abc_toolbar_collapse_description = 5066;
        public static final int about_copyright = 5067;
        public static final int about_version = 5068;
        public static final int actionAuthString = 5069;
        public static final int agentweb_camera = 5070;
        public static final int agentweb_cancel = 5071;
        public static final int agentweb_click_open = 5072;
        public static final int agentweb_coming_soon_download = 5073;
        public static final int agentweb_current_downloaded_length = 5074;
        public static final int agentweb_current_downloading_progress = 5075;
        public static final int agentweb_default_page_error = 5076;
        public static final int agentweb_download = 5077;
        public static final int agentweb_download_fail = 5078;
        public static final int agentweb_download_task_has_been_exist = 5079;
        public static final int agentweb_file_chooser = 5080;
        public static final int agentweb_file_download = 5081;
        public static final int agentweb_honeycomblow = 5082;
        public static final int agentweb_leave = 5083;
        public static final int agentweb_leave_app_and_go_other_page = 5084;
        public static final int agentweb_loading = 5085;
        public static final int agentweb_max_file_length_limit = 5086;
        public static final int agentweb_tips = 5087;
        public static final int agentweb_trickter = 5088;
        public static final int alarm_baojing = 5089;
        public static final int alarm_search = 5090;
        public static final int alarm_show_str = 5091;
        public static final int alarm_type = 5092;
        public static final int all = 5093;
        public static final int all_check = 5094;
        public static final int all_msg = 5095;
        public static final int animal_and_plant = 5096;
        public static final int app_name = 5097;
        public static final int appbar_scrolling_view_behavior = 5098;
        public static final int approval_content = 5099;
        public static final int approval_name = 5100;
        public static final int approval_status = 5101;
        public static final int approval_time = 5102;
        public static final int approve = 5103;
        public static final int arcgisruntime_client_cert_dialog_button_positive = 5104;
        public static final int arcgisruntime_client_cert_dialog_message = 5105;
        public static final int arcgisruntime_client_cert_dialog_title = 5106;
        public static final int arcgisruntime_created_by = 5107;
        public static final int arcgisruntime_created_by_day = 5108;
        public static final int arcgisruntime_created_by_full = 5109;
        public static final int arcgisruntime_created_by_hour = 5110;
        public static final int arcgisruntime_created_by_hours = 5111;
        public static final int arcgisruntime_created_by_minute = 5112;
        public static final int arcgisruntime_created_by_minutes = 5113;
        public static final int arcgisruntime_created_by_seconds = 5114;
        public static final int arcgisruntime_created_day = 5115;
        public static final int arcgisruntime_created_full = 5116;
        public static final int arcgisruntime_created_hour = 5117;
        public static final int arcgisruntime_created_hours = 5118;
        public static final int arcgisruntime_created_minute = 5119;
        public static final int arcgisruntime_created_minutes = 5120;
        public static final int arcgisruntime_created_seconds = 5121;
        public static final int arcgisruntime_edited_by = 5122;
        public static final int arcgisruntime_edited_by_day = 5123;
        public static final int arcgisruntime_edited_by_full = 5124;
        public static final int arcgisruntime_edited_by_hour = 5125;
        public static final int arcgisruntime_edited_by_hours = 5126;
        public static final int arcgisruntime_edited_by_minute = 5127;
        public static final int arcgisruntime_edited_by_minutes = 5128;
        public static final int arcgisruntime_edited_by_seconds = 5129;
        public static final int arcgisruntime_edited_day = 5130;
        public static final int arcgisruntime_edited_full = 5131;
        public static final int arcgisruntime_edited_hour = 5132;
        public static final int arcgisruntime_edited_hours = 5133;
        public static final int arcgisruntime_edited_minute = 5134;
        public static final int arcgisruntime_edited_minutes = 5135;
        public static final int arcgisruntime_edited_seconds = 5136;
        public static final int arcgisruntime_error_coded_value_domain_value_not_found = 5137;
        public static final int arcgisruntime_error_field_must_be_numeric = 5138;
        public static final int arcgisruntime_error_invalid_geoelement = 5139;
        public static final int arcgisruntime_error_max_field_length = 5140;
        public static final int arcgisruntime_error_null_value_not_allowed = 5141;
        public static final int arcgisruntime_error_out_of_range = 5142;
        public static final int arcgisruntime_http_auth_request_dialog_button_negative = 5143;
        public static final int arcgisruntime_http_auth_request_dialog_button_positive = 5144;
        public static final int arcgisruntime_http_auth_request_dialog_invalid_credential = 5145;
        public static final int arcgisruntime_http_auth_request_dialog_password_hint = 5146;
        public static final int arcgisruntime_http_auth_request_dialog_title = 5147;
        public static final int arcgisruntime_http_auth_request_dialog_username_hint = 5148;
        public static final int arcgisruntime_mapview_logo_string = 5149;
        public static final int arcgisruntime_na_CurrentLanguage = 5150;
        public static final int arcgisruntime_range_domain_string = 5151;
        public static final int arcgisruntime_self_signed_dialog_button_negative = 5152;
        public static final int arcgisruntime_self_signed_dialog_button_positive = 5153;
        public static final int arcgisruntime_self_signed_dialog_mismatched_host = 5154;
        public static final int arcgisruntime_self_signed_dialog_mismatched_title = 5155;
        public static final int arcgisruntime_self_signed_dialog_remember = 5156;
        public static final int arcgisruntime_self_signed_dialog_untrusted_host = 5157;
        public static final int arcgisruntime_self_signed_dialog_untrusted_title = 5158;
        public static final int arcgisruntime_sketcheditor_callout_clear = 5159;
        public static final int arcgisruntime_sketcheditor_callout_remove_vertex = 5160;
        public static final int ask_for_leave = 5161;
        public static final int banner_adapter_null_error = 5162;
        public static final int basepopup_error_decorview = 5163;
        public static final int basepopup_error_destroyed = 5164;
        public static final int basepopup_error_non_act_context = 5165;
        public static final int basepopup_error_thread = 5166;
        public static final int basepopup_has_been_shown = 5167;
        public static final int basepopup_host = 5168;
        public static final int basepopup_host_destroyed = 5169;
        public static final int basepopup_shown_successful = 5170;
        public static final int basepopup_window_not_prepare = 5171;
        public static final int basepopup_window_prepared = 5172;
        public static final int bottom_sheet_behavior = 5173;
        public static final int bottomsheet_action_expand_halfway = 5174;
        public static final int btn_Sure = 5175;
        public static final int btn_backtask = 5176;
        public static final int btn_cancle = 5177;
        public static final int btn_exit = 5178;
        public static final int by_web_string_click_load = 5179;
        public static final int by_web_string_loading = 5180;
        public static final int cacel_str = 5181;
        public static final int character_counter_content_description = 5182;
        public static final int character_counter_overflowed_content_description = 5183;
        public static final int character_counter_pattern = 5184;
        /**
         * checkSms01 to checkSms06 take 5185 to 5190, so here the suffix and the value move
         * together: checkSmsNN is 5184 + NN. check_work_detail follows at 5191, so the pattern
         * stops there.
         */
        public static final int checkSms01 = 5185;
        public static final int checkSms02 = 5186;
        public static final int checkSms03 = 5187;
        public static final int checkSms04 = 5188;
        public static final int checkSms05 = 5189;
        public static final int checkSms06 = 5190;
        public static final int check_work_detail = 5191;
        public static final int chip_text = 5192;
        public static final int clear_text_end_icon_content_description = 5193;
        public static final int click_to_restart = 5194;
        public static final int close_str = 5195;
        public static final int coordinate_point = 5196;
        public static final int cv_app_name = 5197;
        public static final int deforestation = 5198;
        public static final int department = 5199;
        public static final int description = 5200;
        public static final int destroy_forestry = 5201;
        public static final int detail_notice_str = 5202;
        public static final int download_click_open = 5203;
        public static final int download_coming_soon_download = 5204;
        public static final int download_current_downloaded_length = 5205;
        public static final int download_current_downloading_progress = 5206;
        public static final int download_download_fail = 5207;
        public static final int download_file_download = 5208;
        public static final int download_paused = 5209;
        public static final int download_tips = 5210;
        public static final int download_trickter = 5211;
        public static final int error_content_not_null = 5212;
        public static final int error_icon_content_description = 5213;
        public static final int error_receiver_not_null = 5214;
        public static final int error_title_not_null = 5215;
        public static final int exposed_dropdown_menu_content_description = 5216;
        public static final int fab_transformation_scrim_behavior = 5217;
        public static final int fab_transformation_sheet_behavior = 5218;
        public static final int fire_statue = 5219;
        public static final int font_path = 5220;
        /**
         * The weekday names are placed by listing order, not week order: fri 5221, mon 5264, sat
         * 5355, sun 5377, thu 5381, tue 5391, wed 5443. No weekday index can be derived from these
         * values by subtraction.
         */
        public static final int fri = 5221;
        public static final int hide_bottom_view_on_scroll_behavior = 5222;
        public static final int hlyaddress = 5223;
        public static final int hot_job = 5224;
        public static final int hot_job_feedback = 5225;
        public static final int hotspot_search = 5226;
        public static final int hotspot_title = 5227;
        public static final int icon_content_description = 5228;
        public static final int ijkplayer_dummy = 5229;
        public static final int indicator_color_error = 5230;
        public static final int initString = 5231;
        public static final int item_view_role_description = 5232;
        public static final int jg_channel_name_p_default = 5233;
        public static final int jg_channel_name_p_high = 5234;
        public static final int jg_channel_name_p_low = 5235;
        public static final int jg_channel_name_p_min = 5236;
        public static final int leave_approve_str = 5237;
        public static final int leave_manage = 5238;
        public static final int leave_name = 5239;
        public static final int leave_num = 5240;
        public static final int leave_reason = 5241;
        public static final int leave_time = 5242;
        public static final int leave_type = 5243;
        public static final int load_end = 5244;
        public static final int load_failed = 5245;
        public static final int loading = 5246;
        public static final int loading_wait = 5247;
        public static final int lowVersionStr = 5248;
        public static final int material_clock_display_divider = 5249;
        public static final int material_clock_toggle_content_description = 5250;
        public static final int material_hour_selection = 5251;
        public static final int material_hour_suffix = 5252;
        public static final int material_minute_selection = 5253;
        public static final int material_minute_suffix = 5254;
        public static final int material_slider_range_end = 5255;
        public static final int material_slider_range_start = 5256;
        public static final int material_timepicker_am = 5257;
        public static final int material_timepicker_clock_mode_description = 5258;
        public static final int material_timepicker_hour = 5259;
        public static final int material_timepicker_minute = 5260;
        public static final int material_timepicker_pm = 5261;
        public static final int material_timepicker_select_time = 5262;
        public static final int material_timepicker_text_input_mode_description = 5263;
        public static final int mon = 5264;
        public static final int more = 5265;
        /**
         * This name shares the mtrl_badge prefix with plurals.mtrl_badge_content_description
         * (5005), but the two constants live in different classes and their values are unrelated.
         */
        public static final int mtrl_badge_numberless_content_description = 5266;
        public static final int mtrl_chip_close_icon_content_description = 5267;
        public static final int mtrl_exceed_max_badge_number_content_description = 5268;
        public static final int mtrl_exceed_max_badge_number_suffix = 5269;
        public static final int mtrl_picker_a11y_next_month = 5270;
        public static final int mtrl_picker_a11y_prev_month = 5271;
        public static final int mtrl_picker_announce_current_selection = 5272;
        public static final int mtrl_picker_cancel = 5273;
        public static final int mtrl_picker_confirm = 5274;
        public static final int mtrl_picker_date_header_selected = 5275;
        public static final int mtrl_picker_date_header_title = 5276;
        public static final int mtrl_picker_date_header_unselected = 5277;
        public static final int mtrl_picker_day_of_week_column_header = 5278;
        public static final int mtrl_picker_invalid_format = 5279;
        public static final int mtrl_picker_invalid_format_example = 5280;
        public static final int mtrl_picker_invalid_format_use = 5281;
        public static final int mtrl_picker_invalid_range = 5282;
        public static final int mtrl_picker_navigate_to_year_description = 5283;
        public static final int mtrl_picker_out_of_range = 5284;
        public static final int mtrl_picker_range_header_only_end_selected = 5285;
        public static final int mtrl_picker_range_header_only_start_selected = 5286;
        public static final int mtrl_picker_range_header_selected = 5287;
        public static final int mtrl_picker_range_header_title = 5288;
        public static final int mtrl_picker_range_header_unselected = 5289;
        public static final int mtrl_picker_save = 5290;
        public static final int mtrl_picker_text_input_date_hint = 5291;
        public static final int mtrl_picker_text_input_date_range_end_hint = 5292;
        public static final int mtrl_picker_text_input_date_range_start_hint = 5293;
        public static final int mtrl_picker_text_input_day_abbr = 5294;
        public static final int mtrl_picker_text_input_month_abbr = 5295;
        public static final int mtrl_picker_text_input_year_abbr = 5296;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 5297;
        public static final int mtrl_picker_toggle_to_day_selection = 5298;
        public static final int mtrl_picker_toggle_to_text_input_mode = 5299;
        public static final int mtrl_picker_toggle_to_year_selection = 5300;
        public static final int mv = 5301;
        public static final int nav_app_bar_navigate_up_description = 5302;
        public static final int nav_app_bar_open_drawer_description = 5303;
        public static final int navigation_drawer_close = 5304;
        public static final int navigation_drawer_open = 5305;
        public static final int no_url = 5306;
        public static final int not_approval = 5307;
        public static final int not_approve = 5308;
        public static final int not_patrol = 5309;
        public static final int notice_content = 5310;
        public static final int notice_send_to = 5311;
        public static final int notice_str = 5312;
        public static final int notice_time = 5313;
        public static final int notice_title = 5314;
        public static final int other = 5315;
        public static final int outTimeString = 5316;
        public static final int password_toggle_content_description = 5317;
        public static final int path_password_eye = 5318;
        public static final int path_password_eye_mask_strike_through = 5319;
        public static final int path_password_eye_mask_visible = 5320;
        public static final int path_password_strike_through = 5321;
        public static final int patrol_date = 5322;
        public static final int patrol_distance = 5323;
        public static final int patrol_during_time = 5324;
        public static final int patrol_on = 5325;
        public static final int patrol_status = 5326;
        public static final int permission_name_accounts = 5327;
        public static final int permission_name_calendar = 5328;
        public static final int permission_name_camera = 5329;
        public static final int permission_name_contacts = 5330;
        public static final int permission_name_location = 5331;
        public static final int permission_name_microphone = 5332;
        public static final int permission_name_phone = 5333;
        public static final int permission_name_sensors = 5334;
        public static final int permission_name_sms = 5335;
        public static final int permission_name_storage = 5336;
        public static final int person_info = 5337;
        public static final int phoneError = 5338;
        /**
         * The pickerview_ names run 5339 to 5346 in listing order, not in any unit order: cancel
         * 5339, day 5340, hours 5341, minutes 5342, month 5343, seconds 5344, submit 5345, year
         * 5346.
         */
        public static final int pickerview_cancel = 5339;
        public static final int pickerview_day = 5340;
        public static final int pickerview_hours = 5341;
        public static final int pickerview_minutes = 5342;
        public static final int pickerview_month = 5343;
        public static final int pickerview_seconds = 5344;
        public static final int pickerview_submit = 5345;
        public static final int pickerview_year = 5346;
        public static final int picture_str = 5347;
        public static final int prompt = 5348;
        public static final int prompt_back_button = 5349;
        public static final int prompt_isExit = 5350;
        public static final int prompt_not_route = 5351;
        public static final int prompt_wait = 5352;
        public static final int replay = 5353;
        public static final int rizhi_detail = 5354;
        public static final int sat = 5355;
        public static final int search = 5356;
        public static final int search_menu_title = 5357;
        public static final int search_name = 5358;
        public static final int search_ranger = 5359;
        public static final int search_str = 5360;
        public static final int search_time = 5361;
        public static final int search_type = 5362;
        public static final int select_date_str = 5363;
        public static final int select_str = 5364;
        public static final int send_notice = 5365;
        public static final int send_str = 5366;
        public static final int service = 5367;
        public static final int serviceName = 5368;
        public static final int serviceUrl = 5369;
        public static final int smsHex = 5370;
        public static final int smsHexTime = 5371;
        public static final int smsInputMobile = 5372;
        public static final int spjk = 5373;
        public static final int srl_component_falsify = 5374;
        public static final int srl_content_empty = 5375;
        public static final int status_bar_notification_info_overflow = 5376;
        public static final int sun = 5377;
        public static final int sure_str = 5378;
        public static final int system_settings = 5379;
        public static final int test = 5380;
        public static final int thu = 5381;
        public static final int timeKey = 5382;
        public static final int timeOut60 = 5383;
        public static final int timeType = 5384;
        public static final int time_begin = 5385;
        public static final int time_end = 5386;
        public static final int tips_not_wifi = 5387;
        public static final int tips_not_wifi_cancel = 5388;
        public static final int tips_not_wifi_confirm = 5389;
        public static final int title_receiver_tips = 5390;
        public static final int tue = 5391;
        public static final int twenty_two_hour = 5392;
        public static final int umcsdk_account_login = 5393;
        public static final int umcsdk_account_name = 5394;
        public static final int umcsdk_auto_login = 5395;
        public static final int umcsdk_auto_login_ing = 5396;
        public static final int umcsdk_capability = 5397;
        public static final int umcsdk_capaids_text = 5398;
        public static final int umcsdk_cmcc_wap = 5399;
        public static final int umcsdk_cmcc_wifi = 5400;
        public static final int umcsdk_get = 5401;
        public static final int umcsdk_get_sms_code = 5402;
        public static final int umcsdk_getphonenumber_timeout = 5403;
        public static final int umcsdk_getsmscode_failure = 5404;
        public static final int umcsdk_hint_passwd = 5405;
        public static final int umcsdk_hint_username = 5406;
        public static final int umcsdk_local_mobile = 5407;
        public static final int umcsdk_login = 5408;
        public static final int umcsdk_login_account_info_expire = 5409;
        public static final int umcsdk_login_failure = 5410;
        public static final int umcsdk_login_ing = 5411;
        public static final int umcsdk_login_limit = 5412;
        public static final int umcsdk_login_other_number = 5413;
        public static final int umcsdk_login_owner_number = 5414;
        public static final int umcsdk_login_success = 5415;
        public static final int umcsdk_network_error = 5416;
        public static final int umcsdk_oauth_version_name = 5417;
        public static final int umcsdk_openapi_error = 5418;
        public static final int umcsdk_other_wap = 5419;
        public static final int umcsdk_other_wifi = 5420;
        public static final int umcsdk_permission = 5421;
        public static final int umcsdk_permission_no = 5422;
        public static final int umcsdk_permission_ok = 5423;
        public static final int umcsdk_permission_tips = 5424;
        public static final int umcsdk_phonenumber_failure = 5425;
        public static final int umcsdk_pref_about = 5426;
        public static final int umcsdk_pref_item1 = 5427;
        public static final int umcsdk_pref_item2 = 5428;
        public static final int umcsdk_pref_value1 = 5429;
        public static final int umcsdk_pref_value2 = 5430;
        public static final int umcsdk_sms_login = 5431;
        public static final int umcsdk_smscode_error = 5432;
        public static final int umcsdk_smscode_wait_time = 5433;
        public static final int umcsdk_smslogin_failure = 5434;
        public static final int umcsdk_sure = 5435;
        public static final int umcsdk_switch_account = 5436;
        public static final int umcsdk_verify_identity = 5437;
        public static final int umcsdk_version_name = 5438;
        public static final int upload_time = 5439;
        public static final int video_loading_failed = 5440;
        public static final int video_str = 5441;
        public static final int voice_str = 5442;
        public static final int wed = 5443;
        /**
         * worm_harmful ends the string class at 5444 = 5006 + 438, the last of 439 positions.
         */
        public static final int worm_harmful = 5444;
    }

    /**
     * Holds 304 constants numbered 1209 to 1512, one per line in listing order. The range starts
     * one above bool's last value, 1208, so the two classes together cover 1205 to 1512 without a
     * gap.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark = 1209;
        public static final int abc_background_cache_hint_selector_material_light = 1210;
        public static final int abc_btn_colored_borderless_text_material = 1211;
        public static final int abc_btn_colored_text_material = 1212;
        public static final int abc_color_highlight_material = 1213;
        public static final int abc_decor_view_status_guard = 1214;
        public static final int abc_decor_view_status_guard_light = 1215;
        public static final int abc_hint_foreground_material_dark = 1216;
        public static final int abc_hint_foreground_material_light = 1217;
        public static final int abc_primary_text_disable_only_material_dark = 1218;
        public static final int abc_primary_text_disable_only_material_light = 1219;
        public static final int abc_primary_text_material_dark = 1220;
        public static final int abc_primary_text_material_light = 1221;
        public static final int abc_search_url_text = 1222;
        public static final int abc_search_url_text_normal = 1223;
        public static final int abc_search_url_text_pressed = 1224;
        public static final int abc_search_url_text_selected = 1225;
        public static final int abc_secondary_text_material_dark = 1226;
        public static final int abc_secondary_text_material_light = 1227;
        public static final int abc_tint_btn_checkable = 1228;
        public static final int abc_tint_default = 1229;
        public static final int abc_tint_edittext = 1230;
        public static final int abc_tint_seek_thumb = 1231;
        public static final int abc_tint_spinner = 1232;
        public static final int abc_tint_switch_track = 1233;
        public static final int accent_material_dark = 1234;
        public static final int accent_material_light = 1235;
        public static final int action_bar = 1236;
        public static final int alpha_red = 1237;
        public static final int androidx_core_ripple_material_light = 1238;
        public static final int androidx_core_secondary_text_default_material_light = 1239;
        public static final int background_floating_material_dark = 1240;
        public static final int background_floating_material_light = 1241;
        public static final int background_material_dark = 1242;
        public static final int background_material_light = 1243;
        public static final int black = 1244;
        public static final int black_bg = 1245;
        public static final int black_pop = 1246;
        public static final int blue_color = 1247;
        public static final int blue_light = 1248;
        public static final int blue_trance = 1249;
        public static final int blueviolet = 1250;
        public static final int bright_foreground_disabled_material_dark = 1251;
        public static final int bright_foreground_disabled_material_light = 1252;
        public static final int bright_foreground_inverse_material_dark = 1253;
        public static final int bright_foreground_inverse_material_light = 1254;
        public static final int bright_foreground_material_dark = 1255;
        public static final int bright_foreground_material_light = 1256;
        public static final int browser_actions_bg_grey = 1257;
        public static final int browser_actions_divider_color = 1258;
        public static final int browser_actions_text_color = 1259;
        public static final int browser_actions_title_color = 1260;
        public static final int button_material_dark = 1261;
        public static final int button_material_light = 1262;
        public static final int calendar_date_bg_black = 1263;
        public static final int calendar_date_text_black = 1264;
        public static final int calendar_date_text_gray = 1265;
        public static final int camera_bold_color = 1266;
        public static final int cardview_dark_background = 1267;
        public static final int cardview_light_background = 1268;
        public static final int cardview_shadow_end_color = 1269;
        public static final int cardview_shadow_start_color = 1270;
        public static final int chat_background_color = 1271;
        public static final int checkbox_themeable_attribute_color = 1272;
        public static final int colorAccent = 1273;
        public static final int colorAccentAlpha = 1274;
        public static final int colorClear = 1275;
        public static final int colorG = 1276;
        public static final int colorPlayerProgress = 1277;
        public static final int colorPlayerProgressBg = 1278;
        public static final int colorPlayerProgressSecond = 1279;
        /**
         * color.colorPrimary is 1280, attr.colorPrimary is 309 and AppCompatTheme_colorPrimary is
         * 6397. The same name carries three numbers, picked by the qualifying class.
         */
        public static final int colorPrimary = 1280;
        public static final int colorPrimaryDark = 1281;
        public static final int colorWhite = 1282;
        public static final int current_day = 1283;
        public static final int dark_transparent = 1284;
        public static final int design_bottom_navigation_shadow_color = 1285;
        public static final int design_box_stroke_color = 1286;
        public static final int design_dark_default_color_background = 1287;
        public static final int design_dark_default_color_error = 1288;
        public static final int design_dark_default_color_on_background = 1289;
        public static final int design_dark_default_color_on_error = 1290;
        public static final int design_dark_default_color_on_primary = 1291;
        public static final int design_dark_default_color_on_secondary = 1292;
        public static final int design_dark_default_color_on_surface = 1293;
        public static final int design_dark_default_color_primary = 1294;
        public static final int design_dark_default_color_primary_dark = 1295;
        public static final int design_dark_default_color_primary_variant = 1296;
        public static final int design_dark_default_color_secondary = 1297;
        public static final int design_dark_default_color_secondary_variant = 1298;
        public static final int design_dark_default_color_surface = 1299;
        public static final int design_default_color_background = 1300;
        public static final int design_default_color_error = 1301;
        public static final int design_default_color_on_background = 1302;
        public static final int design_default_color_on_error = 1303;
        public static final int design_default_color_on_primary = 1304;
        public static final int design_default_color_on_secondary = 1305;
        public static final int design_default_color_on_surface = 1306;
        public static final int design_default_color_primary = 1307;
        public static final int design_default_color_primary_dark = 1308;
        public static final int design_default_color_primary_variant = 1309;
        public static final int design_default_color_secondary = 1310;
        public static final int design_default_color_secondary_variant = 1311;
        public static final int design_default_color_surface = 1312;
        public static final int design_error = 1313;
        public static final int design_fab_shadow_end_color = 1314;
        public static final int design_fab_shadow_mid_color = 1315;
        public static final int design_fab_shadow_start_color = 1316;
        public static final int design_fab_stroke_end_inner_color = 1317;
        public static final int design_fab_stroke_end_outer_color = 1318;
        public static final int design_fab_stroke_top_inner_color = 1319;
        public static final int design_fab_stroke_top_outer_color = 1320;
        public static final int design_icon_tint = 1321;
        public static final int design_snackbar_background_color = 1322;
        public static final int dialog_bg = 1323;
        public static final int dim_foreground_disabled_material_dark = 1324;
        public static final int dim_foreground_disabled_material_light = 1325;
        public static final int dim_foreground_material_dark = 1326;
        public static final int dim_foreground_material_light = 1327;
        public static final int dimgray = 1328;
        public static final int divider_gray = 1329;
        public static final int divider_gray_lighter = 1330;
        public static final int edittext_line = 1331;
        public static final int enterprise_bg_coler = 1332;
        public static final int enterprise_bold_color = 1333;
        public static final int error_color_material_dark = 1334;
        public static final int error_color_material_light = 1335;
        public static final int foreground_material_dark = 1336;
        public static final int foreground_material_light = 1337;
        public static final int gray = 1338;
        public static final int gray_text = 1339;
        public static final int green = 1340;
        public static final int green_light = 1341;
        public static final int grey = 1342;
        public static final int grey21 = 1343;
        public static final int header_bg = 1344;
        public static final int highlighted_text_material_dark = 1345;
        public static final int highlighted_text_material_light = 1346;
        public static final int hotspot_normal = 1347;
        public static final int item_bg_normal = 1348;
        public static final int item_ranger_list = 1349;
        public static final int light_gray = 1350;
        public static final int light_transparent = 1351;
        public static final int listTextColor = 1352;
        public static final int login_bg = 1353;
        public static final int login_btn_color = 1354;
        public static final int main_bg = 1355;
        public static final int main_txt_black = 1356;
        public static final int main_txt_gray = 1357;
        public static final int material_blue_grey_800 = 1358;
        public static final int material_blue_grey_900 = 1359;
        public static final int material_blue_grey_950 = 1360;
        public static final int material_cursor_color = 1361;
        public static final int material_deep_teal_200 = 1362;
        public static final int material_deep_teal_500 = 1363;
        public static final int material_grey_100 = 1364;
        public static final int material_grey_300 = 1365;
        public static final int material_grey_50 = 1366;
        public static final int material_grey_600 = 1367;
        public static final int material_grey_800 = 1368;
        public static final int material_grey_850 = 1369;
        public static final int material_grey_900 = 1370;
        public static final int material_on_background_disabled = 1371;
        public static final int material_on_background_emphasis_high_type = 1372;
        public static final int material_on_background_emphasis_medium = 1373;
        public static final int material_on_primary_disabled = 1374;
        public static final int material_on_primary_emphasis_high_type = 1375;
        public static final int material_on_primary_emphasis_medium = 1376;
        public static final int material_on_surface_disabled = 1377;
        public static final int material_on_surface_emphasis_high_type = 1378;
        public static final int material_on_surface_emphasis_medium = 1379;
        public static final int material_on_surface_stroke = 1380;
        public static final int material_slider_active_tick_marks_color = 1381;
        public static final int material_slider_active_track_color = 1382;
        public static final int material_slider_halo_color = 1383;
        public static final int material_slider_inactive_tick_marks_color = 1384;
        public static final int material_slider_inactive_track_color = 1385;
        public static final int material_slider_thumb_color = 1386;
        public static final int material_timepicker_button_background = 1387;
        public static final int material_timepicker_button_stroke = 1388;
        public static final int material_timepicker_clock_text_color = 1389;
        public static final int material_timepicker_clockface = 1390;
        public static final int material_timepicker_modebutton_tint = 1391;
        public static final int menu_split = 1392;
        public static final int mtrl_bottom_nav_colored_item_tint = 1393;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1394;
        public static final int mtrl_bottom_nav_item_tint = 1395;
        public static final int mtrl_bottom_nav_ripple_color = 1396;
        public static final int mtrl_btn_bg_color_selector = 1397;
        public static final int mtrl_btn_ripple_color = 1398;
        public static final int mtrl_btn_stroke_color_selector = 1399;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1400;
        public static final int mtrl_btn_text_btn_ripple_color = 1401;
        public static final int mtrl_btn_text_color_disabled = 1402;
        public static final int mtrl_btn_text_color_selector = 1403;
        public static final int mtrl_btn_transparent_bg_color = 1404;
        public static final int mtrl_calendar_item_stroke_color = 1405;
        public static final int mtrl_calendar_selected_range = 1406;
        public static final int mtrl_card_view_foreground = 1407;
        public static final int mtrl_card_view_ripple = 1408;
        public static final int mtrl_chip_background_color = 1409;
        public static final int mtrl_chip_close_icon_tint = 1410;
        public static final int mtrl_chip_surface_color = 1411;
        public static final int mtrl_chip_text_color = 1412;
        public static final int mtrl_choice_chip_background_color = 1413;
        public static final int mtrl_choice_chip_ripple_color = 1414;
        public static final int mtrl_choice_chip_text_color = 1415;
        public static final int mtrl_error = 1416;
        public static final int mtrl_fab_bg_color_selector = 1417;
        public static final int mtrl_fab_icon_text_color_selector = 1418;
        public static final int mtrl_fab_ripple_color = 1419;
        public static final int mtrl_filled_background_color = 1420;
        public static final int mtrl_filled_icon_tint = 1421;
        public static final int mtrl_filled_stroke_color = 1422;
        public static final int mtrl_indicator_text_color = 1423;
        public static final int mtrl_navigation_item_background_color = 1424;
        public static final int mtrl_navigation_item_icon_tint = 1425;
        public static final int mtrl_navigation_item_text_color = 1426;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1427;
        public static final int mtrl_on_surface_ripple_color = 1428;
        public static final int mtrl_outlined_icon_tint = 1429;
        public static final int mtrl_outlined_stroke_color = 1430;
        public static final int mtrl_popupmenu_overlay_color = 1431;
        public static final int mtrl_scrim_color = 1432;
        public static final int mtrl_tabs_colored_ripple_color = 1433;
        public static final int mtrl_tabs_icon_color_selector = 1434;
        public static final int mtrl_tabs_icon_color_selector_colored = 1435;
        public static final int mtrl_tabs_legacy_text_color_selector = 1436;
        public static final int mtrl_tabs_ripple_color = 1437;
        public static final int mtrl_text_btn_text_color_selector = 1438;
        public static final int mtrl_textinput_default_box_stroke_color = 1439;
        public static final int mtrl_textinput_disabled_color = 1440;
        public static final int mtrl_textinput_filled_box_default_background_color = 1441;
        public static final int mtrl_textinput_focused_box_stroke_color = 1442;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1443;
        public static final int no_back = 1444;
        public static final int no_feed = 1445;
        public static final int notification_action_color_filter = 1446;
        public static final int notification_icon_bg_color = 1447;
        public static final int notification_material_background_media_default_color = 1448;
        public static final int pickerview_bgColor_default = 1449;
        public static final int pickerview_bgColor_overlay = 1450;
        public static final int pickerview_bg_topbar = 1451;
        public static final int pickerview_timebtn_nor = 1452;
        public static final int pickerview_timebtn_pre = 1453;
        public static final int pickerview_topbar_title = 1454;
        public static final int pickerview_wheelview_textcolor_center = 1455;
        public static final int pickerview_wheelview_textcolor_divider = 1456;
        public static final int pickerview_wheelview_textcolor_out = 1457;
        public static final int press = 1458;
        public static final int primary_dark_material_dark = 1459;
        public static final int primary_dark_material_light = 1460;
        public static final int primary_material_dark = 1461;
        public static final int primary_material_light = 1462;
        public static final int primary_text_default_material_dark = 1463;
        public static final int primary_text_default_material_light = 1464;
        public static final int primary_text_disabled_material_dark = 1465;
        public static final int primary_text_disabled_material_light = 1466;
        public static final int progress = 1467;
        public static final int radiobutton_themeable_attribute_color = 1468;
        public static final int red = 1469;
        public static final int red_dark = 1470;
        public static final int red_light = 1471;
        public static final int ripple_material_dark = 1472;
        public static final int ripple_material_light = 1473;
        public static final int secondary_text_default_material_dark = 1474;
        public static final int secondary_text_default_material_light = 1475;
        public static final int secondary_text_disabled_material_dark = 1476;
        public static final int secondary_text_disabled_material_light = 1477;
        public static final int select_color = 1478;
        public static final int shimmer_color = 1479;
        public static final int status_bar_deep_bg = 1480;
        public static final int strokeColor = 1481;
        public static final int switch_thumb_disabled_material_dark = 1482;
        public static final int switch_thumb_disabled_material_light = 1483;
        public static final int switch_thumb_material_dark = 1484;
        public static final int switch_thumb_material_light = 1485;
        public static final int switch_thumb_normal_material_dark = 1486;
        public static final int switch_thumb_normal_material_light = 1487;
        public static final int table_bg = 1488;
        public static final int test_mtrl_calendar_day = 1489;
        public static final int test_mtrl_calendar_day_selected = 1490;
        public static final int text_color = 1491;
        public static final int text_gray = 1492;
        public static final int title = 1493;
        public static final int title_line = 1494;
        public static final int title_text_color = 1495;
        public static final int toolbar_bg = 1496;
        public static final int toolbar_bottom = 1497;
        public static final int toolbar_top_line = 1498;
        public static final int tooltip_background_dark = 1499;
        public static final int tooltip_background_light = 1500;
        public static final int top_blue_light = 1501;
        public static final int track_gray = 1502;
        public static final int track_green = 1503;
        public static final int track_text = 1504;
        public static final int translucence = 1505;
        public static final int transparent = 1506;
        public static final int tv_line = 1507;
        public static final int white = 1508;
        public static final int white_bg = 1509;
        public static final int white_half = 1510;
        public static final int yellow = 1511;
        /**
         * yellow_light closes the class at 1512, and 1512 − 1209 + 1 = 304 matches the entry
         * count.
         */
        public static final int yellow_light = 1512;
    }

    /**
     * Holds 116 constants numbered 1850 to 1965 in listing order. The range lies above color's
     * 1512 and below plurals' 5005.
     */
    public static final class dimen {
        public static final int mtrl_progress_circular_size_extra_small = 1850;
        public static final int mtrl_progress_circular_size_medium = 1851;
        public static final int mtrl_progress_circular_size_small = 1852;
        public static final int mtrl_progress_circular_track_thickness_extra_small = 1853;
        public static final int mtrl_progress_circular_track_thickness_medium = 1854;
        public static final int mtrl_progress_circular_track_thickness_small = 1855;
        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 1856;
        public static final int mtrl_progress_track_thickness = 1857;
        public static final int mtrl_shape_corner_size_large_component = 1858;
        public static final int mtrl_shape_corner_size_medium_component = 1859;
        public static final int mtrl_shape_corner_size_small_component = 1860;
        public static final int mtrl_slider_halo_radius = 1861;
        public static final int mtrl_slider_label_padding = 1862;
        public static final int mtrl_slider_label_radius = 1863;
        public static final int mtrl_slider_label_square_side = 1864;
        public static final int mtrl_slider_thumb_elevation = 1865;
        public static final int mtrl_slider_thumb_radius = 1866;
        public static final int mtrl_slider_track_height = 1867;
        public static final int mtrl_slider_track_side_padding = 1868;
        public static final int mtrl_slider_track_top = 1869;
        public static final int mtrl_slider_widget_height = 1870;
        public static final int mtrl_snackbar_action_text_color_alpha = 1871;
        public static final int mtrl_snackbar_background_corner_radius = 1872;
        public static final int mtrl_snackbar_background_overlay_color_alpha = 1873;
        public static final int mtrl_snackbar_margin = 1874;
        public static final int mtrl_snackbar_message_margin_horizontal = 1875;
        public static final int mtrl_snackbar_padding_horizontal = 1876;
        public static final int mtrl_switch_thumb_elevation = 1877;
        public static final int mtrl_textinput_box_corner_radius_medium = 1878;
        public static final int mtrl_textinput_box_corner_radius_small = 1879;
        public static final int mtrl_textinput_box_label_cutout_padding = 1880;
        public static final int mtrl_textinput_box_stroke_width_default = 1881;
        public static final int mtrl_textinput_box_stroke_width_focused = 1882;
        public static final int mtrl_textinput_counter_margin_start = 1883;
        public static final int mtrl_textinput_end_icon_margin_start = 1884;
        public static final int mtrl_textinput_outline_box_expanded_padding = 1885;
        public static final int mtrl_textinput_start_icon_margin_end = 1886;
        public static final int mtrl_toolbar_default_height = 1887;
        public static final int mtrl_tooltip_arrowSize = 1888;
        public static final int mtrl_tooltip_cornerSize = 1889;
        public static final int mtrl_tooltip_minHeight = 1890;
        public static final int mtrl_tooltip_minWidth = 1891;
        public static final int mtrl_tooltip_padding = 1892;
        public static final int mtrl_transition_shared_axis_slide_distance = 1893;
        public static final int notification_action_icon_size = 1894;
        public static final int notification_action_text_size = 1895;
        public static final int notification_big_circle_margin = 1896;
        public static final int notification_content_margin_start = 1897;
        public static final int notification_large_icon_height = 1898;
        public static final int notification_large_icon_width = 1899;
        public static final int notification_main_column_padding_top = 1900;
        public static final int notification_media_narrow_margin = 1901;
        public static final int notification_right_icon_size = 1902;
        public static final int notification_right_side_padding_top = 1903;
        public static final int notification_small_icon_background_padding = 1904;
        public static final int notification_small_icon_size_as_large = 1905;
        public static final int notification_subtext_size = 1906;
        public static final int notification_top_pad = 1907;
        public static final int notification_top_pad_large_text = 1908;
        public static final int one_and_a_half_grid_unit = 1909;
        public static final int pickerview_textsize = 1910;
        public static final int pickerview_topbar_btn_textsize = 1911;
        public static final int pickerview_topbar_height = 1912;
        public static final int pickerview_topbar_padding = 1913;
        public static final int pickerview_topbar_title_textsize = 1914;
        public static final int small_image_size = 1915;
        /**
         * sp_12, sp_14 and sp_16 are 1916, 1917 and 1918. The values are consecutive whatever
         * digits the names carry, so nothing about a size can be computed from the constant.
         */
        public static final int sp_12 = 1916;
        public static final int sp_14 = 1917;
        public static final int sp_16 = 1918;
        public static final int subtitle_corner_radius = 1919;
        public static final int subtitle_outline_width = 1920;
        public static final int subtitle_shadow_offset = 1921;
        public static final int subtitle_shadow_radius = 1922;
        public static final int table_item1_width = 1923;
        public static final int test_mtrl_calendar_day_cornerSize = 1924;
        /**
         * textsize_11dp through textsize_18dp take 1925 to 1930, again one per line; the name's
         * digits never appear in the value.
         */
        public static final int textsize_11dp = 1925;
        public static final int textsize_12dp = 1926;
        public static final int textsize_14dp = 1927;
        public static final int textsize_15dp = 1928;
        public static final int textsize_16dp = 1929;
        public static final int textsize_18dp = 1930;
        public static final int three_grid_unit = 1931;
        public static final int tooltip_corner_radius = 1932;
        public static final int tooltip_horizontal_padding = 1933;
        public static final int tooltip_margin = 1934;
        public static final int tooltip_precise_anchor_extra_offset = 1935;
        public static final int tooltip_precise_anchor_threshold = 1936;
        public static final int tooltip_vertical_padding = 1937;
        public static final int tooltip_y_offset_non_touch = 1938;
        public static final int tooltip_y_offset_touch = 1939;
        public static final int umcsdk_btn_height = 1940;
        public static final int umcsdk_capaids_margin = 1941;
        public static final int umcsdk_dimen_eight = 1942;
        public static final int umcsdk_dimen_fifteen = 1943;
        public static final int umcsdk_dimen_ten = 1944;
        public static final int umcsdk_dimen_twenty = 1945;
        public static final int umcsdk_font_eighteen = 1946;
        public static final int umcsdk_font_eleven = 1947;
        public static final int umcsdk_font_fourteen = 1948;
        public static final int umcsdk_font_seventeen = 1949;
        public static final int umcsdk_font_sixteen = 1950;
        public static final int umcsdk_font_ten = 1951;
        public static final int umcsdk_font_thirteen = 1952;
        public static final int umcsdk_font_twenteen = 1953;
        public static final int umcsdk_loginbtn_left = 1954;
        public static final int umcsdk_loginbtn_margin = 1955;
        public static final int umcsdk_min_width = 1956;
        public static final int umcsdk_mobilelogo_margin = 1957;
        public static final int umcsdk_padding_account = 1958;
        public static final int umcsdk_padding_container = 1959;
        public static final int umcsdk_server_checkbox_size = 1960;
        public static final int umcsdk_server_clause_margin = 1961;
        public static final int umcsdk_smscode_login_margin = 1962;
        public static final int umcsdk_smscode_margin = 1963;
        public static final int umcsdk_title_height = 1964;
        /**
         * umcsdk_version_margin ends the dimen class at 1965, and 1965 − 1850 + 1 = 116 matches
         * the entry count.
         */
        public static final int umcsdk_version_margin = 1965;
    }

	/**
	 * Holds 500 constants from 74 to 573, the lowest values in the file, one per line in listing
	 * order. An attr value minus 74 therefore gives its position. Since 74 is the smallest value
	 * declared anywhere here, no constant in this file is zero or negative.
	 */
	public static final class attr {
		/**
		 * attr.action is 74, while the styleable entry for the same attribute name,
		 * ActivityNavigator_action, is 6268.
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
		 * attr.background is 136, whereas ActionBar_background is 6228 and ActionMode_background
		 * is 6259 in styleable.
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
		 * background_view (148) comes right after backgroundTintMode (147) in both listing and
		 * value; the underscore form is a different constant, not a variant of background.
		 */
		public static final int background_view=148;
		public static final int badgeGravity=149;
		public static final int badgeStyle=150;
		public static final int badgeTextColor=151;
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
		/**
		 * The nine ci_ entries take 264 to 272 in listing order, mirroring BaseCircleIndicator's
		 * 6500 to 6508 in styleable.
		 */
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
		/**
		 * This constant is named color (295), and the class R2 also has a nested class named
		 * color. R2.attr.color is an int, while R2.color is a class whose members must be named,
		 * so the two never collide.
		 */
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
		 * The thirteen fgv entries take 471 to 483 in listing order.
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
		 * The nineteen flow_ entries take 486 to 504 in listing order.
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
		 * attr.font_path is 517 and string.font_path is 5220. This is another name declared in two
		 * nested classes with different values.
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
		/**
		 * attr.height is 528, while ActionBar_height is 6241 and ActionMode_height is 6262 in
		 * styleable.
		 */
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
		 * 573 is the last attr value. The same attribute name in styleable,
		 * BottomNavigationView_itemHorizontalTranslationEnabled, is 6535.
		 */
		public static final int itemHorizontalTranslationEnabled=573;
	}
	/**
	 * Holds four constants, 1205 to 1208, one per line. The range ends directly below color's
	 * first value, 1209.
	 */
	public static final class bool {
		public static final int abc_action_bar_embed_tabs=1205;
		public static final int abc_allow_stacked_button_bar=1206;
		public static final int abc_config_actionMenuItemAllCaps=1207;
		/**
		 * 1208 is the last bool value, and 1208 − 1205 + 1 = 4 matches the four names listed.
		 */
		public static final int mtrl_btn_textappearance_all_caps=1208;
	}
}
