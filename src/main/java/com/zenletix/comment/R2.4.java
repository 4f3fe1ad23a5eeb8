package com.zenletix.comment;

/**
 * Every field in this file is a static final int set from a literal, so each one is a compile-time
 * constant. javac copies the value into every class that reads it, and the field can be used as a
 * switch case label or an annotation element value. A changed value reaches a caller only after
 * that caller is recompiled. Two fields that are read in the same switch must keep distinct
 * values, or that switch no longer compiles.
 */
public final class R2 {

    /**
     * This class holds 75 consecutive ids, 0x54c6 through 0x5510 (0x5510 - 0x54c6 = 0x4a = 74,
     * plus one). The names run in plain ASCII order by prefix: comment_, photoview_, pickerview_,
     * scrollText_, ucrop_, voiceView_, wheelview_, yxt_. Each value is exactly one above the value
     * of the name before it. Inserting a name in sorted position and renumbering moves every later
     * value, which means every class that reads one of those later values must be recompiled. Each
     * field here is a single int, not an int array.
     */
    public static final class styleable {
        /**
         * The seven comment_ShineButton names open styleable at 0x54c6 and run to 0x54cc. Adding a
         * name before them would shift all 75 values in this class.
         */
        public static final int comment_ShineButton_shine_animation_duration=0x54c6;
        public static final int comment_ShineButton_shine_count=0x54c7;
        public static final int comment_ShineButton_shine_distance_multiple=0x54c8;
        public static final int comment_ShineButton_shine_size=0x54c9;
        public static final int comment_ShineButton_shine_turn_angle=0x54ca;
        public static final int comment_ShineButton_small_shine_color=0x54cb;
        public static final int comment_ShineButton_small_shine_offset_angle=0x54cc;
        public static final int photoview_ActionSheets_photoview_actionSheetStyle=0x54cd;
        /**
         * The pickerview_ prefix appears twice in these names. Several attribute names repeat
         * under wheelview_ (dividerColor, gravity, textColorCenter, textColorOut) with separate
         * ids. For example, dividerColor is 0x54ce here and 0x54f0 under wheelview_, so the two
         * are not interchangeable.
         */
        public static final int pickerview_pickerview_dividerColor=0x54ce;
        public static final int pickerview_pickerview_gravity=0x54cf;
        public static final int pickerview_pickerview_lineSpacingMultiplier=0x54d0;
        public static final int pickerview_pickerview_textColorCenter=0x54d1;
        public static final int pickerview_pickerview_textColorOut=0x54d2;
        public static final int pickerview_pickerview_textSize=0x54d3;
        public static final int scrollText_animationDuration=0x54d4;
        /**
         * These three ucrop_AspectRatioTextView names have yxt_ucrop_ counterparts whose ids sit
         * exactly 0x2c above them. For example, ..._ratio_title is 0x54d5 here and 0x5501 with the
         * yxt_ prefix. The two sets never share a value, so code that reads one set does not pick
         * up the other.
         */
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=0x54d5;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=0x54d6;
        public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=0x54d7;
        /**
         * The twelve ucrop_UCropView names run from 0x54d8 to 0x54e4. The matching
         * yxt_ucrop_UCropView names run from 0x5504 to 0x5510, the same 0x2c offset. For example,
         * show_grid is 0x54e3 here and 0x550f there.
         */
        public static final int ucrop_UCropView_ucrop_aspect_ratio_x=0x54d8;
        public static final int ucrop_UCropView_ucrop_aspect_ratio_y=0x54d9;
        public static final int ucrop_UCropView_ucrop_circle_dimmed_layer=0x54da;
        public static final int ucrop_UCropView_ucrop_dimmed_color=0x54db;
        public static final int ucrop_UCropView_ucrop_frame_color=0x54dc;
        public static final int ucrop_UCropView_ucrop_frame_stroke_size=0x54dd;
        public static final int ucrop_UCropView_ucrop_grid_color=0x54de;
        public static final int ucrop_UCropView_ucrop_grid_column_count=0x54df;
        public static final int ucrop_UCropView_ucrop_grid_row_count=0x54e0;
        public static final int ucrop_UCropView_ucrop_grid_stroke_size=0x54e1;
        public static final int ucrop_UCropView_ucrop_show_frame=0x54e2;
        public static final int ucrop_UCropView_ucrop_show_grid=0x54e3;
        public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=0x54e4;
        /**
         * The eleven voiceView_ names run from 0x54e5 to 0x54ef in sorted order. Within this
         * prefix, middleLine precedes middleLineHeight because a name sorts before any longer name
         * it begins.
         */
        public static final int voiceView_fineness=0x54e5;
        public static final int voiceView_lineSpeed=0x54e6;
        public static final int voiceView_maxVolume=0x54e7;
        public static final int voiceView_middleLine=0x54e8;
        public static final int voiceView_middleLineHeight=0x54e9;
        public static final int voiceView_rectInitHeight=0x54ea;
        public static final int voiceView_rectSpace=0x54eb;
        public static final int voiceView_rectWidth=0x54ec;
        public static final int voiceView_sensibility=0x54ed;
        public static final int voiceView_viewMode=0x54ee;
        public static final int voiceView_voiceLine=0x54ef;
        /**
         * These four wheelview_ names carry ids 0x54f0 to 0x54f3, which are distinct from the
         * pickerview_pickerview_ names that share their suffixes.
         */
        public static final int wheelview_dividerColor=0x54f0;
        public static final int wheelview_gravity=0x54f1;
        public static final int wheelview_textColorCenter=0x54f2;
        public static final int wheelview_textColorOut=0x54f3;
        /**
         * The thirteen yxt_LoadingLayout names run from 0x54f4 to 0x5500. The step from
         * llTextColor (0x54ff) to llTextSize (0x5500) is still a single increment, not a gap.
         */
        public static final int yxt_LoadingLayout_yxt_llButtonBackground=0x54f4;
        public static final int yxt_LoadingLayout_yxt_llButtonTextColor=0x54f5;
        public static final int yxt_LoadingLayout_yxt_llButtonTextSize=0x54f6;
        public static final int yxt_LoadingLayout_yxt_llEmptyImage=0x54f7;
        public static final int yxt_LoadingLayout_yxt_llEmptyResId=0x54f8;
        public static final int yxt_LoadingLayout_yxt_llEmptyText=0x54f9;
        public static final int yxt_LoadingLayout_yxt_llErrorImage=0x54fa;
        public static final int yxt_LoadingLayout_yxt_llErrorResId=0x54fb;
        public static final int yxt_LoadingLayout_yxt_llErrorText=0x54fc;
        public static final int yxt_LoadingLayout_yxt_llLoadingResId=0x54fd;
        public static final int yxt_LoadingLayout_yxt_llRetryText=0x54fe;
        public static final int yxt_LoadingLayout_yxt_llTextColor=0x54ff;
        public static final int yxt_LoadingLayout_yxt_llTextSize=0x5500;
        /**
         * This is the first of the fifteen yxt_ucrop_ names, 0x5501 to 0x5510. They are the last
         * entries in styleable, so a new yxt_ucrop_ name placed at the end leaves every existing
         * value unchanged.
         */
        public static final int yxt_ucrop_AspectRatioTextView_yxt_ucrop_artv_ratio_title=0x5501;
        public static final int yxt_ucrop_AspectRatioTextView_yxt_ucrop_artv_ratio_x=0x5502;
        public static final int yxt_ucrop_AspectRatioTextView_yxt_ucrop_artv_ratio_y=0x5503;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_aspect_ratio_x=0x5504;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_aspect_ratio_y=0x5505;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_circle_dimmed_layer=0x5506;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_dimmed_color=0x5507;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_frame_color=0x5508;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_frame_stroke_size=0x5509;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_grid_color=0x550a;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_grid_column_count=0x550b;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_grid_row_count=0x550c;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_grid_stroke_size=0x550d;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_show_frame=0x550e;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_show_grid=0x550f;
        public static final int yxt_ucrop_UCropView_yxt_ucrop_show_oval_crop_frame=0x5510;
    };

    /**
     * This class holds 223 consecutive ids, 0x4a8f through 0x4b6d (0x4b6d - 0x4a8f = 0xde = 222,
     * plus one). The whole range lies below 0x54c6, where styleable starts, so no value in this
     * file is shared between the two nested classes. The names follow the same one-apart, sorted
     * numbering, so the renumbering rule above applies here too.
     */
    public static final class style {
        public static final int ACPLDialog=0x4a8f;
        /**
         * Uppercase letters sort below lowercase ones, so both AVLoadingIndicatorView names come
         * before ActionBarSelectPhoto.
         */
        public static final int AVLoadingIndicatorView=0x4a90;
        public static final int AVLoadingIndicatorView_Large=0x4a91;
        public static final int AVLoadingIndicatorView_Small=0x4a92;
        public static final int ActionBarSelectPhoto=0x4a93;
        public static final int ActionBarSelectPhoto_translucent=0x4a94;
        public static final int ActionBarTextAppearance=0x4a95;
        public static final int ActionSheetDialogAnimation=0x4a96;
        public static final int ActionSheetDialogStyle=0x4a97;
        public static final int ActionSheetStyleiOS6=0x4a98;
        public static final int ActionSheetStyleiOS7=0x4a99;
        public static final int Activity_theme=0x4a9a;
        /**
         * An underscore sorts after every uppercase letter, so AlertDialogStyle precedes
         * AlertDialog_AppCompat. For the same reason, AnimTop2 precedes Anim_style. An underscore
         * sorts before every lowercase letter, so Anim_style2 precedes Animation_AppCompat_Dialog.
         */
        public static final int AlertDialogStyle=0x4a9b;
        public static final int AlertDialog_AppCompat=0x4a9c;
        public static final int AlertDialog_AppCompat_Light=0x4a9d;
        public static final int AnimBottom=0x4a9e;
        public static final int AnimFade=0x4a9f;
        public static final int AnimFade2=0x4aa0;
        public static final int AnimHead=0x4aa1;
        public static final int AnimTop=0x4aa2;
        public static final int AnimTop2=0x4aa3;
        public static final int Anim_style=0x4aa4;
        public static final int Anim_style2=0x4aa5;
        public static final int Animation_AppCompat_Dialog=0x4aa6;
        public static final int Animation_AppCompat_DropDownUp=0x4aa7;
        public static final int Animation_AppCompat_Tooltip=0x4aa8;
        public static final int Animation_Design_BottomSheetDialog=0x4aa9;
        public static final int AnswerText=0x4aaa;
        public static final int AppBarTheme=0x4aab;
        public static final int AppBaseTheme=0x4aac;
        public static final int AppTheme=0x4aad;
        public static final int AppTheme_AppBarOverlay=0x4aae;
        public static final int AppTheme_MY=0x4aaf;
        public static final int AppTheme_NoActionBar=0x4ab0;
        public static final int AppTheme_PopupOverlay=0x4ab1;
        public static final int AudioDialog=0x4ab2;
        public static final int BadgeText=0x4ab3;
        public static final int Base_AlertDialog_AppCompat=0x4ab4;
        public static final int Base_AlertDialog_AppCompat_Light=0x4ab5;
        public static final int Base_Animation_AppCompat_Dialog=0x4ab6;
        public static final int Base_Animation_AppCompat_DropDownUp=0x4ab7;
        public static final int Base_Animation_AppCompat_Tooltip=0x4ab8;
        public static final int Base_CardView=0x4ab9;
        public static final int Base_DialogWindowTitleBackground_AppCompat=0x4aba;
        public static final int Base_DialogWindowTitle_AppCompat=0x4abb;
        public static final int Base_TextAppearance_AppCompat=0x4abc;
        public static final int Base_TextAppearance_AppCompat_Body1=0x4abd;
        public static final int Base_TextAppearance_AppCompat_Body2=0x4abe;
        public static final int Base_TextAppearance_AppCompat_Button=0x4abf;
        public static final int Base_TextAppearance_AppCompat_Caption=0x4ac0;
        public static final int Base_TextAppearance_AppCompat_Display1=0x4ac1;
        public static final int Base_TextAppearance_AppCompat_Display2=0x4ac2;
        public static final int Base_TextAppearance_AppCompat_Display3=0x4ac3;
        public static final int Base_TextAppearance_AppCompat_Display4=0x4ac4;
        public static final int Base_TextAppearance_AppCompat_Headline=0x4ac5;
        public static final int Base_TextAppearance_AppCompat_Inverse=0x4ac6;
        public static final int Base_TextAppearance_AppCompat_Large=0x4ac7;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x4ac8;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x4ac9;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x4aca;
        public static final int Base_TextAppearance_AppCompat_Medium=0x4acb;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x4acc;
        public static final int Base_TextAppearance_AppCompat_Menu=0x4acd;
        public static final int Base_TextAppearance_AppCompat_SearchResult=0x4ace;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x4acf;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x4ad0;
        public static final int Base_TextAppearance_AppCompat_Small=0x4ad1;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x4ad2;
        public static final int Base_TextAppearance_AppCompat_Subhead=0x4ad3;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x4ad4;
        public static final int Base_TextAppearance_AppCompat_Title=0x4ad5;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x4ad6;
        public static final int Base_TextAppearance_AppCompat_Tooltip=0x4ad7;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x4ad8;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x4ad9;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x4ada;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x4adb;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x4adc;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x4add;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x4ade;
        public static final int Base_TextAppearance_AppCompat_Widget_Button=0x4adf;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x4ae0;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=0x4ae1;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x4ae2;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x4ae3;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0x4ae4;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x4ae5;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x4ae6;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x4ae7;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x4ae8;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x4ae9;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x4aea;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x4aeb;
        public static final int Base_ThemeOverlay_AppCompat=0x4aec;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x4aed;
        public static final int Base_ThemeOverlay_AppCompat_Dark=0x4aee;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x4aef;
        public static final int Base_ThemeOverlay_AppCompat_Dialog=0x4af0;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x4af1;
        public static final int Base_ThemeOverlay_AppCompat_Light=0x4af2;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0x4af3;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0x4af4;
        public static final int Base_Theme_AppCompat=0x4af5;
        public static final int Base_Theme_AppCompat_CompactMenu=0x4af6;
        public static final int Base_Theme_AppCompat_Dialog=0x4af7;
        public static final int Base_Theme_AppCompat_DialogWhenLarge=0x4af8;
        public static final int Base_Theme_AppCompat_Dialog_Alert=0x4af9;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x4afa;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x4afb;
        public static final int Base_Theme_AppCompat_Light=0x4afc;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x4afd;
        public static final int Base_Theme_AppCompat_Light_Dialog=0x4afe;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x4aff;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x4b00;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x4b01;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x4b02;
        public static final int Base_Theme_MaterialComponents=0x4b03;
        public static final int Base_Theme_MaterialComponents_Bridge=0x4b04;
        public static final int Base_Theme_MaterialComponents_CompactMenu=0x4b05;
        public static final int Base_Theme_MaterialComponents_Dialog=0x4b06;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge=0x4b07;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert=0x4b08;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=0x4b09;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=0x4b0a;
        public static final int Base_Theme_MaterialComponents_Light=0x4b0b;
        public static final int Base_Theme_MaterialComponents_Light_Bridge=0x4b0c;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=0x4b0d;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x4b0e;
        public static final int Base_Theme_MaterialComponents_Light_Dialog=0x4b0f;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0x4b10;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=0x4b11;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0x4b12;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0x4b13;
        /**
         * The order is by character, not by number. Base_V11 and Base_V12 come before Base_V14,
         * Base_V21 and Base_V28, and those all come before Base_V7, because '1' and '2' sort below
         * '7'. An entry for a new level goes where its characters place it, not where its number
         * would.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog=0x4b14;
        public static final int Base_V11_Theme_AppCompat_Dialog=0x4b15;
        public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x4b16;
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x4b17;
        public static final int Base_V12_Widget_AppCompat_EditText=0x4b18;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0x4b19;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0x4b1a;
        public static final int Base_V14_Theme_MaterialComponents=0x4b1b;
        public static final int Base_V14_Theme_MaterialComponents_Bridge=0x4b1c;
        public static final int Base_V14_Theme_MaterialComponents_Dialog=0x4b1d;
        public static final int Base_V14_Theme_MaterialComponents_Light=0x4b1e;
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=0x4b1f;
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x4b20;
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=0x4b21;
        public static final int Base_V14_Widget_Design_AppBarLayout=0x4b22;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0x4b23;
        public static final int Base_V21_Theme_AppCompat=0x4b24;
        public static final int Base_V21_Theme_AppCompat_Dialog=0x4b25;
        public static final int Base_V21_Theme_AppCompat_Light=0x4b26;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x4b27;
        public static final int Base_V21_Widget_Design_AppBarLayout=0x4b28;
        public static final int Base_V22_Theme_AppCompat=0x4b29;
        public static final int Base_V22_Theme_AppCompat_Light=0x4b2a;
        public static final int Base_V23_Theme_AppCompat=0x4b2b;
        public static final int Base_V23_Theme_AppCompat_Light=0x4b2c;
        public static final int Base_V26_Theme_AppCompat=0x4b2d;
        public static final int Base_V26_Theme_AppCompat_Light=0x4b2e;
        public static final int Base_V26_Widget_AppCompat_Toolbar=0x4b2f;
        public static final int Base_V26_Widget_Design_AppBarLayout=0x4b30;
        public static final int Base_V28_Theme_AppCompat=0x4b31;
        public static final int Base_V28_Theme_AppCompat_Light=0x4b32;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x4b33;
        public static final int Base_V7_Theme_AppCompat=0x4b34;
        public static final int Base_V7_Theme_AppCompat_Dialog=0x4b35;
        public static final int Base_V7_Theme_AppCompat_Light=0x4b36;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x4b37;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x4b38;
        public static final int Base_V7_Widget_AppCompat_EditText=0x4b39;
        public static final int Base_V7_Widget_AppCompat_Toolbar=0x4b3a;
        public static final int Base_Widget_AppCompat_ActionBar=0x4b3b;
        public static final int Base_Widget_AppCompat_ActionBar_Solid=0x4b3c;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x4b3d;
        public static final int Base_Widget_AppCompat_ActionBar_TabText=0x4b3e;
        public static final int Base_Widget_AppCompat_ActionBar_TabView=0x4b3f;
        public static final int Base_Widget_AppCompat_ActionButton=0x4b40;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x4b41;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x4b42;
        public static final int Base_Widget_AppCompat_ActionMode=0x4b43;
        public static final int Base_Widget_AppCompat_ActivityChooserView=0x4b44;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x4b45;
        public static final int Base_Widget_AppCompat_Button=0x4b46;
        /**
         * Base_Widget_AppCompat_ButtonBar and its AlertDialog variant sort ahead of
         * Base_Widget_AppCompat_Button_Borderless, because 'B' sorts below '_'. The ids follow
         * that order: 0x4b47 and 0x4b48 come before 0x4b49.
         */
        public static final int Base_Widget_AppCompat_ButtonBar=0x4b47;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x4b48;
        public static final int Base_Widget_AppCompat_Button_Borderless=0x4b49;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x4b4a;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x4b4b;
        public static final int Base_Widget_AppCompat_Button_Colored=0x4b4c;
        public static final int Base_Widget_AppCompat_Button_Small=0x4b4d;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x4b4e;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x4b4f;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x4b50;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x4b51;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x4b52;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x4b53;
        public static final int Base_Widget_AppCompat_EditText=0x4b54;
        public static final int Base_Widget_AppCompat_ImageButton=0x4b55;
        public static final int Base_Widget_AppCompat_Light_ActionBar=0x4b56;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x4b57;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x4b58;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x4b59;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x4b5a;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x4b5b;
        public static final int Base_Widget_AppCompat_Light_PopupMenu=0x4b5c;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x4b5d;
        public static final int Base_Widget_AppCompat_ListMenuView=0x4b5e;
        public static final int Base_Widget_AppCompat_ListPopupWindow=0x4b5f;
        public static final int Base_Widget_AppCompat_ListView=0x4b60;
        public static final int Base_Widget_AppCompat_ListView_DropDown=0x4b61;
        public static final int Base_Widget_AppCompat_ListView_Menu=0x4b62;
        public static final int Base_Widget_AppCompat_PopupMenu=0x4b63;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x4b64;
        public static final int Base_Widget_AppCompat_PopupWindow=0x4b65;
        public static final int Base_Widget_AppCompat_ProgressBar=0x4b66;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x4b67;
        public static final int Base_Widget_AppCompat_RatingBar=0x4b68;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x4b69;
        public static final int Base_Widget_AppCompat_RatingBar_Small=0x4b6a;
        public static final int Base_Widget_AppCompat_SearchView=0x4b6b;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x4b6c;
        /**
         * This is the last entry and the highest value in style. A name that sorts after this one
         * can take 0x4b6e without moving any existing value.
         */
        public static final int Base_Widget_AppCompat_SeekBar=0x4b6d;
    };
}
