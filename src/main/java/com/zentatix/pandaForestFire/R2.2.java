package com.zentatix.pandaForestFire;

/**
 * Holds only compile-time int constants and no other members. Each field is a constant expression,
 * so javac copies its value into every class that reads it. After any value here changes, every
 * class that uses it must be recompiled, or it keeps the old number.
 */
public final class R2 {

	/**
	 * Each field maps one style name to an int. The name itself is an identifier, so dots in a
	 * style name become underscores. For example, a name like Base.Widget.AppCompat.SearchView
	 * appears as Base_Widget_AppCompat_SearchView. Every value shown in this class is distinct.
	 * Two fields with the same value would become indistinguishable once inlined, and two equal
	 * case labels in one switch do not compile.
	 */
	public static final class style {
		/**
		 * The values from here through TextAppearance_Widget_AppCompat_Toolbar_Title run without a
		 * gap, one per line. They go from 0x1619 (5657) to 0x16e3 (5859), which is 203 values in
		 * declaration order. Adding or removing a name in this run would shift every later value
		 * unless the numbers are reassigned by hand.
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
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x16e3;
		/**
		 * This field breaks the otherwise ascending order. It is declared before the ThemeOverlay_
		 * fields but holds 0x1762, one above ThemeOverlay_MaterialComponents_Toolbar_Surface
		 * (0x1761), the largest value in that block. Declaration order here follows the names, not
		 * the values. Code must not assume a later field has a larger number.
		 */
		public static final int ThemeOverlayColorAccentRed=0x1762;
		/**
		 * The ThemeOverlay_ fields from here to ThemeOverlay_MaterialComponents_Toolbar_Surface
		 * run from 0x1731 to 0x1761, which is 49 consecutive values. Every one of them is larger
		 * than every Theme_ value below, even though the Theme_ fields are declared after them. A
		 * range check such as "value between Theme_AppCompat and Theme_MaterialComponents" does
		 * not include these overlays.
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
		 * The Theme_ fields from here to the end run from 0x16e4 to 0x1700, which is 29 values.
		 * They start right after the TextAppearance_ run, which ends at 0x16e3, and sit below the
		 * ThemeOverlay_ block in value.
		 */
		public static final int Theme_AppCompat=0x16e4;
		public static final int Theme_AppCompat_CompactMenu=0x16e5;
		public static final int Theme_AppCompat_DayNight=0x16e6;
		public static final int Theme_AppCompat_DayNight_DarkActionBar=0x16e7;
		public static final int Theme_AppCompat_DayNight_Dialog=0x16e8;
		/**
		 * Within each DialogWhenLarge group, declaration order and numeric order differ. This
		 * field is declared before Dialog_Alert (0x16e9) and Dialog_MinWidth (0x16ea), yet its
		 * value 0x16eb is above both. The numbers follow an order where the underscore in Dialog_
		 * sorts before the letter W. Looking up neighbours by line position gives the wrong style.
		 */
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x16eb;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x16e9;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x16ea;
		public static final int Theme_AppCompat_DayNight_NoActionBar=0x16ec;
		public static final int Theme_AppCompat_Dialog=0x16ed;
		/**
		 * This is the same ordering as the DayNight group above. Here 0x16f0 follows Dialog_Alert
		 * (0x16ee) and Dialog_MinWidth (0x16ef) in value, although it is declared ahead of them.
		 */
		public static final int Theme_AppCompat_DialogWhenLarge=0x16f0;
		public static final int Theme_AppCompat_Dialog_Alert=0x16ee;
		public static final int Theme_AppCompat_Dialog_MinWidth=0x16ef;
		public static final int Theme_AppCompat_Empty=0x16f1;
		public static final int Theme_AppCompat_Light=0x16f2;
		public static final int Theme_AppCompat_Light_DarkActionBar=0x16f3;
		public static final int Theme_AppCompat_Light_Dialog=0x16f4;
		/**
		 * This is the same ordering again for the Light group. 0x16f7 sits above
		 * Light_Dialog_Alert (0x16f5) and Light_Dialog_MinWidth (0x16f6), so Light_NoActionBar
		 * continues at 0x16f8 rather than at 0x16f7.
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
		 * This is the highest Theme_ value, 0x1700 (5888). The next value in use, 0x1731 on
		 * ThemeOverlay_AppCompat, is 49 higher. Any new Theme_ entry given the next free number
		 * after this one would not collide with the overlays.
		 */
		public static final int Theme_MaterialComponents=0x1700;
	}

}
