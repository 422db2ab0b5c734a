package com.zentatix.pandaForestFire;

/**
 * Holds only compile-time int constants with literal values. Java copies such values into every
 * class that reads them, so changing a number here has no effect on other classes until they are
 * recompiled too.
 */
public final class R2 {
    /**
     * Because every field here is a constant, it can be used as an annotation argument or as a
     * case label in a switch. All 327 values from 6222 to 6548 appear exactly once, so no two case
     * labels built from this class can clash.
     */
    public static final class styleable {
        /**
         * Each group of fields shares a name prefix and takes one unbroken run of values.
         * AVLoadingIndicatorView has six fields and takes 6222 through 6227, so the next group
         * starts at 6228.
         */
        public static final int AVLoadingIndicatorView_indicatorColor=6222;
        public static final int AVLoadingIndicatorView_indicatorName=6223;
        public static final int AVLoadingIndicatorView_maxHeight=6224;
        public static final int AVLoadingIndicatorView_maxWidth=6225;
        public static final int AVLoadingIndicatorView_minHeight=6226;
        public static final int AVLoadingIndicatorView_minWidth=6227;
        /**
         * ActionBar continues directly after the previous group. Its first value is 6228, one past
         * 6227. Inserting a field into an earlier group would shift every later value unless the
         * numbers are reassigned.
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
        /**
         * A constant belongs to its prefix, not to the attribute name after it. The elevation
         * fields have four different values: 6240 for ActionBar, 6295 for AppBarLayout, 6522 for
         * BottomAppBar and 6533 for BottomNavigationView. Replacing one prefix with another in a
         * lookup would select a different value.
         */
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
         * ActionBarLayout is a separate group from ActionBar, even though the name starts the same
         * way. Its single field takes 6257, right after ActionBar_titleTextStyle at 6256.
         */
        public static final int ActionBarLayout_android_layout_gravity=6257;
        public static final int ActionMenuItemView_android_minWidth=6258;
        public static final int ActionMode_background=6259;
        public static final int ActionMode_backgroundSplit=6260;
        public static final int ActionMode_closeItemLayout=6261;
        public static final int ActionMode_height=6262;
        public static final int ActionMode_subtitleTextStyle=6263;
        public static final int ActionMode_titleTextStyle=6264;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable=6265;
        public static final int ActivityChooserView_initialActivityCount=6266;
        /**
         * Fields are listed in name order, but the values are not. ActivityNavigator_android_name
         * is 6267, one below ActivityNavigator_action at 6268, although it is declared after it.
         * Reading values off the declaration order gives the wrong number.
         */
        public static final int ActivityNavigator_action=6268;
        /**
         * This is the lowest value in the ActivityNavigator run of 6267 to 6271. The android_
         * field sits ahead of the group's other fields in value order.
         */
        public static final int ActivityNavigator_android_name=6267;
        public static final int ActivityNavigator_data=6269;
        public static final int ActivityNavigator_dataPattern=6270;
        public static final int ActivityNavigator_targetPackage=6271;
        public static final int AlertDialog_android_layout=6272;
        public static final int AlertDialog_buttonIconDimen=6273;
        public static final int AlertDialog_buttonPanelSideLayout=6274;
        public static final int AlertDialog_listItemLayout=6275;
        public static final int AlertDialog_listLayout=6276;
        public static final int AlertDialog_multiChoiceItemLayout=6277;
        public static final int AlertDialog_showTitle=6278;
        public static final int AlertDialog_singleChoiceItemLayout=6279;
        /**
         * In this group the value order differs widely from the name order. By value it runs
         * dither 6280, visible 6281, variablePadding 6282, constantSize 6283, enterFadeDuration
         * 6284 and exitFadeDuration 6285. Sorting these fields must not be taken as renumbering
         * them.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize=6283;
        public static final int AnimatedStateListDrawableCompat_android_dither=6280;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration=6284;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration=6285;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding=6282;
        public static final int AnimatedStateListDrawableCompat_android_visible=6281;
        /**
         * The android_id field is 6286 and comes before android_drawable at 6287 by value,
         * although it is declared after it.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable=6287;
        public static final int AnimatedStateListDrawableItem_android_id=6286;
        /**
         * The four fields of this group span 6288 to 6291. In value order they run drawable, toId,
         * fromId, reversible.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable=6288;
        public static final int AnimatedStateListDrawableTransition_android_fromId=6290;
        public static final int AnimatedStateListDrawableTransition_android_reversible=6291;
        public static final int AnimatedStateListDrawableTransition_android_toId=6289;
        /**
         * The android_ fields take the low end of the group, 6292 to 6294, before elevation at
         * 6295. Among them, touchscreenBlocksFocus at 6293 comes before keyboardNavigationCluster
         * at 6294.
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
         * AppBarLayoutStates is its own group, from 6300 to 6303. It shares the AppBarLayout
         * prefix but not its values.
         */
        public static final int AppBarLayoutStates_state_collapsed=6300;
        public static final int AppBarLayoutStates_state_collapsible=6301;
        public static final int AppBarLayoutStates_state_liftable=6302;
        public static final int AppBarLayoutStates_state_lifted=6303;
        /**
         * AppBarLayout_Layout is a third group under the same leading name, with values 6304 and
         * 6305. It follows the states group with no gap.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags=6304;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator=6305;
        public static final int AppCompatImageView_android_src=6306;
        public static final int AppCompatImageView_srcCompat=6307;
        public static final int AppCompatImageView_tint=6308;
        public static final int AppCompatImageView_tintMode=6309;
        public static final int AppCompatSeekBar_android_thumb=6310;
        public static final int AppCompatSeekBar_tickMark=6311;
        public static final int AppCompatSeekBar_tickMarkTint=6312;
        public static final int AppCompatSeekBar_tickMarkTintMode=6313;
        /**
         * The seven android_ fields of this group span 6314 to 6320. By value the order is
         * textAppearance, drawableTop, drawableBottom, drawableLeft, drawableRight, drawableStart,
         * drawableEnd.
         */
        public static final int AppCompatTextHelper_android_drawableBottom=6316;
        public static final int AppCompatTextHelper_android_drawableEnd=6320;
        public static final int AppCompatTextHelper_android_drawableLeft=6317;
        public static final int AppCompatTextHelper_android_drawableRight=6318;
        public static final int AppCompatTextHelper_android_drawableStart=6319;
        public static final int AppCompatTextHelper_android_drawableTop=6315;
        public static final int AppCompatTextHelper_android_textAppearance=6314;
        /**
         * The same attribute name has a different value in each group. Here textAppearance is
         * 6321, while in AppCompatTextHelper it is 6314.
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
         * This field is declared first in the group but is not its lowest value. The two android_
         * fields further down hold 6342 and 6343, so this group starts at 6342 and
         * actionBarDivider comes third at 6344.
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
         * With android_windowIsFloating at 6342, this field is 6343. The two android_ fields
         * together fill the gap between 6341, at the end of AppCompatTextView, and 6344.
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
         * This is the last value of AppCompatTheme. The group spans 6342 to 6466, which is 125
         * fields in one unbroken run.
         */
        public static final int AppCompatTheme_windowNoTitle=6466;
        /**
         * Badge_backgroundColor is 6467, one past the end of AppCompatTheme at 6466. It has no
         * link to AppCompatTheme fields with similar names.
         */
        public static final int Badge_backgroundColor=6467;
        public static final int Badge_badgeGravity=6468;
        public static final int Badge_badgeTextColor=6469;
        public static final int Badge_horizontalOffset=6470;
        public static final int Badge_maxCharacterCount=6471;
        public static final int Badge_number=6472;
        public static final int Badge_verticalOffset=6473;
        /**
         * The srl-prefixed names here are separate fields from similarly named ones in other
         * groups. BezierRadarHeader_srlPrimaryColor, for example, is 6520.
         */
        public static final int BallPulseFooter_srlAnimatingColor=6474;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle=6475;
        public static final int BallPulseFooter_srlIndicatorColor=6476;
        public static final int BallPulseFooter_srlNormalColor=6477;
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
        public static final int BaseCircleIndicator_ci_animator=6500;
        public static final int BaseCircleIndicator_ci_animator_reverse=6501;
        public static final int BaseCircleIndicator_ci_drawable=6502;
        public static final int BaseCircleIndicator_ci_drawable_unselected=6503;
        public static final int BaseCircleIndicator_ci_gravity=6504;
        public static final int BaseCircleIndicator_ci_height=6505;
        public static final int BaseCircleIndicator_ci_margin=6506;
        public static final int BaseCircleIndicator_ci_orientation=6507;
        public static final int BaseCircleIndicator_ci_width=6508;
        public static final int BaseProgressIndicator_android_indeterminate=6509;
        public static final int BaseProgressIndicator_hideAnimationBehavior=6510;
        /**
         * This has the same attribute name as AVLoadingIndicatorView_indicatorColor but a
         * different value: 6511 instead of 6222.
         */
        public static final int BaseProgressIndicator_indicatorColor=6511;
        public static final int BaseProgressIndicator_minHideDelay=6512;
        public static final int BaseProgressIndicator_showAnimationBehavior=6513;
        public static final int BaseProgressIndicator_showDelay=6514;
        public static final int BaseProgressIndicator_trackColor=6515;
        public static final int BaseProgressIndicator_trackCornerRadius=6516;
        public static final int BaseProgressIndicator_trackThickness=6517;
        public static final int BezierRadarHeader_srlAccentColor=6518;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag=6519;
        public static final int BezierRadarHeader_srlPrimaryColor=6520;
        /**
         * backgroundTint has a different value in each group: 6521 here, 6532 for
         * BottomNavigationView and 6545 for BottomSheetBehavior_Layout.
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
         * BottomSheetBehavior_Layout starts at 6544, one past BottomNavigationView_menu at 6543.
         * Its android_ field takes the lowest slot, as in the other groups.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation=6544;
        public static final int BottomSheetBehavior_Layout_backgroundTint=6545;
        public static final int BottomSheetBehavior_Layout_behavior_draggable=6546;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset=6547;
        /**
         * 6548 is the highest value in the class. Any new field outside the existing runs has to
         * start above it to keep every value unique.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents=6548;
    }
}
