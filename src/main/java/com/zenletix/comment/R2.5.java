package com.zenletix.comment;

/**
 * Holds only static final int fields, so each value is a compile-time constant. The compiler
 * copies these values into every class that reads them. After any value here changes, every class
 * that uses one must be recompiled, or it will keep the old number.
 */
public final class R2 {

  /**
   * The field names are style names written with underscores between the parts, for example
   * Base_Widget_AppCompat_Spinner_Underlined. They are sorted by name, and the values go up by
   * exactly one from each field to the next.
   */
  public static final class style {
    /**
     * This is the lowest value in the class, 0x4b6e (19310). The highest is 0x4cb7 on the last
     * field, so 0x4cb7 - 0x4b6e + 1 = 330 fields in all, one per value with no gaps.
     */
    public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x4b6e;
    public static final int Base_Widget_AppCompat_Spinner=0x4b6f;
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x4b70;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x4b71;
    public static final int Base_Widget_AppCompat_Toolbar=0x4b72;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x4b73;
    public static final int Base_Widget_Design_AppBarLayout=0x4b74;
    public static final int Base_Widget_Design_TabLayout=0x4b75;
    public static final int Base_Widget_MaterialComponents_Chip=0x4b76;
    public static final int Base_Widget_MaterialComponents_TextInputEditText=0x4b77;
    public static final int Base_Widget_MaterialComponents_TextInputLayout=0x4b78;
    public static final int BottomPopAnim=0x4b79;
    public static final int BulletCheckboxTheme=0x4b7a;
    public static final int CardView=0x4b7b;
    public static final int CardView_Dark=0x4b7c;
    public static final int CardView_Light=0x4b7d;
    public static final int CheckCustomPopWindowStyle=0x4b7e;
    public static final int CheckStyle=0x4b7f;
    public static final int CommonButton=0x4b80;
    public static final int CommonButton_Large=0x4b81;
    public static final int CommonButton_Medium=0x4b82;
    public static final int CommonButton_Small=0x4b83;
    public static final int CommunityAppTheme=0x4b84;
    public static final int Community_popu_anim=0x4b85;
    public static final int CustomDialogStyle=0x4b86;
    public static final int CustomLiveCheckboxTheme=0x4b87;
    public static final int CustomProgress=0x4b88;
    public static final int CustomTabTextAppearance=0x4b89;
    public static final int CustomTrendsTabTextAppearance=0x4b8a;
    public static final int DefaultAnimation=0x4b8b;
    public static final int DetailsListView=0x4b8c;
    public static final int DialogAnimation=0x4b8d;
    public static final int DialogXuanKe=0x4b8e;
    public static final int DividerList=0x4b8f;
    public static final int DividerWidth=0x4b90;
    public static final int DownLoadAppBaseTheme=0x4b91;
    public static final int DownLoadAppTheme=0x4b92;
    public static final int DownloadingProgress=0x4b93;
    public static final int DownloadingProgress_Ondark=0x4b94;
    public static final int GrayButton=0x4b95;
    public static final int GrayButton_Small=0x4b96;
    public static final int HeadScale=0x4b97;
    public static final int IMAppBaseTheme=0x4b98;
    public static final int IMDialogStyle=0x4b99;
    public static final int JustMomentAppTheme=0x4b9a;
    public static final int LJLivePullTheme=0x4b9b;
    public static final int LeftBottomPopAnim=0x4b9c;
    public static final int LeftTopPopAnim=0x4b9d;
    public static final int LiveCustomAppTheme=0x4b9e;
    public static final int LiveLoadingView=0x4b9f;
    public static final int LiveNoActionBarTheme=0x4ba0;
    public static final int LivePullCheckTheme=0x4ba1;
    public static final int LotteryNameText=0x4ba2;
    public static final int MD_ActionButton=0x4ba3;
    public static final int MD_ActionButtonStacked=0x4ba4;
    public static final int MD_ActionButton_Text=0x4ba5;
    public static final int MD_Dark=0x4ba6;
    public static final int MD_Light=0x4ba7;
    public static final int MD_WindowAnimation=0x4ba8;
    public static final int MMChatListView=0x4ba9;
    public static final int MyAlertDialog=0x4baa;
    public static final int MyAlertStyle=0x4bab;
    public static final int MyCommentActivityTransitionAnimation=0x4bac;
    public static final int MyDialogStyle=0x4bad;
    public static final int MyDialogStyleBottom=0x4bae;
    public static final int MyDialogStyleTop=0x4baf;
    public static final int MyZoomSdkActionBar=0x4bb0;
    public static final int OfflinePopupWindow=0x4bb1;
    public static final int OverflowMenuStyle=0x4bb2;
    public static final int Platform_AppCompat=0x4bb3;
    public static final int Platform_AppCompat_Light=0x4bb4;
    public static final int Platform_MaterialComponents=0x4bb5;
    public static final int Platform_MaterialComponents_Dialog=0x4bb6;
    public static final int Platform_MaterialComponents_Light=0x4bb7;
    public static final int Platform_MaterialComponents_Light_Dialog=0x4bb8;
    public static final int Platform_ThemeOverlay_AppCompat=0x4bb9;
    public static final int Platform_ThemeOverlay_AppCompat_Dark=0x4bba;
    public static final int Platform_ThemeOverlay_AppCompat_Light=0x4bbb;
    public static final int Platform_V11_AppCompat=0x4bbc;
    public static final int Platform_V11_AppCompat_Light=0x4bbd;
    public static final int Platform_V14_AppCompat=0x4bbe;
    public static final int Platform_V14_AppCompat_Light=0x4bbf;
    public static final int Platform_V21_AppCompat=0x4bc0;
    public static final int Platform_V21_AppCompat_Light=0x4bc1;
    public static final int Platform_V25_AppCompat=0x4bc2;
    public static final int Platform_V25_AppCompat_Light=0x4bc3;
    public static final int Platform_Widget_AppCompat_Spinner=0x4bc4;
    public static final int PollButton=0x4bc5;
    public static final int PollButton_Next=0x4bc6;
    public static final int PollButton_Prev=0x4bc7;
    public static final int PollingPercentBar=0x4bc8;
    public static final int PopDownWindow=0x4bc9;
    public static final int PopWindowAnimation=0x4bca;
    public static final int PopWindowStyle=0x4bcb;
    public static final int RightBottomPopAnim=0x4bcc;
    public static final int RightPopAnim=0x4bcd;
    public static final int RightTop2PopAnim=0x4bce;
    public static final int RightTopPopAnim=0x4bcf;
    public static final int RiseAnimation=0x4bd0;
    public static final int RoundButton=0x4bd1;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x4bd2;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x4bd3;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=0x4bd4;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x4bd5;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x4bd6;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x4bd7;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x4bd8;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x4bd9;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x4bda;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x4bdb;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x4bdc;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x4bdd;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x4bde;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x4bdf;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x4be0;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x4be1;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x4be2;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x4be3;
    public static final int Share_Animation=0x4be4;
    public static final int StyleCollectItem=0x4be5;
    public static final int TabLayoutTextStyle=0x4be6;
    public static final int TextAppearance_AppCompat=0x4be7;
    public static final int TextAppearance_AppCompat_Body1=0x4be8;
    public static final int TextAppearance_AppCompat_Body2=0x4be9;
    public static final int TextAppearance_AppCompat_Button=0x4bea;
    public static final int TextAppearance_AppCompat_Caption=0x4beb;
    public static final int TextAppearance_AppCompat_Display1=0x4bec;
    public static final int TextAppearance_AppCompat_Display2=0x4bed;
    public static final int TextAppearance_AppCompat_Display3=0x4bee;
    public static final int TextAppearance_AppCompat_Display4=0x4bef;
    public static final int TextAppearance_AppCompat_Headline=0x4bf0;
    public static final int TextAppearance_AppCompat_Inverse=0x4bf1;
    public static final int TextAppearance_AppCompat_Large=0x4bf2;
    public static final int TextAppearance_AppCompat_Large_Inverse=0x4bf3;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x4bf4;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x4bf5;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x4bf6;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x4bf7;
    public static final int TextAppearance_AppCompat_Medium=0x4bf8;
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x4bf9;
    public static final int TextAppearance_AppCompat_Menu=0x4bfa;
    public static final int TextAppearance_AppCompat_Notification=0x4bfb;
    public static final int TextAppearance_AppCompat_Notification_Info=0x4bfc;
    public static final int TextAppearance_AppCompat_Notification_Info_Media=0x4bfd;
    public static final int TextAppearance_AppCompat_Notification_Line2=0x4bfe;
    public static final int TextAppearance_AppCompat_Notification_Line2_Media=0x4bff;
    /**
     * The run continues across the 0x4bff to 0x4c00 boundary with no gap. Code that checks for a
     * value in this range must compare against both ends, not against the high byte.
     */
    public static final int TextAppearance_AppCompat_Notification_Media=0x4c00;
    public static final int TextAppearance_AppCompat_Notification_Time=0x4c01;
    public static final int TextAppearance_AppCompat_Notification_Time_Media=0x4c02;
    public static final int TextAppearance_AppCompat_Notification_Title=0x4c03;
    public static final int TextAppearance_AppCompat_Notification_Title_Media=0x4c04;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x4c05;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x4c06;
    public static final int TextAppearance_AppCompat_Small=0x4c07;
    public static final int TextAppearance_AppCompat_Small_Inverse=0x4c08;
    public static final int TextAppearance_AppCompat_Subhead=0x4c09;
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x4c0a;
    public static final int TextAppearance_AppCompat_Title=0x4c0b;
    public static final int TextAppearance_AppCompat_Title_Inverse=0x4c0c;
    public static final int TextAppearance_AppCompat_Tooltip=0x4c0d;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x4c0e;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x4c0f;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x4c10;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x4c11;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x4c12;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x4c13;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x4c14;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x4c15;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x4c16;
    public static final int TextAppearance_AppCompat_Widget_Button=0x4c17;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x4c18;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x4c19;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x4c1a;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x4c1b;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x4c1c;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x4c1d;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x4c1e;
    public static final int TextAppearance_AppCompat_Widget_Switch=0x4c1f;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x4c20;
    public static final int TextAppearance_Compat_Notification=0x4c21;
    public static final int TextAppearance_Compat_Notification_Info=0x4c22;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x4c23;
    public static final int TextAppearance_Compat_Notification_Line2=0x4c24;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x4c25;
    public static final int TextAppearance_Compat_Notification_Media=0x4c26;
    public static final int TextAppearance_Compat_Notification_Time=0x4c27;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x4c28;
    public static final int TextAppearance_Compat_Notification_Title=0x4c29;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x4c2a;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x4c2b;
    public static final int TextAppearance_Design_Counter=0x4c2c;
    public static final int TextAppearance_Design_Counter_Overflow=0x4c2d;
    public static final int TextAppearance_Design_Error=0x4c2e;
    public static final int TextAppearance_Design_HelperText=0x4c2f;
    public static final int TextAppearance_Design_Hint=0x4c30;
    public static final int TextAppearance_Design_Snackbar_Message=0x4c31;
    public static final int TextAppearance_Design_Tab=0x4c32;
    public static final int TextAppearance_MaterialComponents_Body1=0x4c33;
    public static final int TextAppearance_MaterialComponents_Body2=0x4c34;
    public static final int TextAppearance_MaterialComponents_Button=0x4c35;
    public static final int TextAppearance_MaterialComponents_Caption=0x4c36;
    public static final int TextAppearance_MaterialComponents_Chip=0x4c37;
    public static final int TextAppearance_MaterialComponents_Headline1=0x4c38;
    public static final int TextAppearance_MaterialComponents_Headline2=0x4c39;
    public static final int TextAppearance_MaterialComponents_Headline3=0x4c3a;
    public static final int TextAppearance_MaterialComponents_Headline4=0x4c3b;
    public static final int TextAppearance_MaterialComponents_Headline5=0x4c3c;
    public static final int TextAppearance_MaterialComponents_Headline6=0x4c3d;
    public static final int TextAppearance_MaterialComponents_Overline=0x4c3e;
    public static final int TextAppearance_MaterialComponents_Subtitle1=0x4c3f;
    public static final int TextAppearance_MaterialComponents_Subtitle2=0x4c40;
    public static final int TextAppearance_MaterialComponents_Tab=0x4c41;
    public static final int TextAppearance_StatusBar_EventContent=0x4c42;
    public static final int TextAppearance_StatusBar_EventContent_Info=0x4c43;
    public static final int TextAppearance_StatusBar_EventContent_Line2=0x4c44;
    public static final int TextAppearance_StatusBar_EventContent_Time=0x4c45;
    public static final int TextAppearance_StatusBar_EventContent_Title=0x4c46;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x4c47;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x4c48;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x4c49;
    public static final int ThemeOverlay_AppCompat=0x4c4a;
    public static final int ThemeOverlay_AppCompat_ActionBar=0x4c4b;
    public static final int ThemeOverlay_AppCompat_Dark=0x4c4c;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x4c4d;
    public static final int ThemeOverlay_AppCompat_Dialog=0x4c4e;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x4c4f;
    public static final int ThemeOverlay_AppCompat_Light=0x4c50;
    public static final int ThemeOverlay_MaterialComponents=0x4c51;
    public static final int ThemeOverlay_MaterialComponents_ActionBar=0x4c52;
    public static final int ThemeOverlay_MaterialComponents_Dark=0x4c53;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x4c54;
    public static final int ThemeOverlay_MaterialComponents_Dialog=0x4c55;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x4c56;
    public static final int ThemeOverlay_MaterialComponents_Light=0x4c57;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x4c58;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x4c59;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x4c5a;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x4c5b;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x4c5c;
    /**
     * This sorts by character code, not case-insensitively or by word. ThemeWithTitle comes before
     * Theme_AppCompat because 'W' has a lower code than '_'.
     */
    public static final int ThemeWithTitle=0x4c5d;
    public static final int Theme_AppCompat=0x4c5e;
    public static final int Theme_AppCompat_CompactMenu=0x4c5f;
    public static final int Theme_AppCompat_DayNight=0x4c60;
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x4c61;
    public static final int Theme_AppCompat_DayNight_Dialog=0x4c62;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x4c63;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x4c64;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x4c65;
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x4c66;
    public static final int Theme_AppCompat_Dialog=0x4c67;
    public static final int Theme_AppCompat_DialogWhenLarge=0x4c68;
    public static final int Theme_AppCompat_Dialog_Alert=0x4c69;
    public static final int Theme_AppCompat_Dialog_MinWidth=0x4c6a;
    public static final int Theme_AppCompat_Light=0x4c6b;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x4c6c;
    public static final int Theme_AppCompat_Light_Dialog=0x4c6d;
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x4c6e;
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x4c6f;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x4c70;
    public static final int Theme_AppCompat_Light_NoActionBar=0x4c71;
    public static final int Theme_AppCompat_NoActionBar=0x4c72;
    public static final int Theme_AppStartLoad=0x4c73;
    public static final int Theme_Design=0x4c74;
    public static final int Theme_Design_BottomSheetDialog=0x4c75;
    public static final int Theme_Design_Light=0x4c76;
    public static final int Theme_Design_Light_BottomSheetDialog=0x4c77;
    public static final int Theme_Design_Light_NoActionBar=0x4c78;
    public static final int Theme_Design_NoActionBar=0x4c79;
    public static final int Theme_KSlider=0x4c7a;
    public static final int Theme_MaterialComponents=0x4c7b;
    public static final int Theme_MaterialComponents_BottomSheetDialog=0x4c7c;
    public static final int Theme_MaterialComponents_Bridge=0x4c7d;
    public static final int Theme_MaterialComponents_CompactMenu=0x4c7e;
    public static final int Theme_MaterialComponents_Dialog=0x4c7f;
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x4c80;
    public static final int Theme_MaterialComponents_Dialog_Alert=0x4c81;
    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x4c82;
    public static final int Theme_MaterialComponents_Light=0x4c83;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x4c84;
    public static final int Theme_MaterialComponents_Light_Bridge=0x4c85;
    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x4c86;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x4c87;
    public static final int Theme_MaterialComponents_Light_Dialog=0x4c88;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x4c89;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x4c8a;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x4c8b;
    public static final int Theme_MaterialComponents_Light_NoActionBar=0x4c8c;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x4c8d;
    public static final int Theme_MaterialComponents_NoActionBar=0x4c8e;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x4c8f;
    /**
     * Theme_NoTitleBar through Theme_UMDialog keep the same ordering rule, where uppercase letters
     * sort before lowercase ones.
     */
    public static final int Theme_NoTitleBar=0x4c90;
    public static final int Theme_RiseAnimation=0x4c91;
    public static final int Theme_Slider=0x4c92;
    public static final int Theme_UMDefault=0x4c93;
    public static final int Theme_UMDialog=0x4c94;
    /**
     * Theme_audioDialog comes after every Theme_ name that starts with an uppercase letter,
     * because lowercase letters have higher character codes than uppercase letters and '_'.
     */
    public static final int Theme_audioDialog=0x4c95;
    public static final int TopPopAnim=0x4c96;
    public static final int TranslucentNoTitle=0x4c97;
    public static final int UploadingProgress=0x4c98;
    public static final int UploadingProgress_Ondark=0x4c99;
    public static final int Widget_AppCompat_ActionBar=0x4c9a;
    public static final int Widget_AppCompat_ActionBar_Solid=0x4c9b;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x4c9c;
    public static final int Widget_AppCompat_ActionBar_TabText=0x4c9d;
    public static final int Widget_AppCompat_ActionBar_TabView=0x4c9e;
    public static final int Widget_AppCompat_ActionButton=0x4c9f;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x4ca0;
    public static final int Widget_AppCompat_ActionButton_Overflow=0x4ca1;
    public static final int Widget_AppCompat_ActionMode=0x4ca2;
    public static final int Widget_AppCompat_ActivityChooserView=0x4ca3;
    public static final int Widget_AppCompat_AutoCompleteTextView=0x4ca4;
    public static final int Widget_AppCompat_Button=0x4ca5;
    public static final int Widget_AppCompat_ButtonBar=0x4ca6;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x4ca7;
    public static final int Widget_AppCompat_Button_Borderless=0x4ca8;
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x4ca9;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x4caa;
    public static final int Widget_AppCompat_Button_Colored=0x4cab;
    public static final int Widget_AppCompat_Button_Small=0x4cac;
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x4cad;
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x4cae;
    public static final int Widget_AppCompat_CompoundButton_Switch=0x4caf;
    public static final int Widget_AppCompat_DrawerArrowToggle=0x4cb0;
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x4cb1;
    public static final int Widget_AppCompat_EditText=0x4cb2;
    public static final int Widget_AppCompat_ImageButton=0x4cb3;
    public static final int Widget_AppCompat_Light_ActionBar=0x4cb4;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x4cb5;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x4cb6;
    /**
     * This is the last and highest value, 0x4cb7 (19639). A field added after it in sort order
     * would take 0x4cb8.
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x4cb7;
  }
}
