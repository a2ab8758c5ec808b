package com.pelvelia.whappz;

public final class R {

    private R() {}

    public static final class array {

        private array() {}

        public static int account_deletion_reasons = 2130903040;

        public static int account_field_names = 2130903041;

        public static int account_fields = 2130903042;

        public static int availability = 2130903044;

        public static int chat_photos_names = 2130903045;

        public static int collection_names = 2130903046;

        public static int collections = 2130903047;

        public static int editprofile_field_names = 2130903051;

        public static int editprofile_fields = 2130903052;

        public static int ethnicity = 2130903053;

        public static int event_type_names = 2130903054;

        public static int event_types = 2130903055;

        public static int gender = 2130903056;

        public static int genders = 2130903057;

        public static int imageTypeIds = 2130903059;

        public static int imageTypes = 2130903060;

        public static int intensity = 2130903061;

        public static int interest = 2130903062;

        public static int intimacy = 2130903063;

        public static int language_names = 2130903065;

        public static int languages = 2130903066;

        public static int legend = 2130903067;

        public static int level = 2130903068;

        public static int login_titles = 2130903069;

        public static int notification_field_ids = 2130903070;

        public static int notification_field_names = 2130903071;

        public static int notification_field_tips = 2130903072;

        public static int notification_fields = 2130903073;

        public static int orientation = 2130903074;

        public static int position = 2130903075;

        public static int profile_field_names = 2130903076;

        public static int profile_fields = 2130903077;

        public static int sendable_photo_options = 2130903078;

        public static int status = 2130903079;

        public static int type = 2130903080;

        public static int unlock_section_names = 2130903081;

        public static int unlock_sections = 2130903082;
    }

    public static final class color {

        private color() {}

        public static int black = 2131099689;

        public static int colorAccent = 2131099706;

        public static int colorPrimary = 2131099707;

        public static int colorPrimaryDark = 2131099708;

        public static int colorWhite = 2131099709;

        public static int color_selector = 2131099710;

        public static int green = 2131099768;

        public static int red = 2131100806;

        public static int whappzBlack = 2131100834;

        public static int whappzDarkBackground = 2131100835;

        public static int whappzGreen = 2131100836;

        public static int whappzGrey = 2131100837;

        public static int whappzGreyButton = 2131100838;

        public static int whappzHighlightText = 2131100839;

        public static int whappzIcon = 2131100840;

        public static int whappzInputBackground = 2131100841;

        public static int whappzLightBackground = 2131100842;

        public static int whappzOrange = 2131100843;

        public static int whappzPrimaryText = 2131100844;

        public static int whappzSuperHighlightText = 2131100845;

        public static int whappz_launcher_background = 2131100846;
    }

    public static final class dimen {

        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;

        public static int activity_vertical_margin = 2131165266;

        public static int fab_margin = 2131165345;

        public static int settings_field = 2131166045;

        public static int tool_bar_height = 2131166051;
    }

    public static final class drawable {

        private drawable() {}

        public static int action_bar = 2131230843;

        public static int baseline_check_circle_outline_48 = 2131230846;

        public static int delete = 2131230890;

        public static int download_error = 2131230896;

        public static int events = 2131230897;

        public static int has_caption = 2131230904;

        public static int ic_add_a_photo_black_24dp = 2131230905;

        public static int ic_add_black_24dp = 2131230906;

        public static int ic_baseline_admin_panel_settings_24 = 2131230908;

        public static int ic_baseline_airplanemode_active_24 = 2131230909;

        public static int ic_baseline_all_inclusive_24 = 2131230910;

        public static int ic_baseline_arrow_back_24 = 2131230911;

        public static int ic_baseline_beenhere_24 = 2131230912;

        public static int ic_baseline_chat_24 = 2131230913;

        public static int ic_baseline_emoji_people_24 = 2131230914;

        public static int ic_baseline_expand_less_24 = 2131230915;

        public static int ic_baseline_expand_more_24 = 2131230916;

        public static int ic_baseline_help_24 = 2131230917;

        public static int ic_baseline_local_police_24 = 2131230918;

        public static int ic_baseline_location_on_24 = 2131230919;

        public static int ic_baseline_mail_outline_24 = 2131230920;

        public static int ic_baseline_notifications_none_24 = 2131230921;

        public static int ic_baseline_perm_contact_calendar_24 = 2131230922;

        public static int ic_baseline_photo_library_24 = 2131230923;

        public static int ic_baseline_play_circle_outline_24 = 2131230924;

        public static int ic_baseline_policy_24 = 2131230925;

        public static int ic_baseline_power_settings_new_24 = 2131230926;

        public static int ic_baseline_public_24 = 2131230927;

        public static int ic_baseline_record_voice_over_24 = 2131230928;

        public static int ic_baseline_rss_feed_24 = 2131230929;

        public static int ic_baseline_send_24 = 2131230930;

        public static int ic_baseline_star_24 = 2131230931;

        public static int ic_baseline_support_24 = 2131230932;

        public static int ic_baseline_tap_and_play_24 = 2131230933;

        public static int ic_baseline_text_snippet_24 = 2131230934;

        public static int ic_baseline_update_24 = 2131230935;

        public static int ic_baseline_vpn_key_24 = 2131230936;

        public static int ic_check_green_24dp = 2131230937;

        public static int ic_event_available_black_24dp = 2131230940;

        public static int ic_filter_list_black_24dp = 2131230941;

        public static int ic_info_outline_black_24dp = 2131230942;

        public static int ic_mail_outline_black_24dp = 2131230947;

        public static int ic_outline_lock_24 = 2131230952;

        public static int ic_person_black_24dp = 2131230953;

        public static int ic_reply_white_24dp = 2131230954;

        public static int ic_search_black_24dp = 2131230956;

        public static int ic_settings_black_24dp = 2131230957;

        public static int ic_star_border_black_24dp = 2131230958;

        public static int ic_x_red_24dp = 2131230959;

        public static int idle = 2131230960;

        public static int large_button = 2131230962;

        public static int launch_screen = 2131230963;

        public static int logo = 2131230964;

        public static int my_message_bubble = 2131231035;

        public static int notification_bubble = 2131231044;

        public static int offline = 2131231050;

        public static int online = 2131231051;

        public static int other_message_bubble = 2131231052;

        public static int pending = 2131231057;

        public static int photo = 2131231058;

        public static int photof = 2131231059;

        public static int pri = 2131231063;

        public static int rounded_corner = 2131231068;

        public static int send_button = 2131231070;

        public static int subscribe_with_googlepay_button_content = 2131231071;

        public static int support_button = 2131231072;

        public static int support_button2 = 2131231073;

        public static int unread = 2131231077;

        public static int verified0 = 2131231078;

        public static int verified1 = 2131231079;

        public static int verified2 = 2131231080;

        public static int watermark = 2131231081;

        public static int web = 2131231082;

        public static int whappz_gradient = 2131231083;

        public static int whappz_notification = 2131231084;
    }

    public static final class id {

        private id() {}

        public static int accountFragment = 2131296304;

        public static int accountRefresh = 2131296305;

        public static int accountsList = 2131296306;

        public static int action_accountFragment_to_deletionFragment = 2131296311;

        public static int action_accountFragment_to_editAccountFragment = 2131296312;

        public static int action_accountFragment_to_editPhoneFragment = 2131296313;

        public static int action_accountFragment_to_premiumFragment = 2131296314;

        public static int action_accountFragment_to_webviewFragment = 2131296315;

        public static int action_albumsFragment_to_photosFragment = 2131296316;

        public static int action_collectionFragment_to_profileFragment = 2131296324;

        public static int action_collectionsFragment_to_collectionFragment = 2131296325;

        public static int action_conversationsFragment_to_chatFragment = 2131296328;

        public static int action_eventFragment_to_eventPhotoFragment = 2131296330;

        public static int action_eventFragment_to_profileFragment = 2131296331;

        public static int action_eventsFragment_to_eventFragment = 2131296332;

        public static int action_eventsFragment_to_eventUpdatesFragment = 2131296333;

        public static int action_eventsviewFragment_to_eventsFragment = 2131296334;

        public static int action_gridFragment_to_filtersFragment = 2131296335;

        public static int action_gridFragment_to_searchFragment = 2131296336;

        public static int action_legalFragment_to_signinFragment = 2131296338;

        public static int action_loginFragment_to_legalFragment = 2131296339;

        public static int action_pendingConfirmationFragment_to_requestPermissionFragment = 2131296345;

        public static int action_photosFragment_to_photoFragment = 2131296346;

        public static int action_podcastsFragment_to_podcastFragment = 2131296347;

        public static int action_premiumFragment_to_subscriptionFragment = 2131296348;

        public static int action_profileFragment_to_chatFragment = 2131296349;

        public static int action_profileFragment_to_eventFragment = 2131296350;

        public static int action_profileFragment_to_tagsFragment = 2131296351;

        public static int action_requestPermissionFragment_to_createProfileFragment = 2131296352;

        public static int action_resetPasswordFragment_to_requestPermissionFragment = 2131296353;

        public static int action_signinFragment_to_requestPermissionFragment = 2131296354;

        public static int action_signupFragment_to_pendingConfirmationFragment = 2131296355;

        public static int action_signupFragment_to_webviewFragment = 2131296356;

        public static int action_tripsFragment_to_tripFragment = 2131296358;

        public static int addFavorite = 2131296377;

        public static int albumsFab = 2131296380;

        public static int albumsFragment = 2131296381;

        public static int albumsHeaderPrivateIcon = 2131296382;

        public static int albumsHeaderPrivateInfo = 2131296383;

        public static int albumsHeaderPrivateTitle = 2131296384;

        public static int albumsHeaderPublicIcon = 2131296385;

        public static int albumsHeaderPublicInfo = 2131296386;

        public static int albumsHeaderPublicTitle = 2131296387;

        public static int albumsList = 2131296388;

        public static int albumsPhoto = 2131296389;

        public static int albumsPublicNumber = 2131296390;

        public static int albumsPublicPhoto = 2131296391;

        public static int albumsPublicTitle = 2131296392;

        public static int albumsRefresh = 2131296393;

        public static int albums_cell = 2131296394;

        public static int app_bar = 2131296409;

        public static int block = 2131296444;

        public static int blockName = 2131296445;

        public static int blockPhoto = 2131296446;

        public static int blockTime = 2131296447;

        public static int blockUser = 2131296448;

        public static int blocksFragment = 2131296450;

        public static int blocksInfo = 2131296451;

        public static int blocksList = 2131296452;

        public static int blocksSwipe = 2131296453;

        public static int btnSend = 2131296468;

        public static int channelAuthor = 2131296491;

        public static int channelDescription = 2131296492;

        public static int channelFrame = 2131296493;

        public static int channelHeader = 2131296494;

        public static int channelImage = 2131296495;

        public static int channelMore = 2131296496;

        public static int channelSubscribe = 2131296497;

        public static int channelTitle = 2131296498;

        public static int chatFragment = 2131296499;

        public static int chatPhotosFragment = 2131296500;

        public static int chatPhotosGrid = 2131296501;

        public static int chatPhotosInfoBox = 2131296502;

        public static int chatPhotosSwipe = 2131296503;

        public static int chatProfileName = 2131296504;

        public static int chatProfilePhoto = 2131296505;

        public static int collectionFragment = 2131296518;

        public static int collectionGrid = 2131296519;

        public static int collectionInfoBox = 2131296520;

        public static int collectionSwipe = 2131296521;

        public static int collection_progress = 2131296522;

        public static int collectionsFragment = 2131296523;

        public static int content = 2131296531;

        public static int conversationContent = 2131296535;

        public static int conversationDate = 2131296536;

        public static int conversationFavorite = 2131296537;

        public static int conversationName = 2131296538;

        public static int conversationOnline = 2131296539;

        public static int conversationPhoto = 2131296540;

        public static int conversation_cell = 2131296541;

        public static int conversations = 2131296542;

        public static int conversationsEmpty = 2131296543;

        public static int conversationsFragment = 2131296544;

        public static int conversationsLoading = 2131296545;

        public static int conversationsProgress = 2131296546;

        public static int conversationsSearchFilterStatus = 2131296547;

        public static int conversationsSwipe = 2131296548;

        public static int conversations_favorites = 2131296549;

        public static int conversations_online = 2131296550;

        public static int conversations_unread = 2131296551;

        public static int country = 2131296555;

        public static int createProfileAge = 2131296557;

        public static int createProfileAgeStatus = 2131296558;

        public static int createProfileButton = 2131296559;

        public static int createProfileDob = 2131296560;

        public static int createProfileDobStatus = 2131296561;

        public static int createProfileFragment = 2131296562;

        public static int createProfileGender = 2131296563;

        public static int createProfileGenderStatus = 2131296564;

        public static int createProfileInterest = 2131296565;

        public static int createProfileInterestStatus = 2131296566;

        public static int createProfileLocation = 2131296567;

        public static int createProfileLocationStatus = 2131296568;

        public static int createProfileName = 2131296569;

        public static int createProfileNameStatus = 2131296570;

        public static int createProfileTitle = 2131296571;

        public static int creditCardCVV = 2131296572;

        public static int creditCardExpiryM = 2131296573;

        public static int creditCardExpiryY = 2131296574;

        public static int creditCardNumber = 2131296575;

        public static int deactivateBtn = 2131296582;

        public static int decline = 2131296585;

        public static int deleteAlbum = 2131296588;

        public static int deleteBtn = 2131296589;

        public static int deleteConversation = 2131296590;

        public static int deletePhoto = 2131296591;

        public static int deletionFragment = 2131296592;

        public static int deletionInfo = 2131296593;

        public static int divider = 2131296611;

        public static int drawerLayout = 2131296624;

        public static int dummy1 = 2131296626;

        public static int dummy2 = 2131296627;

        public static int editAccount1 = 2131296633;

        public static int editAccount2 = 2131296634;

        public static int editAccount3 = 2131296635;

        public static int editAccount4 = 2131296636;

        public static int editAccountCurrentPassword = 2131296637;

        public static int editAccountFragment = 2131296638;

        public static int editAccountNewEmail = 2131296639;

        public static int editAccountNewPassword = 2131296640;

        public static int editAccountNewPasswordConfirmation = 2131296641;

        public static int editAccountSave = 2131296642;

        public static int editAlbum = 2131296643;

        public static int editAlbumsFragment = 2131296644;

        public static int editButton = 2131296645;

        public static int editCaption = 2131296646;

        public static int editInput = 2131296647;

        public static int editPhoneFragment = 2131296648;

        public static int editProfileDetailFragment = 2131296649;

        public static int editProfileFragment = 2131296650;

        public static int editProfileFragment2 = 2131296651;

        public static int editProfileInfo = 2131296652;

        public static int editProfileRefresh = 2131296653;

        public static int empty_view = 2131296657;

        public static int eventAppBar = 2131296663;

        public static int eventCell = 2131296664;

        public static int eventContactDivider = 2131296665;

        public static int eventContactList = 2131296666;

        public static int eventCost = 2131296667;

        public static int eventCostLabel = 2131296668;

        public static int eventCostValue = 2131296669;

        public static int eventDate = 2131296670;

        public static int eventDateLabel = 2131296671;

        public static int eventDateTop = 2131296672;

        public static int eventDateValue = 2131296673;

        public static int eventDescription = 2131296674;

        public static int eventDescription2 = 2131296675;

        public static int eventDetail = 2131296676;

        public static int eventDivider = 2131296677;

        public static int eventFragment = 2131296678;

        public static int eventGoingCount = 2131296679;

        public static int eventGoingDivider = 2131296680;

        public static int eventGoingIcon = 2131296681;

        public static int eventGoingList = 2131296682;

        public static int eventInterestedCount = 2131296683;

        public static int eventInterestedDivider = 2131296684;

        public static int eventInterestedIcon = 2131296685;

        public static int eventInterestedList = 2131296686;

        public static int eventLayout = 2131296687;

        public static int eventLocation = 2131296688;

        public static int eventNameAndLocation = 2131296689;

        public static int eventNotificationBadge = 2131296690;

        public static int eventNotifications = 2131296691;

        public static int eventPhoto = 2131296692;

        public static int eventPhotoFragment = 2131296693;

        public static int eventRsvpSummary = 2131296694;

        public static int eventTime = 2131296695;

        public static int eventTimeLabel = 2131296696;

        public static int eventTimeValue = 2131296697;

        public static int eventToolbar = 2131296698;

        public static int eventUpdateAge = 2131296699;

        public static int eventUpdateDate = 2131296700;

        public static int eventUpdateEvent = 2131296701;

        public static int eventUpdateInfo = 2131296702;

        public static int eventUpdateName = 2131296703;

        public static int eventUpdateNew = 2131296704;

        public static int eventUpdatePhoto = 2131296705;

        public static int eventUpdatePosition = 2131296706;

        public static int eventUpdateProfile = 2131296707;

        public static int eventUpdateStatus = 2131296708;

        public static int eventUpdates = 2131296709;

        public static int eventUpdatesFragment = 2131296710;

        public static int eventUpdatesSwipe = 2131296711;

        public static int eventUrl = 2131296712;

        public static int eventUrlLabel = 2131296713;

        public static int eventUrlValue = 2131296714;

        public static int eventVenue = 2131296715;

        public static int eventVenueLabel = 2131296716;

        public static int eventVenueValue = 2131296717;

        public static int eventsAcronym = 2131296718;

        public static int eventsAttendance = 2131296719;

        public static int eventsDate = 2131296720;

        public static int eventsDay = 2131296721;

        public static int eventsEmpty = 2131296722;

        public static int eventsFragment = 2131296723;

        public static int eventsHeadline = 2131296724;

        public static int eventsList = 2131296725;

        public static int eventsLocation = 2131296726;

        public static int eventsLogo = 2131296727;

        public static int eventsMonth = 2131296728;

        public static int eventsName = 2131296729;

        public static int eventsProgress = 2131296730;

        public static int eventsSwipe = 2131296731;

        public static int eventsviewFragment = 2131296732;

        public static int expiry = 2131296736;

        public static int fab = 2131296737;

        public static int favorite = 2131296739;

        public static int feedback1 = 2131296740;

        public static int feedback2 = 2131296741;

        public static int feedback3 = 2131296742;

        public static int feedbackFragment = 2131296743;

        public static int feedbackProgress = 2131296744;

        public static int feedbackResponse = 2131296745;

        public static int feedbackSend = 2131296746;

        public static int filter = 2131296752;

        public static int filterAgeMax = 2131296753;

        public static int filterAgeMin = 2131296754;

        public static int filterButton = 2131296755;

        public static int filterConversations = 2131296756;

        public static int filterDom = 2131296757;

        public static int filterDomSwitch = 2131296758;

        public static int filterOnline = 2131296759;

        public static int filterPhoto = 2131296760;

        public static int filterResetAge = 2131296761;

        public static int filterSub = 2131296762;

        public static int filterSubSwitch = 2131296763;

        public static int filterSwitch = 2131296764;

        public static int filterTitle = 2131296765;

        public static int filterToggle = 2131296766;

        public static int filter_form = 2131296767;

        public static int filtersFragment = 2131296768;

        public static int frameLayout = 2131296790;

        public static int fullEventPhoto = 2131296792;

        public static int googlePay = 2131296799;

        public static int gridFragment = 2131296806;

        public static int helpCell = 2131296811;

        public static int helpDescription = 2131296812;

        public static int helpFragment = 2131296813;

        public static int helpIcon = 2131296814;

        public static int helpList = 2131296815;

        public static int helpNotificationBadge = 2131296816;

        public static int helpNotifications = 2131296817;

        public static int helpProgress = 2131296818;

        public static int helpTitle = 2131296819;

        public static int hide = 2131296823;

        public static int imageView = 2131296839;

        public static int layout = 2131296864;

        public static int legalButton = 2131296869;

        public static int legalFragment = 2131296870;

        public static int legalLogo = 2131296871;

        public static int legalText = 2131296872;

        public static int legalTitle = 2131296873;

        public static int legend = 2131296874;

        public static int legendImage = 2131296875;

        public static int legendText = 2131296876;

        public static int linearLayout = 2131296881;

        public static int linearLayout3 = 2131296882;

        public static int loginFragment = 2131296897;

        public static int loginLayout = 2131296898;

        public static int loginPagerHeader = 2131296899;

        public static int loginViewPager = 2131296900;

        public static int login_form = 2131296901;

        public static int login_graph = 2131296902;

        public static int login_nav_host = 2131296903;

        public static int login_progress = 2131296904;

        public static int logoutFragment = 2131296906;

        public static int makeAlbumThumbnail = 2131296909;

        public static int makeProfilePic = 2131296910;

        public static int mentionName = 2131296954;

        public static int mentionsList = 2131296955;

        public static int messageAgePosition = 2131296957;

        public static int messageArea = 2131296958;

        public static int messageInfo = 2131296959;

        public static int messageList = 2131296960;

        public static int messageLocation = 2131296961;

        public static int messageOnlineStatus = 2131296962;

        public static int messagesViewPager = 2131296968;

        public static int messagesViewPagerHeader = 2131296969;

        public static int moveToAnotherAlbum = 2131296982;

        public static int myMessagePhoto = 2131297007;

        public static int myverificationsFragment = 2131297008;

        public static int navView = 2131297009;

        public static int nav_graph = 2131297011;

        public static int nav_host_fragment = 2131297012;

        public static int notes = 2131297029;

        public static int notificationList = 2131297030;

        public static int notification_app = 2131297031;

        public static int notification_email = 2131297033;

        public static int notification_name = 2131297036;

        public static int notification_switch = 2131297037;

        public static int notification_switch2 = 2131297038;

        public static int notification_tip = 2131297039;

        public static int notificationsFragment = 2131297040;

        public static int number = 2131297042;

        public static int otherMessagePhoto = 2131297060;

        public static int pager_header = 2131297066;

        public static int pendingConfirmationChange = 2131297078;

        public static int pendingConfirmationConfirm = 2131297079;

        public static int pendingConfirmationDescription = 2131297080;

        public static int pendingConfirmationEmail = 2131297081;

        public static int pendingConfirmationFragment = 2131297082;

        public static int pendingConfirmationResend = 2131297083;

        public static int pendingConfirmationScroll = 2131297084;

        public static int pendingConfirmationStatus = 2131297085;

        public static int pendingConfirmationTitle = 2131297086;

        public static int phone = 2131297088;

        public static int phoneDelete = 2131297089;

        public static int phoneDeleteAccount = 2131297090;

        public static int phoneEdit = 2131297091;

        public static int phoneProgress = 2131297092;

        public static int phoneSave = 2131297093;

        public static int phoneSkip = 2131297094;

        public static int photoCaption = 2131297095;

        public static int photoDate = 2131297096;

        public static int photoFragment = 2131297097;

        public static int photoFull = 2131297098;

        public static int photoGrid = 2131297099;

        public static int photoInfo = 2131297100;

        public static int photoProgress = 2131297101;

        public static int photoThumb = 2131297102;

        public static int photoUsername = 2131297103;

        public static int photoWatermark = 2131297104;

        public static int photosDelete = 2131297105;

        public static int photosFab = 2131297106;

        public static int photosFragment = 2131297107;

        public static int photosManage = 2131297108;

        public static int photosRefresh = 2131297109;

        public static int photosSendable = 2131297110;

        public static int photosSkip = 2131297111;

        public static int photosUpload = 2131297112;

        public static int photos_progress = 2131297113;

        public static int podcastDate = 2131297133;

        public static int podcastDescription = 2131297134;

        public static int podcastDuration = 2131297135;

        public static int podcastFragment = 2131297136;

        public static int podcastList = 2131297137;

        public static int podcastMore = 2131297138;

        public static int podcastNew = 2131297139;

        public static int podcastPlay = 2131297140;

        public static int podcastProgress = 2131297141;

        public static int podcastTitle = 2131297142;

        public static int podcastsFragment = 2131297143;

        public static int premiumButton = 2131297147;

        public static int premiumDescription = 2131297148;

        public static int premiumFragment = 2131297149;

        public static int premiumTitle = 2131297150;

        public static int privateAlbumsHeader = 2131297153;

        public static int productActive = 2131297154;

        public static int productDescription = 2131297155;

        public static int productName = 2131297156;

        public static int productPrice = 2131297157;

        public static int profile2Age = 2131297159;

        public static int profile2Info = 2131297160;

        public static int profile2LastSeen = 2131297161;

        public static int profile2Location = 2131297162;

        public static int profile2Name = 2131297163;

        public static int profile2Online = 2131297164;

        public static int profile2Position = 2131297165;

        public static int profile2Verified = 2131297166;

        public static int profileAge = 2131297167;

        public static int profileDescription = 2131297168;

        public static int profileDescription2 = 2131297169;

        public static int profileDetail = 2131297170;

        public static int profileDistance = 2131297171;

        public static int profileDivider1 = 2131297172;

        public static int profileEvents = 2131297173;

        public static int profileEventsHeader = 2131297174;

        public static int profileFavorite = 2131297175;

        public static int profileFragment = 2131297176;

        public static int profileFragment2 = 2131297177;

        public static int profileGrid = 2131297178;

        public static int profileLine1 = 2131297179;

        public static int profileLine2 = 2131297180;

        public static int profileName = 2131297181;

        public static int profileNew = 2131297182;

        public static int profileOnline = 2131297183;

        public static int profilePhoto = 2131297184;

        public static int profilePhotos = 2131297185;

        public static int profilePhotosIcon = 2131297186;

        public static int profilePosition = 2131297187;

        public static int profilePremium = 2131297188;

        public static int profileTags = 2131297189;

        public static int profileTagsHeader = 2131297190;

        public static int profileTrips = 2131297191;

        public static int profileTripsHeader = 2131297192;

        public static int profileVerifications = 2131297193;

        public static int profileVerified = 2131297194;

        public static int profileVerifiedIcon = 2131297195;

        public static int profile_photo = 2131297196;

        public static int profile_photos_progress = 2131297197;

        public static int profile_progress = 2131297198;

        public static int profilesEmpty = 2131297199;

        public static int profilesLoading = 2131297200;

        public static int profilesOfflineLayout = 2131297201;

        public static int profilesOfflineSwitch = 2131297202;

        public static int profilesOfflineText = 2131297203;

        public static int profilesSearchFilterStatus = 2131297204;

        public static int profilesShimmer = 2131297205;

        public static int profilesUpgrade = 2131297206;

        public static int publicAlbumHeader = 2131297209;

        public static int public_album_cell = 2131297210;

        public static int replied = 2131297215;

        public static int report = 2131297216;

        public static int reportUser = 2131297217;

        public static int requestPermissionDescription = 2131297219;

        public static int requestPermissionFragment = 2131297220;

        public static int requestPermissionTitle = 2131297221;

        public static int resetButton = 2131297293;

        public static int resetFilterButton = 2131297294;

        public static int resetPasswordButton = 2131297295;

        public static int resetPasswordCancel = 2131297296;

        public static int resetPasswordFragment = 2131297297;

        public static int resetPasswordNewPassword = 2131297298;

        public static int resetPasswordNewPasswordConfirmation = 2131297299;

        public static int rotateLeft = 2131297310;

        public static int rotateRight = 2131297311;

        public static int rsvp_going = 2131297316;

        public static int rsvp_interested = 2131297317;

        public static int rsvp_remove = 2131297318;

        public static int scrollView2 = 2131297331;

        public static int scrollView3 = 2131297332;

        public static int searchButton = 2131297334;

        public static int searchConversations = 2131297335;

        public static int searchFragment = 2131297336;

        public static int searchKeyword = 2131297337;

        public static int searchKeywordClear = 2131297338;

        public static int searchKeywordInfo = 2131297339;

        public static int searchLocation = 2131297340;

        public static int searchLocationClear = 2131297341;

        public static int searchLocationInfo = 2131297342;

        public static int searchMenu = 2131297343;

        public static int searchProfile = 2131297344;

        public static int searchProfileClear = 2131297345;

        public static int searchProfileInfo = 2131297346;

        public static int searchSort = 2131297347;

        public static int searchTitle = 2131297348;

        public static int searchToggle = 2131297349;

        public static int search_form = 2131297355;

        public static int search_layout = 2131297357;

        public static int sendPhoto = 2131297369;

        public static int settingsField = 2131297370;

        public static int settingsFull = 2131297371;

        public static int settingsInfo = 2131297372;

        public static int settingsList = 2131297373;

        public static int settingsSwitch = 2131297374;

        public static int settingsValue = 2131297375;

        public static int share = 2131297376;

        public static int shareEvent = 2131297377;

        public static int shareProfile = 2131297378;

        public static int showBlockedProfiles = 2131297382;

        public static int showChatPhotos = 2131297383;

        public static int showEditProfileDetail = 2131297385;

        public static int showProfile = 2131297387;

        public static int showProfileDetail = 2131297388;

        public static int showVerifications = 2131297390;

        public static int signinButton = 2131297391;

        public static int signinEmail = 2131297392;

        public static int signinForgotPassword = 2131297393;

        public static int signinFragment = 2131297394;

        public static int signinPassword = 2131297395;

        public static int signinStatus = 2131297396;

        public static int signupButton = 2131297397;

        public static int signupEmail = 2131297398;

        public static int signupFormContainer = 2131297399;

        public static int signupFragment = 2131297400;

        public static int signupMarkeintg = 2131297401;

        public static int signupNotification = 2131297402;

        public static int signupPassword = 2131297403;

        public static int signupPasswordConfirmation = 2131297404;

        public static int signupProgress = 2131297405;

        public static int signupReferral = 2131297406;

        public static int signupTerms = 2131297407;

        public static int simpleFrameLayout = 2131297408;

        public static int simpleTabLayout = 2131297409;

        public static int sortDistance = 2131297420;

        public static int sortOnline = 2131297421;

        public static int subscriptionCancellation = 2131297450;

        public static int subscriptionFragment = 2131297451;

        public static int subscriptionManage = 2131297452;

        public static int subscriptionName = 2131297453;

        public static int subscriptionOptional = 2131297454;

        public static int subscriptionProgress = 2131297455;

        public static int subscriptionRestore = 2131297456;

        public static int subscriptions = 2131297457;

        public static int swipeContainer = 2131297463;

        public static int tagName = 2131297465;

        public static int tagsFragment = 2131297479;

        public static int textView = 2131297489;

        public static int title = 2131297502;

        public static int toolbar = 2131297506;

        public static int toolbar_layout = 2131297507;

        public static int tripCell = 2131297522;

        public static int tripDates = 2131297523;

        public static int tripDelete = 2131297524;

        public static int tripEnd = 2131297525;

        public static int tripFragment = 2131297526;

        public static int tripInfo = 2131297527;

        public static int tripLayout = 2131297528;

        public static int tripLocation = 2131297529;

        public static int tripProgress = 2131297530;

        public static int tripSave = 2131297531;

        public static int tripStart = 2131297532;

        public static int tripsDescription = 2131297533;

        public static int tripsEmpty = 2131297534;

        public static int tripsFab = 2131297535;

        public static int tripsFragment = 2131297536;

        public static int tripsList = 2131297537;

        public static int tripsSwipe = 2131297538;

        public static int txtMessage = 2131297539;

        public static int txtMyMessage = 2131297540;

        public static int txtMyMessageOpen = 2131297541;

        public static int txtMyMessageTime = 2131297542;

        public static int txtOtherMessage = 2131297543;

        public static int txtOtherMessageTime = 2131297544;

        public static int typingIndicator = 2131297545;

        public static int unlock = 2131297549;

        public static int unlockEmpty = 2131297550;

        public static int unlockInfo = 2131297551;

        public static int unlockList = 2131297552;

        public static int unlockPhotos = 2131297553;

        public static int unlockSwipe = 2131297554;

        public static int unlocksFragment = 2131297555;

        public static int unread = 2131297556;

        public static int validation = 2131297562;

        public static int value = 2131297563;

        public static int verificationLocation = 2131297564;

        public static int verificationName = 2131297565;

        public static int verificationPhoto = 2131297566;

        public static int verificationTime = 2131297567;

        public static int verificationsDescription = 2131297568;

        public static int verificationsFragment = 2131297569;

        public static int verificationsList = 2131297570;

        public static int verificationsSwipe = 2131297571;

        public static int verify = 2131297572;

        public static int viewChatPhotos = 2131297574;

        public static int viewPager = 2131297575;

        public static int viewProfile = 2131297576;

        public static int webview = 2131297592;

        public static int webviewBack = 2131297593;

        public static int webviewFragment = 2131297594;

        public static int webviewToolbar = 2131297595;

        public static int whapp = 2131297597;
    }

    public static final class layout {

        private layout() {}

        public static int activity_login = 2131492892;

        public static int activity_navigation = 2131492893;

        public static int cell_albums = 2131492909;

        public static int cell_block = 2131492910;

        public static int cell_chat_mention = 2131492911;

        public static int cell_chat_photo = 2131492912;

        public static int cell_collection = 2131492913;

        public static int cell_conversation = 2131492914;

        public static int cell_event = 2131492915;

        public static int cell_event_update = 2131492916;

        public static int cell_featured_event = 2131492917;

        public static int cell_help = 2131492918;

        public static int cell_legend = 2131492919;

        public static int cell_notification = 2131492920;

        public static int cell_photos = 2131492921;

        public static int cell_podcast = 2131492922;

        public static int cell_profile = 2131492923;

        public static int cell_profile_detail = 2131492924;

        public static int cell_profile_placeholder = 2131492925;

        public static int cell_profile_placeholders = 2131492926;

        public static int cell_settings = 2131492927;

        public static int cell_subscription = 2131492928;

        public static int cell_tag = 2131492929;

        public static int cell_trip = 2131492930;

        public static int cell_verifications = 2131492931;

        public static int chat_actionbar = 2131492932;

        public static int content_event = 2131492933;

        public static int content_profile = 2131492934;

        public static int conversations_filter = 2131492935;

        public static int event_notification = 2131492954;

        public static int fragment_account = 2131492956;

        public static int fragment_albums = 2131492957;

        public static int fragment_blocks = 2131492958;

        public static int fragment_chat = 2131492959;

        public static int fragment_chat_photos = 2131492960;

        public static int fragment_collection = 2131492961;

        public static int fragment_collections = 2131492962;

        public static int fragment_conversations = 2131492963;

        public static int fragment_create_profile = 2131492964;

        public static int fragment_deletion = 2131492965;

        public static int fragment_edit_account = 2131492966;

        public static int fragment_edit_phone = 2131492967;

        public static int fragment_edit_profile = 2131492968;

        public static int fragment_edit_profile_detail = 2131492969;

        public static int fragment_event = 2131492970;

        public static int fragment_event_photo = 2131492971;

        public static int fragment_event_updates = 2131492972;

        public static int fragment_events = 2131492973;

        public static int fragment_feedback = 2131492974;

        public static int fragment_filters = 2131492975;

        public static int fragment_grid = 2131492976;

        public static int fragment_help = 2131492977;

        public static int fragment_legal = 2131492978;

        public static int fragment_login = 2131492979;

        public static int fragment_messages = 2131492980;

        public static int fragment_notifications = 2131492981;

        public static int fragment_pending_confirmation = 2131492982;

        public static int fragment_photo = 2131492983;

        public static int fragment_photos = 2131492984;

        public static int fragment_podcast = 2131492985;

        public static int fragment_premium = 2131492986;

        public static int fragment_profile = 2131492987;

        public static int fragment_profile_photos = 2131492988;

        public static int fragment_request_permission = 2131492989;

        public static int fragment_reset_password = 2131492990;

        public static int fragment_search = 2131492991;

        public static int fragment_settings = 2131492992;

        public static int fragment_signin = 2131492993;

        public static int fragment_signup = 2131492994;

        public static int fragment_subscription = 2131492995;

        public static int fragment_trip = 2131492996;

        public static int fragment_trips = 2131492997;

        public static int fragment_unlock = 2131492998;

        public static int fragment_verifications = 2131492999;

        public static int fragment_webview = 2131493000;

        public static int help_notification = 2131493001;

        public static int my_message = 2131493065;

        public static int other_message = 2131493081;

        public static int payment = 2131493083;

        public static int photo_overlay = 2131493084;

        public static int spinner_gender = 2131493096;
    }

    public static final class menu {

        private menu() {}

        public static int chat = 2131623936;

        public static int conversations = 2131623937;

        public static int event = 2131623938;

        public static int events = 2131623939;

        public static int help = 2131623940;

        public static int navigation = 2131623941;

        public static int photo = 2131623942;

        public static int photos = 2131623943;

        public static int profile = 2131623944;

        public static int profiles = 2131623945;
    }

    public static final class mipmap {

        private mipmap() {}

        public static int whappz_launcher = 2131689472;

        public static int whappz_launcher_foreground = 2131689473;
    }

    public static final class navigation {

        private navigation() {}

        public static int login_graph = 2131755008;

        public static int nav_graph = 2131755009;
    }

    public static final class plurals {

        private plurals() {}

        public static int albums_photos = 2131820544;

        public static int profile_distance = 2131820546;

        public static int profile_verifications = 2131820547;
    }

    public static final class raw {

        private raw() {}

        public static int yourturn = 2131886084;
    }

    public static final class string {

        private string() {}

        public static int account_biometric_auth = 2131951643;

        public static int account_cache_changed = 2131951644;

        public static int account_current_password = 2131951645;

        public static int account_deactivate = 2131951646;

        public static int account_deactivated = 2131951647;

        public static int account_delection_info = 2131951648;

        public static int account_delete = 2131951649;

        public static int account_delete_phone = 2131951650;

        public static int account_deleted = 2131951651;

        public static int account_deletion = 2131951652;

        public static int account_deletion_reasons_1 = 2131951653;

        public static int account_deletion_reasons_10 = 2131951654;

        public static int account_deletion_reasons_2 = 2131951655;

        public static int account_deletion_reasons_3 = 2131951656;

        public static int account_deletion_reasons_4 = 2131951657;

        public static int account_deletion_reasons_5 = 2131951658;

        public static int account_deletion_reasons_6 = 2131951659;

        public static int account_deletion_reasons_7 = 2131951660;

        public static int account_deletion_reasons_8 = 2131951661;

        public static int account_deletion_reasons_9 = 2131951662;

        public static int account_dob = 2131951663;

        public static int account_edit_phone = 2131951664;

        public static int account_email = 2131951665;

        public static int account_field_names_biometric_auth = 2131951666;

        public static int account_field_names_blocked = 2131951667;

        public static int account_field_names_cache = 2131951668;

        public static int account_field_names_delete = 2131951669;

        public static int account_field_names_dob = 2131951670;

        public static int account_field_names_email = 2131951671;

        public static int account_field_names_hide_city = 2131951672;

        public static int account_field_names_hide_views = 2131951673;

        public static int account_field_names_incognito_mode = 2131951674;

        public static int account_field_names_language = 2131951675;

        public static int account_field_names_metric = 2131951676;

        public static int account_field_names_notifications = 2131951677;

        public static int account_field_names_password = 2131951678;

        public static int account_field_names_phone = 2131951679;

        public static int account_field_names_plan = 2131951680;

        public static int account_field_names_purge = 2131951681;

        public static int account_field_names_relock = 2131951682;

        public static int account_field_names_sound = 2131951683;

        public static int account_field_names_vibrate = 2131951684;

        public static int account_hide_city = 2131951685;

        public static int account_hide_views = 2131951686;

        public static int account_incognito_mode = 2131951687;

        public static int account_mobile_phone = 2131951688;

        public static int account_notification_app = 2131951689;

        public static int account_notification_email = 2131951690;

        public static int account_notification_name1 = 2131951691;

        public static int account_notification_name10 = 2131951692;

        public static int account_notification_name2 = 2131951693;

        public static int account_notification_name3 = 2131951694;

        public static int account_notification_name4 = 2131951695;

        public static int account_notification_name5 = 2131951696;

        public static int account_notification_name6 = 2131951697;

        public static int account_notification_name7 = 2131951698;

        public static int account_notification_name8 = 2131951699;

        public static int account_notification_name9 = 2131951700;

        public static int account_notification_tip1 = 2131951701;

        public static int account_notification_tip10 = 2131951702;

        public static int account_notification_tip2 = 2131951703;

        public static int account_notification_tip3 = 2131951704;

        public static int account_notification_tip4 = 2131951705;

        public static int account_notification_tip5 = 2131951706;

        public static int account_notification_tip6 = 2131951707;

        public static int account_notification_tip7 = 2131951708;

        public static int account_notification_tip8 = 2131951709;

        public static int account_notification_tip9 = 2131951710;

        public static int account_notifications_cleared = 2131951711;

        public static int account_password = 2131951712;

        public static int account_password_confirmation = 2131951713;

        public static int account_phone = 2131951714;

        public static int account_phone_benefit = 2131951715;

        public static int account_phone_blank = 2131951716;

        public static int account_phone_info = 2131951717;

        public static int account_photos_locked = 2131951718;

        public static int account_title = 2131951719;

        public static int account_token_blank = 2131951720;

        public static int account_validation_code = 2131951721;

        public static int account_warning = 2131951722;

        public static int action_forgot_password = 2131951723;

        public static int action_sign_in_short = 2131951724;

        public static int action_sign_up_short = 2131951725;

        public static int age = 2131951726;

        public static int album_name_prompt = 2131951727;

        public static int albums_create = 2131951728;

        public static int albums_grid = 2131951729;

        public static int albums_info_premium = 2131951730;

        public static int albums_loading = 2131951731;

        public static int albums_private = 2131951732;

        public static int albums_private_info = 2131951733;

        public static int albums_private_request_unlock = 2131951734;

        public static int albums_public = 2131951735;

        public static int albums_public_info = 2131951736;

        public static int albums_title = 2131951737;

        public static int app_name = 2131951739;

        public static int autocomplete_error = 2131951744;

        public static int availability_hotel = 2131951745;

        public static int availability_my_place = 2131951746;

        public static int availability_negotiable = 2131951747;

        public static int availability_your_place = 2131951748;

        public static int blank = 2131951770;

        public static int caches_size_message = 2131951777;

        public static int caption = 2131951778;

        public static int chat_blocked = 2131951784;

        public static int chat_delete_confirmation = 2131951785;

        public static int chat_delete_title = 2131951786;

        public static int chat_error = 2131951787;

        public static int chat_message_empty = 2131951788;

        public static int chat_message_prompt = 2131951789;

        public static int chat_messagelist = 2131951790;

        public static int chat_online_status = 2131951791;

        public static int chat_photo = 2131951792;

        public static int chat_photos_empty = 2131951793;

        public static int chat_photos_grid = 2131951794;

        public static int chat_photos_received_title = 2131951795;

        public static int chat_photos_sent_title = 2131951796;

        public static int chat_read = 2131951797;

        public static int chat_support = 2131951798;

        public static int clear = 2131951799;

        public static int close = 2131951801;

        public static int collection_block = 2131951802;

        public static int collection_blocks = 2131951803;

        public static int collection_empty = 2131951804;

        public static int collection_error = 2131951805;

        public static int collection_favorite = 2131951806;

        public static int collection_favorites_info = 2131951807;

        public static int collection_fresh_info = 2131951808;

        public static int collection_grid = 2131951809;

        public static int collection_inbound = 2131951810;

        public static int collection_interest = 2131951811;

        public static int collection_names_favorites = 2131951812;

        public static int collection_names_network = 2131951813;

        public static int collection_names_new = 2131951814;

        public static int collection_names_recommendations = 2131951815;

        public static int collection_names_trending = 2131951816;

        public static int collection_names_viewers = 2131951817;

        public static int collection_names_visitors = 2131951818;

        public static int collection_network_added = 2131951819;

        public static int collection_network_free = 2131951820;

        public static int collection_network_info = 2131951821;

        public static int collection_newcomer = 2131951822;

        public static int collection_online = 2131951823;

        public static int collection_outbound = 2131951824;

        public static int collection_recommendations_info = 2131951825;

        public static int collection_rsvp = 2131951826;

        public static int collection_tags = 2131951827;

        public static int collection_trender = 2131951828;

        public static int collection_trending_info = 2131951829;

        public static int collection_unlocks = 2131951830;

        public static int collection_unlocks_received = 2131951831;

        public static int collection_unlocks_received_empty = 2131951832;

        public static int collection_unlocks_sent = 2131951833;

        public static int collection_unlocks_sent_empty = 2131951834;

        public static int collection_verifications = 2131951835;

        public static int collection_verifications_received = 2131951836;

        public static int collection_verifications_received_empty = 2131951837;

        public static int collection_verifications_sent = 2131951838;

        public static int collection_verifications_sent_empty = 2131951839;

        public static int collection_viewer = 2131951840;

        public static int collection_viewers_info = 2131951841;

        public static int collection_visitor = 2131951842;

        public static int collection_visitors_info = 2131951843;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951844;

        public static int conversations_empty = 2131951865;

        public static int conversations_error = 2131951866;

        public static int conversations_replied = 2131951867;

        public static int conversations_unread = 2131951868;

        public static int createprofile_age = 2131951869;

        public static int createprofile_check = 2131951870;

        public static int createprofile_dob = 2131951871;

        public static int createprofile_location = 2131951872;

        public static int createprofile_name = 2131951873;

        public static int createprofile_requirements = 2131951874;

        public static int createprofile_title = 2131951875;

        public static int createprofile_x = 2131951876;

        public static int deactivate_account = 2131951877;

        public static int deactivated = 2131951878;

        public static int default_notification_channel_id = 2131951880;

        public static int default_web_client_id = 2131951881;

        public static int delete = 2131951882;

        public static int delete2 = 2131951883;

        public static int delete_account = 2131951884;

        public static int disabled = 2131951886;

        public static int edit = 2131951887;

        public static int edit_albums_private_info = 2131951888;

        public static int edit_albums_public_info = 2131951889;

        public static int editprofile_description2_info = 2131951890;

        public static int editprofile_description_info = 2131951891;

        public static int editprofile_field_names_about = 2131951892;

        public static int editprofile_field_names_availability = 2131951893;

        public static int editprofile_field_names_ethnicity = 2131951894;

        public static int editprofile_field_names_height = 2131951895;

        public static int editprofile_field_names_intensity = 2131951896;

        public static int editprofile_field_names_interest = 2131951897;

        public static int editprofile_field_names_intimacy = 2131951898;

        public static int editprofile_field_names_level = 2131951899;

        public static int editprofile_field_names_location = 2131951900;

        public static int editprofile_field_names_looking_for = 2131951901;

        public static int editprofile_field_names_name = 2131951902;

        public static int editprofile_field_names_orientation = 2131951903;

        public static int editprofile_field_names_position = 2131951904;

        public static int editprofile_field_names_status = 2131951905;

        public static int editprofile_field_names_tags = 2131951906;

        public static int editprofile_field_names_type = 2131951907;

        public static int editprofile_field_names_weight = 2131951908;

        public static int editprofile_hint = 2131951909;

        public static int editprofile_name = 2131951910;

        public static int editprofile_title = 2131951911;

        public static int email_change_confirmation = 2131951912;

        public static int error = 2131951913;

        public static int error_api_message = 2131951915;

        public static int error_api_timeout = 2131951916;

        public static int error_connection_message = 2131951917;

        public static int error_connection_title = 2131951918;

        public static int error_field_required = 2131951919;

        public static int error_invalid_email = 2131951921;

        public static int error_invalid_password = 2131951922;

        public static int error_password_mismatch = 2131951926;

        public static int ethnicity_asian = 2131951927;

        public static int ethnicity_black = 2131951928;

        public static int ethnicity_latino = 2131951929;

        public static int ethnicity_middle_eastern = 2131951930;

        public static int ethnicity_mixed = 2131951931;

        public static int ethnicity_native_american = 2131951932;

        public static int ethnicity_other = 2131951933;

        public static int ethnicity_south_asian = 2131951934;

        public static int ethnicity_white = 2131951935;

        public static int event_contact = 2131951936;

        public static int event_cost = 2131951937;

        public static int event_date = 2131951938;

        public static int event_going = 2131951939;

        public static int event_going_count = 2131951940;

        public static int event_image = 2131951941;

        public static int event_interested = 2131951942;

        public static int event_interested_count = 2131951943;

        public static int event_logo = 2131951944;

        public static int event_remove = 2131951945;

        public static int event_time = 2131951946;

        public static int event_type_names_americas = 2131951947;

        public static int event_type_names_attending = 2131951948;

        public static int event_type_names_featured = 2131951949;

        public static int event_type_names_interested = 2131951950;

        public static int event_type_names_world = 2131951951;

        public static int event_venue = 2131951952;

        public static int event_website = 2131951953;

        public static int events_empty = 2131951954;

        public static int eventudpates_title = 2131951955;

        public static int eventupdates_info = 2131951956;

        public static int favorite = 2131951962;

        public static int favorites = 2131951963;

        public static int feedback_confirm = 2131951965;

        public static int feedback_incomplete = 2131951966;

        public static int feedback_q1 = 2131951967;

        public static int feedback_q2 = 2131951968;

        public static int feedback_q3 = 2131951969;

        public static int feedback_response = 2131951970;

        public static int feedback_title = 2131951971;

        public static int filter = 2131951972;

        public static int filter_results = 2131951973;

        public static int filters_dom = 2131951974;

        public static int filters_dom_switch = 2131951975;

        public static int filters_max = 2131951976;

        public static int filters_min = 2131951977;

        public static int filters_off = 2131951978;

        public static int filters_on = 2131951979;

        public static int filters_position = 2131951980;

        public static int filters_sub = 2131951981;

        public static int filters_sub_switch = 2131951982;

        public static int filters_switch = 2131951983;

        public static int firebase_database_url = 2131951994;

        public static int gcm_defaultSenderId = 2131951995;

        public static int gender = 2131951996;

        public static int gender_f = 2131951997;

        public static int gender_m = 2131951998;

        public static int gender_o = 2131951999;

        public static int genders = 2131952000;

        public static int genders_b = 2131952001;

        public static int genders_f = 2131952002;

        public static int genders_m = 2131952003;

        public static int geocode_error = 2131952007;

        public static int going = 2131952008;

        public static int google_api_key = 2131952009;

        public static int google_app_id = 2131952010;

        public static int google_crash_reporting_api_key = 2131952011;

        public static int google_storage_bucket = 2131952012;

        public static int help_community_info = 2131952014;

        public static int help_community_title = 2131952015;

        public static int help_guidelines_title = 2131952016;

        public static int help_legend_title = 2131952017;

        public static int help_location_failure = 2131952018;

        public static int help_location_success = 2131952019;

        public static int help_location_title = 2131952020;

        public static int help_notification_failure = 2131952021;

        public static int help_notification_success = 2131952022;

        public static int help_notification_test = 2131952023;

        public static int help_notification_title = 2131952024;

        public static int help_permission_denied = 2131952025;

        public static int help_privacy_title = 2131952026;

        public static int help_request_info = 2131952027;

        public static int help_request_title = 2131952028;

        public static int help_requests_info = 2131952029;

        public static int help_requests_title = 2131952030;

        public static int help_technical_info = 2131952035;

        public static int help_technical_title = 2131952036;

        public static int help_terms_title = 2131952037;

        public static int help_version_message = 2131952038;

        public static int help_version_title = 2131952039;

        public static int icon = 2131952041;

        public static int idle = 2131952043;

        public static int imageTypes_private = 2131952044;

        public static int imageTypes_public = 2131952045;

        public static int info = 2131952046;

        public static int intensity_heavy = 2131952047;

        public static int intensity_light = 2131952048;

        public static int intensity_moderate = 2131952049;

        public static int intensity_unknown = 2131952050;

        public static int interest_b = 2131952051;

        public static int interest_m = 2131952052;

        public static int interest_w = 2131952053;

        public static int interested = 2131952054;

        public static int intimacy_jo = 2131952055;

        public static int intimacy_negotiable = 2131952056;

        public static int intimacy_none = 2131952057;

        public static int intimacy_oral = 2131952058;

        public static int intimacy_sex = 2131952059;

        public static int language_de = 2131952061;

        public static int language_en = 2131952062;

        public static int language_es = 2131952063;

        public static int language_fr = 2131952064;

        public static int language_pt = 2131952065;

        public static int language_zh = 2131952066;

        public static int legal_accept = 2131952067;

        public static int legal_content = 2131952068;

        public static int legal_title = 2131952069;

        public static int legend_active = 2131952070;

        public static int legend_message = 2131952071;

        public static int legend_offline = 2131952072;

        public static int legend_online = 2131952073;

        public static int legend_pending = 2131952074;

        public static int legend_private = 2131952075;

        public static int legend_title = 2131952076;

        public static int legend_verified0 = 2131952077;

        public static int legend_verified1 = 2131952078;

        public static int legend_verified2 = 2131952079;

        public static int legend_web = 2131952080;

        public static int level_beginner = 2131952081;

        public static int level_experienced = 2131952082;

        public static int level_expert = 2131952083;

        public static int level_intermediate = 2131952084;

        public static int login_titles_login = 2131952086;

        public static int login_titles_signup = 2131952087;

        public static int login_with_biometrics = 2131952088;

        public static int logo = 2131952089;

        public static int menu_chat_delete = 2131952128;

        public static int menu_chat_report = 2131952129;

        public static int menu_chat_send_photo = 2131952130;

        public static int menu_chat_share_profile = 2131952131;

        public static int menu_chat_view_photos = 2131952132;

        public static int menu_chat_view_profile = 2131952133;

        public static int menu_event_going = 2131952134;

        public static int menu_event_interested = 2131952135;

        public static int menu_event_remove = 2131952136;

        public static int menu_event_share = 2131952137;

        public static int menu_filter = 2131952138;

        public static int menu_photo_album_thumb = 2131952139;

        public static int menu_photo_caption = 2131952140;

        public static int menu_photo_delete = 2131952141;

        public static int menu_photo_move = 2131952142;

        public static int menu_photo_private = 2131952143;

        public static int menu_photo_profile_pic = 2131952144;

        public static int menu_photo_public = 2131952145;

        public static int menu_photo_rotate_l = 2131952146;

        public static int menu_photo_rotate_r = 2131952147;

        public static int menu_photos_delete_album = 2131952148;

        public static int menu_photos_edit_album = 2131952149;

        public static int menu_profile_block = 2131952150;

        public static int menu_profile_decline = 2131952151;

        public static int menu_profile_favorite = 2131952152;

        public static int menu_profile_hide = 2131952153;

        public static int menu_profile_lock = 2131952154;

        public static int menu_profile_notes = 2131952155;

        public static int menu_profile_report = 2131952156;

        public static int menu_profile_share = 2131952157;

        public static int menu_profile_unblock = 2131952158;

        public static int menu_profile_unfavorite = 2131952159;

        public static int menu_profile_unlock = 2131952160;

        public static int menu_profile_unverify = 2131952161;

        public static int menu_profile_verify = 2131952162;

        public static int menu_profile_whapp = 2131952163;

        public static int menu_search = 2131952164;

        public static int menu_updates = 2131952165;

        public static int more = 2131952168;

        public static int navigation_announcement_title = 2131952233;

        public static int navigation_drawer_close = 2131952234;

        public static int navigation_drawer_open = 2131952235;

        public static int navigation_offline_mode_disable = 2131952236;

        public static int navigation_offline_mode_enable = 2131952237;

        public static int navigation_offline_mode_info = 2131952238;

        public static int navigation_offline_mode_title = 2131952239;

        public static int navigation_photo_warning_disable = 2131952240;

        public static int navigation_photo_warning_info = 2131952241;

        public static int navigation_photo_warning_title = 2131952242;

        public static int navigation_subscription_expiry = 2131952243;

        public static int navigation_subscription_renewal = 2131952244;

        public static int no = 2131952246;

        public static int notifications = 2131952247;

        public static int now = 2131952248;

        public static int offline = 2131952249;

        public static int offline_mode_disabled = 2131952250;

        public static int offline_mode_enabled = 2131952251;

        public static int online = 2131952252;

        public static int orientation_asexual = 2131952253;

        public static int orientation_bi = 2131952254;

        public static int orientation_gay = 2131952255;

        public static int orientation_other = 2131952256;

        public static int orientation_straight = 2131952257;

        public static int owner_pending_photo = 2131952258;

        public static int owner_private_photo = 2131952259;

        public static int owner_private_website_photo = 2131952260;

        public static int owner_website_photo = 2131952261;

        public static int password_change_confirmation = 2131952262;

        public static int pending = 2131952268;

        public static int pending_photo = 2131952269;

        public static int pendingconfirmation = 2131952270;

        public static int pendingconfirmation_change = 2131952271;

        public static int pendingconfirmation_info = 2131952272;

        public static int pendingconfirmation_not_confirmed = 2131952273;

        public static int pendingconfirmation_request_received = 2131952274;

        public static int pendingconfirmation_resend = 2131952275;

        public static int pendingconfirmation_submit = 2131952276;

        public static int pendingconfirmation_success = 2131952277;

        public static int pendingconfirmation_title = 2131952278;

        public static int pendingconfirmation_try_again = 2131952279;

        public static int phone_change_confirmation = 2131952280;

        public static int phone_info = 2131952281;

        public static int phone_validation_confirmation = 2131952282;

        public static int photo = 2131952283;

        public static int photo_album_error = 2131952284;

        public static int photo_album_title = 2131952285;

        public static int photo_caption_hint = 2131952286;

        public static int photo_caption_title = 2131952287;

        public static int photos_delete = 2131952288;

        public static int photos_delete_album = 2131952289;

        public static int photos_delete_album_warning = 2131952290;

        public static int photos_delete_warning = 2131952291;

        public static int photos_edit_album = 2131952292;

        public static int photos_grid = 2131952293;

        public static int photos_selection_error = 2131952294;

        public static int photos_send = 2131952295;

        public static int photos_send_warning = 2131952296;

        public static int photos_upload_adult_content = 2131952297;

        public static int photos_upload_error = 2131952298;

        public static int photos_upload_title = 2131952299;

        public static int podcast_grid = 2131952308;

        public static int podcast_logo = 2131952309;

        public static int podcast_play = 2131952310;

        public static int position_dom = 2131952311;

        public static int position_dom_switch = 2131952312;

        public static int position_sub = 2131952313;

        public static int position_sub_switch = 2131952314;

        public static int position_switch = 2131952315;

        public static int premium_continue = 2131952316;

        public static int premium_info = 2131952317;

        public static int premium_name = 2131952318;

        public static int premium_sendable_photos = 2131952319;

        public static int premium_title = 2131952320;

        public static int premium_web = 2131952321;

        public static int premium_web_manage = 2131952322;

        public static int pri = 2131952323;

        public static int private_photo = 2131952324;

        public static int private_website_photo = 2131952325;

        public static int profile_block = 2131952326;

        public static int profile_block_confirm = 2131952327;

        public static int profile_deactivated = 2131952328;

        public static int profile_decline = 2131952329;

        public static int profile_decline_confirm = 2131952330;

        public static int profile_disabled = 2131952331;

        public static int profile_events = 2131952332;

        public static int profile_favorite_confirm = 2131952333;

        public static int profile_field_names_availability = 2131952334;

        public static int profile_field_names_ethnicity = 2131952335;

        public static int profile_field_names_height = 2131952336;

        public static int profile_field_names_intensity = 2131952337;

        public static int profile_field_names_interest = 2131952338;

        public static int profile_field_names_intimacy = 2131952339;

        public static int profile_field_names_join = 2131952340;

        public static int profile_field_names_level = 2131952341;

        public static int profile_field_names_orientation = 2131952342;

        public static int profile_field_names_status = 2131952343;

        public static int profile_field_names_type = 2131952344;

        public static int profile_field_names_weight = 2131952345;

        public static int profile_hide = 2131952346;

        public static int profile_hide_confirm = 2131952347;

        public static int profile_hosting = 2131952348;

        public static int profile_kms_away = 2131952349;

        public static int profile_last_seen = 2131952350;

        public static int profile_lock_confirm = 2131952351;

        public static int profile_new = 2131952352;

        public static int profile_not_found = 2131952353;

        public static int profile_notes_confirm = 2131952354;

        public static int profile_notes_hint = 2131952355;

        public static int profile_notes_info = 2131952356;

        public static int profile_notes_title = 2131952357;

        public static int profile_photo_count = 2131952358;

        public static int profile_photos_face = 2131952359;

        public static int profile_photos_implements = 2131952360;

        public static int profile_photos_info = 2131952361;

        public static int profile_photos_manage = 2131952362;

        public static int profile_photos_nudity = 2131952363;

        public static int profile_photos_other = 2131952364;

        public static int profile_photos_suggestive = 2131952365;

        public static int profile_photos_title = 2131952366;

        public static int profile_premium = 2131952367;

        public static int profile_report_confirm = 2131952368;

        public static int profile_report_hint = 2131952369;

        public static int profile_report_message = 2131952370;

        public static int profile_report_title = 2131952371;

        public static int profile_send_message = 2131952372;

        public static int profile_tags = 2131952373;

        public static int profile_travel = 2131952374;

        public static int profile_unblock_confirm = 2131952375;

        public static int profile_unfavorite_confirm = 2131952376;

        public static int profile_unlock_confirm = 2131952377;

        public static int profile_unverify = 2131952378;

        public static int profile_unverify_confirm = 2131952379;

        public static int profile_verified_by = 2131952380;

        public static int profile_verify = 2131952381;

        public static int profile_verify_confirm = 2131952382;

        public static int profile_verify_info = 2131952383;

        public static int profile_whapp_confirm = 2131952384;

        public static int profiles_error = 2131952385;

        public static int profiles_grid = 2131952386;

        public static int profiles_upgrade = 2131952387;

        public static int project_id = 2131952388;

        public static int prompt_email = 2131952389;

        public static int prompt_password = 2131952390;

        public static int prompt_password_confirmation = 2131952391;

        public static int relock_confirmation = 2131952392;

        public static int requestpermission_info = 2131952425;

        public static int requestpermission_title = 2131952426;

        public static int reset = 2131952427;

        public static int resetpassword_title = 2131952428;

        public static int save = 2131952430;

        public static int search = 2131952432;

        public static int search_filter_results = 2131952433;

        public static int search_free = 2131952434;

        public static int search_hint = 2131952435;

        public static int search_keyword = 2131952436;

        public static int search_keyword_hint = 2131952437;

        public static int search_keyword_info = 2131952438;

        public static int search_location = 2131952439;

        public static int search_location_hint = 2131952440;

        public static int search_location_info = 2131952441;

        public static int search_off = 2131952443;

        public static int search_on = 2131952444;

        public static int search_profile = 2131952445;

        public static int search_profile_hint = 2131952446;

        public static int search_profile_info = 2131952447;

        public static int search_results = 2131952448;

        public static int search_sort = 2131952449;

        public static int search_sort_distance = 2131952450;

        public static int search_sort_online = 2131952451;

        public static int send = 2131952456;

        public static int sendable_photos = 2131952457;

        public static int sendable_photos_title = 2131952458;

        public static int sign_up_referral = 2131952461;

        public static int sign_up_terms = 2131952462;

        public static int signin_confirm = 2131952463;

        public static int signin_error = 2131952464;

        public static int signin_error_message = 2131952465;

        public static int signin_invalid = 2131952466;

        public static int signin_invalid_message = 2131952467;

        public static int signin_reactivate = 2131952468;

        public static int signin_reactivate_title = 2131952469;

        public static int signin_reset_error = 2131952470;

        public static int signin_reset_error_message = 2131952471;

        public static int signup_marketing_info = 2131952472;

        public static int signup_notification_info = 2131952473;

        public static int skip = 2131952474;

        public static int status_married = 2131952476;

        public static int status_open = 2131952477;

        public static int status_partnered = 2131952478;

        public static int status_single = 2131952479;

        public static int submit = 2131952480;

        public static int subscribe = 2131952481;

        public static int subscribe_with_googlepay_button_content_description = 2131952482;

        public static int subscription_cancellation = 2131952483;

        public static int subscription_connection_error = 2131952484;

        public static int subscription_credit_card_number = 2131952485;

        public static int subscription_current = 2131952486;

        public static int subscription_cvv = 2131952487;

        public static int subscription_expiry_date = 2131952488;

        public static int subscription_expiry_month = 2131952489;

        public static int subscription_expiry_year = 2131952490;

        public static int subscription_grid = 2131952491;

        public static int subscription_manage = 2131952492;

        public static int subscription_not_supported = 2131952493;

        public static int subscription_optional = 2131952494;

        public static int subscription_restore = 2131952495;

        public static int subscription_restore_error = 2131952496;

        public static int subscription_success = 2131952497;

        public static int thumbnail = 2131952507;

        public static int title_albums = 2131952508;

        public static int title_collections = 2131952509;

        public static int title_editprofile = 2131952510;

        public static int title_events = 2131952511;

        public static int title_feedback = 2131952512;

        public static int title_help = 2131952513;

        public static int title_logout = 2131952514;

        public static int title_messages = 2131952515;

        public static int title_podcast = 2131952516;

        public static int title_profiles = 2131952517;

        public static int title_settings = 2131952518;

        public static int title_trips = 2131952519;

        public static int title_unlocks = 2131952520;

        public static int title_verifications = 2131952521;

        public static int trip_city = 2131952522;

        public static int trip_delete_title = 2131952523;

        public static int trip_delete_warning = 2131952524;

        public static int trip_edit_warning = 2131952525;

        public static int trip_end = 2131952526;

        public static int trip_icon = 2131952527;

        public static int trip_info = 2131952528;

        public static int trip_start = 2131952529;

        public static int trips_add = 2131952530;

        public static int trips_empty = 2131952531;

        public static int trips_info = 2131952532;

        public static int trips_title = 2131952533;

        public static int type_average = 2131952534;

        public static int type_large = 2131952535;

        public static int type_muscular = 2131952536;

        public static int type_slim = 2131952537;

        public static int type_stocky = 2131952538;

        public static int type_toned = 2131952539;

        public static int unlock_section_names_received = 2131952540;

        public static int unlock_section_names_sent = 2131952541;

        public static int upgrade = 2131952542;

        public static int upload_photo = 2131952543;

        public static int upload_private_photo = 2131952544;

        public static int verifications_info = 2131952552;

        public static int verifications_list = 2131952553;

        public static int verifications_title = 2131952554;

        public static int verifications_upgrade = 2131952555;

        public static int verified0 = 2131952556;

        public static int web = 2131952562;

        public static int website_photo = 2131952563;

        public static int yes = 2131952564;
    }

    public static final class style {

        private style() {}

        public static int AppTheme = 2132017163;

        public static int AppTheme_DatePicker = 2132017164;

        public static int AppTheme_GreenButton = 2132017165;

        public static int AppTheme_GreyButton = 2132017166;

        public static int AppTheme_Highlight = 2132017167;

        public static int AppTheme_InputField = 2132017168;

        public static int AppTheme_LargeButton = 2132017169;

        public static int AppTheme_Launcher = 2132017170;

        public static int AppTheme_NavigationDrawer = 2132017171;

        public static int AppTheme_PagerTabStrip = 2132017172;

        public static int AppTheme_RedButton = 2132017173;

        public static int AppTheme_SearchFilterStatus = 2132017174;

        public static int AppTheme_Title = 2132017175;

        public static int TextAppearance_Design_CollapsingToolbar_Expanded_Shadow = 2132017670;
    }

    public static final class xml {

        private xml() {}

        public static int remote_config_defaults = 2132148227;
    }
}
