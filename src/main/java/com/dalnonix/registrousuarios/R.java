package com.dalnonix.registrousuarios;

public final class R {
    public static final class anim {
        public static final int rotate = 2130772011;
    }
    public static final class array {
        public static final int register_info_gender = 2130903044;
        public static final int register_info_horas_semana = 2130903045;
        public static final int register_info_meses = 2130903046;
    }
    public static final class bool {
        public static final int dalnonix_login_facebook = 2131034114;
        public static final int dalnonix_login_google = 2131034115;
        public static final int dalnonix_login_twitter = 2131034116;
        public static final int isLarge = 2131034121;
    }
    public static final class color {
        public static final int background = 2131099689;
        public static final int black = 2131099718;
        public static final int error = 2131099823;
        public static final int link_focused = 2131099905;
        public static final int secondary = 2131100412;
        public static final int transparent = 2131100439;
        public static final int white = 2131100443;
    }
    public static final class dimen {
        public static final int parq_image_big_top = 2131166184;
        public static final int parq_image_small_top = 2131166185;
    }
    public static final class drawable {
        public static final int ic_arrow_back_dark = 2131231181;
        public static final int ic_close_dark = 2131231260;
        public static final int ic_menu_background = 2131231357;
        public static final int ic_menu_background_like = 2131231359;
    }
    public static final class id {
        public static final int accesoFacebook = 2131427349;
        public static final int accesoGoogle = 2131427350;
        public static final int accesoTwitter = 2131427351;
        public static final int accionPrincipalPerfil = 2131427385;
        public static final int aceptCondicionFisica = 2131427386;
        public static final int arrow_age = 2131427452;
        public static final int arrow_ftp = 2131427453;
        public static final int arrow_gender = 2131427454;
        public static final int arrow_hrmax = 2131427455;
        public static final int arrow_metrics = 2131427456;
        public static final int arrow_name = 2131427457;
        public static final int arrow_surname = 2131427458;
        public static final int arrow_training = 2131427459;
        public static final int arrow_weight = 2131427460;
        public static final int avatarUsuario = 2131427469;
        public static final int avatar_user_edit = 2131427471;
        public static final int bRetry = 2131427482;
        public static final int bUpdate = 2131427483;
        public static final int back_buttom = 2131427484;
        public static final int boton3y5Horas = 2131427539;
        public static final int boton5y7Horas = 2131427540;
        public static final int botonAlbum = 2131427543;
        public static final int botonCamera = 2131427545;
        public static final int botonCancelar = 2131427546;
        public static final int botonConfigurar = 2131427554;
        public static final int botonConfirmar = 2131427555;
        public static final int botonHombre = 2131427566;
        public static final int botonMas8Horas = 2131427568;
        public static final int botonMenos3Horas = 2131427569;
        public static final int botonMujer = 2131427570;
        public static final int botonNacimiento = 2131427571;
        public static final int botonNoEntreno = 2131427572;
        public static final int botonPeso = 2131427573;
        public static final int botonSaltar = 2131427581;
        public static final int btnEnterRecovery = 2131427614;
        public static final int btnForgotPwd = 2131427615;
        public static final int btnSignin = 2131427617;
        public static final int capaApellido = 2131427652;
        public static final int capaEdad = 2131427661;
        public static final int capaFCMax = 2131427663;
        public static final int capaGender = 2131427665;
        public static final int capaLoadingAvatar = 2131427668;
        public static final int capaMetrics = 2131427669;
        public static final int capaNombre = 2131427673;
        public static final int capaPaginador = 2131427675;
        public static final int capaPeso = 2131427676;
        public static final int capaTraining = 2131427683;
        public static final int capaUPF = 2131427684;
        public static final int create = 2131427817;
        public static final int descripcionInitParQ = 2131427851;
        public static final int dialog_avatar_editar_header = 2131427879;
        public static final int dialog_profile_user_exit = 2131427882;
        public static final int dialog_profile_user_rotate_image = 2131427883;
        public static final int dialog_profile_user_rotate_image_left = 2131427884;
        public static final int dialog_profile_user_save_image = 2131427885;
        public static final int finParQUsuario = 2131428009;
        public static final int finalScrollView = 2131428010;
        public static final int guardarDatosUsuario = 2131428086;
        public static final int imageInitLoader = 2131428178;
        public static final int imagenParQ = 2131428184;
        public static final int labelLoginSocial = 2131428230;
        public static final int loadingAvatar = 2131428341;
        public static final int loadingLoginSocial = 2131428344;
        public static final int login = 2131428355;
        public static final int login_player = 2131428356;
        public static final int menu_parq_ayuda = 2131428423;
        public static final int menu_parq_cancelar = 2131428424;
        public static final int paginadorView = 2131428600;
        public static final int paginasProfile = 2131428601;
        public static final int profile_user_image_cropper = 2131428643;
        public static final int progress_bar = 2131428647;
        public static final int scrollview = 2131428714;
        public static final int spDayDate = 2131428773;
        public static final int spEntrenamiento = 2131428774;
        public static final int spFormatoFecha = 2131428775;
        public static final int spGenderEdit = 2131428776;
        public static final int spMesDate = 2131428777;
        public static final int spPeso = 2131428778;
        public static final int spPesoEdit = 2131428779;
        public static final int spSexo = 2131428780;
        public static final int spTrainingEdit = 2131428781;
        public static final int spUnidades = 2131428782;
        public static final int spYearDate = 2131428783;
        public static final int title_dialog = 2131428930;
        public static final int tituloResumenParQ = 2131428946;
        public static final int toolbarView = 2131428949;
        public static final int txtApellido = 2131428984;
        public static final int txtEdad = 2131428990;
        public static final int txtEmail = 2131428991;
        public static final int txtEmailRecovery = 2131428992;
        public static final int txtFcMax = 2131428993;
        public static final int txtMetric = 2131428997;
        public static final int txtNameEdit = 2131428999;
        public static final int txtNombre = 2131429000;
        public static final int txtPassword = 2131429001;
        public static final int txtPeso = 2131429003;
        public static final int txtRetry = 2131429006;
        public static final int txtSexo = 2131429007;
        public static final int txtSurnameEdit = 2131429010;
        public static final int txtTraining = 2131429014;
        public static final int txtUFP = 2131429015;
        public static final int txtUpf = 2131429016;
        public static final int user_email = 2131429042;
        public static final int user_is_premium = 2131429046;
        public static final int user_name_surname = 2131429048;
        public static final int valorHRmax = 2131429054;
        public static final int valorUPF = 2131429055;
        public static final int webViewSocial = 2131429086;
        public static final int webview = 2131429087;
    }
    public static final class layout {
        public static final int dialog_avatar_editar = 2131624031;
        public static final int dialog_cancel_edit = 2131624033;
        public static final int dialog_profile_user = 2131624046;
        public static final int dialog_user_avatar_source = 2131624048;
        public static final int dialog_user_fcmax = 2131624049;
        public static final int dialog_user_gender = 2131624050;
        public static final int dialog_user_metrics = 2131624051;
        public static final int dialog_user_nacimiento = 2131624052;
        public static final int dialog_user_name = 2131624053;
        public static final int dialog_user_peso = 2131624054;
        public static final int dialog_user_training = 2131624055;
        public static final int dialog_user_upf = 2131624056;
        public static final int fragment_dialog_help = 2131624082;
        public static final int fragment_dialog_login_social = 2131624083;
        public static final int fragment_init = 2131624084;
        public static final int fragment_login = 2131624085;
        public static final int fragment_par_q = 2131624086;
        public static final int fragment_par_q_page_entrenamiento = 2131624087;
        public static final int fragment_par_q_page_final = 2131624088;
        public static final int fragment_par_q_page_init = 2131624089;
        public static final int fragment_par_q_page_nacimiento = 2131624090;
        public static final int fragment_par_q_page_peso = 2131624091;
        public static final int fragment_par_q_page_resume = 2131624092;
        public static final int fragment_par_q_page_sexo = 2131624093;
        public static final int fragment_password_recovery = 2131624094;
        public static final int fragment_switch = 2131624096;
        public static final int fragment_update = 2131624099;
        public static final int item_spinner = 2131624148;
        public static final int item_spinner_drop_view = 2131624149;
        public static final int item_spinner_drop_view_black = 2131624150;
        public static final int webview_activity = 2131624384;
    }
    public static final class menu {
        public static final int menu_parq = 2131689482;
        public static final int menu_profile = 2131689483;
    }
    public static final class string {
        public static final int FEMALE = 2131951616;
        public static final int KG = 2131951617;
        public static final int LB = 2131951618;
        public static final int MALE = 2131951619;
        public static final int dalnonix_client_id_native = 2131951675;
        public static final int dalnonix_client_id_social = 2131951676;
        public static final int dalnonix_hint_social_facebook = 2131951677;
        public static final int dalnonix_hint_social_google = 2131951678;
        public static final int dalnonix_hint_social_twitter = 2131951679;
        public static final int dalnonix_redirect_uri_social = 2131951680;
        public static final int init_no_sesion_yet = 2131952113;
        public static final int loading = 2131952179;
        public static final int login_campos_vacios = 2131952185;
        public static final int login_error_access = 2131952190;
        public static final int login_error_general = 2131952192;
        public static final int login_error_social = 2131952193;
        public static final int login_mail_invalid = 2131952196;
        public static final int login_title = 2131952197;
        public static final int logout_confirmation_dialog_cancel_button = 2131952205;
        public static final int logout_confirmation_dialog_continue_button = 2131952206;
        public static final int logout_confirmation_dialog_message = 2131952207;
        public static final int logout_confirmation_dialog_title = 2131952208;
        public static final int parq_ayuda_toolbar = 2131952418;
        public static final int parq_final_fcmax = 2131952429;
        public static final int parq_final_ftp = 2131952430;
        public static final int parq_init_descripcion = 2131952434;
        public static final int parq_peso_tu_peso = 2131952439;
        public static final int parq_peso_unidades = 2131952440;
        public static final int parq_resume_title = 2131952442;
        public static final int perfil_usuario_avatar_upload_save_button_text = 2131952471;
        public static final int perfil_usuario_editar = 2131952480;
        public static final int perfil_usuario_fcmax_error = 2131952483;
        public static final int perfil_usuario_name_name_error = 2131952499;
        public static final int perfil_usuario_name_surname_error = 2131952500;
        public static final int perfil_usuario_name_title = 2131952501;
        public static final int perfil_usuario_surname_title = 2131952510;
        public static final int perfil_usuario_upf_error = 2131952515;
        public static final int perfil_usuario_upload_avatar_album_select = 2131952521;
        public static final int profile_avatar_authority = 2131952558;
        public static final int recuperar_pass_error_general = 2131952562;
        public static final int register_error_mail_invalid = 2131952567;
        public static final int register_info_sport_profile_error_condiciones = 2131952582;
        public static final int register_info_sport_profile_error_edad = 2131952583;
        public static final int register_info_sport_profile_error_peso = 2131952584;
    }
    public static final class style {
        public static final int AppThemeDalnonix = 2132017167;
    }
    
}
