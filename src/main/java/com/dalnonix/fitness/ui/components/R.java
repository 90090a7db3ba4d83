package com.dalnonix.fitness.ui.components;

public final class R {

    public static final class anim {

        public static final int scale_down = 2130772012;

        public static final int scale_up = 2130772015;
    }

    public static final class color {

        public static final int atoms_pairing_connection_default = 2131099679;

        public static final int atoms_pairing_connection_error = 2131099680;

        public static final int atoms_pairing_connection_success = 2131099681;

        public static final int atoms_pairing_connection_warning = 2131099682;

        public static final int dalnonix_states_danger_100 = 2131099714;

        public static final int z1_color = 2131100445;

        public static final int z2_color = 2131100450;

        public static final int z3_color = 2131100455;

        public static final int z4_color = 2131100460;

        public static final int z5_color = 2131100465;
    }

    public static final class drawable {

        public static final int bg_atoms_ingame_hud_balance_fail = 2131230838;

        public static final int bg_atoms_ingame_hud_balance_success = 2131230839;

        public static final int bg_atoms_pairing_connection_ring = 2131230840;

        public static final int bic_dalnonix_symbol = 2131230902;

        public static final int ic_dalnonix_dalnonix_points_new_v2 = 2131231203;

        public static final int ic_dalnonix_connect_connection = 2131231210;

        public static final int ic_dalnonix_connect_connection_off = 2131231211;

        public static final int ic_dalnonix_date = 2131231214;

        public static final int ic_dalnonix_difficulty = 2131231215;

        public static final int ic_dalnonix_sensors_cadence = 2131231224;

        public static final int ic_dalnonix_sensors_heartrate = 2131231226;

        public static final int ic_dalnonix_sensors_power = 2131231227;

        public static final int ic_dalnonix_time = 2131231231;

        public static final int ic_dalnonix_user = 2131231233;

        public static final int ic_time = 2131231564;
    }

    public static final class font {

        public static final int hk_gothic_bold = 2131296257;

        public static final int hk_gothic_semibold = 2131296258;

        public static final int hk_grotesk_semibold = 2131296259;
    }

    public static final class id {

        public static final int accept_button = 2131427348;

        public static final int background = 2131427485;

        public static final int ball = 2131427493;

        public static final int bar = 2131427502;

        public static final int cadence = 2131427634;

        public static final int cadence_icon_1 = 2131427637;

        public static final int cadence_icon_2 = 2131427638;

        public static final int calories = 2131427644;

        public static final int calories_group = 2131427645;

        public static final int calories_icon = 2131427646;

        public static final int calories_indicator = 2131427647;

        public static final int cancel_button = 2131427649;

        public static final int circle = 2131427723;

        public static final int default_icon = 2131427845;

        public static final int dialog_text = 2131427886;

        public static final int dialog_title = 2131427887;

        public static final int error_icon = 2131427943;

        public static final int icon = 2131428152;

        public static final int icon_image_view = 2131428157;

        public static final int label_text_view = 2131428231;

        public static final int max_value = 2131428395;

        public static final int min_value = 2131428443;

        public static final int power = 2131428634;

        public static final int power_group = 2131428636;

        public static final int power_icon = 2131428637;

        public static final int power_indicator = 2131428638;

        public static final int power_text = 2131428639;

        public static final int success_icon = 2131428826;

        public static final int time = 2131428906;

        public static final int time_group = 2131428910;

        public static final int time_icon = 2131428912;

        public static final int time_indicator = 2131428913;

        public static final int time_progress = 2131428914;

        public static final int time_progress_bar = 2131428915;

        public static final int time_progress_title = 2131428918;

        public static final int time_progress_total = 2131428919;

        public static final int title = 2131428922;

        public static final int units = 2131429026;

        public static final int value = 2131429056;

        public static final int warning_icon = 2131429080;

        public static final int workout_profile = 2131429095;

        public static final int zone = 2131429111;

        public static final int zones = 2131429113;
    }

    public static final class layout {

        public static final int atoms_data_data_icon_text = 2131623988;

        public static final int atoms_filter_chip_toggle_button = 2131623989;

        public static final int atoms_ingame_hud_balance = 2131623990;

        public static final int atoms_ingame_hud_data_icon = 2131623991;

        public static final int atoms_ingame_hud_data_left_fitness = 2131623992;

        public static final int atoms_ingame_hud_data_right_fitness = 2131623993;

        public static final int atoms_ingame_hud_icon_data = 2131623994;

        public static final int atoms_pairing_connection = 2131623996;

        public static final int atoms_pairing_devices_no_connection = 2131623997;

        public static final int atoms_pairing_devices_no_location = 2131623998;

        public static final int atoms_pairing_devices_not_found = 2131623999;

        public static final int chip_label = 2131624008;

        public static final int fitness_action_social_card = 2131624075;

        public static final int organisms_dialog_dalnonix = 2131624341;

        public static final int organisms_fitness_zone_stack = 2131624342;

        public static final int organisms_fitness_zone_stack_zone = 2131624343;
    }

    public static final class string {

        public static final int empty = 2131951987;

        public static final int english = 2131951990;

        public static final int fitness = 2131952061;

        public static final int fitness_action_social_card_cadence = 2131952074;

        public static final int fitness_action_social_card_heart_rate = 2131952076;

        public static final int fitness_action_social_card_heart_rate_units = 2131952077;

        public static final int fitness_action_social_card_power = 2131952078;

        public static final int organisms_fitness_action_dashboard_card_date = 2131952389;

        public static final int organisms_fitness_action_dashboard_card_time = 2131952390;

        public static final int organisms_lesson_card_duration = 2131952391;

        public static final int organisms_lesson_card_language_english = 2131952392;

        public static final int organisms_lesson_card_language_spanish = 2131952393;

        public static final int organisms_lesson_card_level_easy = 2131952394;

        public static final int organisms_lesson_card_level_extreme = 2131952395;

        public static final int organisms_lesson_card_level_hard = 2131952396;

        public static final int organisms_lesson_card_level_medium = 2131952397;

        public static final int organisms_lesson_card_level_very_hard = 2131952398;

        public static final int spanish = 2131952657;

        public static final int zone_stack_cadence = 2131952764;

        public static final int zone_stack_cadence_unit = 2131952765;

        public static final int zone_stack_time = 2131952766;

        public static final int zone_stack_zone = 2131952767;
    }

    public static final class styleable {

        public static final int[] ActionBar = {
            2130968656, 2130968663, 2130968664, 2130968946, 2130968947, 2130968948, 
            2130968949, 2130968950, 2130968951, 2130968992, 2130969035, 2130969036, 
            2130969072, 2130969256, 2130969263, 2130969272, 2130969273, 2130969278, 
            2130969307, 2130969333, 2130969462, 2130969580, 2130969683, 2130969704, 
            2130969705, 2130969868, 2130969872, 2130970019, 2130970033
        };

        public static final int[] ActionBarLayout = {
            16842931
        };

        public static final int[] ActionMenuItemView = {
            16843071
        };

        public static final int[] ActionMenuView = {

        };

        public static final int[] ActionMode = {
            2130968656, 2130968663, 2130968863, 2130969256, 2130969872, 2130970033
        };

        public static final int[] ActivityChooserView = {
            2130969099, 2130969315
        };

        public static final int[] AlertDialog = {
            16842994, 2130968733, 2130968734, 2130969451, 2130969452, 2130969576, 
            2130969802, 2130969816
        };

        public static final int[] AnimatedStateListDrawableCompat = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };

        public static final int[] AnimatedStateListDrawableItem = {
            16842960, 16843161
        };

        public static final int[] AnimatedStateListDrawableTransition = {
            16843161, 16843849, 16843850, 16843851
        };

        public static final int[] AppBarLayout = {
            16842964, 16843919, 16844096, 2130969072, 2130969100, 2130969440, 
            2130969441, 2130969858
        };

        public static final int[] AppBarLayoutStates = {
            2130969852, 2130969853, 2130969855, 2130969856
        };

        public static final int[] AppBarLayout_Layout = {
            2130969432, 2130969433, 2130969434
        };

        public static final int[] AppCompatEmojiHelper = {

        };

        public static final int[] AppCompatImageView = {
            16843033, 2130969841, 2130970017, 2130970018
        };

        public static final int[] AppCompatSeekBar = {
            16843074, 2130970011, 2130970012, 2130970013
        };

        public static final int[] AppCompatTextHelper = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };

        public static final int[] AppCompatTextView = {
            16842804, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 
            2130969051, 2130969052, 2130969053, 2130969054, 2130969056, 2130969057, 
            2130969058, 2130969059, 2130969076, 2130969135, 2130969174, 2130969187, 
            2130969362, 2130969444, 2130969922, 2130969979
        };

        public static final int[] AppCompatTheme = {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 
            2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 
            2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968621, 
            2130968622, 2130968623, 2130968624, 2130968648, 2130968696, 2130968726, 
            2130968727, 2130968728, 2130968729, 2130968730, 2130968736, 2130968737, 
            2130968811, 2130968820, 2130968877, 2130968880, 2130968883, 2130968886, 
            2130968887, 2130968888, 2130968889, 2130968912, 2130968914, 2130968927, 
            2130968961, 2130969026, 2130969031, 2130969032, 2130969038, 2130969043, 
            2130969063, 2130969064, 2130969068, 2130969069, 2130969071, 2130969272, 
            2130969295, 2130969447, 2130969448, 2130969449, 2130969450, 2130969453, 
            2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 
            2130969460, 2130969461, 2130969625, 2130969626, 2130969627, 2130969682, 
            2130969684, 2130969712, 2130969718, 2130969719, 2130969720, 2130969770, 
            2130969776, 2130969779, 2130969780, 2130969829, 2130969830, 2130969885, 
            2130969945, 2130969947, 2130969948, 2130969949, 2130969951, 2130969952, 
            2130969953, 2130969954, 2130969967, 2130969968, 2130970035, 2130970036, 
            2130970038, 2130970039, 2130970086, 2130970101, 2130970102, 2130970103, 
            2130970104, 2130970105, 2130970106, 2130970107, 2130970108, 2130970109, 
            2130970110
        };

        public static final int[] Badge = {
            2130968657, 2130968667, 2130968668, 2130968670, 2130968671, 2130968672, 
            2130969275, 2130969276, 2130969506, 2130969588, 2130970084, 2130970085
        };

        public static final int[] BalanceView = {
            2130969510, 2130969538, 2130970079
        };

        public static final int[] BaseProgressIndicator = {
            16843065, 2130969261, 2130969308, 2130969535, 2130969793, 2130969795, 
            2130970049, 2130970052, 2130970054
        };

        public static final int[] BottomAppBar = {
            2130968665, 2130969072, 2130969120, 2130969121, 2130969122, 2130969123, 
            2130969124, 2130969264, 2130969579, 2130969617, 2130969620, 2130969621
        };

        public static final int[] BottomNavigationView = {
            16843072, 2130969327
        };

        public static final int[] BottomSheetBehavior_Layout = {
            16843039, 16843040, 16843840, 2130968665, 2130968683, 2130968684, 
            2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 
            2130969196, 2130969617, 2130969620, 2130969621, 2130969624, 2130969786, 
            2130969789
        };

        public static final int[] ButtomSwipeDalnonix = {
            2130968633, 2130968882, 2130968894, 2130968895, 2130968896, 2130968932, 
            2130969184, 2130969186, 2130969281, 2130969619, 2130969921
        };

        public static final int[] ButtonBarLayout = {
            2130968628
        };

        public static final int[] ButtonDalnonix = {
            2130969172
        };

        public static final int[] Capability = {
            2130969711, 2130969791
        };

        public static final int[] CardView = {
            16843071, 16843072, 2130968741, 2130968742, 2130968743, 2130968746, 
            2130968747, 2130968749, 2130968952, 2130968953, 2130968955, 2130968956, 
            2130968958
        };

        public static final int[] Carousel = {
            2130968751, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 
            2130968757, 2130968758, 2130968759, 2130968760
        };

        public static final int[] CheckedTextView = {
            16843016, 2130968808, 2130968809, 2130968810
        };

        public static final int[] Chip = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 
            2130968814, 2130968815, 2130968818, 2130968819, 2130968821, 2130968822, 
            2130968823, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 
            2130968830, 2130968831, 2130968836, 2130968837, 2130968838, 2130968840, 
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 
            2130968862, 2130969088, 2130969262, 2130969279, 2130969287, 2130969740, 
            2130969786, 2130969789, 2130969797, 2130969969, 2130969987
        };

        public static final int[] ChipGroup = {
            2130968813, 2130968832, 2130968833, 2130968834, 2130969783, 2130969817, 
            2130969819
        };

        public static final int[] ChipLabel = {
            2130969189, 2130969278
        };

        public static final int ChipLabel_forceAllCaps = 0;

        public static final int ChipLabel_icon = 1;

        public static final int[] CircularProgressIndicator = {
            2130969309, 2130969311, 2130969312
        };

        public static final int[] CircularStepsView = {
            2130968878, 2130968881, 2130968884, 2130968982, 2130969195, 2130969443, 
            2130970043
        };

        public static final int[] ClockFaceView = {
            2130968852, 2130968855
        };

        public static final int[] ClockHandView = {
            2130968853, 2130969494, 2130969784
        };

        public static final int[] CollapsingToolbarLayout = {
            2130968868, 2130968869, 2130968870, 2130968959, 2130969102, 2130969103, 
            2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 
            2130969118, 2130969190, 2130969509, 2130969755, 2130969757, 2130969859, 
            2130970019, 2130970021, 2130970022, 2130970029, 2130970034
        };

        public static final int[] CollapsingToolbarLayout_Layout = {
            2130969370, 2130969371
        };

        public static final int[] ColorStateListItem = {
            16843173, 16843551, 16844359, 2130968629, 2130969358
        };

        public static final int[] CompoundButton = {
            16843015, 2130968731, 2130968738, 2130968739
        };

        public static final int[] ConnectionView = {
            2130969850
        };

        public static final int ConnectionView_state = 0;

        public static final int[] Constraint = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 
            16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 
            2130968635, 2130968677, 2130968678, 2130968679, 2130968806, 2130968941, 
            2130968942, 2130969050, 2130969147, 2130969148, 2130969149, 2130969150, 
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 
            2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 
            2130969164, 2130969165, 2130969250, 2130969372, 2130969373, 2130969374, 
            2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 
            2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 
            2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 
            2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 
            2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 
            2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 
            2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 
            2130969417, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 
            2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 2130969436, 
            2130969570, 2130969571, 2130969633, 2130969647, 2130969679, 2130969706, 
            2130969707, 2130969708, 2130970057, 2130970059, 2130970061, 2130970091
        };

        public static final int[] ConstraintLayout_Layout = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 
            16843702, 16843840, 16844091, 16844092, 2130968677, 2130968678, 2130968679, 
            2130968806, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 
            2130968938, 2130968941, 2130968942, 2130969147, 2130969148, 2130969149, 
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 
            2130969156, 2130969157, 2130969158, 2130969159, 2130969161, 2130969162, 
            2130969163, 2130969164, 2130969165, 2130969250, 2130969364, 2130969372, 
            2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 
            2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 
            2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 
            2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 
            2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 
            2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 
            2130969415, 2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 
            2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 
            2130969430, 2130969431, 2130969436
        };

        public static final int[] ConstraintLayout_ReactiveGuide = {
            2130969721, 2130969722, 2130969723, 2130969724
        };

        public static final int[] ConstraintLayout_placeholder = {
            2130968944, 2130969652
        };

        public static final int[] ConstraintOverride = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 
            16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 
            2130968635, 2130968677, 2130968678, 2130968679, 2130968806, 2130968941, 
            2130969050, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 
            2130969158, 2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 
            2130969165, 2130969250, 2130969372, 2130969373, 2130969374, 2130969378, 
            2130969382, 2130969383, 2130969384, 2130969387, 2130969388, 2130969389, 
            2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 
            2130969396, 2130969397, 2130969398, 2130969401, 2130969406, 2130969407, 
            2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 
            2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 2130969422, 
            2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969430, 
            2130969436, 2130969570, 2130969571, 2130969572, 2130969633, 2130969647, 
            2130969679, 2130969706, 2130969707, 2130969708, 2130970057, 2130970059, 
            2130970061, 2130970091
        };

        public static final int[] ConstraintSet = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 
            16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 
            16843840, 2130968634, 2130968635, 2130968677, 2130968678, 2130968679, 
            2130968806, 2130968937, 2130968941, 2130968942, 2130969021, 2130969050, 
            2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 
            2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 
            2130969159, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 
            2130969250, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 
            2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 
            2130969389, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 
            2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 
            2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 
            2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969414, 
            2130969415, 2130969416, 2130969417, 2130969419, 2130969420, 2130969421, 
            2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 
            2130969430, 2130969436, 2130969570, 2130969571, 2130969633, 2130969647, 
            2130969679, 2130969708, 2130970059, 2130970061
        };

        public static final int[] CoordinatorLayout = {
            2130969357, 2130969857
        };

        public static final int[] CoordinatorLayout_Layout = {
            16842931, 2130969367, 2130969368, 2130969369, 2130969418, 2130969428, 
            2130969429
        };

        public static final int[] CustomAttribute = {
            2130968646, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 
            2130968991, 2130968993, 2130968994, 2130968995, 2130969532
        };

        public static final int[] DataIconTextView = {
            2130968673, 2130968999, 2130969136, 2130969189, 2130969278, 2130970019, 
            2130970032, 2130970067, 2130970068, 2130970079, 2130970081
        };

        public static final int DataIconTextView_barColor = 0;

        public static final int DataIconTextView_dateFormat = 1;

        public static final int DataIconTextView_floatFormat = 2;

        public static final int DataIconTextView_forceAllCaps = 3;

        public static final int DataIconTextView_icon = 4;

        public static final int DataIconTextView_title = 5;

        public static final int DataIconTextView_titleTextSize = 6;

        public static final int DataIconTextView_units = 7;

        public static final int DataIconTextView_unitsTextSize = 8;

        public static final int DataIconTextView_value = 9;

        public static final int DataIconTextView_valueTextSize = 10;

        public static final int[] DataLeftFitnessView = {
            2130969278, 2130970067, 2130970079, 2130970080
        };

        public static final int DataLeftFitnessView_icon = 0;

        public static final int DataLeftFitnessView_units = 1;

        public static final int DataLeftFitnessView_value = 2;

        public static final int DataLeftFitnessView_valueColor = 3;

        public static final int[] DrawerArrowToggle = {
            2130968643, 2130968645, 2130968674, 2130968876, 2130969055, 2130969194, 
            2130969828, 2130969995
        };

        public static final int[] EditTextDalnonix = {
            2130969173
        };

        public static final int[] ExtendedFloatingActionButton = {
            2130968867, 2130969072, 2130969110, 2130969262, 2130969797, 2130969813
        };

        public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {
            2130968681, 2130968682
        };

        public static final int[] FilterChipToggleButton = {
            16843660, 2130969278
        };

        public static final int FilterChipToggleButton_android_textAllCaps = 0;

        public static final int FilterChipToggleButton_icon = 1;

        public static final int[] FloatingActionButton = {
            16842766, 2130968665, 2130968666, 2130968695, 2130969072, 2130969088, 
            2130969125, 2130969126, 2130969262, 2130969277, 2130969508, 2130969702, 
            2130969740, 2130969786, 2130969789, 2130969797, 2130970072
        };

        public static final int[] FloatingActionButton_Behavior_Layout = {
            2130968681
        };

        public static final int[] FlowLayout = {
            2130969344, 2130969445
        };

        public static final int[] FontFamily = {
            2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 
            2130969183
        };

        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969170, 2130969185, 
            2130969187, 2130969188, 2130970066
        };

        public static final int[] ForegroundLinearLayout = {
            16843017, 16843264, 2130969191
        };

        public static final int[] Fragment = {
            16842755, 16842960, 16842961
        };

        public static final int[] FragmentContainerView = {
            16842755, 16842961
        };

        public static final int[] GradientColor = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 
            16843275, 16844048, 16844049, 16844050, 16844051
        };

        public static final int[] GradientColorItem = {
            16843173, 16844052
        };

        public static final int[] IconDataView = {
            2130969278, 2130970079
        };

        public static final int IconDataView_icon = 0;

        public static final int IconDataView_value = 1;

        public static final int[] ImageFilterView = {
            2130968631, 2130968692, 2130968713, 2130968960, 2130968981, 2130969302, 
            2130969303, 2130969304, 2130969305, 2130969612, 2130969742, 2130969743, 
            2130969752, 2130970093
        };

        public static final int[] Insets = {
            2130969617, 2130969620, 2130969621, 2130969624
        };

        public static final int[] KeyAttribute = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968985, 2130969193, 
            2130969570, 2130969572, 2130970057, 2130970059, 2130970061
        };

        public static final int[] KeyCycle = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 
            16843560, 16843770, 16843840, 2130968985, 2130969193, 2130969570, 2130969572, 
            2130970059, 2130970061, 2130970095, 2130970096, 2130970097, 2130970098, 
            2130970099
        };

        public static final int[] KeyFrame = {

        };

        public static final int[] KeyFramesAcceleration = {

        };

        public static final int[] KeyFramesVelocity = {

        };

        public static final int[] KeyPosition = {
            2130968985, 2130969050, 2130969193, 2130969355, 2130969572, 2130969633, 
            2130969636, 2130969637, 2130969638, 2130969639, 2130969820, 2130970059
        };

        public static final int[] KeyTimeCycle = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 
            16843560, 16843770, 16843840, 2130968985, 2130969193, 2130969570, 2130969572, 
            2130970059, 2130970061, 2130970094, 2130970095, 2130970096, 2130970097, 
            2130970098
        };

        public static final int[] KeyTrigger = {
            2130969193, 2130969572, 2130969573, 2130969574, 2130969592, 2130969594, 
            2130969595, 2130970063, 2130970064, 2130970065, 2130970088, 2130970089, 
            2130970090
        };

        public static final int[] Layout = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 
            16843701, 16843702, 2130968677, 2130968678, 2130968679, 2130968806, 2130968941, 
            2130968942, 2130969250, 2130969372, 2130969373, 2130969374, 2130969375, 
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 
            2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 
            2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 
            2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 
            2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 
            2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 
            2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969419, 
            2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 
            2130969426, 2130969427, 2130969430, 2130969436, 2130969507, 2130969512, 
            2130969534, 2130969539
        };

        public static final int[] LinearLayoutCompat = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969036, 2130969041, 
            2130969513, 2130969796
        };

        public static final int[] LinearLayoutCompat_Layout = {
            16842931, 16842996, 16842997, 16843137
        };

        public static final int[] LinearProgressIndicator = {
            2130969306, 2130969310
        };

        public static final int[] ListPopupWindow = {
            16843436, 16843437
        };

        public static final int[] MaterialAlertDialog = {
            2130968658, 2130968659, 2130968660, 2130968661
        };

        public static final int[] MaterialAlertDialogTheme = {
            2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471
        };

        public static final int[] MaterialAutoCompleteTextView = {
            16843296
        };

        public static final int[] MaterialButton = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968665, 
            2130968666, 2130968969, 2130969072, 2130969278, 2130969280, 2130969283, 
            2130969285, 2130969288, 2130969289, 2130969740, 2130969786, 2130969789, 
            2130969860, 2130969861
        };

        public static final int[] MaterialButtonToggleGroup = {
            2130968812, 2130969783, 2130969819
        };

        public static final int[] MaterialCalendar = {
            16843277, 2130969002, 2130969003, 2130969004, 2130969005, 2130969586, 
            2130969713, 2130970111, 2130970112, 2130970113
        };

        public static final int[] MaterialCalendarItem = {
            16843191, 16843192, 16843193, 16843194, 2130969325, 2130969337, 2130969338, 
            2130969345, 2130969346, 2130969350
        };

        public static final int[] MaterialCardView = {
            16843237, 2130968745, 2130968814, 2130968816, 2130968817, 2130968818, 
            2130969740, 2130969786, 2130969789, 2130969854, 2130969860, 2130969861
        };

        public static final int[] MaterialCheckBox = {
            2130968738, 2130970074
        };

        public static final int[] MaterialRadioButton = {
            2130968738, 2130970074
        };

        public static final int[] MaterialShape = {
            2130969786, 2130969789
        };

        public static final int[] MaterialTextAppearance = {
            16843958, 16844159, 2130969444
        };

        public static final int[] MaterialTextView = {
            16842804, 16844159, 2130969444
        };

        public static final int[] MaterialTimePicker = {
            2130968854, 2130969356
        };

        public static final int[] MaterialToolbar = {
            2130969579, 2130969869, 2130970020
        };

        public static final int[] MenuGroup = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };

        public static final int[] MenuItem = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 
            2130968611, 2130968613, 2130968630, 2130968945, 2130969288, 2130969289, 
            2130969591, 2130969794, 2130970041
        };

        public static final int[] MenuView = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 
            2130969701, 2130969862
        };

        public static final int[] MeterAbstractView = {
            2130968879, 2130968892, 2130968893, 2130968922, 2130968930, 2130968931, 
            2130968933, 2130969175, 2130969198, 2130969282, 2130969284, 2130969966, 
            2130969980, 2130969985, 2130969986, 2130969988
        };

        public static final int[] MeterProgressView = {
            2130968891, 2130968923, 2130969610, 2130969685, 2130969686, 2130969849
        };

        public static final int[] MeterRangeView = {
            2130969714, 2130969715, 2130969716, 2130969717, 2130969803, 2130970078
        };

        public static final int[] MeterWorkZoneView = {
            2130969687, 2130969799, 2130970114
        };

        public static final int[] MockView = {
            2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545
        };

        public static final int[] Motion = {
            2130968634, 2130968635, 2130969050, 2130969569, 2130969571, 2130969633, 
            2130969706, 2130969707, 2130969708, 2130970059
        };

        public static final int[] MotionEffect = {
            2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 
            2130969565, 2130969566
        };

        public static final int[] MotionHelper = {
            2130969593, 2130969596
        };

        public static final int[] MotionLabel = {
            16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 
            16843692, 16844085, 2130968693, 2130968694, 2130969753, 2130969961, 2130969962, 
            2130969963, 2130969964, 2130969965, 2130969981, 2130969982, 2130969983, 
            2130969984, 2130969989, 2130969990, 2130969991, 2130969992
        };

        public static final int[] MotionLayout = {
            2130968639, 2130968983, 2130969364, 2130969547, 2130969570, 2130969798
        };

        public static final int[] MotionScene = {
            2130969008, 2130969365
        };

        public static final int[] MotionTelltales = {
            2130969918, 2130969919, 2130969920
        };

        public static final int[] NavigationBarView = {
            2130968665, 2130969072, 2130969323, 2130969324, 2130969329, 2130969330, 
            2130969334, 2130969335, 2130969336, 2130969348, 2130969349, 2130969350, 
            2130969361, 2130969530
        };

        public static final int[] NavigationRailView = {
            2130969253, 2130969332, 2130969531
        };

        public static final int[] NavigationView = {
            16842931, 16842964, 16842973, 16843039, 2130968698, 2130969039, 2130969040, 
            2130969061, 2130969072, 2130969253, 2130969324, 2130969326, 2130969328, 
            2130969329, 2130969330, 2130969331, 2130969337, 2130969338, 2130969339, 
            2130969340, 2130969341, 2130969342, 2130969343, 2130969347, 2130969350, 
            2130969351, 2130969530, 2130969786, 2130969789, 2130969863, 2130969864, 
            2130969865, 2130969866, 2130970042
        };

        public static final int[] OnClick = {
            2130968851, 2130969917
        };

        public static final int[] OnSwipe = {
            2130968647, 2130969047, 2130969048, 2130969049, 2130969442, 2130969503, 
            2130969511, 2130969575, 2130969584, 2130969598, 2130969741, 2130969836, 
            2130969837, 2130969838, 2130969839, 2130969840, 2130970044, 2130970045, 
            2130970046
        };

        public static final int[] PageControlView = {
            2130968984, 2130969176, 2130969587
        };

        public static final int[] PopupWindow = {
            16843126, 16843465, 2130969611
        };

        public static final int[] PopupWindowBackgroundState = {
            2130969851
        };

        public static final int[] PropertySet = {
            16842972, 16843551, 2130969406, 2130969570, 2130970091
        };

        public static final int[] RadialViewGroup = {
            2130969494
        };

        public static final int[] RangeSlider = {
            2130969536, 2130970082
        };

        public static final int[] RecycleListView = {
            2130969616, 2130969623
        };

        public static final int[] RecyclerView = {
            16842948, 16842987, 16842993, 2130969127, 2130969128, 2130969129, 2130969130, 
            2130969131, 2130969366, 2130969738, 2130969827, 2130969842
        };

        public static final int[] ScrimInsetsFrameLayout = {
            2130969317
        };

        public static final int[] ScrollingViewBehavior_Layout = {
            2130968688
        };

        public static final int[] SearchView = {
            16842970, 16843039, 16843296, 16843364, 2130968856, 2130968936, 2130969009, 
            2130969197, 2130969290, 2130969363, 2130969709, 2130969710, 2130969763, 
            2130969764, 2130969867, 2130969876, 2130970092
        };

        public static final int[] ShapeAppearance = {
            2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968970, 
            2130968971, 2130968972, 2130968973, 2130968974
        };

        public static final int[] ShapeableImageView = {
            2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 
            2130968958, 2130969786, 2130969789, 2130969860, 2130969861
        };

        public static final int[] Slider = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969251, 2130969252, 
            2130969359, 2130969360, 2130969996, 2130969997, 2130969998, 2130969999, 
            2130970000, 2130970008, 2130970009, 2130970010, 2130970014, 2130970049, 
            2130970050, 2130970051, 2130970053
        };

        public static final int[] Snackbar = {
            2130969824, 2130969825, 2130969826
        };

        public static final int[] SnackbarLayout = {
            16843039, 2130968612, 2130968636, 2130968662, 2130968665, 2130968666, 
            2130969072, 2130969504
        };

        public static final int[] Spinner = {
            16842930, 16843126, 16843131, 16843362, 2130969683
        };

        public static final int[] State = {
            16842960, 2130968943
        };

        public static final int[] StateListDrawable = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };

        public static final int[] StateListDrawableItem = {
            16843161
        };

        public static final int[] StateSet = {
            2130969015
        };

        public static final int[] SwitchCompat = {
            16843044, 16843045, 16843074, 2130969801, 2130969835, 2130969881, 2130969882, 
            2130969886, 2130970001, 2130970002, 2130970003, 2130970048, 2130970055, 2130970056
        };

        public static final int[] SwitchMaterial = {
            2130970074
        };

        public static final int[] TabItem = {
            16842754, 16842994, 16843087
        };

        public static final int[] TabLayout = {
            2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 
            2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 
            2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 
            2130969907, 2130969908, 2130969909, 2130969910, 2130969912, 2130969914, 
            2130969915, 2130969916
        };

        public static final int[] TextAppearance = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969174, 2130969187, 
            2130969922, 2130969979
        };

        public static final int[] TextEffects = {
            16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 
            16843108, 16843692, 2130968693, 2130968694, 2130969970, 2130969981, 2130969982
        };

        public static final int[] TextInputEditText = {
            2130969974
        };

        public static final int[] TextInputLayout = {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968702, 2130968703, 
            2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 
            2130968710, 2130968711, 2130968712, 2130968975, 2130968976, 2130968977, 
            2130968978, 2130968979, 2130968980, 2130969080, 2130969081, 2130969082, 
            2130969083, 2130969084, 2130969085, 2130969091, 2130969092, 2130969093, 
            2130969094, 2130969095, 2130969097, 2130969098, 2130969101, 2130969257, 
            2130969258, 2130969259, 2130969260, 2130969268, 2130969269, 2130969270, 
            2130969271, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 
            2130969649, 2130969650, 2130969651, 2130969698, 2130969699, 2130969700, 
            2130969786, 2130969789, 2130969844, 2130969845, 2130969846, 2130969847, 
            2130969848, 2130969873, 2130969874, 2130969875
        };

        public static final int[] TextViewDalnonix = {
            2130969171
        };

        public static final int[] ThemeEnforcement = {
            16842804, 2130969086, 2130969087
        };

        public static final int[] Toolbar = {
            16842927, 16843072, 2130968732, 2130968865, 2130968866, 2130968946, 
            2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130969462, 
            2130969463, 2130969505, 2130969530, 2130969577, 2130969578, 2130969683, 
            2130969868, 2130969870, 2130969871, 2130970019, 2130970023, 2130970024, 
            2130970025, 2130970026, 2130970027, 2130970028, 2130970030, 2130970031
        };

        public static final int[] Tooltip = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 
            2130968665
        };

        public static final int[] Transform = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 
            16843559, 16843560, 16843770, 16843840, 2130970057
        };

        public static final int[] Transition = {
            16842960, 2130968654, 2130968939, 2130968940, 2130969066, 2130969365, 
            2130969567, 2130969633, 2130969843, 2130970058, 2130970060
        };

        public static final int[] Variant = {
            2130968943, 2130969726, 2130969727, 2130969728, 2130969729
        };

        public static final int[] View = {
            16842752, 16842970, 2130969618, 2130969622, 2130969993
        };

        public static final int[] ViewBackgroundHelper = {
            16842964, 2130968665, 2130968666
        };

        public static final int[] ViewPager2 = {
            16842948
        };

        public static final int[] ViewStubCompat = {
            16842960, 16842994, 16842995
        };

        public static final int[] ViewTransition = {
            16842960, 2130968576, 2130968577, 2130968850, 2130969066, 2130969291, 
            2130969292, 2130969567, 2130969572, 2130969597, 2130969633, 2130969785, 
            2130970058, 2130970070, 2130970087
        };

        public static final int[] WorkoutProfile = {
            2130969680, 2130969777
        };

        public static final int[] WorkoutProfileBigView = {
            2130969546, 2130969960
        };

        public static final int WorkoutProfile_polylineMaxHeight = 0;

        public static final int WorkoutProfile_segmentThickness = 1;

        public static final int[] include = {
            2130968938
        };
    }
}
